/*
 * Base class for the pages of a multi-page dynamic form that share state from page to page. The
 * page list, the current index, the navigation titles, the apply id and the server company data
 * are set by whoever builds the next page. Each page's entered values are stored as JSON in an
 * ObjectBox PageCache row, keyed by real user id and page name, and read back on a later visit.
 * Pressing back can offer to save pages 0 through index before popping to MainFragment.
 * checkInputValidate checks only the page at index.
 */
package com.yc.aic.ui.form;

import android.text.TextUtils;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.boxentity.InvestType;
import com.yc.aic.model.boxentity.PageCache;
import com.yc.aic.model.boxentity.PageCache_;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.model.form.FormGroup;
import com.yc.aic.model.form.FormPageItem;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.dialog.SavePromptDialog;
import com.yc.aic.ui.fragment.MainFragment;
import com.yc.aic.utils.JsonUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.ToastUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * describe:表单页面基类
 */
public abstract class BaseFormFragment <P extends IPresenter> extends BaseFragment<P> {
    public ArrayList<FormPageItem> dynamicArr; //动态表单数组
    /**
     * Zero-based, so it also bounds the pages that savePageCache writes: 0 through index
     * inclusive.
     */
    public int index; //动态表单索引,如当前为动态表单的第二页索引为1
    public ArrayList<String> navNames;//导航标题
    /**
     * When true, back presses are taken over by the save prompt in onBackPressedSupport.
     */
    public boolean isAllowInterceptBackPressed = true;
    public int applyId;
    /**
     * Set by the caller and passed on to the next page unchanged.
     */
    public Map<String, Object> serverCompanyApplyMaps;//服务器的公司信息
    public Box<PageCache> pageCacheBox;
    public Box<InvestType> investTypeBox;

    @Override
    protected void beforeInit() {
        // Both boxes are opened here, so getPageCache and savePageResultToLocal rely on beforeInit
        // having run first.
        pageCacheBox = AppContext.getInstance().getBoxStore().boxFor(PageCache.class);
        investTypeBox = AppContext.getInstance().getBoxStore().boxFor(InvestType.class);
    }

    /**
     * 根据页面名称查询本地对应的JSON值
     */
    public PageCache getPageCache(FormPageItem pageItem) {
        // Matches the current real user and the page name together, so two users on the same
        // device keep separate caches; findFirst returns null when no row exists.
        return pageCacheBox.query()
                .equal(PageCache_.realUserId, UserHelper.getRealUserId())
                .equal(PageCache_.pageName, pageItem.name)
                .build().findFirst();
    }

    /**
     * 从本地数据库获取旧的值
     *
     * @param pageItem 当前页面数据
     */
    public Map<String, Object> getPageOldValueFromBox(FormPageItem pageItem) {
        String pageJson = "";
        PageCache pageCache = getPageCache(pageItem);
        if (pageCache != null) {
            pageJson = pageCache.jsonResult;
        }
        Map<String, Object> maps = null;
        // A missing row and an empty stored string are treated alike and give an empty map.
        if (!TextUtils.isEmpty(pageJson)) {
            if ("SINGLEPAGE".equalsIgnoreCase(pageItem.pageType)) {
                maps = JsonUtil.jsonToMap(pageJson);
            } else if ("LISTPAGE".equalsIgnoreCase(pageItem.pageType)) {
                // For a list page, the stored JSON is a list of maps. The whole list is put back
                // into rightCompleteList, and the last entry alone is returned as the old value.
                // Example: three saved rows give back row 2.
                ArrayList<LinkedHashMap<String, Object>> lists = JsonUtil.listKeyMaps(pageJson);
                if (lists != null && lists.size() > 0) {
                    pageItem.rightCompleteList = lists;
                    maps = lists.get(lists.size() - 1);
                }
            }
        }
        // Never returns null, so callers can read keys without a null check; an unknown pageType
        // also ends here with an empty map.
        return maps == null ? new LinkedHashMap<>() : maps;
    }

    /**
     * 保存当前及之前页面的值到本地
     */
    public void savePageCache() {
        // With no pages there is nothing to save; otherwise every page from 0 to index is
        // rewritten, not only the current one.
        if (dynamicArr == null || dynamicArr.size() <= 0) return;
        String jsonResult = "";
        for (int i = 0; i <= index; i++) {
            FormPageItem pageItem = dynamicArr.get(i);
            // Reset for each page, so a list page with no rows or an unknown pageType stores an
            // empty string and clears any earlier cache for that page.
            jsonResult = "";
            if ("SINGLEPAGE".equalsIgnoreCase(pageItem.pageType)) {
                Map<String, Object> valueMaps = new LinkedHashMap<>();
                for (FormGroup formGroup : pageItem.formGroupList) {
                    List<FormElement> formElementItems = formGroup.formElementItems;
                    for (FormElement formElement : formElementItems) {
                        if (formElement.completedVal != null) {
                            valueMaps.put(formElement.name, formElement.completedVal);
                            if (!TextUtils.isEmpty(formElement.industryName)) {
                                // Stores a display name beside the value under name + "Name". If
                                // both industryName and regOrganName are set, regOrganName wins
                                // because it is put last.
                                valueMaps.put(formElement.name + "Name", formElement.industryName);
                            }
                            if (!TextUtils.isEmpty(formElement.regOrganName)) {
                                valueMaps.put(formElement.name + "Name", formElement.regOrganName);
                            }
                        } else {
                            // Elements with no completedVal can still carry image URLs; these go
                            // under the fixed keys frontUrl and backUrl, so a later element on the
                            // same page replaces an earlier one's URL.
                            if (!TextUtils.isEmpty(formElement.frontUrl)) {
                                valueMaps.put("frontUrl", formElement.frontUrl);
                            }
                            if (!TextUtils.isEmpty(formElement.backUrl)) {
                                valueMaps.put("backUrl", formElement.backUrl);
                            }
                        }
                    }
                }
                jsonResult = Convert.toJson(valueMaps);
                LogUtil.e("第" + (index + 1) + "页的值:" + jsonResult);
            } else if ("LISTPAGE".equalsIgnoreCase(pageItem.pageType)) {
                if (pageItem.rightCompleteList != null && pageItem.rightCompleteList.size() > 0) {
                    jsonResult = Convert.toJson(pageItem.rightCompleteList);
                    LogUtil.e("列表页的保存 -- " + jsonResult);
                }
            }
            savePageResultToLocal(jsonResult, pageItem);
        }
    }

    /**
     * Updates the existing row for this user and page when there is one, so saving twice does not
     * create a duplicate; otherwise it inserts a new row.
     */
    private void savePageResultToLocal(String jsonResult, FormPageItem pageItem) {
        PageCache pageCache = getPageCache(pageItem);
        if (pageCache == null) pageCache = new PageCache();
        pageCache.realUserId = UserHelper.getRealUserId();
        pageCache.pageName = pageItem.name;
        pageCache.jsonResult = jsonResult;
        pageCacheBox.put(pageCache);
    }

    @Override
    public boolean onBackPressedSupport() {
        if (isAllowInterceptBackPressed) {
            new SavePromptDialog(getActivity(), R.style.dialog, "是否保存已经填写的数据?",
                    (materialDialog, id) -> {
                        switch (id) {
                            case R.id.tvCancel:
                                materialDialog.dismiss();
                                break;
                            case R.id.tvNo:
                                materialDialog.dismiss();
                                // "No" leaves without saving, while "Yes" calls savePageCache
                                // before the same pop; "Cancel" only closes the dialog and stays
                                // on the page.
                                popTo(MainFragment.class, false);
                                break;
                            case R.id.tvYes:
                                savePageCache();
                                materialDialog.dismiss();
                                popTo(MainFragment.class, false);
                                break;
                        }
                    }).setTitle("温馨提示").show();
            // Returning true consumes the back press even though the dialog is still open; false
            // lets the default back handling run.
            return true;
        }
        return false;
    }

    public boolean checkInputValidate() {
        // Only the current page is checked. It stops at the first failing element and shows a
        // toast naming it.
        FormPageItem formPageItem = dynamicArr.get(index);
        if (formPageItem != null && formPageItem.formGroupList != null && formPageItem.formGroupList.size() > 0) {
            for (FormGroup formGroup : formPageItem.formGroupList) {
                if (formGroup != null && formGroup.formElementItems != null && formGroup.formElementItems.size() > 0) {
                    for (FormElement formElement : formGroup.formElementItems) {
                        // Elements marked canNull YES are skipped whatever their value.
                        if ("YES".equalsIgnoreCase(formElement.canNull)) continue;
                        // A LICENSE element needs both frontUrl and backUrl, with the front
                        // checked first; its completedVal is not looked at.
                        if ("LICENSE".equalsIgnoreCase(formElement.elementType)) {
                            if (TextUtils.isEmpty(formElement.frontUrl)) {
                                ToastUtil.showShort("证照正面不能为空");
                                return false;
                            } else if (TextUtils.isEmpty(formElement.backUrl)) {
                                ToastUtil.showShort("证照背面不能为空");
                                return false;
                            }
                        }else{
                            if(formElement.completedVal==null){
                                ToastUtil.showShort(formElement.title+"不能为空");
                                return false;
                            }else if(formElement.completedVal instanceof String && TextUtils.isEmpty((String) formElement.completedVal)){
                                ToastUtil.showShort(formElement.title+"不能为空");
                                return false;
                            }
                        }
                    }
                }
            }
        }
        // A page with no groups or no elements passes.
        return true;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
