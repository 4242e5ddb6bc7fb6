/*
 * Builds the attachment step of a company repeal registration. It shows a list of eight document
 * rows backed by the EtpsCompanyRepeal passed in the arguments, and that object's appendixRequest
 * collects the results. The footer button asks the presenter to create the writs, and
 * updateCreateWritOfRepeal then copies the returned files into the first four rows and into
 * appendixRequest and enables Next. The last four rows take user uploads. A row's add click stores
 * that row's OssUploadItemAdapter, asks for storage read permission and opens a file chooser. The
 * chosen path goes to the presenter, and updateFileUpload appends the uploaded file to the stored
 * adapter. Next copies the uploads into appendixRequest and moves to the pre-submit screen.
 */
package com.yc.aic.ui.repeal;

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
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.model.repeal.RepealFileItem;
import com.yc.aic.mvp.contract.RepealWritContract;
import com.yc.aic.mvp.presenter.RepealWritPresenter;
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
 * 描述 注销登记-补充相关附件:请核对并补充文书相应附件(支持图片或PDF文件)<br/>
 */
public class RepealWritFragment extends BaseFragment<RepealWritContract.IRepealWritPresenter> implements RepealWritContract.IRepealWritView {

    /**
     * These three constants hold status values from RepealFileItem and are only assigned to a
     * row's currentStatus. The writ-creation row starts at WAIT_CREATE, the other three generated
     * rows start at NEED_APPEND, and all four move to CAN_PREVIEW once the writs are created.
     */
    private static final int COMPANY_REPEAL_FORM_REQUEST_CODE = RepealFileItem.WAIT_CREATE;
    private static final int POWER_ATTORNEY_REQUEST_CODE = RepealFileItem.NEED_APPEND;
    private static final int CREATE_SUCCESS_REQUEST_CODE = RepealFileItem.CAN_PREVIEW;
    /**
     * Holds the adapter of the row whose add-file button was tapped last. updateFileUpload appends
     * each upload to it, so an upload always lands in the row that started the latest file pick.
     * It is null until the first tap.
     */
    private OssUploadItemAdapter ossUploadItemAdapter;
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
     * The eight rows in display order, handed to repealFileUploadAdapter when it is built in
     * initView.
     */
    private ArrayList<RepealFileItem> repealFileItems;
    private RepealFileUploadAdapter repealFileUploadAdapter;
    /**
     * Built on the first successful writ creation and reused after that.
     */
    private PromptDialog promptDialog;
    /**
     * Read from the arguments in initData. Every row points at this same object, and its
     * appendixRequest gathers the files that Next sends onward.
     */
    private EtpsCompanyRepeal etpsCompanyRepeal;

    /**
     * Stores the repeal under the key "ETPS_COMPANY_REPEAL", which initData reads back. The
     * fragment must be created here, because initData dereferences getArguments without a check.
     */
    public static RepealWritFragment newInstance(EtpsCompanyRepeal etpsCompanyRepeal) {
        Bundle arguments = new Bundle();
        RepealWritFragment fragment = new RepealWritFragment();
        arguments.putSerializable("ETPS_COMPANY_REPEAL", etpsCompanyRepeal);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData() {
        etpsCompanyRepeal = (EtpsCompanyRepeal) getArguments().getSerializable("ETPS_COMPANY_REPEAL");
        repealFileItems = new ArrayList<>();
        fillRepealFileItems();
        // This is set after the rows are built, but it is still visible to them because they share
        // the etpsCompanyRepeal reference. Next and updateCreateWritOfRepeal both write into this
        // object, so it must exist before either runs. Previous sets it back to null.
        etpsCompanyRepeal.appendixRequest = new ChangeWrit();
    }

    /**
     * The first four rows are type 1: writ creation fills them, and they start with empty file
     * lists. The last four rows are type 2: they take user uploads, and each starts with one
     * AttachFileDesc(0) entry at index 0, which Next strips before sending.
     */
    private void fillRepealFileItems() {
        //1.公司注销登记申请书
        RepealFileItem repealFileItem1 = new RepealFileItem(1);
        repealFileItem1.title = WritType.COMPAY_REPEAL_FORM.getTitle();
        repealFileItem1.name = WritType.COMPAY_REPEAL_FORM.getName();
        repealFileItem1.attachFileList = new ArrayList<>();
        // Only this row starts at WAIT_CREATE; the next three start at NEED_APPEND.
        repealFileItem1.currentStatus = COMPANY_REPEAL_FORM_REQUEST_CODE;
        repealFileItem1.changeFileType = WritType.COMPAY_REPEAL_FORM.getIndex();
        repealFileItem1.etpsCompanyRepeal = etpsCompanyRepeal;
        repealFileItems.add(repealFileItem1);

        //2.委托书
        RepealFileItem repealFileItem2 = new RepealFileItem(1);
        repealFileItem2.title = WritType.POWER_ATTORNEY.getTitle();
        repealFileItem2.name = WritType.POWER_ATTORNEY.getName();
        repealFileItem2.attachFileList = new ArrayList<>();
        repealFileItem2.currentStatus = POWER_ATTORNEY_REQUEST_CODE;
        repealFileItem2.changeFileType = WritType.POWER_ATTORNEY.getIndex();
        repealFileItem2.etpsCompanyRepeal = etpsCompanyRepeal;
        repealFileItems.add(repealFileItem2);

        //3.股东会决议
        RepealFileItem repealFileItem4 = new RepealFileItem(1);
        repealFileItem4.title = WritType.SHAREHOLDER_DECIDES.getTitle();
        repealFileItem4.name = WritType.SHAREHOLDER_DECIDES.getName();
        repealFileItem4.attachFileList = new ArrayList<>();
        repealFileItem4.currentStatus = POWER_ATTORNEY_REQUEST_CODE;
        repealFileItem4.changeFileType = WritType.SHAREHOLDER_DECIDES.getIndex();
        repealFileItem4.etpsCompanyRepeal = etpsCompanyRepeal;
        repealFileItems.add(repealFileItem4);

        //4.经确认的清算报告
        RepealFileItem repealFileItem5 = new RepealFileItem(1);
        repealFileItem5.title = WritType.LIQUIDATION_REPORT.getTitle();
        repealFileItem5.name = WritType.LIQUIDATION_REPORT.getName();
        repealFileItem5.attachFileList = new ArrayList<>();
        repealFileItem5.currentStatus = POWER_ATTORNEY_REQUEST_CODE;
        repealFileItem5.changeFileType = WritType.LIQUIDATION_REPORT.getIndex();
        repealFileItem5.etpsCompanyRepeal = etpsCompanyRepeal;
        repealFileItems.add(repealFileItem5);

        //5.公司登记备案附送材公告刊登登记记录
        RepealFileItem repealFileItem6 = new RepealFileItem(2);
        repealFileItem6.title = WritType.LIQUIDATION_NOTICE_RECORD.getTitle();
        repealFileItem6.name = WritType.LIQUIDATION_NOTICE_RECORD.getName();
        repealFileItem6.attachFileList = new ArrayList<>();
        // The seeded entry stays at index 0. Next copies this list only when it holds more than
        // this one entry.
        repealFileItem6.attachFileList.add(new AttachFileDesc(0));
        repealFileItem6.currentStatus = 2;
        repealFileItem6.changeFileType = WritType.LIQUIDATION_NOTICE_RECORD.getIndex();
        repealFileItem6.etpsCompanyRepeal = etpsCompanyRepeal;
        repealFileItems.add(repealFileItem6);

        //6.公司登记备案附送材税务完清证明
        RepealFileItem repealFileItem7 = new RepealFileItem(2);
        repealFileItem7.title = WritType.TAX_CLEARANCE.getTitle();
        repealFileItem7.name = WritType.TAX_CLEARANCE.getName();
        repealFileItem7.attachFileList = new ArrayList<>();
        repealFileItem7.attachFileList.add(new AttachFileDesc(0));
        repealFileItem7.currentStatus = 2;
        repealFileItem7.changeFileType = WritType.TAX_CLEARANCE.getIndex();
        repealFileItem7.etpsCompanyRepeal = etpsCompanyRepeal;
        repealFileItems.add(repealFileItem7);

        //7.公司登记备案附送材报纸
        RepealFileItem repealFileItem8 = new RepealFileItem(2);
        repealFileItem8.title = WritType.NEWS_PAPER.getTitle();
        repealFileItem8.name = WritType.NEWS_PAPER.getName();
        repealFileItem8.attachFileList = new ArrayList<>();
        repealFileItem8.attachFileList.add(new AttachFileDesc(0));
        repealFileItem8.currentStatus = 2;
        repealFileItem8.changeFileType = WritType.NEWS_PAPER.getIndex();
        repealFileItem8.etpsCompanyRepeal = etpsCompanyRepeal;
        repealFileItems.add(repealFileItem8);

        //8.公司登记备案附送材其他
        RepealFileItem repealFileItem9 = new RepealFileItem(2);
        repealFileItem9.title = WritType.OTHER_REPEAL.getTitle();
        repealFileItem9.name = WritType.OTHER_REPEAL.getName();
        repealFileItem9.attachFileList = new ArrayList<>();
        repealFileItem9.attachFileList.add(new AttachFileDesc(0));
        repealFileItem9.currentStatus = 2;
        repealFileItem9.changeFileType = WritType.OTHER_REPEAL.getIndex();
        repealFileItem9.etpsCompanyRepeal = etpsCompanyRepeal;
        repealFileItems.add(repealFileItem9);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请材料");
        initToolbarNav(toolbar);
        repealFileUploadAdapter = new RepealFileUploadAdapter(repealFileItems);
        rvDocument.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvDocument.setAdapter(repealFileUploadAdapter);
        // The callback passes in the tapped row's inner upload adapter. Storing it before the
        // permission request is what lets updateFileUpload find the right row later.
        repealFileUploadAdapter.setOnAddFileClickListener(adapter -> {
            this.ossUploadItemAdapter = adapter;
            requestReadStoragePermission();
        });
        //添加列表的头和尾
        addStepHeaderView();
        addCreateWritFootView();
        //点击上一步
        btnPrevious.setOnClickListener(v -> {
            // Clears the appendix collected in this step, so going back leaves no partial request
            // on the shared repeal object.
            etpsCompanyRepeal.appendixRequest = null;
            pop();
        });
        //点击下一步
        btnNext.setOnClickListener(v -> {
            // Only type 2 rows are read here. updateCreateWritOfRepeal has already copied the four
            // generated rows into appendixRequest.
            List<RepealFileItem> listData = repealFileUploadAdapter.getData();
            if (listData != null && listData.size() > 0) {
                for (RepealFileItem temp : listData) {
                    // Each row gets a fresh list. At most one name check can match a row, so a
                    // list is never filled twice.
                    ArrayList<AttachFileDesc> tempArray = new ArrayList<>();
                    if (temp.type == 2) {
                        if (TextUtils.equals(temp.name, WritType.LIQUIDATION_NOTICE_RECORD.getName())) {
                            // A size above 1 means there is at least one upload beside the seed at
                            // index 0. Example: the seed plus two uploads gives size 3, and after
                            // remove(0) the two uploads become liquidationNoticeRecord. With only
                            // the seed, the field keeps its previous value.
                            if (temp.attachFileList != null && temp.attachFileList.size() > 1) {
                                tempArray.addAll(temp.attachFileList);
                                tempArray.remove(0);
                                etpsCompanyRepeal.appendixRequest.liquidationNoticeRecord = tempArray;
                            }
                        }

                        if (TextUtils.equals(temp.name, WritType.TAX_CLEARANCE.getName())) {
                            if (temp.attachFileList != null && temp.attachFileList.size() > 1) {
                                tempArray.addAll(temp.attachFileList);
                                tempArray.remove(0);
                                etpsCompanyRepeal.appendixRequest.taxClearance = tempArray;
                            }
                        }

                        if (TextUtils.equals(temp.name, WritType.NEWS_PAPER.getName())) {
                            if (temp.attachFileList != null && temp.attachFileList.size() > 1) {
                                tempArray.addAll(temp.attachFileList);
                                tempArray.remove(0);
                                etpsCompanyRepeal.appendixRequest.newspaper = tempArray;
                            }
                        }

                        if (TextUtils.equals(temp.name, WritType.OTHER_REPEAL.getName())) {
                            if (temp.attachFileList != null && temp.attachFileList.size() > 1) {
                                tempArray.addAll(temp.attachFileList);
                                tempArray.remove(0);
                                etpsCompanyRepeal.appendixRequest.other = tempArray;
                            }
                        }
                    }
                }
            }

            // Runs even when no row has any upload.
            NavigatorUtil.navigateToRepealPreSubmit(etpsCompanyRepeal);

        });
        // Next stays disabled until updateCreateWritOfRepeal enables it after the writs are
        // created.
        ViewHelper.setButtonEnabledStatus(btnNext, false);
    }

    private void addStepHeaderView() {
        // Inflates against the RecyclerView's parent only to get layout params. attachToRoot is
        // false, so nothing is added to that parent.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fixed_title, (ViewGroup) rvDocument.getParent(), false);
        TextView tvTitle = header.findViewById(R.id.tvTitle);
        tvTitle.setText(Html.fromHtml("请核对并补充文书相应附件<font color='#FF0000'>(支持图片或PDF文件)</font>"));
        // Only the TextView found inside the inflated layout is added as the list header.
        repealFileUploadAdapter.addHeaderView(tvTitle);
    }

    private void addCreateWritFootView() {
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.new_row_create_writ, (ViewGroup) rvDocument.getParent(), false);
        FrameLayout flCreateWrit = footer.findViewById(R.id.flCreateWrit);
        flCreateWrit.setOnClickListener(v -> {
            // The checks run in order and stop at the first gap: first the front and back agent ID
            // photos, then the shareholder decision, then the confirmed liquidation report.
            // etpsAgent must be non-null at this point.
            if (TextUtils.isEmpty(etpsCompanyRepeal.etpsAgent.frontUrl) ||
                    TextUtils.isEmpty(etpsCompanyRepeal.etpsAgent.backUrl)) {
                ToastUtil.showShort("请补充委托代理人证照照片");
                return;
            }
            if (etpsCompanyRepeal.shareholderDecides == null) {
                ToastUtil.showShort("请补充股东会决议");
                return;
            }
            if (etpsCompanyRepeal.repealClearSecondAcquisition == null) {
                ToastUtil.showShort("请补充经确认的清算报告");
                return;
            }
            // hideLoading is the matching view call that hides the progress bar.
            showLoading();
            // Sets the real user id on the repeal right before the request is sent.
            etpsCompanyRepeal.realUserId = UserHelper.getRealUserId();
            getPresenter().requestCreateWritOfRepeal(etpsCompanyRepeal);
        });
        repealFileUploadAdapter.addFooterView(footer);
    }


    /**
     * 请求读取SD授权
     */
    public void requestReadStoragePermission() {
        // Request code 300 links the result to the @PermissionYes(300) and @PermissionNo(300)
        // methods, which AndPermission finds on the callback object this.
        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(this)
                .start();
    }

    /**
     * 授权被允许, 执行选择文件
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        Intent target = getChooseFileIntent();
        // onActivityResult checks for code 400 to recognise the result as a picked file.
        startActivityForResult(target, 400);
    }

    /**
     * 授权被拒绝
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showShort("请授权读取存储卡权限,否则无法选择文件");
    }

    //...................................................文件选择事件监听...................................................
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An upload starts only for an OK result with code 400 and non-null data. A cancelled pick
        // does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // 判断文件返回值是否成功,
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 400) {
                if (data != null) {
                    // 得到返回数据的URI
                    Uri uri = data.getData();
                    LogUtil.e("File Uri: " + uri.toString());
                    // 根据Uri得到文件的绝对路径
                    String path = UriUtil.getPathByUri4kitkat(getActivity(), uri);
                    LogUtil.e("File Path: " + path);
                    showLoading();
                    getPresenter().requestFileUpload(path);
                }
            }
        }
    }

    /**
     * 选择文件
     */
    private Intent getChooseFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Accepts any MIME type, so the chooser itself does not restrict picks to images or PDF.
        intent.setType("*/*");
        // CATEGORY_OPENABLE limits the results to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(intent, "请选择一个要上传的文件");
    }


    @Override
    public void updateCreateWritOfRepeal(ChangeWrit changeWrit) {
        // Rows are matched by name, so each of the four writ types updates only its own row. If a
        // list in changeWrit is null, that row and its appendix field are left as they were.
        List<RepealFileItem> repealFileItems = repealFileUploadAdapter.getData();
        for (RepealFileItem repealFileItem : repealFileItems) {
            if (TextUtils.equals(WritType.COMPAY_REPEAL_FORM.getName(), repealFileItem.name)) {
                if (changeWrit.compayRepealForm != null) {
                    // Clearing before addAll replaces the row's files instead of appending, so
                    // creating the writs again does not duplicate them. The row then moves to
                    // CAN_PREVIEW.
                    repealFileItem.attachFileList.clear();
                    repealFileItem.attachFileList.addAll(changeWrit.compayRepealForm);
                    repealFileItem.currentStatus = CREATE_SUCCESS_REQUEST_CODE;
                    this.etpsCompanyRepeal.appendixRequest.compayRepealForm = changeWrit.compayRepealForm;
                }
            } else if (TextUtils.equals(WritType.POWER_ATTORNEY.getName(), repealFileItem.name)) {
                if (changeWrit.powerAttorney != null) {
                    repealFileItem.attachFileList.clear();
                    repealFileItem.attachFileList.addAll(changeWrit.powerAttorney);
                    repealFileItem.currentStatus = CREATE_SUCCESS_REQUEST_CODE;
                    this.etpsCompanyRepeal.appendixRequest.powerAttorney = changeWrit.powerAttorney;
                }
            } else if (TextUtils.equals(WritType.SHAREHOLDER_DECIDES.getName(), repealFileItem.name)) {
                if (changeWrit.shareholderDecides != null) {
                    repealFileItem.attachFileList.clear();
                    repealFileItem.attachFileList.addAll(changeWrit.shareholderDecides);
                    repealFileItem.currentStatus = CREATE_SUCCESS_REQUEST_CODE;
                    this.etpsCompanyRepeal.appendixRequest.shareholderDecides = changeWrit.shareholderDecides;
                }
            } else if (TextUtils.equals(WritType.LIQUIDATION_REPORT.getName(), repealFileItem.name)) {
                if (changeWrit.liquidationReport != null) {
                    repealFileItem.attachFileList.clear();
                    repealFileItem.attachFileList.addAll(changeWrit.liquidationReport);
                    repealFileItem.currentStatus = CREATE_SUCCESS_REQUEST_CODE;
                    this.etpsCompanyRepeal.appendixRequest.liquidationReport = changeWrit.liquidationReport;
                }
            }
        }
        // The list is refreshed once after all rows change, and then Next is enabled.
        repealFileUploadAdapter.notifyDataSetChanged();
        ViewHelper.setButtonEnabledStatus(btnNext, true);
        ToastUtil.showShort("文书生成成功,请点击查看文书");
        // The dialog is built once and reused. Its listener dismisses it only when the view
        // clicked is tvSure.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(),
                    R.style.dialog,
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
    public void updateFileUpload(AttachFileDesc attachFileDesc) {
        // Copies only the id, url and original file name into a new AttachFileDesc(1). This is the
        // kind of entry Next keeps after it removes the index-0 seed.
        AttachFileDesc attachFileDescNew = new AttachFileDesc(1);
        attachFileDescNew.etpsAppendixAttachId = attachFileDesc.etpsAppendixAttachId;
        attachFileDescNew.url = attachFileDesc.url;
        attachFileDescNew.originFileName = attachFileDesc.originFileName;
        // Adds the file to the row whose add button was tapped last. This needs an earlier add
        // tap, because ossUploadItemAdapter starts out null.
        this.ossUploadItemAdapter.addData(attachFileDescNew);
    }

    @Override
    protected RepealWritContract.IRepealWritPresenter createPresenter() {
        return new RepealWritPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_submit_documents;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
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
    public void showFailed(int responseStatus, String message) {
        // A failure is shown to the user as a short toast of the message.
        ToastUtil.showShort(message);
    }
}
