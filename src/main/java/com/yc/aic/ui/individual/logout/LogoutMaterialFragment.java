/*
 * Drives the materials step of a deregistration flow. It builds the list of required documents
 * from the EtpsPbLogout passed in, lets the user generate the system writs and attach files to the
 * other items, then copies those attachments into pbLogout.appendixRequest before opening
 * LogoutPreSubmitFragment. pbLogout is shared state: every list item keeps a reference to it, the
 * adapter receives it, and the next screen is given the same object. Uploads follow a fixed chain:
 * an item's add button records that item's adapter, storage permission is requested, a file
 * chooser runs, the chosen path goes to the presenter, and updateFileUpload appends the result to
 * the recorded adapter. Next stays disabled until a writ has been generated.
 */
package com.yc.aic.ui.individual.logout;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.yc.aic.enums.WritType;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.model.individual.IndividualFileItem;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.OssUploadItemAdapter;
import com.yc.aic.ui.dialog.PromptDialog;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.individual.IndividualContract;
import com.yc.aic.ui.individual.IndividualFileUploadAdapter;
import com.yc.aic.ui.individual.IndividualPresenter;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.UriUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

public class LogoutMaterialFragment extends BaseFragment<IndividualContract.IIndividualPresenter> implements IndividualContract.IIndividualView {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvDocument)
    RecyclerView rvDocument;
    @BindView(R.id.btnPrevious)
    TextView btnPrevious;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    /**
     * Request object read from the arguments in initData. This screen changes it and passes it on,
     * so the items, the adapter and the next fragment all work on this one instance.
     */
    private EtpsPbLogout pbLogout;

    private ArrayList<IndividualFileItem> individualFileItems;

    private IndividualFileUploadAdapter individualFileUploadAdapter;
    /**
     * Adapter of the item whose add button was pressed last. It must be set before any upload
     * result arrives, because updateFileUpload writes into it.
     */
    private OssUploadItemAdapter ossUploadItemAdapter;
    private PromptDialog promptDialog;


    /**
     * Stores the request as a Serializable argument under the key pbLogout, which initData reads
     * back with the same key.
     */
    public static LogoutMaterialFragment newInstance(EtpsPbLogout etpsPbLogout) {
        Bundle args = new Bundle();
        args.putSerializable("pbLogout", etpsPbLogout);
        LogoutMaterialFragment fragment = new LogoutMaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // The list must exist before fillIndividualFileItems runs and before initView builds the
        // adapter over it.
        individualFileItems = new ArrayList<>();
        pbLogout = (EtpsPbLogout) getArguments().getSerializable("pbLogout");
        fillIndividualFileItems();
        // appendixRequest is created after the items are built. The items hold the pbLogout
        // reference, so they still see it. It collects the files gathered on this screen.
        pbLogout.appendixRequest = new ChangeWrit();
        pbLogout.appendixRequest.operatorImg = new ArrayList<>();
    }

    /**
     * Adds items in display order: the application form (type 1, waiting for creation), the power
     * of attorney only when the agent has a cetfId, then three type-2 upload items for the
     * operator's ID document, tax clearance and business license. Example: with cetfId null the
     * list has four items, otherwise five.
     */
    private void fillIndividualFileItems() {
        //设立登记申请书&委托书
        IndividualFileItem indiv0 = new IndividualFileItem(1);
        indiv0.title = WritType.INDIVIDUAL_COMPAY_APPLY_FORM.getTitle();
        indiv0.name = WritType.INDIVIDUAL_COMPAY_APPLY_FORM.getName();
        indiv0.attachFileList = new ArrayList<>();
        indiv0.currentStatus = IndividualFileItem.WAIT_CREATE;
        indiv0.changeFileType = WritType.INDIVIDUAL_COMPAY_APPLY_FORM.getIndex();
        indiv0.pbLogout = pbLogout;
        individualFileItems.add(indiv0);
        if (pbLogout.etpsAgent.cetfId != null) {
            IndividualFileItem indiv1 = new IndividualFileItem(1);
            indiv1.title = WritType.POWER_ATTORNEY.getTitle();
            indiv1.name = WritType.POWER_ATTORNEY.getName();
            indiv1.attachFileList = new ArrayList<>();
            indiv1.currentStatus = IndividualFileItem.NEED_APPEND;
            indiv1.changeFileType = WritType.POWER_ATTORNEY.getIndex();
            indiv1.pbLogout = pbLogout;
            individualFileItems.add(indiv1);
        }
        //负责人身份证
        IndividualFileItem indiv2 = new IndividualFileItem(2);
        indiv2.title = WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getTitle();
        indiv2.name = WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getName();
        indiv2.attachFileList = new ArrayList<>();
        // Each type-2 item starts with one AttachFileDesc(0) at index 0. The Next handler treats
        // that first entry as not being an upload and drops it.
        indiv2.attachFileList.add(new AttachFileDesc(0));
        // Upload items use a raw status of 2, while the writ items use the named constants.
        indiv2.currentStatus = 2;
        indiv2.changeFileType = WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getIndex();
        indiv2.pbLogout = pbLogout;
        individualFileItems.add(indiv2);
        IndividualFileItem indiv3 = new IndividualFileItem(2);
        indiv3.title = WritType.TAX_CLEARANCE.getTitle();
        indiv3.name = WritType.TAX_CLEARANCE.getName();
        indiv3.attachFileList = new ArrayList<>();
        indiv3.attachFileList.add(new AttachFileDesc(0));
        indiv3.currentStatus = 2;
        indiv3.changeFileType = WritType.TAX_CLEARANCE.getIndex();
        indiv3.pbLogout = pbLogout;
        individualFileItems.add(indiv3);
        //原执照原件
        IndividualFileItem indiv4 = new IndividualFileItem(2);
        indiv4.title = WritType.BUSINESS_LICENSE.getTitle();
        indiv4.name = WritType.BUSINESS_LICENSE.getName();
        indiv4.attachFileList = new ArrayList<>();
        indiv4.attachFileList.add(new AttachFileDesc(0));
        indiv4.currentStatus = 2;
        indiv4.changeFileType = WritType.BUSINESS_LICENSE.getIndex();
        indiv4.pbLogout = pbLogout;
        individualFileItems.add(indiv4);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请材料");
        initToolbarNav(toolbar);
        individualFileUploadAdapter = new IndividualFileUploadAdapter(individualFileItems, pbLogout);
        rvDocument.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvDocument.setAdapter(individualFileUploadAdapter);
        //设置item中add按钮的点击事件
        individualFileUploadAdapter.setOnAddFileClickListener(adapter -> {
            this.ossUploadItemAdapter = adapter;
            requestReadStoragePermission();
        });
        addStepHeaderView();
        addCreateWritFootView();
        btnPrevious.setOnClickListener((View view) -> {
            /**清空已填写的文件*/
            pbLogout.appendixRequest = null;
            pop();
        });
        btnNext.setOnClickListener((View view) -> {
            // For each type-2 item matched by name, copies its attachments, removes the index-0
            // entry and stores the rest in the matching appendixRequest field. Example: the
            // placeholder plus two uploads gives size 3, so two files are stored. With only the
            // placeholder (size 1), the field is left as it was.
            List<IndividualFileItem> data = individualFileUploadAdapter.getData();
            if (data != null && data.size() > 0) {
                for (IndividualFileItem datum : data) {
                    // A fresh list for each item, so each appendix field gets its own list rather
                    // than the adapter's list.
                    ArrayList<AttachFileDesc> list = new ArrayList<>();
                    if (datum.type == 2) {
                        if (TextUtils.equals(datum.name, WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getName())) {
                            if (datum.attachFileList != null && datum.attachFileList.size() > 1) {
                                list.addAll(datum.attachFileList);
                                list.remove(0);
                                pbLogout.appendixRequest.pbOperatorCard = list;
                            }
                        }
                        if (TextUtils.equals(datum.name, WritType.TAX_CLEARANCE.getName())) {
                            if (datum.attachFileList != null && datum.attachFileList.size() > 1) {
                                list.addAll(datum.attachFileList);
                                list.remove(0);
                                pbLogout.appendixRequest.taxClearance = list;
                            }
                        }
                        if (TextUtils.equals(datum.name, WritType.BUSINESS_LICENSE.getName())) {
                            if (datum.attachFileList != null && datum.attachFileList.size() > 1) {
                                list.addAll(datum.attachFileList);
                                list.remove(0);
                                pbLogout.appendixRequest.businessLicense = list;
                            }
                        }
                    }
                }
            }

            // The pre-submit screen receives this same object, with companyType set and the
            // appendix lists filled above.
            pbLogout.companyType = "otherCompany";
            NavigatorUtil.navigate(LogoutPreSubmitFragment.newInstance(pbLogout));
        });
        // Next starts disabled; updateCreateWritOfIndividual enables it once the writs exist.
        ViewHelper.setButtonEnabledStatus(btnNext, false);
    }


    private void addStepHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflating against the RecyclerView's parent without attaching gives the header proper
        // layout params, while the adapter, not the parent, takes ownership of the view.
        View headerView = inflater.inflate(R.layout.layout_fixed_title, (ViewGroup) rvDocument.getParent(), false);
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        // The red part says that images or PDF files are accepted.
        tvTitle.setText(Html.fromHtml("请核对并补充相应文书附件<font color='#FF0000'>(支持图片或PDF文件)</font>"));
        individualFileUploadAdapter.addHeaderView(headerView);
    }

    private void addCreateWritFootView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View footView = inflater.inflate(R.layout.new_row_create_writ, (ViewGroup) rvDocument.getParent(), false);
        FrameLayout flCreateWrit = footView.findViewById(R.id.flCreateWrit);
        flCreateWrit.setOnClickListener((View v) -> {
            // When an agent is set (cetfId present) but frontUrl is still null, generation is
            // refused with a toast asking for the power-of-attorney details.
            if (pbLogout.etpsAgent.cetfId != null && pbLogout.etpsAgent.frontUrl == null) {
                ToastUtil.showShort("请补充委托代理人授权委托书内容");
                return;
            }
            showLoading();
            // The current real user id is stamped on the request just before the presenter asks
            // for the writs. The result arrives in updateCreateWritOfIndividual.
            pbLogout.realUserId = UserHelper.getRealUserId();
            getPresenter().requestCreateWritOfLogout(pbLogout);
        });
        individualFileUploadAdapter.addFooterView(footView);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_submit_documents;
    }

    @Override
    protected IndividualPresenter createPresenter() {
        return new IndividualPresenter();
    }

    /**
     * Unused on this screen; only the writ creation and file upload callbacks act here.
     */
    @Override
    public void updateCompanyIndividual(EtpsInvididual etpsInvididual) {

    }

    @Override
    public void updateCompanyIndividualPreSubmit(PreSubmitResp tipMsg) {

    }

    @Override
    public void updateCreateWritOfIndividual(ChangeWrit writ) {
        // Only the application form and power of attorney items are matched. Each is replaced with
        // the writ's files, switched to CAN_PREVIEW and mirrored into appendixRequest. A null list
        // in the writ leaves that item unchanged.
        for (IndividualFileItem info : individualFileUploadAdapter.getData()) {//补全相关状态
            if (TextUtils.equals(WritType.INDIVIDUAL_COMPAY_APPLY_FORM.getName(), info.name)) {
                if (writ.pbApplyForm != null) {
                    info.attachFileList.clear();
                    info.attachFileList.addAll(writ.pbApplyForm);
                    info.currentStatus = IndividualFileItem.CAN_PREVIEW;
                    pbLogout.appendixRequest.pbApplyForm = writ.pbApplyForm;
                }
            }
            if (TextUtils.equals(WritType.POWER_ATTORNEY.getName(), info.name)) {
                if (writ.powerAttorney != null) {
                    info.attachFileList.clear();
                    info.attachFileList.addAll(writ.powerAttorney);
                    info.currentStatus = IndividualFileItem.CAN_PREVIEW;
                    pbLogout.appendixRequest.powerAttorney = writ.powerAttorney;
                }
            }
        }
        individualFileUploadAdapter.notifyDataSetChanged();
        ViewHelper.setButtonEnabledStatus(btnNext, true);
        ToastUtil.showShort("文书生成成功,请点击查看文书");
        // The dialog is built once and reused on later generations. Its handler dismisses only on
        // the confirm button.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(), R.style.dialog, "系统中已经生成文书，是否同意接受系统生成的文件，接受请确认，如果不接受，建议线下窗口办理", (dialog, widgetId) -> {
                if (widgetId == R.id.tvSure) dialog.dismiss();
            }).setTitle("温馨提示");
        }
        promptDialog.show();
    }

    @Override
    public void updateFileUpload(AttachFileDesc att) {
        // Copies the id, url and file name into a new type-1 AttachFileDesc and appends it to the
        // adapter captured by the last add-button click.
        AttachFileDesc attachFile = new AttachFileDesc(1);
        attachFile.etpsAppendixAttachId = att.etpsAppendixAttachId;
        attachFile.url = att.url;
        attachFile.originFileName = att.originFileName;
        ossUploadItemAdapter.addData(attachFile);
    }

    @Override
    public void updateCompanyLogoutPreSubmit(PreSubmitResp tipMsg) {

    }

    @Override
    public void updatePersonLogout(PreSubmitResp tipMsg) {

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
    public void showFailed(int httpCode, String msg) {
        // Shows the server message only; the Next button state is not touched here.
        ToastUtil.showShort(msg);
    }

    public void requestReadStoragePermission() {
        // Request code 300 ties the outcome to the PermissionYes and PermissionNo methods below,
        // which AndPermission finds through callback(this).
        AndPermission.with(this).requestCode(300).permission(Manifest.permission.READ_EXTERNAL_STORAGE).callback(this).start();
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // On grant, opens the chooser under request code 400, which onActivityResult checks.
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
        // Ignores other requests, cancelled picks and a missing Intent. The content Uri is
        // resolved to a file path before the presenter uploads it.
        if (resultCode == Activity.RESULT_OK && requestCode == 400 && data != null) {
            Uri uri = data.getData();
            LogUtil.e("File Uri: " + uri.toString());
            String path = UriUtil.getPathByUri4kitkat(getActivity(), uri);
            LogUtil.e("File Path: " + path);
            showLoading();
            getPresenter().requestFileUpload(path);
        }
    }

    private Intent getChooseFileIntent() {
        // ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE lets the user pick any file
        // that can be opened as a stream, shown in a chooser titled to ask for a file to upload.
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        Intent intent = Intent.createChooser(target, "请选择一个要上传的文件");
        return intent;
    }
}
