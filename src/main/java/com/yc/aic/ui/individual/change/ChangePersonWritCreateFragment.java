/*
 * Builds the list of documents that a sole-proprietor change application needs, lets the user have
 * the system generate some forms, and lets the user attach their own files to the other rows.
 * initData reads the after-change and before-change records from the arguments and fills
 * changeFileItems by comparing them. initView hands that list to ChangePersonFileUploadAdapter.
 * Tapping a row's add button stores that row's OssUploadItemAdapter, requests storage read
 * permission, opens a file chooser and uploads the picked path through the presenter; its
 * updateFileUpload callback then appends the result to the stored adapter. The footer button asks
 * the presenter to generate writs, and updateCreateWritOfChange copies them into both the list and
 * afterEtpsCompanyChange.appendixRequest.
 */
package com.yc.aic.ui.individual.change;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yc.aic.R;
import com.yc.aic.enums.ChangeType;
import com.yc.aic.enums.WritType;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.boxentity.ChangeData;
import com.yc.aic.model.pb.PbFileItem;
import com.yc.aic.mvp.contract.ChangeWritCreateContract;
import com.yc.aic.mvp.presenter.ChangeWritCreatePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.OssUploadItemAdapter;
import com.yc.aic.ui.dialog.PromptDialog;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.UriUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

/**
 * As the view side of ChangeWritCreateContract, the presenter reports back through
 * updateFileUpload, updateCreateWritOfChange, showFailed and the loading methods.
 */
public class ChangePersonWritCreateFragment extends BaseFragment<ChangeWritCreateContract.IChangeWritCreatePresenter> implements ChangeWritCreateContract
        .IChangeWritCreateView {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    android.support.v7.widget.Toolbar toolbar;
    @BindView(R.id.rvDocument)
    RecyclerView rvDocument;
    @BindView(R.id.btnPrevious)
    TextView btnPrevious;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * After-change record, handed to every row, to the adapter and finally to the presenter; its
     * appendixRequest collects the generated writs and the uploaded files.
     */
    private EtpsInvididual afterEtpsCompanyChange;
    /**
     * Rows shown by the adapter, in the order fillChangeFileItems adds them.
     */
    private ArrayList<PbFileItem> changeFileItems;

    private ChangePersonFileUploadAdapter changeFileUploadAdapter;
    public Box<ChangeData> beforeChangeDataBox;

    private boolean isNeedAppendApply;
    private boolean isNeedResidenceCertificate;   //是否需要产权证上传
    private boolean isNeedCharter;
    private boolean isNeedConstitutionChange;
    private boolean isNeedConstitutionRecord;    //是否需要 章程备案表
    private boolean isNeedBoard;    //是否需要 董事会成员信息表
    private boolean isNeedStockChange;    //是否需要 股权成员信息表
    private boolean isNeedSupervisor;    //是否需要 监事会成员信息表
    private boolean isNeedCommitment;
    private PromptDialog promptDialog;
    /**
     * Adapter of the row whose add-file button was tapped last. updateFileUpload appends the
     * uploaded file here, so it must be set before an upload result arrives.
     */
    private OssUploadItemAdapter ossUploadItemAdapter;
    /**
     * Before-change record, compared field by field with the after-change one to decide which
     * extra rows to add.
     */
    private EtpsInvididual beforeEtpsCompanyChange;

    /**
     * Both records go in as Serializable arguments under the keys that initData reads back.
     */
    public static ChangePersonWritCreateFragment newInstance(EtpsInvididual afterEtpsCompanyChangeData, EtpsInvididual beforeEtpsCompanyChangeData) {
        ChangePersonWritCreateFragment fragment = new ChangePersonWritCreateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_CHANGE", afterEtpsCompanyChangeData);
        bundle.putSerializable("beforeEtpsCompanyChange", beforeEtpsCompanyChangeData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        afterEtpsCompanyChange = (EtpsInvididual) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        beforeEtpsCompanyChange = (EtpsInvididual) getArguments().getSerializable("beforeEtpsCompanyChange");
        // Without an after-change record no rows can be built. The fragment shows a toast, pops
        // itself and leaves an empty list, so initView still has a non-null list to hand the
        // adapter.
        if (afterEtpsCompanyChange == null) {
            ToastUtil.showShort("变更后的数据异常");
            pop();
            changeFileItems = new ArrayList<>();
            return;
        }
        changeFileItems = new ArrayList<>();
        // A fresh ChangeWrit for each visit. Both the Next handler and updateCreateWritOfChange
        // write into it, and Previous sets it back to null.
        afterEtpsCompanyChange.appendixRequest = new ChangeWrit();
        fillChangeFileItems();
    }

    /**
     * Rows are added in this order: apply form, power of attorney if an agent exists, operator
     * card, two rows for compFormId 420002, premises commitment, operator certificate, and the
     * permission row last. For example, with an agent holding a cetfId, compFormId 420002, a
     * changed opLoc and an unchanged operator name and number, the list holds seven rows.
     */
    private void fillChangeFileItems() {
        // Rows built with 1 start with an empty attachFileList and are filled with generated writs
        // later. Rows built with 2 start with one AttachFileDesc(0) entry, and only type-2 rows
        // are read by the Next handler.
        PbFileItem applyFormItem = new PbFileItem(1);
        applyFormItem.title = WritType.PB_APPLY_FORM.getTitle();
        applyFormItem.attachFileList = new ArrayList<>();
        applyFormItem.name = WritType.PB_APPLY_FORM.getName();
        applyFormItem.currentStatus = isNeedAppendApply ? PbFileItem.NEED_APPEND : PbFileItem.WAIT_CREATE;
        applyFormItem.changeFileType = WritType.PB_APPLY_FORM.getIndex();
        applyFormItem.etpsInvididual = afterEtpsCompanyChange;
        changeFileItems.add(applyFormItem);
        // The power-of-attorney row appears only when an agent with a cetfId exists; the same
        // condition guards the footer's frontUrl check.
        if (afterEtpsCompanyChange.etpsAgent != null && afterEtpsCompanyChange.etpsAgent.cetfId != null) {
            PbFileItem pbFileItem = new PbFileItem(1);
            pbFileItem.title = WritType.POWER_ATTORNEY.getTitle();
            pbFileItem.name = WritType.POWER_ATTORNEY.getName();
            pbFileItem.attachFileList = new ArrayList<>();
            pbFileItem.currentStatus = PbFileItem.NEED_APPEND;
            pbFileItem.changeFileType = WritType.POWER_ATTORNEY.getIndex();
            pbFileItem.etpsInvididual = afterEtpsCompanyChange;
            changeFileItems.add(pbFileItem);
        }
        PbFileItem operatorCradItem = new PbFileItem(2);
        operatorCradItem.title = WritType.PB_OPERATOR_CARD.getTitle();
        operatorCradItem.name = WritType.PB_OPERATOR_CARD.getName();
        operatorCradItem.attachFileList = new ArrayList<>();
        operatorCradItem.attachFileList.add(new AttachFileDesc(0));
        operatorCradItem.changeFileType = WritType.PB_OPERATOR_CARD.getIndex();
        operatorCradItem.etpsInvididual = afterEtpsCompanyChange;
        changeFileItems.add(operatorCradItem);

        //组成形式为 420002 时 添加其他人员证件及户籍婚姻材料
        if (afterEtpsCompanyChange.etpsPbBaseinfo.compFormId.intValue() == 420002) {
            PbFileItem otherOperatorItem = new PbFileItem(2);
            otherOperatorItem.title = WritType.PB_OTHER_PERSON_INFO.getTitle();
            otherOperatorItem.name = WritType.PB_OTHER_PERSON_INFO.getName();
            otherOperatorItem.attachFileList = new ArrayList<>();
            otherOperatorItem.attachFileList.add(new AttachFileDesc(0));
            otherOperatorItem.changeFileType = WritType.PB_OTHER_PERSON_INFO.getIndex();
            otherOperatorItem.etpsInvididual = afterEtpsCompanyChange;
            changeFileItems.add(otherOperatorItem);

            PbFileItem familyMemberPapers = new PbFileItem(2);
            familyMemberPapers.title = WritType.PB_HOUSE_HOLD_MARRY.getTitle();
            familyMemberPapers.name = WritType.PB_HOUSE_HOLD_MARRY.getName();
            familyMemberPapers.attachFileList = new ArrayList<>();
            familyMemberPapers.attachFileList.add(new AttachFileDesc(0));
            familyMemberPapers.changeFileType = WritType.PB_HOUSE_HOLD_MARRY.getIndex();
            familyMemberPapers.etpsInvididual = afterEtpsCompanyChange;
            changeFileItems.add(familyMemberPapers);
        }
        //变更后和变更前不一样时 添加经营场所承诺
        if (!TextUtils.equals(afterEtpsCompanyChange.etpsPbBaseinfo.opLoc, beforeEtpsCompanyChange.etpsPbBaseinfo.opLoc)) {
            PbFileItem commitmentResidence = new PbFileItem(2);
            commitmentResidence.title = WritType.PB_COMMITMENT_RESIDENCE.getTitle();
            commitmentResidence.name = WritType.PB_COMMITMENT_RESIDENCE.getName();
            commitmentResidence.attachFileList = new ArrayList<>();
            commitmentResidence.attachFileList.add(new AttachFileDesc(0));
            commitmentResidence.changeFileType = WritType.PB_COMMITMENT_RESIDENCE.getIndex();
            commitmentResidence.etpsInvididual = afterEtpsCompanyChange;
            changeFileItems.add(commitmentResidence);
        }
        //如果变更后姓名和变更前姓名 或者 证件号码不相同时 添加经营者证件
        if (!TextUtils.equals(beforeEtpsCompanyChange.etpsPbOperator.name, afterEtpsCompanyChange.etpsPbOperator.name)
                || !TextUtils.equals(beforeEtpsCompanyChange.etpsPbOperator.cerNo, afterEtpsCompanyChange.etpsPbOperator.cerNo)) {
            PbFileItem changeCertIdItem = new PbFileItem(2);
            changeCertIdItem.title = WritType.PB_OPERTOR_IMG.getTitle();
            changeCertIdItem.name = WritType.PB_OPERTOR_IMG.getName();
            changeCertIdItem.attachFileList = new ArrayList<>();
            changeCertIdItem.attachFileList.add(new AttachFileDesc(0));
            changeCertIdItem.changeFileType = WritType.PB_OPERTOR_IMG.getIndex();
            changeCertIdItem.etpsInvididual = afterEtpsCompanyChange;
            changeFileItems.add(changeCertIdItem);
        }

        //经营许可证是所有个人变更需要添加的
        PbFileItem comPermissionItem = new PbFileItem(2);
        comPermissionItem.title = WritType.COMPANY_PERMISSION.getTitle();
        comPermissionItem.name = WritType.COMPANY_PERMISSION.getName();
        comPermissionItem.attachFileList = new ArrayList<>();
        comPermissionItem.attachFileList.add(new AttachFileDesc(0));
        comPermissionItem.changeFileType = WritType.COMPANY_PERMISSION.getIndex();
        comPermissionItem.etpsInvididual = afterEtpsCompanyChange;
        changeFileItems.add(comPermissionItem);


    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请材料");
        initToolbarNav(toolbar);
        changeFileUploadAdapter = new ChangePersonFileUploadAdapter(changeFileItems, afterEtpsCompanyChange);
        rvDocument.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvDocument.setAdapter(changeFileUploadAdapter);
        // The adapter passes back the OssUploadItemAdapter of the tapped row. It is kept so that
        // the upload result lands in the row that asked for it, and only then is permission
        // requested.
        changeFileUploadAdapter.setOnAddFileClickListener(adapter -> {
            ossUploadItemAdapter = adapter;
            requestReadStoragePermission();
        });

        // Header and footer are added after the adapter exists, because both helpers call into
        // changeFileUploadAdapter.
        addStepHeaderView();
        addCreateWritFootView();

        btnPrevious.setOnClickListener(view -> {
            // Clearing appendixRequest means a later visit starts from the new ChangeWrit created
            // in initData.
            afterEtpsCompanyChange.appendixRequest = null;
            pop();
        });
        btnNext.setOnClickListener(view -> {
            // Only the operator card, other-person, operator certificate and household/marriage
            // rows are copied into their appendixRequest fields here, each one matched by name.
            List<PbFileItem> data = changeFileUploadAdapter.getData();
            if (data != null && data.size() > 0) {
                for (PbFileItem item : data) {
                    // A new list for each row, so no two request fields share the same list.
                    ArrayList<AttachFileDesc> attachFileWitOssTypeList = new ArrayList<>();
                    if (item.type == 2) {
                        if (TextUtils.equals(item.name, WritType.PB_OPERATOR_CARD.getName())
                                && item.attachFileList != null && item.attachFileList.size() > 1) {
                            for (AttachFileDesc fileDesc : item.attachFileList) {
                                // Every entry, the first one included, gets the row name as
                                // ossType before being copied.
                                fileDesc.ossType = item.name;
                            }
                            attachFileWitOssTypeList.addAll(item.attachFileList);
                            // Drops the first entry, so a row holding [first, a, b] puts [a, b]
                            // into the request.
                            attachFileWitOssTypeList.remove(0);
                            afterEtpsCompanyChange.appendixRequest.pbOperatorCard = attachFileWitOssTypeList;
                        }
                        if (TextUtils.equals(item.name, WritType.PB_OTHER_PERSON_INFO.getName())
                                && item.attachFileList != null && item.attachFileList.size() > 1) {
                            for (AttachFileDesc fileDesc : item.attachFileList) {
                                fileDesc.ossType = item.name;
                            }
                            attachFileWitOssTypeList.addAll(item.attachFileList);
                            attachFileWitOssTypeList.remove(0);
                            afterEtpsCompanyChange.appendixRequest.pbOtherOperatorCard = attachFileWitOssTypeList;
                        }
                        if (TextUtils.equals(item.name, WritType.PB_OPERTOR_IMG.getName())
                                && item.attachFileList != null && item.attachFileList.size() > 1) {
                            for (AttachFileDesc fileDesc : item.attachFileList) {
                                fileDesc.ossType = item.name;
                            }
                            attachFileWitOssTypeList.addAll(item.attachFileList);
                            attachFileWitOssTypeList.remove(0);
                            afterEtpsCompanyChange.appendixRequest.operatorImg = attachFileWitOssTypeList;
                        }
                        if (TextUtils.equals(item.name, WritType.PB_HOUSE_HOLD_MARRY.getName())
                                && item.attachFileList != null && item.attachFileList.size() > 1) {
                            for (AttachFileDesc fileDesc : item.attachFileList) {
                                fileDesc.ossType = item.name;
                            }
                            attachFileWitOssTypeList.addAll(item.attachFileList);
                            attachFileWitOssTypeList.remove(0);
                            afterEtpsCompanyChange.appendixRequest.pbHouseholdOrMarriage = attachFileWitOssTypeList;
                        }

                    }

                }
            }
            afterEtpsCompanyChange.companyType = "otherCompany";
        });

        // Next stays disabled until updateCreateWritOfChange enables it.
        ViewHelper.setButtonEnabledStatus(btnNext, false);
    }

    private void addStepHeaderView() {
        // The parent is passed only for layout parameters, since attachToRoot is false; only the
        // tvTitle view is then added as the header.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fixed_title, (ViewGroup) rvDocument.getParent(), false);
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        // Html.fromHtml renders the font tag, so the text in parentheses shows in red.
        tvTitle.setText(Html.fromHtml("请核对并补充相应文书附件" + "<font color='#FF0000'>(支持图片或PDF文件)</font>"));
        changeFileUploadAdapter.addHeaderView(tvTitle);
    }

    private void addCreateWritFootView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.new_row_create_writ, (ViewGroup)
                rvDocument.getParent(), false);
        FrameLayout flCreateWrit = inflate.findViewById(R.id.flCreateWrit);
        flCreateWrit.setOnClickListener(view -> {
            // Generation is blocked while an agent with a cetfId has no frontUrl yet.
            if (afterEtpsCompanyChange.etpsAgent != null && afterEtpsCompanyChange.etpsAgent.cetfId != null
                    && afterEtpsCompanyChange.etpsAgent.frontUrl == null) {
                ToastUtil.showShort("请补充委托代理人授权委托书内容");
                return;
            }
            showLoading();
            // realUserId is set just before the request is sent, after the progress bar has been
            // made visible.
            afterEtpsCompanyChange.realUserId = UserHelper.getRealUserId();
            getPresenter().requestCreateWritOfPersonChange(afterEtpsCompanyChange);
        });
        changeFileUploadAdapter.addFooterView(inflate);
    }


    public void requestReadStoragePermission() {
        // Request code 300 ties this request to the @PermissionYes(300) and @PermissionNo(300)
        // methods, and callback(this) makes AndPermission look for them on this fragment.
        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(this)
                .start();
    }

    /**
     * Opens the chooser with request code 400, the code that onActivityResult checks.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请的读取权限成功，然后去选择文件
        startActivityForResult(getChooseFileIntent(), 400);
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showShort("请授权读取存储卡权限,否则无法选择文件");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under request code 400 with non-null data starts an upload; a
        // cancelled pick does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 400) {

                if (data != null) {
                    // 得到文件的地址
                    Uri fileUri = data.getData();
                    LogUtil.e("File Uri: " + fileUri.toString());
                    // 得到文件的绝对路径：
                    String Photo_Path = UriUtil.getPathByUri4kitkat(getActivity(), fileUri);
                    LogUtil.e("File Path: " + Photo_Path);
                    showLoading();
                    getPresenter().requestFileUpload(Photo_Path);
                }
            }
        }
    }

    private Intent getChooseFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered, and CATEGORY_OPENABLE limits the choice to items that can be
        // opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        Intent chooserIntent = Intent.createChooser(intent, "请选择一个要上传的文件");
        return chooserIntent;
    }

    @Override
    public void updateFileUpload(AttachFileDesc attachFileDesc) {
        AttachFileDesc afterFileItem = new AttachFileDesc(1);
        afterFileItem.etpsAppendixAttachId = attachFileDesc.etpsAppendixAttachId;
        afterFileItem.url = attachFileDesc.url;
        afterFileItem.originFileName = attachFileDesc.originFileName;
        ossUploadItemAdapter.addData(afterFileItem);
    }

    /**
     * Returns true only when keyType equals ChangeType.ADDRESS.getIndex().
     */
    private boolean isNeedResidenceCertificate(int keyType) {
        if (keyType == ChangeType.ADDRESS.getIndex()) {
            return true;
        }
        return false;
    }

    @Override
    protected ChangeWritCreateContract.IChangeWritCreatePresenter createPresenter() {
        return new ChangeWritCreatePresenter();
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void updateCreateWritOfChange(ChangeWrit writ) {
        List<PbFileItem> changeFileItems = changeFileUploadAdapter.getData();
        for (PbFileItem fileItem : changeFileItems) {
            if (TextUtils.equals(WritType.PB_APPLY_FORM.getName(), fileItem.name)) {
                if (writ.pbApplyForm != null) {
                    fileItem.attachFileList.clear();
                    fileItem.attachFileList.addAll(writ.pbApplyForm);
                    fileItem.currentStatus = PbFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.pbApplyForm = writ.pbApplyForm;
                }
            } else if (TextUtils.equals(WritType.POWER_ATTORNEY.getName(), fileItem.name)) {
                if (writ.powerAttorney != null) {
                    fileItem.attachFileList.clear();
                    fileItem.attachFileList.addAll(writ.powerAttorney);
                    fileItem.currentStatus = PbFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.powerAttorney = writ.powerAttorney;
                }
            } else if (TextUtils.equals(WritType.COMMITMENT_RESIDENCE.getName(), fileItem.name)) {
                if (writ.commitmentResidence != null) {
                    fileItem.attachFileList.clear();
                    fileItem.attachFileList.addAll(writ.commitmentResidence);
                    fileItem.currentStatus = PbFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.commitmentResidence = writ.commitmentResidence;
                }
            }
        }
        // One full refresh after the loop redraws every changed row; then Next is enabled.
        changeFileUploadAdapter.notifyDataSetChanged();
        ViewHelper.setButtonEnabledStatus(btnNext, true);
        ToastUtil.showShort("文书生成成功,请点击查看文书");
        // The dialog is built once and reused on later successes; its listener dismisses it only
        // on the tvSure button.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(), R.style.dialog, "系统中已经生成文书，是否同意接受系统生成的文件，接受请确认，如果不接受，建议线下窗口办理", (dialog1, which) -> {
                if (which == R.id.tvSure) {
                    dialog1.dismiss();
                }
            }).setTitle("温馨提示");
        }
        promptDialog.show();

    }

    @Override
    public void showFailed(int errorType, String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public boolean canSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_submit_documents;
    }
}
