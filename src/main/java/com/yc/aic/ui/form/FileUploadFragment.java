/*
 * Shows one form page where the user attaches documents. Generated writs and freely uploaded files
 * are listed in a RecyclerView, and the page moves on to FormSubmitFragment. initView turns each
 * WRIT or OSS element of the current page into a FileTypeItem and makes its attachment list the
 * element's completedVal, so later changes to the list also show in the form values. Picking a
 * file runs through a storage permission request (code 300), a system chooser (code 400), path
 * resolution, the presenter upload, and updateFileUpload appending to the adapter that was
 * clicked. One-key writ generation merges the values of earlier pages with resolution data
 * collected over EventBus into createWritParamsMap, sends it as JSON, and updateCreateWrit fills
 * the writ items and enables Next.
 */
package com.yc.aic.ui.form;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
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
import com.yc.aic.common.Event;
import com.yc.aic.enums.EditWritStatus;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.AppendixRequest;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.FileTypeItem;
import com.yc.aic.model.element.StepElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.model.form.FormGroup;
import com.yc.aic.model.form.FormPageItem;
import com.yc.aic.mvp.contract.FileUploadContract;
import com.yc.aic.mvp.presenter.FileUploadPresenter;
import com.yc.aic.ui.adapter.OssUploadItemAdapter;
import com.yc.aic.ui.adapter.RealFileUploadAdapter;
import com.yc.aic.ui.dialog.PromptDialog;
import com.yc.aic.ui.element.StepElementView;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.UriUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * describe:用户上传文书或图片文页面
 */
public class FileUploadFragment extends BaseFormFragment<FileUploadContract.IFileUploadPresenter>
        implements FileUploadContract.IFileUploadView {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvUploadList)
    RecyclerView rvUploadList;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.btnPrevious)
    TextView btnPrevious;
    @BindView(R.id.btnNext)
    TextView btnNext;
    /**
     * The nested adapter whose add-file button was tapped last; updateFileUpload appends to it, so
     * it must be set by that click before an upload result arrives.
     */
    private OssUploadItemAdapter ossUploadItemAdapter;
    /**
     * Request body for writ generation. It starts with companyType, gets resolution info from
     * onCollectionResult, and gets page values in createWriteByOneKey.
     */
    private Map<String, Object> createWritParamsMap;
    private RealFileUploadAdapter realFileUploadAdapter;

    public static FileUploadFragment newInstance() {
        return new FileUploadFragment();
    }

    /**
     * Built on the first updateCreateWrit and shown again on later ones.
     */
    private PromptDialog promptDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_file_upload;
    }

    @Override
    protected FileUploadContract.IFileUploadPresenter createPresenter() {
        return new FileUploadPresenter();
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView, so collection events are received
        // only while the view exists.
        BusUtil.register(this);
        createWritParamsMap = new LinkedHashMap<>();
        createWritParamsMap.put("companyType", "company"); //公司类型
    }

    @Override
    protected void initView() {
        // With no pages, none of the list, headers or buttons are set up.
        if (dynamicArr == null || dynamicArr.size() <= 0) return;
        FormPageItem formPageItem = dynamicArr.get(index);
        toolbarTitle.setText(formPageItem != null ? formPageItem.title : "");
        initToolbarNav(toolbar);
        // Editing an existing application (applyId above zero) turns off the save-on-back prompt
        // of the base class.
        if (applyId > 0) isAllowInterceptBackPressed = false;
        ArrayList<FileTypeItem> fileTypeItems = new ArrayList<>();
        if (formPageItem != null && formPageItem.formElementList != null && formPageItem.formElementList.size() > 0) {
            for (FormElement formElement : formPageItem.formElementList) {
                if ("WRIT".equalsIgnoreCase(formElement.elementType)) {
                    // Type 1 marks a generated-writ row and type 2 an uploadable OSS row, as the
                    // two branches show.
                    FileTypeItem itemFileTypeItem = new FileTypeItem(1);
                    itemFileTypeItem.title = formElement.title;
                    itemFileTypeItem.name = formElement.name;
                    itemFileTypeItem.attachFileDescList = new ArrayList<>();
                    // The three resolution writs start as NEED_APPEND because they need extra data
                    // from the collection screens; other writs start as WAIT_CHECK.
                    if ("shareholderDecides".equalsIgnoreCase(formElement.name) || "boardResolution".equalsIgnoreCase(formElement.name)
                            || "supervisorResolution".equalsIgnoreCase(formElement.name)) {
                        itemFileTypeItem.checkWritStatus = EditWritStatus.NEED_APPEND.getStatus();
                    } else {
                        itemFileTypeItem.checkWritStatus = EditWritStatus.WAIT_CHECK.getStatus();
                    }
                    // Shares the same list object, so updateCreateWrit's clear and addAll change
                    // the element's value in place.
                    formElement.completedVal = itemFileTypeItem.attachFileDescList;
                    fileTypeItems.add(itemFileTypeItem);
                } else if ("OSS".equalsIgnoreCase(formElement.elementType)) {
                    FileTypeItem itemFileTypeItem = new FileTypeItem(2);
                    itemFileTypeItem.title = formElement.title;
                    itemFileTypeItem.name = formElement.name;
                    itemFileTypeItem.attachFileDescList = new ArrayList<>();
                    // 占位项,用于添加文件
                    AttachFileDesc attachFileDesc = new AttachFileDesc(0);
                    // Because this placeholder is always first, a list of size 1 means no real
                    // file was added; the Next check depends on this.
                    itemFileTypeItem.attachFileDescList.add(attachFileDesc);
                    formElement.completedVal = itemFileTypeItem.attachFileDescList;
                    fileTypeItems.add(itemFileTypeItem);
                }
            }
        }
        realFileUploadAdapter = new RealFileUploadAdapter(fileTypeItems);
        rvUploadList.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        rvUploadList.setAdapter(realFileUploadAdapter);
        // The click passes in the nested adapter of that row, which is kept so the upload result
        // can be added to the right list.
        realFileUploadAdapter.setOnAddFileClickListener(ossUploadItemAdapter -> {
            this.ossUploadItemAdapter = ossUploadItemAdapter;
            requestReadStoragePermission();
        });
        // Headers are added in call order: step indicator first, then the instruction text, with
        // the generate button as footer.
        addTitleHeaderView();
        addStepHeaderView();
        addCreateWritFootView();

        btnPrevious.setOnClickListener(v -> pop());
        // Next stays disabled until updateCreateWrit reports generated writs.
        ViewHelper.setButtonEnabledStatus(btnNext, false);
        btnNext.setOnClickListener(v -> {
            if (formPageItem != null && formPageItem.formElementList != null && formPageItem.formElementList.size() > 0) {
                boolean validateFlag = true;
                for (FormElement formElement : formPageItem.formElementList) {
                    // For each OSS element, the whole adapter list is scanned, and only
                    // mainBodyProof and residenceCertificate are required. Example: mainBodyProof
                    // holding only the placeholder has size 1, which triggers the toast and the
                    // return below.
                    if ("OSS".equalsIgnoreCase(formElement.elementType)) {
                        List<FileTypeItem> fileTypeItemList = realFileUploadAdapter.getData();
                        if (fileTypeItemList != null && fileTypeItemList.size() > 0) {
                            for (FileTypeItem fileTypeItem : fileTypeItemList) {
                                if (TextUtils.equals("mainBodyProof", fileTypeItem.name) || TextUtils.equals("residenceCertificate", fileTypeItem.name)) {
                                    if (fileTypeItem.attachFileDescList != null) {
                                        if (fileTypeItem.attachFileDescList.size() <= 1) {
                                            validateFlag = false;
                                            ToastUtil.showShort("请上传" + fileTypeItem.title);
                                            // Leaves only the inner scan; the return after it then
                                            // stops navigation.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!validateFlag) return;
                }
                FormSubmitFragment fragment = FormSubmitFragment.newInstance();
                // The next page is handed the same shared page list and state, with the index
                // moved forward by one.
                fragment.index = index + 1;
                fragment.navNames = navNames;
                fragment.applyId = applyId;
                fragment.serverCompanyApplyMaps = serverCompanyApplyMaps;
                fragment.dynamicArr = dynamicArr;
                NavigatorUtil.navigate(fragment);
            } else {
                LogUtil.e("页面元素错误");
            }
        });
    }

    /**
     * 请求存储权限
     */
    public void requestReadStoragePermission() {
        // Request code 300 must match the PermissionYes and PermissionNo annotations below, which
        // AndPermission calls through callback(this).
        AndPermission.with(this).requestCode(300).permission(Manifest.permission.READ_EXTERNAL_STORAGE).callback(this).start();
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        Intent target = getChooseFileIntent();
        // Request code 400 is the one onActivityResult checks for.
        startActivityForResult(target, 400);
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showShort("请授权读取存储卡权限,否则无法选择文件");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 400) {
            if (data != null) {
                // Get the Uri of the selected file
                Uri uri = data.getData();
                LogUtil.e("File Uri: " + uri.toString());
                // Get the path
                String path = UriUtil.getPathByUri4kitkat(getActivity(), uri);
                LogUtil.e("File Path: " + path);
                // Initiate the upload
                showLoading();
                getPresenter().requestFileUpload(path);
            }
        }
    }

    private Intent getChooseFileIntent() {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        // Accepts any MIME type, and CATEGORY_OPENABLE limits the chooser to content that can be
        // opened as a stream.
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(target, "请选择一个要上传的文件");
    }

    @Override
    public void updateFileUpload(AttachFileDesc fileDesc) {
        // Type 1 marks a real uploaded file, as opposed to the type 0 add placeholder; only the
        // id, url and original name are copied from the result.
        AttachFileDesc attachFileDesc = new AttachFileDesc(1);
        attachFileDesc.etpsAppendixAttachId = fileDesc.etpsAppendixAttachId;
        attachFileDesc.url = fileDesc.url;
        attachFileDesc.originFileName = fileDesc.originFileName;
        ossUploadItemAdapter.addData(attachFileDesc);
    }

    @Override
    public void updateCreateWrit(AppendixRequest appendixRequest) {
        List<FileTypeItem> fileTypeItemList = realFileUploadAdapter.getData();
        // Each known writ name is filled only when the response has a list for it. The list is
        // replaced in place and marked COMPLETE, and names with no list keep their old items and
        // status.
        for (FileTypeItem fileTypeItem : fileTypeItemList) {
            if (TextUtils.equals("compayApplyForm", fileTypeItem.name)) {
                if (appendixRequest.compayApplyForm != null) {
                    fileTypeItem.attachFileDescList.clear();
                    fileTypeItem.attachFileDescList.addAll(appendixRequest.compayApplyForm);
                    fileTypeItem.checkWritStatus = EditWritStatus.COMPLETE.getStatus();
                }
            } else if (TextUtils.equals("powerAttorney", fileTypeItem.name)) {
                if (appendixRequest.powerAttorney != null) {
                    fileTypeItem.attachFileDescList.clear();
                    fileTypeItem.attachFileDescList.addAll(appendixRequest.powerAttorney);
                    fileTypeItem.checkWritStatus = EditWritStatus.COMPLETE.getStatus();
                }
            } else if (TextUtils.equals("companyConstitution", fileTypeItem.name)) {
                if (appendixRequest.companyConstitution != null) {
                    fileTypeItem.attachFileDescList.clear();
                    fileTypeItem.attachFileDescList.addAll(appendixRequest.companyConstitution);
                    fileTypeItem.checkWritStatus = EditWritStatus.COMPLETE.getStatus();
                }
            } else if (TextUtils.equals("shareholderDecides", fileTypeItem.name)) {
                if (appendixRequest.shareholderDecides != null) {
                    fileTypeItem.attachFileDescList.clear();
                    fileTypeItem.attachFileDescList.addAll(appendixRequest.shareholderDecides);
                    fileTypeItem.checkWritStatus = EditWritStatus.COMPLETE.getStatus();
                }
            } else if (TextUtils.equals("boardResolution", fileTypeItem.name)) {
                if (appendixRequest.boardResolution != null) {
                    fileTypeItem.attachFileDescList.clear();
                    fileTypeItem.attachFileDescList.addAll(appendixRequest.boardResolution);
                    fileTypeItem.checkWritStatus = EditWritStatus.COMPLETE.getStatus();
                }
            } else if (TextUtils.equals("supervisorResolution", fileTypeItem.name)) {
                if (appendixRequest.supervisorResolution != null) {
                    fileTypeItem.attachFileDescList.clear();
                    fileTypeItem.attachFileDescList.addAll(appendixRequest.supervisorResolution);
                    fileTypeItem.checkWritStatus = EditWritStatus.COMPLETE.getStatus();
                }
            } else if (TextUtils.equals("commitmentLetter", fileTypeItem.name)) {
                if (appendixRequest.commitmentLetter != null) {
                    fileTypeItem.attachFileDescList.clear();
                    fileTypeItem.attachFileDescList.addAll(appendixRequest.commitmentLetter);
                    fileTypeItem.checkWritStatus = EditWritStatus.COMPLETE.getStatus();
                }
            }
        }
        // A full refresh is needed because several rows' lists and statuses may have changed at
        // once.
        realFileUploadAdapter.notifyDataSetChanged();
        ViewHelper.setButtonEnabledStatus(btnNext, true);
        ToastUtil.showShort("文书生成成功,请点击查看文书");
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(), R.style.dialog, "系统中已经生成文书，是否同意接受系统生成的文件，接受请确认，如果不接受，建议线下窗口办理",
                    (dialog, which) -> {
                        // Only the confirm button is handled, and it just closes the dialog.
                        switch (which) {
                            case R.id.tvSure:
                                dialog.dismiss();
                                break;
                        }
                    }).setTitle("温馨提示");
        }
        promptDialog.show();
    }

    private void addCreateWritFootView() {
        // Inflated against the list's parent for layout params but not attached, since the adapter
        // adds it as a footer.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.new_row_create_writ, (ViewGroup) rvUploadList.getParent(), false);
        FrameLayout flCreateWrit = footerView.findViewById(R.id.flCreateWrit);
        flCreateWrit.setOnClickListener(v -> {
            // Generation is blocked until shareholderDecides has been collected, which happens
            // only through onCollectionResult type 1; the other two resolutions are optional here.
            if (!createWritParamsMap.containsKey("shareholderDecides")) {
                ToastUtil.showShort("请补充股东会决议内容");
            } else {
                createWriteByOneKey();
            }
        });
        realFileUploadAdapter.addFooterView(footerView);
    }

    /**
     * 一键生成文书
     */
    private void createWriteByOneKey() {
        if (dynamicArr == null || dynamicArr.size() <= 0) {
            LogUtil.e("页面数组参数错误!");
            return;
        }
        // Collects pages 0 through index, including this one. Each page's values go into the map
        // under the page name, so running it again replaces earlier entries rather than
        // duplicating them.
        for (int i = 0; i <= index; i++) {
            FormPageItem pageItem = dynamicArr.get(i);
            if ("SINGLEPAGE".equalsIgnoreCase(pageItem.pageType)) {
                Map<String, Object> valueMaps = new LinkedHashMap<>();
                // Builds the same value map as savePageCache but without the extra name + "Name"
                // display keys.
                for (FormGroup formGroup : pageItem.formGroupList) {
                    List<FormElement> formElementItems = formGroup.formElementItems;
                    for (FormElement formElement : formElementItems) {
                        if (formElement.completedVal != null) {
                            valueMaps.put(formElement.name, formElement.completedVal);
                        } else {
                            if (!TextUtils.isEmpty(formElement.frontUrl)) {
                                valueMaps.put("frontUrl", formElement.frontUrl);
                            }
                            if (!TextUtils.isEmpty(formElement.backUrl)) {
                                valueMaps.put("backUrl", formElement.backUrl);
                            }
                        }
                    }
                }
                createWritParamsMap.put(pageItem.name, valueMaps);
            } else if ("LISTPAGE".equalsIgnoreCase(pageItem.pageType)) {
                if (pageItem.rightCompleteList != null && pageItem.rightCompleteList.size() > 0) {
                    createWritParamsMap.put(pageItem.name, pageItem.rightCompleteList);
                }
            }
        }
        // The application id is sent only when editing an existing application.
        if (applyId > 0) createWritParamsMap.put("appId", applyId);
        LogUtil.e(Convert.toJson(createWritParamsMap));
        showLoading();
        // The map is serialized once more for the request body after being logged.
        getPresenter().requestCreateWrit(Convert.toJson(createWritParamsMap));
    }

    private void addTitleHeaderView() {
        StepElementItem stepElementItem = new StepElementItem();
        stepElementItem.navNames = navNames;
        // pageNumber is one-based, so index 0 shows as step 1.
        stepElementItem.pageNumber = index + 1;
        StepElementView stepElementView = new StepElementView(getActivity());
        stepElementView.renderUI(stepElementItem);
        realFileUploadAdapter.addHeaderView(stepElementView);
    }

    private void addStepHeaderView() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fixed_title, (ViewGroup) rvUploadList.getParent(), false);
        TextView tvTitle = header.findViewById(R.id.tvTitle);
        tvTitle.setText(Html.fromHtml("请核对并补充相应文书附件<font color='#FF0000'>(支持图片或PDF文件)</font>"));
        realFileUploadAdapter.addHeaderView(tvTitle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionResult(Event.CollectionResult result) {
        // Types 1 to 3 fill the three resolution keys that the generate button and the writ
        // request use. Other types change nothing, but they are still logged.
        switch (result.collectionType) {
            case 1:
                createWritParamsMap.put("shareholderDecides", result.collectionInfo);
                break;
            case 2:
                createWritParamsMap.put("boardResolution", result.collectionInfo);
                break;
            case 3:
                createWritParamsMap.put("supervisorResolution", result.collectionInfo);
                break;
        }
        LogUtil.e("采集到的信息:" + Convert.toJson(result.collectionInfo));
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
    public void showFailed(int responseCode, String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so no event reaches a destroyed view.
        BusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
