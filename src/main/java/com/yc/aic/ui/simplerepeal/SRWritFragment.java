/*
 * Builds the screen where a simple-repeal filing gets its three supporting documents:
 * system-generated writs plus files the user picks and uploads. initData takes the EtpsCompanySR
 * from the arguments, seeds three SRFileItem rows and gives the record an empty ChangeWrit. The
 * footer button asks the presenter to generate the writs, and updateCreateWritOfSimpleRepeal then
 * writes the returned attachment lists into both the rows and that record. Adding a file runs in
 * order: the row's inner adapter is remembered, the storage permission is requested, a chooser is
 * opened, the chosen path is uploaded, and updateFileUpload appends the result to the remembered
 * adapter.
 */
package com.yc.aic.ui.simplerepeal;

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
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.model.simplerepeal.SRFileItem;
import com.yc.aic.mvp.contract.SRWritContract;
import com.yc.aic.mvp.presenter.SRepealWritPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.OssUploadItemAdapter;
import com.yc.aic.ui.dialog.PromptDialog;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.UriUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter is created in createPresenter; the presenter's results come back through the
 * ISRWritView callbacks below.
 */
public class SRWritFragment extends BaseFragment<SRWritContract.ISRPresenter> implements SRWritContract.ISRWritView {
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
     * The three document rows in display order, filled once in initData and handed to the list
     * adapter.
     */
    private ArrayList<SRFileItem> srFileItems;
    private SRFileUploadAdapter srFileUploadAdapter;
    /**
     * Inner adapter of the row whose add-file button was clicked last; uploaded files are appended
     * here, so an upload result can only be shown after such a click.
     */
    private OssUploadItemAdapter ossUploadItemAdapter;
    /**
     * Shared filing record: this screen sets its appendixRequest and realUserId, and the Next
     * button passes it on to the pre-submit screen.
     */
    private EtpsCompanySR etpsCompanySR;
    /**
     * Created on the first successful writ generation and reused afterwards.
     */
    private PromptDialog promptDialog;

    public SRWritFragment() {
    }

    /**
     * The record travels as a Serializable under the same key that initData reads back, so the
     * fragment expects to be created through this factory.
     */
    public static SRWritFragment newInstance(EtpsCompanySR etpsCompanySR) {
        SRWritFragment srWritFragment = new SRWritFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_SR", etpsCompanySR);
        srWritFragment.setArguments(bundle);
        return srWritFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_submit_documents;
    }

    @Override
    protected SRWritContract.ISRPresenter createPresenter() {
        return new SRepealWritPresenter();
    }

    @Override
    protected void initData() {
        etpsCompanySR = (EtpsCompanySR) getArguments().getSerializable("ETPS_COMPANY_SR");
        srFileItems = new ArrayList<>();
        fillSRepealFileItems();
        // A fresh ChangeWrit lets updateCreateWritOfSimpleRepeal assign its fields without a null
        // check.
        etpsCompanySR.appendixRequest = new ChangeWrit();
    }

    /**
     * Row names come from WritType and are later matched by name, not by position. The
     * power-of-attorney row starts in NEED_APPEND, while the other two wait for generation in
     * WAIT_CREATE.
     */
    private void fillSRepealFileItems() {
        SRFileItem srFileItem = new SRFileItem(1);
        srFileItem.title = WritType.COMPAY_REPEAL_FORM.getTitle();
        srFileItem.name = WritType.COMPAY_REPEAL_FORM.getName();
        srFileItem.attachFileList = new ArrayList<>();
        srFileItem.currentStatus = SRFileItem.WAIT_CREATE;
        srFileItem.changeFileType = WritType.COMPAY_REPEAL_FORM.getIndex();
        srFileItem.etpsCompanySR = etpsCompanySR;
        srFileItems.add(srFileItem);

        SRFileItem srFileItem1 = new SRFileItem(1);
        srFileItem1.title = WritType.POWER_ATTORNEY.getTitle();
        srFileItem1.name = WritType.POWER_ATTORNEY.getName();
        srFileItem1.attachFileList = new ArrayList<>();
        srFileItem1.currentStatus = SRFileItem.NEED_APPEND;
        srFileItem1.changeFileType = WritType.POWER_ATTORNEY.getIndex();
        srFileItem1.etpsCompanySR = etpsCompanySR;
        srFileItems.add(srFileItem1);

        SRFileItem srFileItem2 = new SRFileItem(1);
        srFileItem2.title = WritType.INVESTORS_COMMITMENT_LETTER.getTitle();
        srFileItem2.name = WritType.INVESTORS_COMMITMENT_LETTER.getName();
        srFileItem2.attachFileList = new ArrayList<>();
        srFileItem2.currentStatus = SRFileItem.WAIT_CREATE;
        srFileItem2.changeFileType = WritType.INVESTORS_COMMITMENT_LETTER.getIndex();
        srFileItem2.etpsCompanySR = etpsCompanySR;
        srFileItems.add(srFileItem2);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请材料");
        initToolbarNav(toolbar);
        srFileUploadAdapter = new SRFileUploadAdapter(srFileItems);
        rvDocument.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvDocument.setAdapter(srFileUploadAdapter);
        // Each row's add button passes back its own inner adapter, which is stored before the
        // permission request so the later upload lands in the right row.
        srFileUploadAdapter.setOnAddFileClickListener((adapter) -> {
            ossUploadItemAdapter = adapter;
            requestReadStoragePermission();
        });
        addStepHeaderView();
        addCreateWritFootView();

        btnPrevious.setOnClickListener((v) -> {
            // Going back drops the attachments gathered here; initData builds a new ChangeWrit the
            // next time this screen is created.
            etpsCompanySR.appendixRequest = null;
            pop();
        });
        btnNext.setOnClickListener((v) -> NavigatorUtil.navigateToSRepealPreSubmit(etpsCompanySR));
        // Next stays disabled until writ generation succeeds.
        ViewHelper.setButtonEnabledStatus(btnNext, false);
    }

    private void addStepHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fixed_title,
                (ViewGroup) rvDocument.getParent(), false);
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        tvTitle.setText(Html.fromHtml("请核对并补充相应文书附件" +
                "<font color='#FF0000'>(支持图片或PDF文件)</font>"));
        srFileUploadAdapter.addHeaderView(tvTitle);
    }

    private void addCreateWritFootView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_row_create_writ,
                (ViewGroup) rvDocument.getParent(), false);
        FrameLayout flCreateWrit = view.findViewById(R.id.flCreateWrit);
        // Generation needs both the front and the back photo URL of the agent; if either is empty,
        // a toast is shown and no request is sent. Otherwise loading is shown and the current real
        // user id is stamped on the record before the request.
        flCreateWrit.setOnClickListener((v) -> {
            if (TextUtils.isEmpty(etpsCompanySR.etpsAgent.frontUrl)
                    || TextUtils.isEmpty(etpsCompanySR.etpsAgent.backUrl)) {
                ToastUtil.showShort("请补充委托代理人证照照片");
                return;
            }
            showLoading();
            etpsCompanySR.realUserId = UserHelper.getRealUserId();
            getPresenter().requestCreateWritOfSimpleRepeal(etpsCompanySR);
        });
        srFileUploadAdapter.addFooterView(view);
    }

    public void requestReadStoragePermission() {
        AndPermission.with(this)
                .requestCode(300)
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .callback(this)
                .start();
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Request code 400 is the one onActivityResult checks for.
        startActivityForResult(getChooseFileIntent(), 400);
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showShort("请授权读取存储卡权限,否则无法选择文件");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 400) {
            if (data != null) {
                Uri uri = data.getData();
                LogUtil.e("File Uri: " + uri.toString());
                // The content Uri is turned into a file path, and the presenter uploads that path.
                String path = UriUtil.getPathByUri4kitkat(getActivity(), uri);
                LogUtil.e("File Path: " + path);
                showLoading();
                getPresenter().requestFileUpload(path);
            }
        }
    }

    /**
     * Accepts any MIME type, limited to openable content, and wraps the request in a system
     * chooser.
     */
    private Intent getChooseFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooseFileIntent = Intent.createChooser(intent, "请选择一个要上传的文件");
        return chooseFileIntent;
    }

    @Override
    public void updateCreateWritOfSimpleRepeal(ChangeWrit changeWrit) {
        // Each row is matched to a response list by WritType name. A non-null list replaces the
        // row's attachments, marks the row CAN_PREVIEW and is copied into appendixRequest for the
        // next screen. A null list leaves its row unchanged, so a response with only
        // compayRepealForm updates just the first row.
        for (SRFileItem srFileItem : srFileUploadAdapter.getData()) {
            if (TextUtils.equals(WritType.COMPAY_REPEAL_FORM.getName(), srFileItem.name)) {
                if (changeWrit.compayRepealForm != null) {
                    srFileItem.attachFileList.clear();
                    srFileItem.attachFileList.addAll(changeWrit.compayRepealForm);
                    srFileItem.currentStatus = SRFileItem.CAN_PREVIEW;
                    etpsCompanySR.appendixRequest.compayRepealForm = changeWrit.compayRepealForm;
                }
            } else if (TextUtils.equals(WritType.POWER_ATTORNEY.getName(), srFileItem.name)) {
                if (changeWrit.powerAttorney != null) {
                    srFileItem.attachFileList.clear();
                    srFileItem.attachFileList.addAll(changeWrit.powerAttorney);
                    srFileItem.currentStatus = SRFileItem.CAN_PREVIEW;
                    etpsCompanySR.appendixRequest.powerAttorney = changeWrit.powerAttorney;
                }
            } else if (TextUtils.equals(WritType.INVESTORS_COMMITMENT_LETTER.getName(), srFileItem.name)) {
                if (changeWrit.investorsCommitmentLetter != null) {
                    srFileItem.attachFileList.clear();
                    srFileItem.attachFileList.addAll(changeWrit.investorsCommitmentLetter);
                    srFileItem.currentStatus = SRFileItem.CAN_PREVIEW;
                    etpsCompanySR.appendixRequest.investorsCommitmentLetter = changeWrit.investorsCommitmentLetter;
                }
            }
        }
        srFileUploadAdapter.notifyDataSetChanged();
        // Next is enabled once any response arrives, whichever lists it held.
        ViewHelper.setButtonEnabledStatus(btnNext, true);
        ToastUtil.showShort("文书生成成功,请点击查看文书");
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(), R.style.dialog,
                    "系统中已经生成文书，是否同意接受系统生成的文件，接受请确认，如果不接受，建议线下窗口办理",
                    (dialog, viewId) -> {
                        // Only the confirm view closes the dialog from this listener.
                        if (viewId == R.id.tvSure) {
                            dialog.dismiss();
                        }
                    }).setTitle("温馨提示");
        }
        promptDialog.show();
    }

    @Override
    public void updateFileUpload(AttachFileDesc attachFileDesc) {
        // Only the id, URL and original file name are copied into a new AttachFileDesc(1), which
        // is what gets shown in the row.
        AttachFileDesc fileDesc = new AttachFileDesc(1);
        fileDesc.etpsAppendixAttachId = attachFileDesc.etpsAppendixAttachId;
        fileDesc.url = attachFileDesc.url;
        fileDesc.originFileName = attachFileDesc.originFileName;
        ossUploadItemAdapter.addData(fileDesc);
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
    public void showFailed(int code, String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public boolean canSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }
}
