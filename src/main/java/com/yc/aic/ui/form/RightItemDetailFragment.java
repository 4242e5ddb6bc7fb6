/*
 * Shows one saved row of a list page in detail. For each group in the page's formGroupList it
 * builds a new group of element items, first writing the row's value into each FormElement's
 * completedVal. It then hands all groups to one FormContainerView inside flContainer. Element
 * types it does not match are skipped, and no presenter is created.
 */
package com.yc.aic.ui.form;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.element.DateElementItem;
import com.yc.aic.model.element.FieldElementItem;
import com.yc.aic.model.element.InvestorElementItem;
import com.yc.aic.model.element.LicenseElementItem;
import com.yc.aic.model.element.SelectElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.model.form.FormGroup;
import com.yc.aic.model.form.FormPageItem;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.ui.element.FormContainerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RightItemDetailFragment extends BaseFormFragment<IPresenter> {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    /**
     * The row map shown on this screen. It must be set before initView whenever the page has
     * groups, because each element reads its value from it.
     */
    public LinkedHashMap<String, Object> pageDatas;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_right_list_detail;
    }

    public static RightItemDetailFragment newInstance() {
        RightItemDetailFragment fragment = new RightItemDetailFragment();
        return fragment;
    }

    @Override
    protected void initData() {
        //不拦截返回
        isAllowInterceptBackPressed = false;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("查看详情");
        initToolbarNav(toolbar);
        // Renders only when index is inside dynamicArr; otherwise the screen shows just the
        // toolbar.
        if (dynamicArr != null && dynamicArr.size() > index) {
            FormPageItem item = dynamicArr.get(index);
            renderCurrentPage(item);
        }
    }

    @Override
    protected IPresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    public void renderCurrentPage(FormPageItem item) {
        ArrayList<FormGroup> formGroups = new ArrayList<>();
        if (item != null && item.formGroupList != null && item.formGroupList.size() > 0) {
            //列表数据
            Map<String, Object> pageData = pageDatas;
            for (FormGroup g : item.formGroupList) {
                // A fresh group is built for each source group, so the page model's groups stay
                // unchanged; only their elements are written to.
                FormGroup mGroup = new FormGroup();
                mGroup.baseElementItems = new ArrayList<>();
                for (FormElement e : g.formElementItems) {
                    String ele_type = e.elementType;
                    // Writes the row's value into the shared FormElement, so the value stays on
                    // that element after this screen closes. A missing key sets it to null.
                    e.completedVal = pageData.get(e.name); //回显
                    if ("TEXT".equalsIgnoreCase(ele_type)) {
                        FieldElementItem fei = new FieldElementItem();
                        fei.formElement = e;
                        mGroup.baseElementItems.add(fei);
                    } else if ("SELECT".equalsIgnoreCase(ele_type)
                            || "SUBJECTTYPE".equalsIgnoreCase(ele_type)) {
                        // SELECT and SUBJECTTYPE both use the select item, which needs the child
                        // fragment manager.
                        SelectElementItem pei = new SelectElementItem();
                        pei.fragmentManager = getChildFragmentManager();
                        pei.formElement = e;
                        mGroup.baseElementItems.add(pei);
                    } else if ("DATE".equalsIgnoreCase(ele_type)) { //时间
                        DateElementItem dei = new DateElementItem();
                        dei.activity = getActivity();
                        dei.formElement = e;
                        mGroup.baseElementItems.add(dei);
                    } else if ("LICENSE".equalsIgnoreCase(ele_type)) { //身份证
                        //单独处理 证件回显 同提交的一样处理
                        e.frontUrl = ViewHelper.formatValue(pageData.get("frontUrl"));
                        // The image URLs come from the fixed frontUrl and backUrl keys, the same
                        // keys requestPreSubmit writes for single pages.
                        e.backUrl = ViewHelper.formatValue(pageData.get("backUrl"));

                        LicenseElementItem lpi = new LicenseElementItem();
                        lpi.formElement = e;
                        mGroup.baseElementItems.add(lpi);
                    } else if ("SUBSCRIBEDCAPITAL".equalsIgnoreCase(ele_type)) {//意向性出资
                        //单独处理 出资人 回显展示
                        InvestorElementItem iei = new InvestorElementItem();
                        iei.formElement = e;
                        iei.fragmentManager = getChildFragmentManager();
                        mGroup.baseElementItems.add(iei);
                    }
                }
                // Element types not matched above add no item, so they do not appear in this view.
                mGroup.groupTitle = g.groupTitle;
                formGroups.add(mGroup);//增加组
            }
            // All groups are drawn by one container view added to flContainer; existing children
            // are not removed first.
            FormContainerView formContainerView = new FormContainerView(getActivity());
            formContainerView.renderUI(formGroups);//渲染
            flContainer.addView(formContainerView);
        }
    }
}
