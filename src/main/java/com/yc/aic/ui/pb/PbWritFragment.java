/*
 * Builds the document rows for an application from the EtpsInvididual in the fragment arguments
 * and shows them in a RecyclerView with a header and a create-documents footer. Tapping a row's
 * add-file button stores that row's OssUploadItemAdapter, requests storage read permission, opens
 * a file chooser and uploads the picked path through the presenter; updateFileUpload then appends
 * the result to the stored adapter. The footer sends the shared object to the presenter to create
 * documents, and updateCreateWritOfPb fills the matching rows and enables Next. Next copies
 * uploaded files into etpsInvididual.appendixRequest, checks two required groups and moves to
 * PbPreSubmitFragment. Every step mutates the same EtpsInvididual in place.
 */
package com.yc.aic.ui.pb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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
import com.yc.aic.enums.WritType;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.model.pb.PbFileItem;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.OssUploadItemAdapter;
import com.yc.aic.ui.dialog.PromptDialog;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.adapter.PbFileUploadAdapter;
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.ui.pb.model.PbApproveName;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.UriUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

public class PbWritFragment extends BaseFragment<PbContract.IPbContractPresenter> implements PbContract.IPbContractView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.btnPrevious)
    TextView btnPrevious;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.rvDocument)
    RecyclerView rvDocument;

    /**
     * Read from the arguments in initData and handed by reference to every PbFileItem, the
     * adapter, the presenter and the next fragment. Field changes made here are therefore seen by
     * all of them.
     */
    EtpsInvididual etpsInvididual;
    public ArrayList<AttachFileDesc> operatorImg;
    private ArrayList<PbFileItem> pbFileItems;
    private PbFileUploadAdapter pbFileUploadAdapter;
    /**
     * Adapter of the row whose add-file button was tapped last. updateFileUpload appends to it, so
     * it must be set before an upload result arrives.
     */
    private OssUploadItemAdapter ossUploadItemAdapter;
    /**
     * Built on the first successful document creation and reused afterwards.
     */
    private PromptDialog promptDialog;

    /**
     * The object travels through the argument Bundle under the key "etpsInvididual", which
     * initData must read with the same key.
     */
    public static PbWritFragment newInstance(EtpsInvididual etpsInvididual) {
        PbWritFragment fragment = new PbWritFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("etpsInvididual", etpsInvididual);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        etpsInvididual = (EtpsInvididual) getArguments().getSerializable("etpsInvididual");
        pbFileItems = new ArrayList<>();

        // fillIndividualFileItems dereferences etpsAgent and etpsPbBaseinfo, so both must be
        // non-null in the passed object.
        fillIndividualFileItems();
        // Gives each initialisation a fresh appendixRequest whose operatorImg is an empty list,
        // not null. The Next handler's photo check depends on this starting state.
        etpsInvididual.appendixRequest = new ChangeWrit();
        etpsInvididual.appendixRequest.operatorImg = new ArrayList<>();
    }

    /**
     * Builds the ordered rows. Type 1 rows (the application form, plus the power of attorney only
     * when the agent has a cetfId) start with an empty list. Each type 2 row starts with one
     * AttachFileDesc(0), which the Next handler drops. With an agent and a compFormId other than
     * 420001 there are 8 rows; with no agent and compFormId 420001 there are 5.
     */
    private void fillIndividualFileItems() {
        Log.e("zuoquan", etpsInvididual.toString() + "jjj");
        Log.e("zuoquan", etpsInvididual + "lll");
        PbFileItem applyForm = new PbFileItem(1);
        applyForm.title = WritType.PB_APPLY_FORM.getTitle();
        applyForm.name = WritType.PB_APPLY_FORM.getName();
        applyForm.attachFileList = new ArrayList<>();
        // The form starts in WAIT_CREATE, and updateCreateWritOfPb moves it to CAN_PREVIEW once
        // the presenter returns pbApplyForm.
        applyForm.currentStatus = PbFileItem.WAIT_CREATE;
        applyForm.changeFileType = WritType.PB_APPLY_FORM.getIndex();
        applyForm.etpsInvididual = etpsInvididual;
        pbFileItems.add(applyForm);

        // A non-null cetfId on the agent adds this row; the footer click tests the same condition
        // before allowing creation.
        if (!(etpsInvididual.etpsAgent.cetfId == null)) {
            PbFileItem powerAttorney = new PbFileItem(1);
            powerAttorney.title = WritType.POWER_ATTORNEY.getTitle();
            powerAttorney.name = WritType.POWER_ATTORNEY.getName();
            powerAttorney.attachFileList = new ArrayList<>();
            // Starts in NEED_APPEND and becomes CAN_PREVIEW when a creation result carries
            // powerAttorney.
            powerAttorney.currentStatus = PbFileItem.NEED_APPEND;
            powerAttorney.changeFileType = WritType.POWER_ATTORNEY.getIndex();
            powerAttorney.etpsInvididual = etpsInvididual;
            pbFileItems.add(powerAttorney);
        }

        PbFileItem operatorCard = new PbFileItem(2);
        operatorCard.title = WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getTitle();
        operatorCard.name = WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getName();
        operatorCard.attachFileList = new ArrayList<>();
        // Next counts a row as uploaded only when its list size is above 1, and it drops this
        // first element from the copy it stores.
        operatorCard.attachFileList.add(new AttachFileDesc(0));
        operatorCard.changeFileType = WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getIndex();
        operatorCard.etpsInvididual = etpsInvididual;
        pbFileItems.add(operatorCard);

        // Both this row and the next one are added only when compFormId is not 420001; each row
        // repeats the check on its own.
        if (etpsInvididual.etpsPbBaseinfo.compFormId != 420001) {
            //            个体户结婚证
            PbFileItem pbHouseholdOrMarriage = new PbFileItem(2);
            pbHouseholdOrMarriage.title = WritType.PB_HOUSE_HOLD_MARRY.getTitle();
            pbHouseholdOrMarriage.name = WritType.PB_HOUSE_HOLD_MARRY.getName();
            pbHouseholdOrMarriage.attachFileList = new ArrayList<>();
            pbHouseholdOrMarriage.attachFileList.add(new AttachFileDesc(0));
            pbHouseholdOrMarriage.changeFileType = WritType.PB_HOUSE_HOLD_MARRY.getIndex();
            pbHouseholdOrMarriage.etpsInvididual = etpsInvididual;
            pbFileItems.add(pbHouseholdOrMarriage);
        }

        if (etpsInvididual.etpsPbBaseinfo.compFormId != 420001) {
            //            其他人员信息
            PbFileItem pbOtherPersonInfo = new PbFileItem(2);
            pbOtherPersonInfo.title = WritType.PB_OTHER_PERSON_INFO.getTitle();
            pbOtherPersonInfo.name = WritType.PB_OTHER_PERSON_INFO.getName();
            pbOtherPersonInfo.attachFileList = new ArrayList<>();
            pbOtherPersonInfo.attachFileList.add(new AttachFileDesc(0));
            pbOtherPersonInfo.changeFileType = WritType.PB_OTHER_PERSON_INFO.getIndex();
            pbOtherPersonInfo.etpsInvididual = etpsInvididual;
            pbFileItems.add(pbOtherPersonInfo);
        }

        //            住所或经营场所使用证明
        PbFileItem pbRenting = new PbFileItem(2);
        pbRenting.title = WritType.INDIVIDUAL_RESIDENCE_CERTIFICATE.getTitle();
        pbRenting.name = WritType.INDIVIDUAL_RESIDENCE_CERTIFICATE.getName();
        pbRenting.attachFileList = new ArrayList<>();
        pbRenting.attachFileList.add(new AttachFileDesc(0));
        pbRenting.changeFileType = WritType.INDIVIDUAL_RESIDENCE_CERTIFICATE.getIndex();
        pbRenting.etpsInvididual = etpsInvididual;
        pbFileItems.add(pbRenting);

        PbFileItem pbOperatorImg = new PbFileItem(2);
        pbOperatorImg.title = WritType.PB_OPERTOR_IMG.getTitle();
        pbOperatorImg.name = WritType.PB_OPERTOR_IMG.getName();
        pbOperatorImg.attachFileList = new ArrayList<>();
        pbOperatorImg.attachFileList.add(new AttachFileDesc(0));
        pbOperatorImg.changeFileType = WritType.PB_OPERTOR_IMG.getIndex();
        pbOperatorImg.etpsInvididual = etpsInvididual;
        pbFileItems.add(pbOperatorImg);

        PbFileItem pbCompanyAuth = new PbFileItem(2);
        pbCompanyAuth.title = WritType.COMPANY_PERMISSION.getTitle();
        pbCompanyAuth.name = WritType.COMPANY_PERMISSION.getName();
        pbCompanyAuth.attachFileList = new ArrayList<>();
        pbCompanyAuth.attachFileList.add(new AttachFileDesc(0));
        pbCompanyAuth.changeFileType = WritType.COMPANY_PERMISSION.getIndex();
        pbCompanyAuth.etpsInvididual = etpsInvididual;
        pbFileItems.add(pbCompanyAuth);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请材料");
        initToolbarNav(toolbar);

        // pbFileItems must already be filled here, which requires initData to have run before
        // initView.
        pbFileUploadAdapter = new PbFileUploadAdapter(pbFileItems, etpsInvididual);
        rvDocument.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvDocument.setAdapter(pbFileUploadAdapter);
        // Saves the requesting row's adapter before the permission prompt, because the file result
        // comes back later through onActivityResult and updateFileUpload.
        pbFileUploadAdapter.setOnAddFileClickListener(ossUploadItemAdapter -> {
            this.ossUploadItemAdapter = ossUploadItemAdapter;
            requestReadStoragePermission();
        });

        // Both helpers call methods on pbFileUploadAdapter, so they must run after it is created
        // and set.
        addStepHeaderView();
        addCreateWritFootView();

        btnPrevious.setOnClickListener(v -> {
            // Clears appendixRequest on the shared object before leaving, so the earlier step does
            // not carry this step's attachments.
            etpsInvididual.appendixRequest = null;
            pop();
        });

        btnNext.setOnClickListener(v -> {
            // Reads only type 2 rows. For each row whose name matches one of six kinds and whose
            // list holds more than one element, it copies the list, drops index 0 and stores the
            // copy on the matching appendixRequest field. For example, a residence row holding
            // [AttachFileDesc(0), a, b] gives commitmentResidence = [a, b]. A row of size 1 leaves
            // its field unchanged.
            List<PbFileItem> fileItems = pbFileUploadAdapter.getData();

            if (fileItems != null && fileItems.size() > 0) {
                for (PbFileItem item : fileItems) {
                    // A new list for each row keeps every appendixRequest field separate. A row's
                    // name matches at most one of the six checks, so one list never takes two
                    // rows.
                    ArrayList<AttachFileDesc> attachFileDescList = new ArrayList<>();
                    if (item.type == 2) {

                        if (TextUtils.equals(item.name, WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getName())
                            && item.attachFileList != null
                            && item.attachFileList.size() > 1) {
                            for (AttachFileDesc fileDesc : item.attachFileList) {
                                // ossType is set to the row name on every element, including index
                                // 0, before the copy. Because addAll copies references, the stored
                                // list shares these same AttachFileDesc objects with the row.
                                fileDesc.ossType = item.name;
                            }
                            attachFileDescList.addAll(item.attachFileList);
                            attachFileDescList.remove(0);
                            etpsInvididual.appendixRequest.pbOperatorCard = attachFileDescList;
                        }

                        if (TextUtils.equals(item.name, WritType.PB_OPERTOR_IMG.getName())
                            && item.attachFileList != null
                            && item.attachFileList.size() > 1) {
                            for (AttachFileDesc fileDesc : item.attachFileList) {
                                fileDesc.ossType = item.name;
                            }
                            attachFileDescList.addAll(item.attachFileList);
                            attachFileDescList.remove(0);
                            etpsInvididual.appendixRequest.operatorImg = attachFileDescList;
                        }

                        if (TextUtils.equals(item.name, WritType.INDIVIDUAL_RESIDENCE_CERTIFICATE.getName())
                            && item.attachFileList != null
                            && item.attachFileList.size() > 1) {
                            for (AttachFileDesc fileDesc : item.attachFileList) {
                                fileDesc.ossType = item.name;
                            }
                            attachFileDescList.addAll(item.attachFileList);
                            attachFileDescList.remove(0);
                            etpsInvididual.appendixRequest.commitmentResidence = attachFileDescList;
                        }

                        if (TextUtils.equals(item.name, WritType.COMPANY_PERMISSION.getName())
                            && item.attachFileList != null
                            && item.attachFileList.size() > 1) {
                            for (AttachFileDesc fileDesc : item.attachFileList) {
                                fileDesc.ossType = item.name;
                            }
                            attachFileDescList.addAll(item.attachFileList);
                            attachFileDescList.remove(0);
                            etpsInvididual.appendixRequest.scopePermission = attachFileDescList;
                        }

                        if (TextUtils.equals(item.name, WritType.PB_OTHER_PERSON_INFO.getName())
                            && item.attachFileList != null
                            && item.attachFileList.size() > 1) {
                            for (AttachFileDesc fileDesc : item.attachFileList) {
                                fileDesc.ossType = item.name;
                            }
                            attachFileDescList.addAll(item.attachFileList);
                            attachFileDescList.remove(0);
                            etpsInvididual.appendixRequest.pbOtherOperatorCard = attachFileDescList;
                        }

                        if (TextUtils.equals(item.name, WritType.PB_HOUSE_HOLD_MARRY.getName())
                            && item.attachFileList != null
                            && item.attachFileList.size() > 1) {
                            for (AttachFileDesc fileDesc : item.attachFileList) {
                                fileDesc.ossType = item.name;
                            }
                            attachFileDescList.addAll(item.attachFileList);
                            attachFileDescList.remove(0);
                            etpsInvididual.appendixRequest.pbHouseholdOrMarriage = attachFileDescList;
                        }
                    }
                }
            }

            // operatorImg starts as the empty list from initData, so without a photo upload the
            // size check stops here. Residence proof is the second required group; the other
            // uploads do not block Next.
            if (etpsInvididual.appendixRequest.operatorImg == null
                || etpsInvididual.appendixRequest.operatorImg.size() <= 0) {
                ToastUtil.showShort("请先上传负责人照片(一寸免冠照)");
                return;
            }

            if (etpsInvididual.appendixRequest.commitmentResidence == null
                || etpsInvididual.appendixRequest.commitmentResidence.size() <= 0) {
                ToastUtil.showShort("请先上传经营场所使用证明");
                return;
            }

            // Sets companyType to the same value the footer uses, then passes the same object to
            // the pre-submit fragment.
            etpsInvididual.companyType = "otherCompany";
            NavigatorUtil.navigate(PbPreSubmitFragment.newInstance(etpsInvididual));
        });
        // Next starts disabled; in this code only updateCreateWritOfPb enables it.
        ViewHelper.setButtonEnabledStatus(btnNext, false);
    }

    /**
     * Inflates the fixed-title layout against the RecyclerView's parent without attaching it, then
     * adds its tvTitle as the list header. The text is parsed as HTML, so the font tag shows part
     * of it in red.
     */
    private void addStepHeaderView() {
        TextView tvTitle = (TextView) LayoutInflater.from(getActivity())
            .inflate(R.layout.layout_fixed_title, ((ViewGroup) rvDocument.getParent()), false)
            .findViewById(R.id.tvTitle);
        tvTitle.setText(Html.fromHtml("请核对并补充相应文书附件<font color='#FF0000'>(支持图片或PDF文件)</font>"));

        pbFileUploadAdapter.addHeaderView(tvTitle);
    }

    private void addCreateWritFootView() {
        View footView = LayoutInflater.from(getActivity())
            .inflate(R.layout.new_row_create_writ, ((ViewGroup) rvDocument.getParent()), false);
        FrameLayout flCreateWrit = (FrameLayout) footView.findViewById(R.id.flCreateWrit);
        // When the agent has a cetfId, the agent's frontUrl must be set, or a toast stops the
        // request. Otherwise the loading bar shows and the whole shared object goes to the
        // presenter.
        flCreateWrit.setOnClickListener(v -> {
            if (!(etpsInvididual.etpsAgent.cetfId == null)) {
                if (etpsInvididual.etpsAgent.frontUrl == null) {
                    ToastUtil.showShort("请补充委托代理人授权委托书内容");
                    return;
                }
            }
            showLoading();
            // realUserId and companyType are written onto the shared object just before the
            // request, so the presenter receives the current user.
            etpsInvididual.realUserId = UserHelper.getRealUserId();
            etpsInvididual.companyType = "otherCompany";
            getPresenter().requestCreateWritOfPb(etpsInvididual);
        });

        pbFileUploadAdapter.addFooterView(footView);
    }

    public void requestReadStoragePermission() {
        AndPermission.with(this)
            .requestCode(300)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .callback(this).start();
    }

    /**
     * On grant, the chooser opens with request code 400, the code onActivityResult checks.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {

        Intent target = getChooseFileIntent();
        startActivityForResult(target, 400);
    }


    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showShort("请授权读取存储卡权限,否则无法选择文件");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a successful result for request 400 that carries data; a cancelled chooser
        // does nothing. The content Uri is converted to a file path before upload, and the loading
        // bar shows while the presenter uploads that path.
        if (resultCode == Activity.RESULT_OK && requestCode == 400 && data != null) {
            Uri uri = data.getData();

            LogUtil.e("File Uri: " + uri.toString());
            final String path = UriUtil.getPathByUri4kitkat(getActivity(), uri);
            LogUtil.e("File Path: " + path);
            showLoading();
            getPresenter().requestFileUpload(path);
        }
    }

    private Intent getChooseFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent = Intent.createChooser(intent, "请选择一个要上传的文件");
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_submit_documents;
    }

    @Override
    protected PbPresenter createPresenter() {
        return new PbPresenter();
    }

    /**
     * Matches rows by name against four document kinds. For each kind whose list in changeWrit is
     * non-null, it replaces the row's attachments with that list, marks the row CAN_PREVIEW and
     * stores the list on appendixRequest. Rows with no match, or with a null list, stay as they
     * were. It then redraws all rows, enables Next and shows the prompt.
     */
    @Override
    public void updateCreateWritOfPb(ChangeWrit changeWrit) {
        List<PbFileItem> fileItems = pbFileUploadAdapter.getData();

        for (PbFileItem fileItem : fileItems) {
            if (TextUtils.equals(WritType.PB_APPLY_FORM.getName(), fileItem.name)) {
                if (changeWrit.pbApplyForm != null) {
                    // Clearing first means a repeated creation replaces the earlier attachments
                    // instead of adding to them.
                    fileItem.attachFileList.clear();
                    fileItem.attachFileList.addAll(changeWrit.pbApplyForm);
                    fileItem.currentStatus = PbFileItem.CAN_PREVIEW;
                    etpsInvididual.appendixRequest.pbApplyForm = changeWrit.pbApplyForm;
                }
            } else if (TextUtils.equals(WritType.POWER_ATTORNEY.getName(), fileItem.name)) {
                if (changeWrit.powerAttorney != null) {
                    fileItem.attachFileList.clear();
                    fileItem.attachFileList.addAll(changeWrit.powerAttorney);
                    fileItem.currentStatus = PbFileItem.CAN_PREVIEW;
                    etpsInvididual.appendixRequest.powerAttorney = changeWrit.powerAttorney;
                }
            } else if (TextUtils.equals(WritType.PB_COMMITMENT_RESIDENCE.getName(),
                fileItem.name)) {
                if (changeWrit.commitmentResidence != null) {
                    fileItem.attachFileList.clear();
                    fileItem.attachFileList.addAll(changeWrit.commitmentResidence);
                    fileItem.currentStatus = PbFileItem.CAN_PREVIEW;
                    etpsInvididual.appendixRequest.commitmentResidence =
                        changeWrit.commitmentResidence;
                }
            } else if (TextUtils.equals(WritType.PB_COMMITMENT_LETTER.getName(), fileItem.name)) {
                if (changeWrit.commitmentLetter != null) {
                    fileItem.attachFileList.clear();
                    fileItem.attachFileList.addAll(changeWrit.commitmentLetter);
                    fileItem.currentStatus = PbFileItem.CAN_PREVIEW;
                    etpsInvididual.appendixRequest.commitmentLetter = changeWrit.commitmentLetter;
                }
            }
        }
        // A full refresh is used because any subset of rows may have changed above.
        pbFileUploadAdapter.notifyDataSetChanged();
        ViewHelper.setButtonEnabledStatus(btnNext, true);

        ToastUtil.showShort("文书生成成功,请点击查看文书");

        // The dialog is built only once. Its listener handles only tvSure, which dismisses it.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(), R.style.dialog,
                "系统中已经生成文书，是否同意接受系统生成的文件，接受请确认，如果不接受，建议线下窗口办理",
                (dialog, which) -> {
                    if (which == R.id.tvSure) {
                        dialog.dismiss();
                    }
                }).setTitle("温馨提示");
        }

        promptDialog.show();
    }

    @Override
    public void updateSelectApproveName(PbApproveName approveName) {

    }

    /**
     * Copies only the id, url and original file name into a new AttachFileDesc(1), then appends it
     * to the adapter saved when the add-file button was tapped.
     */
    @Override
    public void updateFileUpload(AttachFileDesc fileDesc) {
        AttachFileDesc attachFileDesc = new AttachFileDesc(1);
        attachFileDesc.etpsAppendixAttachId = fileDesc.etpsAppendixAttachId;
        attachFileDesc.url = fileDesc.url;
        attachFileDesc.originFileName = fileDesc.originFileName;
        ossUploadItemAdapter.addData(attachFileDesc);
    }

    @Override
    public void updateCompanyPb(EtpsPb etpsPb) {

    }

    @Override
    public void updatePbUpdateSubmit(PreSubmitResp preSubmitResp) {

    }

    @Override
    public void updateCompanyPbPreSubmit(PreSubmitResp preSubmitResp) {

    }

    @Override
    public void updateLicenseFile(AttachFileDesc attachFileDesc, boolean itfsuccess) {

    }

    @Override
    public void updateCheckName() {

    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Shows only the message text; code is not used here.
     */
    @Override
    public void showFailed(int code, String msg) {
        ToastUtil.showShort(msg);
    }
}
