/*
 * Drives the attachment step of an individual business application. It shows three document rows,
 * asks the presenter to generate the application form, lets the user upload files for the other
 * two rows, and then passes the assembled request on to the pre-submit screen. The EtpsInvididual
 * read from the arguments is the shared state. Its appendixRequest is created in initData, filled
 * from server replies and uploads, and set to null when the user goes back. An upload runs through
 * a fixed chain: add-file click, storage permission (code 300), file chooser (code 400),
 * onActivityResult, presenter upload, then updateFileUpload. In this class only a generated writ
 * enables the Next button.
 */
package com.yc.aic.ui.individual;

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
import com.yc.aic.ui.individual.logout.EtpsPbLogout;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.UriUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

public class IndividualWritFragment extends BaseFragment<IndividualContract.IIndividualPresenter>
        implements IndividualContract.IIndividualView {
    @BindView(R.id.toolbarTitle) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rvDocument) RecyclerView rvDocument;
    @BindView(R.id.btnPrevious) TextView btnPrevious;
    @BindView(R.id.btnNext) TextView btnNext;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;

    private EtpsInvididual etpsInvididual; // 提交给服务器端的组装数据
    private IndividualFileUploadAdapter individualFileUploadAdapter;
    /**
     * The three rows in display order, built once in initData and handed to the list adapter.
     */
    private ArrayList<IndividualFileItem> individualFileItems;
    /**
     * The inner adapter of the row whose add-file button was tapped last; it stays null until the
     * first such tap, and updateFileUpload appends into it.
     */
    private OssUploadItemAdapter ossUploadItemAdapter;
    /**
     * Created on the first successful writ generation and reused for every later one.
     */
    private PromptDialog promptDialog;

    /**
     * The bundle key must match the one read in initData; a fragment not created here has no
     * arguments, so initData would fail.
     */
    public static IndividualWritFragment newInstance(EtpsInvididual etpsInvididual) {
        IndividualWritFragment individualWritFragment = new IndividualWritFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_INVIDIDUAL", etpsInvididual);
        individualWritFragment.setArguments(args);
        return individualWritFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_submit_documents;
    }

    @Override
    protected void initData() {
        etpsInvididual = (EtpsInvididual) getArguments().getSerializable("ETPS_INVIDIDUAL");
        individualFileItems = new ArrayList<>();
        fillIndividualFileItems();
        // A fresh ChangeWrit collects the generated form and uploaded files;
        // updateCreateWritOfIndividual and the Next handler write into it.
        etpsInvididual.appendixRequest = new ChangeWrit(); // 设置附件
    }

    /**
     * The order is fixed: the generated application form first, then the two upload-only rows.
     */
    private void fillIndividualFileItems() {
        IndividualFileItem mIndividualFileItem1 = new IndividualFileItem(1);
        mIndividualFileItem1.title = WritType.INDIVIDUAL_COMPAY_APPLY_FORM.getTitle();
        mIndividualFileItem1.name = WritType.INDIVIDUAL_COMPAY_APPLY_FORM.getName();
        // This row starts empty with no placeholder entry, so its list holds exactly what the
        // server returns.
        mIndividualFileItem1.attachFileList = new ArrayList<>();
        mIndividualFileItem1.currentStatus = IndividualFileItem.WAIT_CREATE; // 默认设置成生成文书
        mIndividualFileItem1.changeFileType = WritType.INDIVIDUAL_COMPAY_APPLY_FORM.getIndex();
        mIndividualFileItem1.etpsInvididual = etpsInvididual;
        individualFileItems.add(mIndividualFileItem1);

        IndividualFileItem mIndividualFileItem2 = new IndividualFileItem(2);
        mIndividualFileItem2.title = WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getTitle();
        mIndividualFileItem2.name = WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getName();
        mIndividualFileItem2.attachFileList = new ArrayList<>();
        // Upload rows always keep this entry at index 0, so a size of 1 means nothing has been
        // uploaded; the Next check and the copying step both depend on it.
        mIndividualFileItem2.attachFileList.add(new AttachFileDesc(0)); // 添加初始化上传文件
        mIndividualFileItem2.currentStatus = 2; // 持续上传档案设置
        mIndividualFileItem2.changeFileType = WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getIndex();
        mIndividualFileItem2.etpsInvididual = etpsInvididual;
        individualFileItems.add(mIndividualFileItem2);

        IndividualFileItem mIndividualFileItem3 = new IndividualFileItem(2);
        mIndividualFileItem3.title = WritType.INDIVIDUAL_RESIDENCE_CERTIFICATE.getTitle();
        mIndividualFileItem3.name = WritType.INDIVIDUAL_RESIDENCE_CERTIFICATE.getName();
        mIndividualFileItem3.attachFileList = new ArrayList<>();
        mIndividualFileItem3.attachFileList.add(new AttachFileDesc(0)); // 添加初始化上传文件
        mIndividualFileItem3.currentStatus = 2; // 持续上传档案设置
        mIndividualFileItem3.changeFileType = WritType.INDIVIDUAL_RESIDENCE_CERTIFICATE.getIndex();
        mIndividualFileItem3.etpsInvididual = etpsInvididual;
        individualFileItems.add(mIndividualFileItem3);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请材料");
        initToolbarNav(toolbar);

        individualFileUploadAdapter = new IndividualFileUploadAdapter(individualFileItems, new EtpsPbLogout());
        rvDocument.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvDocument.setAdapter(individualFileUploadAdapter);

        // The clicked row's adapter is remembered so the asynchronous upload result can be added
        // to that row and not another.
        individualFileUploadAdapter.setOnAddFileClickListener(adapter -> {
            ossUploadItemAdapter = adapter;
            requestReadStoragePermission();
        });
        addStepHeaderView(); // 添加头部
        addCreateWritFootView(); // 添加创建文书的脚部

        // 初始化按钮的内容
        btnPrevious.setOnClickListener(v -> {
            // Dropping the attachment request before leaving keeps files gathered on this screen
            // off the shared object when going back.
            etpsInvididual.appendixRequest = null;
            this.pop();
        });
        btnNext.setOnClickListener(v -> {
            List<IndividualFileItem> individualFileItems = individualFileUploadAdapter.getData(); // 获取列表数据
            // Rows are checked by name, not by position. For example, a legal document row holding
            // only [placeholder] (size 1) shows "请上传" plus its title and stops navigation. A row
            // holding [placeholder, A] passes.
            if (individualFileItems != null && individualFileItems.size() > 0) {
                for (IndividualFileItem item : individualFileItems) {
                    if (TextUtils.equals(WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getName(), item.name)
                            && item.attachFileList != null && item.attachFileList.size() <= 1) {
                        ToastUtil.showShort("请上传" + item.title);
                        return;
                    } else if (TextUtils.equals(WritType.INDIVIDUAL_RESIDENCE_CERTIFICATE.getName(), item.name)
                            && item.attachFileList != null && item.attachFileList.size() <= 1) {
                        ToastUtil.showShort("请上传" + item.title);
                        return;
                    }
                }
                // 过滤空数据
                for (IndividualFileItem item : individualFileItems) {
                    // Each row gets its own list, so the two upload rows never share one list
                    // object.
                    ArrayList<AttachFileDesc> mAppendixAttachList = new ArrayList<>();
                    // Only rows with type 2 are copied, and the generated application form already
                    // reached appendixRequest in updateCreateWritOfIndividual.
                    if (item.type == 2) {
                        if (TextUtils.equals(item.name, WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getName())
                                && item.attachFileList != null && item.attachFileList.size() > 1) { // 注意这里里面是有一个空数据的
                            mAppendixAttachList.addAll(item.attachFileList);
                            // For example, [placeholder, A, B] becomes [A, B], which is the list
                            // sent as legalWorkeDocument.
                            mAppendixAttachList.remove(0); // 移除空数据
                            etpsInvididual.appendixRequest.legalWorkeDocument = mAppendixAttachList;
                        }
                        if (TextUtils.equals(item.name, WritType.INDIVIDUAL_RESIDENCE_CERTIFICATE.getName())
                                && item.attachFileList != null && item.attachFileList.size() > 1) { // 注意这里里面是有一个空数据的
                            mAppendixAttachList.addAll(item.attachFileList);
                            mAppendixAttachList.remove(0); // 移除空数据
                            etpsInvididual.appendixRequest.residenceCertificate = mAppendixAttachList;
                        }
                    }
                }
            }

            // 前进到预提交页
            NavigatorUtil.navigateToIndividualPreSubmit(etpsInvididual);
        });
        // Next starts disabled and is enabled only in updateCreateWritOfIndividual once the server
        // returns generated documents.
        ViewHelper.setButtonEnabledStatus(btnNext, false);
    }

    private void addStepHeaderView() {
        // Inflating against the RecyclerView's parent without attaching gives the header proper
        // layout params while leaving insertion to the adapter.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fixed_title, ((ViewGroup) rvDocument.getParent()), false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(Html.fromHtml("请核对并补充相应文书附件<font color='#FF0000'>(支持图片或PDF文件)</font>"));
        // Only the inner TextView is added as the header, not the inflated root.
        individualFileUploadAdapter.addHeaderView(tvTitle);
    }

    private void addCreateWritFootView() { // create writ
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_row_create_writ, ((ViewGroup) rvDocument.getParent()), false);
        FrameLayout flCreateWrit = (FrameLayout) view.findViewById(R.id.flCreateWrit);
        flCreateWrit.setOnClickListener(v -> {
            showLoading();
            // The real user id is set on the shared object just before each request, so the
            // presenter always receives the current value.
            etpsInvididual.realUserId = UserHelper.getRealUserId();
            // The response arrives in updateCreateWritOfIndividual, which fills the rows and
            // enables Next.
            getPresenter().requestCreateWritOfIndividual(etpsInvididual); // 创建文书
        });
        individualFileUploadAdapter.addFooterView(view);
    }

    public void requestReadStoragePermission() {
        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(this)
                .start();
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Code 400 is the value onActivityResult checks to recognise the chooser's result.
        startActivityForResult(getChooseFileIntent(), 400);
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showShort("请授权读取存储卡权限,否则无法选择文件");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored, so no upload starts.
        if (resultCode == Activity.RESULT_OK && requestCode == 400) { // 选择某个文件时返回
            if (data != null) {
                // Get the Uri of the selected file
                Uri uri = data.getData();
                LogUtil.e("File Uri: " + uri.toString());
                // Get the path
                String path = UriUtil.getPathByUri4kitkat(getActivity(), uri);
                LogUtil.e("File Path: " + path);

                // 上传文件
                showLoading();
                getPresenter().requestFileUpload(path);
            }
        }
    }

    private Intent getChooseFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is allowed, and only openable content is offered, inside a chooser with a
        // prompt title.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(intent, "请选择一个要上传的文件");
    }

    @Override
    protected IndividualPresenter createPresenter() {
        return new IndividualPresenter();
    }

    @Override
    public void updateCompanyIndividual(EtpsInvididual etpsInvididual) {

    }

    @Override
    public void updateCreateWritOfIndividual(ChangeWrit changeWrit) { // 生成文书
        // Server results are matched to rows by name, so the row order can change without breaking
        // this loop.
        List<IndividualFileItem> individualItemList = individualFileUploadAdapter.getData();
        for (IndividualFileItem item : individualItemList) { // 迭代遍历
            if (TextUtils.equals(WritType.INDIVIDUAL_COMPAY_APPLY_FORM.getName(), item.name)) { // 公司设立文书
                if (changeWrit.compayApplyForm != null) {
                    // Each row's list is replaced with the server's files, upload rows keeping their
                    // leading placeholder; a null field from the server leaves that row untouched.
                    item.attachFileList.clear();
                    // The form row has no placeholder, so it ends up holding exactly the server's
                    // files.
                    item.attachFileList.addAll(changeWrit.compayApplyForm);
                    item.currentStatus = IndividualFileItem.CAN_PREVIEW; // 查看已生成的文书
                    // Only this branch sets compayApplyForm on the request; the Next handler never
                    // overwrites it.
                    etpsInvididual.appendixRequest.compayApplyForm = changeWrit.compayApplyForm; // 修改对应的文件数据
                }
            } else if (TextUtils.equals(WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getName(), item.name)) { // 法律公文书
                if (changeWrit.legalWorkeDocument != null) {
                    item.attachFileList.clear();
                    // The placeholder is restored ahead of the server files, keeping the index-0
                    // rule that Next relies on.
                    item.attachFileList.add(new AttachFileDesc(0)); // 添加初始化上传文件
                    item.attachFileList.addAll(changeWrit.legalWorkeDocument);
                    item.currentStatus = IndividualFileItem.CAN_PREVIEW; // 查看已生成的文书
                    etpsInvididual.appendixRequest.legalWorkeDocument = changeWrit.legalWorkeDocument; // 修改对应的文件数据
                }
            } else if (TextUtils.equals(WritType.INDIVIDUAL_RESIDENCE_CERTIFICATE.getName(), item.name)) { // 个人居住证明
                if (changeWrit.residenceCertificate != null) {
                    item.attachFileList.clear();
                    item.attachFileList.add(new AttachFileDesc(0)); // 添加初始化上传文件
                    item.attachFileList.addAll(changeWrit.residenceCertificate);
                    item.currentStatus = IndividualFileItem.CAN_PREVIEW; // 查看已生成的文书
                    etpsInvididual.appendixRequest.residenceCertificate = changeWrit.residenceCertificate; // 修改对应的文件数据
                }
            }
        }
        individualFileUploadAdapter.notifyDataSetChanged(); // 刷新列表
        // Next is enabled even if every server field was null and no row changed.
        ViewHelper.setButtonEnabledStatus(btnNext, true);
        ToastUtil.showShort("文书生成成功,请点击查看文书");

        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(), R.style.dialog, "系统中已经生成文书，是否同意接受系统生成的文件，接受请确认，如果不接受，建议线下窗口办理", (dialog, which) -> {
                switch (which) {
                    // Only the confirm button dismisses the dialog here; other clicks do nothing
                    // in this listener.
                    case R.id.tvSure:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }).setTitle("温馨提示");
        }
        promptDialog.show();
    }

    @Override
    public void updateCompanyIndividualPreSubmit(PreSubmitResp preSubmitResp) {

    }

    @Override
    public void updatePersonLogout(PreSubmitResp preSubmitResp) {

    }

    @Override
    public void updateCompanyLogoutPreSubmit(PreSubmitResp preSubmitResp) {

    }

    @Override
    public void updateFileUpload(AttachFileDesc attachFileDesc) {
        // The new entry is built with constructor argument 1, unlike the 0 used for placeholders,
        // and only the id, url and original file name are copied.
        AttachFileDesc item = new AttachFileDesc(1);
        item.etpsAppendixAttachId = attachFileDesc.etpsAppendixAttachId;
        item.url = attachFileDesc.url;
        item.originFileName = attachFileDesc.originFileName;
        // This relies on an add-file click having set ossUploadItemAdapter before the upload
        // finished.
        ossUploadItemAdapter.addData(item);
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
    public void showFailed(int code, String message) {
        // Only the message is shown; the loading bar is left as it was.
        ToastUtil.showShort(message);
    }
}
