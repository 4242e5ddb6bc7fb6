/*
 * Gathers the answers of every form page up to the current index into one ordered map, turns it
 * into JSON and hands it to the presenter. A positive applyId sends it as an update of an existing
 * application; otherwise it goes as a new submission. The flow starts only after the user confirms
 * in a dialog, and the loading spinner is shown before the payload is built. Single pages add
 * their per-element values and ID image URLs, list pages add their rows, and file pages add their
 * file lists. The success callbacks clear cached drafts, return to MainFragment and open a prompt
 * screen for the returned id.
 */
package com.yc.aic.ui.form;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.model.element.StepElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.model.form.FormGroup;
import com.yc.aic.model.form.FormPageItem;
import com.yc.aic.mvp.contract.SubmitContract;
import com.yc.aic.mvp.presenter.SubmitPresenter;
import com.yc.aic.ui.element.StepElementView;
import com.yc.aic.ui.fragment.MainFragment;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.SpUtils;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FormSubmitFragment extends BaseFormFragment<SubmitContract.ISubmitPresenter>
        implements SubmitContract.ISubmitView {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flStepView)
    FrameLayout flStepView;
    @BindView(R.id.btnPrevious)
    TextView btnPrevious;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    /**
     * Payload built across all pages. It is a LinkedHashMap, so keys keep insertion order:
     * companyType first, then one entry per page name, then appId when editing. It lives as long
     * as the fragment, so a second confirm overwrites the same page keys instead of adding new
     * ones.
     */
    private Map<String, Object> finalResult;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_form_submit;
    }

    public static FormSubmitFragment newInstance() {
        FormSubmitFragment fragment = new FormSubmitFragment();
        return fragment;
    }

    @Override
    protected SubmitContract.ISubmitPresenter createPresenter() {
        return new SubmitPresenter();
    }

    @Override
    protected void initData() {
        // Created here so it exists before the submit button can fire. companyType is fixed to
        // company for every submission.
        finalResult = new LinkedHashMap<>();
        finalResult.put("companyType", "company");
    }

    @Override
    protected void initView() {
        // Unless index points inside dynamicArr, nothing is set up, not even the button listeners.
        if (dynamicArr != null && dynamicArr.size() > 0) {
            if (dynamicArr.size() > index) {
                FormPageItem item = dynamicArr.get(index);
                // Falls back to a fixed title when the page entry is null.
                String title = item != null ? item.title : "提交申请";
                toolbarTitle.setText(title);
                initToolbarNav(toolbar);
                // applyId > 0 marks the editing of an existing application. requestPreSubmit uses
                // the same test to choose update over submit.
                if (applyId > 0)
                    isAllowInterceptBackPressed = false;//可重新编辑 不拦截返回
                setupStepView(flStepView);
                //上一步
                btnPrevious.setOnClickListener(v -> pop());
                //下一步-提交
                btnNext.setOnClickListener(v -> {
                    // Submission starts only from the positive button. The spinner is shown before
                    // the payload is built, and the negative button only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("温馨提示");
                    builder.setMessage("您是否确定提交?");
                    builder.setPositiveButton("确定", (di, i) -> {
                        showLoading();
                        requestPreSubmit();
                        di.dismiss();
                    });
                    builder.setNegativeButton("取消", (di, i) -> di.dismiss());
                    builder.show();
                });
            }
        }
    }

    public void setupStepView(ViewGroup group) {
        // Cleared first so that repeated calls replace the step indicator instead of stacking
        // another one.
        group.removeAllViews();
        StepElementItem item = new StepElementItem();
        item.navNames = navNames;
        // pageNumber is one-based, so index 2 shows as page 3.
        item.pageNumber = index + 1;
        StepElementView stepElementView = new StepElementView(getActivity());
        stepElementView.renderUI(item);
        group.addView(stepElementView);
    }

    /**
     * 数据验证完成开始提交
     */
    private void requestPreSubmit() {
        // Pages 0 through index inclusive are read in order, and pages after index are not read.
        // Each page's result is stored under its name, so if two pages share a name only the later
        // one is kept.
        if (dynamicArr != null && dynamicArr.size() > 0) {
            for (int i = 0; i <= index; i++) {
                FormPageItem item = dynamicArr.get(i);
                if ("SINGLEPAGE".equalsIgnoreCase(item.pageType)) {
                    //分3种页面处理   单页 列表页 文件页
                    //取出单页页面输入和选择结果
                    Map<String, Object> singlePageResult = new LinkedHashMap<>();
                    for (FormGroup fg : item.formGroupList) {
                        for (FormElement fe : fg.formElementItems) {
                            // An element with a value goes in under its own name. An element
                            // without one adds only non-empty frontUrl and backUrl under those
                            // fixed keys, so on a page with two such elements the later URLs
                            // overwrite the earlier ones.
                            if (fe.completedVal != null) {
                                singlePageResult.put(fe.name, fe.completedVal);//取基础元素结果集
                            } else {//可能是自定义的 Map 或者文件路径
                                // 暂时身份证 2个key (frontUrl,backUrl)
                                if (!TextUtils.isEmpty(fe.frontUrl)) {
                                    singlePageResult.put("frontUrl", fe.frontUrl);
                                }
                                if (!TextUtils.isEmpty(fe.backUrl)) {
                                    singlePageResult.put("backUrl", fe.backUrl);
                                }
                            }
                        }
                    }
                    finalResult.put(item.name, singlePageResult);
                } else if ("LISTPAGE".equalsIgnoreCase(item.pageType)) {
                    // A null or empty row list adds nothing for this page.
                    if (item.rightCompleteList != null && item.rightCompleteList.size() > 0)
                        finalResult.put(item.name, item.rightCompleteList);
                } else if ("OSSPAGE".equalsIgnoreCase(item.pageType)) {
                    Map<String, Object> ossPageResult = new LinkedHashMap<>();
                    for (FormElement fe : item.formElementList) {
                        if (fe.completedVal != null) {
                            // For OSS elements the file list is copied and its first entry
                            // dropped. For example, [a, b, c] is sent as [b, c], and a one-entry
                            // list is sent as []. A null or empty list adds no key.
                            if ("OSS".equalsIgnoreCase(fe.elementType)) {
                                List<String> fileList = (List<String>) fe.completedVal;
                                List<String> result = new ArrayList<>();
                                if (fileList != null && fileList.size() > 0) {
                                    result.addAll(fileList);
                                    result.remove(0); //移除第一个
                                    ossPageResult.put(fe.name, result);
                                }
                            } else
                                ossPageResult.put(fe.name, fe.completedVal);
                        }
                    }
                    finalResult.put(item.name, ossPageResult);
                }
            }
            // appId is added only when editing, and it selects the update call. Both calls receive
            // the JSON of the whole map.
            if (applyId > 0) {
                finalResult.put("appId", applyId);  //附带要修改的id
                getPresenter().requestUpdateCompanyApply(Convert.toJson(finalResult));
            } else {
                getPresenter().requestSubmit(Convert.toJson(finalResult));
            }
            LogUtil.e(Convert.toJson(finalResult));
        }
    }

    @Override
    public void updateSubmit(PreSubmitResp data) {
        //提交完成清空  自定义缓存json
        pageCacheBox.removeAll();
        SpUtils.getInstance().putString("CPTL_TOTAL", "");
        popToMainAndStart(data);
    }

    @Override
    public void updateModifySubmit(PreSubmitResp data) {
        // Unlike updateSubmit, a successful edit leaves the page cache untouched and only blanks
        // CPTL_TOTAL.
        SpUtils.getInstance().putString("CPTL_TOTAL", "");
        popToMainAndStart(data);
    }

    public void popToMainAndStart(PreSubmitResp data) {
        // Unwinds the stack back to MainFragment, which stays on it, then opens the prompt screen
        // for the returned id.
        popTo(MainFragment.class, false);
        NavigatorUtil.navigateToSubmitPrompt(data.id);
    }

    @Override
    public void showFailed(int code, String msg) {
        // Only the message is shown; the code is not used.
        ToastUtil.showShort(msg);
    }

    @Override
    public void showLoading() {
        // Also called directly from the confirm button, before the payload is built.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }
}
