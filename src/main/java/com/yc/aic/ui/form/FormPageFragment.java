/*
 * Renders one page of a multi-page application form and moves the user to the next page. The first
 * fragment (index 0) loads everything through the presenter. If an application id was given, it
 * fetches the saved application first (updateCompanyApply) and then the form definition
 * (updateFormUI). Otherwise it fetches only the form definition, and saved values come from the
 * local Box cache. Each page after the first gets its index, the page list, the nav names and the
 * saved values passed in by setFragmentParams, and renders from them in initView. The page type
 * chooses the toolbar, the add-more area, the footer buttons and which fragment comes next.
 */
package com.yc.aic.ui.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Durban;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.FormType;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.model.boxentity.InvestType;
import com.yc.aic.model.element.AddMoreElementItem;
import com.yc.aic.model.element.AddressElementItem;
import com.yc.aic.model.element.BusinessScopeElementItem;
import com.yc.aic.model.element.ButtonElementItem;
import com.yc.aic.model.element.CheckBoxElementItem;
import com.yc.aic.model.element.DateElementItem;
import com.yc.aic.model.element.EmptyElementItem;
import com.yc.aic.model.element.FieldElementItem;
import com.yc.aic.model.element.IndustryElementItem;
import com.yc.aic.model.element.InvestorElementItem;
import com.yc.aic.model.element.LicenseElementItem;
import com.yc.aic.model.element.RegOrganElementItem;
import com.yc.aic.model.element.SelectElementItem;
import com.yc.aic.model.element.StepElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.model.form.FormGroup;
import com.yc.aic.model.form.FormPageItem;
import com.yc.aic.mvp.contract.FormContract;
import com.yc.aic.mvp.presenter.FormPresenter;
import com.yc.aic.ui.element.ButtonElementView;
import com.yc.aic.ui.element.FormContainerView;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.JsonUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FormPageFragment extends BaseFormFragment<FormContract.IFormPresenter> implements FormContract.IFormView {

    @BindView(R.id.svContainer)
    ScrollView svContainer;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private String companyType;
    private String pageName;


    public static FormPageFragment newInstance() {
        return new FormPageFragment();
    }

    /**
     * The arguments are read back in initData only when this fragment is the first page (index 0).
     */
    public static FormPageFragment newInstance(String companyType, int applyId) {
        FormPageFragment fragment = new FormPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COMPANY_TYPE", companyType);
        bundle.putInt("APPLY_ID", applyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_page;
    }

    @Override
    protected void initData() {
        // Later pages skip this block because setFragmentParams has already handed them the same
        // navNames and dynamicArr lists.
        if (index == 0) { //初始化基础数据
            if (getArguments() != null) {
                companyType = getArguments().getString("COMPANY_TYPE");
                applyId = getArguments().getInt("APPLY_ID");
            }
            navNames = new ArrayList<>();
            dynamicArr = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        // The first page has no form data yet, so it shows a loading title and blocks back-press
        // interception until updateFormUI finishes.
        if (index <= 0) {
            toolbarTitle.setText("\u6570\u636e\u52a0\u8f7d\u4e2d");
            isAllowInterceptBackPressed = false;
        }
        // Only later pages render here. By the time they exist, the first page has filled
        // dynamicArr, so their own entry is already present.
        if (dynamicArr != null && index > 0 && index < dynamicArr.size()) {
            FormPageItem currentFormPageItem = dynamicArr.get(index);
            if (currentFormPageItem != null) {
                setToolbarVisibility(currentFormPageItem);
                renderCurrentPage(currentFormPageItem);
            }
        }
    }

    @Override
    protected void loadData() {//刷新数据
        if (index == 0) {
            showLoading();
            // With a saved application, the form definition is requested only after
            // updateCompanyApply has stored the server values, because renderCurrentPage reads
            // serverCompanyApplyMaps while it builds the page.
            if (applyId > 0) {
                IdWrapper idWrapper = new IdWrapper();
                idWrapper.id = applyId;
                getPresenter().getCompanyApply(idWrapper);
            } else {
                FormType formType = new FormType();
                formType.companyType = companyType;
                getPresenter().requestFormDataFromServer(formType);
            }
            //初始化投资类型数据
            QueryDictValue query = new QueryDictValue();
            query.dictId = 29;
            // The result arrives in updateInvtType, which replaces the cached investment types.
            getPresenter().requestInvtType(query);
        }
    }

    @Override
    protected FormContract.IFormPresenter createPresenter() {
        return new FormPresenter();
    }

    @Override
    public void updateFormUI(ArrayList<FormPageItem> formPageItemList) {  //初始化表单各个分页数据
        if (formPageItemList != null && formPageItemList.size() > 0) {
            for (FormPageItem formPageItem : formPageItemList) {
                // Each page's group list is filled before it goes into the shared dynamicArr. The
                // step header reads navNames in the same order as the pages.
                formPageItem.fillGroupList();
                navNames.add(formPageItem.navName);
            }
            dynamicArr.addAll(formPageItemList);
            // On the first fragment index is 0, so this draws the first page as soon as the
            // definition arrives.
            if (dynamicArr.size() > index) {
                FormPageItem currentFormPage = dynamicArr.get(index);
                setToolbarVisibility(currentFormPage);
                renderCurrentPage(currentFormPage);
            }
            //form data init complete
            if (applyId <= 0) {
                isAllowInterceptBackPressed = true;
            }
        }
    }

    public void renderCurrentPage(FormPageItem currentFormPage) {
        ArrayList<FormGroup> formGroupList = new ArrayList<>();

        // A page with no groups adds nothing to the ScrollView.
        if (currentFormPage == null || currentFormPage.formGroupList == null || currentFormPage.formGroupList.size() <= 0)
            return;
        pageName = currentFormPage.name;
        Map map;
        // Starts empty so map.get returns null for every field when no saved values are found, and
        // each field then starts with no value.
        map = new LinkedHashMap<>();
        if (applyId > 0) {//从服务器端获取表单数据回显
            isAllowInterceptBackPressed = false;
            Object obj = serverCompanyApplyMaps.get(currentFormPage.name);
            // A page saved as a list of records shows its last record. For example, with three
            // entries, the values of the third are filled in.
            if (obj instanceof List) {
                ArrayList<LinkedHashMap<String, Object>> lists = JsonUtil.listKeyMaps(Convert.toJson(obj));
                if (lists != null && lists.size() > 0) {
                    map = lists.get(lists.size() - 1);
                }
            } else if (obj instanceof Map) {
                map = JsonUtil.jsonToMap(Convert.toJson(obj));
            }
        } else {//获取Box 缓存数据回显
            map = getPageOldValueFromBox(currentFormPage);
        }
        // Runs before the element loop because the loop adds inList names to rightListKey.
        // Clearing it first keeps re-renders from piling up duplicate keys.
        initListPageParams(currentFormPage);

        //加载数据
        for (FormGroup formGroup : currentFormPage.formGroupList) {
            FormGroup newGroup = new FormGroup();
            newGroup.baseElementItems = new ArrayList<>();
            for (FormElement e : formGroup.formElementItems) {
                String elementType = e.elementType;
                // The saved value is looked up by the element's name and stays null when the map
                // has no such key.
                e.completedVal = map.get(e.name);
                if ("YES".equalsIgnoreCase(e.inList))
                    currentFormPage.rightListKey.add(e.name);
                if ("TEXT".equalsIgnoreCase(elementType)) {
                    FieldElementItem item = new FieldElementItem();
                    item.formElement = e;
                    newGroup.baseElementItems.add(item);
                } else if ("ADDRESS".equalsIgnoreCase(elementType)) {
                    AddressElementItem item = new AddressElementItem();
                    item.formElement = e;
                    newGroup.baseElementItems.add(item);
                } else if ("SELECT".equalsIgnoreCase(elementType)
                        || "SUBJECTTYPE".equalsIgnoreCase(elementType)) {
                    SelectElementItem item = new SelectElementItem();
                    item.fragmentManager = getChildFragmentManager();
                    item.formElement = e;
                    newGroup.baseElementItems.add(item);
                } else if ("INDUSTRYCODE".equalsIgnoreCase(elementType)) {
                    // The display name sits under the element name plus "Name". For an element
                    // named "industry", it is read from the key "industryName".
                    e.industryName = ViewHelper.formatValue(map.get(e.name + "Name"));
                    IndustryElementItem item = new IndustryElementItem();
                    item.formElement = e;
                    newGroup.baseElementItems.add(item);
                } else if ("ESTABLISHDEPARTMENT".equalsIgnoreCase(elementType)) {
                    e.regOrganName = ViewHelper.formatValue(map.get(e.name + "Name"));
                    RegOrganElementItem item = new RegOrganElementItem();
                    item.formElement = e;
                    newGroup.baseElementItems.add(item);
                } else if ("DATE".equalsIgnoreCase(elementType)) {
                    DateElementItem item = new DateElementItem();
                    item.activity = getActivity();
                    item.formElement = e;
                    newGroup.baseElementItems.add(item);
                } else if ("BUSINESSSCOPE".equalsIgnoreCase(elementType)) {
                    BusinessScopeElementItem item = new BusinessScopeElementItem();
                    item.formElement = e;
                    newGroup.baseElementItems.add(item);
                } else if ("LICENSE".equalsIgnoreCase(elementType)) {
                    // The license image URLs are read from the fixed keys "frontUrl" and
                    // "backUrl", not from keys built from the element name.
                    e.frontUrl = ViewHelper.formatValue(map.get("frontUrl"));
                    e.backUrl = ViewHelper.formatValue(map.get("backUrl"));
                    LicenseElementItem item = new LicenseElementItem();
                    // The tag ties this item to later LicensePicture events, which
                    // updateLicenseFile posts with the same page tag.
                    item.tag = getCurrentPageTag();
                    item.formElement = e;
                    item.onLeftClickListener = v -> openAlbum(true);
                    item.onRightClickListener = v -> openAlbum(false);
                    newGroup.baseElementItems.add(item);
                } else if ("SUBSCRIBEDCAPITAL".equalsIgnoreCase(elementType)) {
                    InvestorElementItem item = new InvestorElementItem();
                    item.formElement = e;
                    item.fragmentManager = getChildFragmentManager();
                    newGroup.baseElementItems.add(item);
                } else if ("CHECKBOX".equalsIgnoreCase(elementType)) {
                    CheckBoxElementItem item = new CheckBoxElementItem();
                    item.formElement = e;
                    newGroup.baseElementItems.add(item);
                } else {
                    EmptyElementItem item = new EmptyElementItem();
                    newGroup.baseElementItems.add(item);
                }
            }
            newGroup.groupTitle = formGroup.groupTitle;
            formGroupList.add(newGroup);
        }

        //加载布局
        FormContainerView containerView = new FormContainerView(getActivity());

        //组装StepView
        setupStepViewArea(containerView);

        //组装表单区域View
        containerView.renderUI(formGroupList);

        //组装AddMoreView
        setupAddMoreArea(currentFormPage, containerView);

        //组装按钮组区域View
        setupButtonArea(currentFormPage, containerView);

        svContainer.addView(containerView);
    }

    private void initListPageParams(FormPageItem currentFormPage) {
        // Only list pages reset rightCompleteList and rightListKey, creating them when null and
        // then emptying them.
        if ("LISTPAGE".equalsIgnoreCase(currentFormPage.pageType)) {
            if (currentFormPage.rightCompleteList == null) {
                currentFormPage.rightCompleteList = new ArrayList<>();
            }
            currentFormPage.rightCompleteList.clear();
            if (currentFormPage.rightListKey == null) {
                currentFormPage.rightListKey = new ArrayList<>();
            }
            currentFormPage.rightListKey.clear();
        }
    }

    private void setupStepViewArea(FormContainerView containerView) {
        StepElementItem stepElementItem = new StepElementItem();
        // pageNumber is 1-based. The fragment at index 2 shows step 3 of navNames.
        stepElementItem.pageNumber = index + 1;
        stepElementItem.navNames = navNames;
        containerView.addHeader(stepElementItem);
    }

    private void setupButtonArea(FormPageItem formPageItem, FormContainerView containerView) {
        if ("SINGLEPAGE".equalsIgnoreCase(formPageItem.pageType)) {
            ButtonElementItem buttonElementItem = new ButtonElementItem();
            // The first page gets only the right-hand (next) button, since it has no earlier page
            // to pop back to. Every later single page gets both buttons.
            buttonElementItem.buttonType = (index == 0 ? ButtonElementView.ButtonType.RIGHT : ButtonElementView.ButtonType.ALL);
            buttonElementItem.leftOnClickListener = view -> pop();
            buttonElementItem.rightOnClickListener = view -> goToNextPage();
            containerView.addFooter(buttonElementItem);
        }
    }

    private void setupAddMoreArea(FormPageItem currentFormPage, FormContainerView containerView) {
        if ("LISTPAGE".equalsIgnoreCase(currentFormPage.pageType)) {
            AddMoreElementItem addMoreElementItem = new AddMoreElementItem();
            // On each tap, the current values of the page are copied into a new record, which is
            // added to rightCompleteList, and then the toolbar count and page switch are announced
            // on the bus.
            addMoreElementItem.onAddMoreClickListener = v -> {
                //判断必填字段是否已填
                if (!checkInputValidate())
                    return;
                LinkedHashMap<String, Object> singleMap = new LinkedHashMap<>();
                for (FormGroup group : currentFormPage.formGroupList) {
                    for (FormElement e : group.formElementItems) {
                        // Elements that have a value store it under their own name. If several
                        // carry a positionName, the last one wins, since each writes to
                        // "positionIdName".
                        if (e.completedVal != null) {
                            singleMap.put(e.name, e.completedVal);
                            if (!TextUtils.isEmpty(e.positionName))
                                singleMap.put("positionIdName", e.positionName);
                        } else {
                            // Elements without a value may still hold license image URLs set
                            // elsewhere, which are stored under the fixed keys "frontUrl" and
                            // "backUrl".
                            if (!TextUtils.isEmpty(e.frontUrl))
                                singleMap.put("frontUrl", e.frontUrl);
                            if (!TextUtils.isEmpty(e.backUrl))
                                singleMap.put("backUrl", e.backUrl);
                        }
                    }
                }
                if (currentFormPage.rightCompleteList != null) {
                    currentFormPage.rightCompleteList.add(singleMap);
                    BusUtil.post(new Event.UpdateToolbarCount());
                    BusUtil.post(new Event.MoveToRightPage());
                    ToastUtil.showShort("\u6dfb\u52a0\u6210\u529f!");
                }
            };
            containerView.addMore(addMoreElementItem);
        }
    }

    public void goToNextPage() {
        //判断必填字段是否已填
        if (!checkInputValidate())
            return;
        // On the last page, or before dynamicArr exists, the call does nothing after validation.
        if (dynamicArr == null || index + 1 >= dynamicArr.size())
            return;
        FormPageItem nextFormPageItem = dynamicArr.get(index + 1);
        // The next page's type chooses the fragment that shows it. A type other than these three
        // leaves the user on this page.
        if ("SINGLEPAGE".equalsIgnoreCase(nextFormPageItem.pageType)) { //下一页是单页模式
            FormPageFragment pageFragment = FormPageFragment.newInstance();
            setFragmentParams(pageFragment);
            NavigatorUtil.navigate(pageFragment);
        } else if ("LISTPAGE".equalsIgnoreCase(nextFormPageItem.pageType)) { //下一页是列表模式(分页模式)
            SegmentHolderFragment holderFragment = SegmentHolderFragment.newInstance();
            setFragmentParams(holderFragment);
            NavigatorUtil.navigate(holderFragment);
        } else if ("OSSPAGE".equalsIgnoreCase(nextFormPageItem.pageType)) { //下一页是oss附件上传模式
            FileUploadFragment fileUploadFragment = FileUploadFragment.newInstance();
            setFragmentParams(fileUploadFragment);
            NavigatorUtil.navigate(fileUploadFragment);
        }
    }

    //是否为正面图片
    public void openAlbum(final boolean isFront) {
        Album.image(this)
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .widget(Widget.newDarkBuilder(AppContext.getInstance())
                        .title("\u9009\u62e9\u56fe\u7247")
                        .build())
                .onResult(result -> showImageCrop(result, isFront))
                .onCancel(result -> LogUtil.e("\u7528\u6237\u53d6\u6d88\u4e86\u9009\u62e9"))
                .start();
    }

    /**
     * Only the first picked file is cropped, to a 1.6:1 ratio capped at 500 by 500, and written to
     * the app's files directory. Request code 101 marks the front image and 102 the back.
     */
    public void showImageCrop(ArrayList<AlbumFile> mAlbumFiles, boolean isFront) {
        Durban.with(this)
                .toolBarColor(ContextCompat.getColor(getActivity(), R.color.blue_2196F3))
                .statusBarColor(ContextCompat.getColor(getActivity(), R.color.blue_1E88E5))
                .navigationBarColor(ActivityCompat.getColor(getActivity(), R.color.black_FF2B2B2B))
                .inputImagePaths(mAlbumFiles.get(0).getPath())
                .outputDirectory(getActivity().getFilesDir().getAbsolutePath())
                .aspectRatio(1.6f, 1f)
                .maxWidthHeight(500, 500)
                .requestCode(isFront ? 101 : 102)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_OK and data is parsed as a crop result, and the first output path
        // is uploaded. A request code of 101 means front. Any other code, such as 102, means back.
        if (resultCode == Activity.RESULT_OK && data != null) {
            showLoading();
            String path = Durban.parseResult(data).get(0);
            boolean isFrontImage = requestCode == 101;
            getPresenter().uploadLicenseFile(path, isFrontImage);
        }
    }

    @Override
    public void updateLicenseFile(AttachFileDesc attachFile, boolean isFront) {
        // Posts the uploaded URL with this page's tag and side, so the license item that got the
        // same tag can match the event.
        BusUtil.post(new Event.LicensePicture(getCurrentPageTag(), isFront, attachFile.url));
    }

    @Override
    public void updateInvtType(PageList<DictValue> pageList) {
        // A null or empty list leaves the cached investment types as they are.
        if (pageList.list == null || pageList.list.size() <= 0)
            return;
        ArrayList<InvestType> list = new ArrayList<>();
        for (DictValue value : pageList.list) {
            InvestType t = new InvestType();
            t.id = value.id;
            t.name = value.name;
            list.add(t);
        }
        if (!list.isEmpty()) {
            // The old types are removed first, and then all new ones are stored in one transaction
            // rather than one at a time.
            investTypeBox.removeAll();
            //在一个事务中批量放数据
            AppContext.getInstance().getBoxStore().runInTx(() -> {
                for (InvestType t : list) {
                    investTypeBox.put(t);
                }
            });
        }
    }

    @Override
    public void updateCompanyApply(Map<String, Object> serverCompanyApplyMaps) {
        // Stored before requesting the form definition, so the saved values are in place when
        // updateFormUI renders the page.
        this.serverCompanyApplyMaps = serverCompanyApplyMaps;
        FormType formType = new FormType();
        formType.companyType = companyType;
        getPresenter().requestFormDataFromServer(formType);
    }

    private void setToolbarVisibility(FormPageItem currentFormPageItem) {
        if (currentFormPageItem != null) {
            // Single pages show the toolbar with the page title and navigation, and list pages
            // hide it. Other page types leave it as it was.
            if ("SINGLEPAGE".equalsIgnoreCase(currentFormPageItem.pageType)) {
                toolbar.setVisibility(View.VISIBLE);
                toolbarTitle.setText(currentFormPageItem.title);
                initToolbarNav(toolbar);
            } else if ("LISTPAGE".equalsIgnoreCase(currentFormPageItem.pageType)) {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    public String getCurrentPageTag() {
        // Evaluated left to right: index + 1 is added as numbers before joining the string. With
        // index 1 and pageName "license", the tag is "2_license". Before renderCurrentPage sets
        // pageName, the name part reads "null".
        return index + 1 + "_" + pageName;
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

    /**
     * The next fragment gets the next index and the same list and map references, not copies, so
     * every page reads and changes the same FormPageItem objects.
     */
    public <T extends BaseFormFragment> T setFragmentParams(T fragment) {
        fragment.index = index + 1;
        fragment.navNames = navNames;
        fragment.applyId = applyId;
        fragment.serverCompanyApplyMaps = serverCompanyApplyMaps;
        fragment.dynamicArr = dynamicArr;
        return fragment;
    }
}
