/*
 * Lets the user search business-scope entries by keyword, collect the chosen ones as removable
 * chips, and confirm a combined scope text. Typing keeps keywords current, and the keyboard's
 * search action sends a request through the DictValuePresenter. The results arrive in
 * queryBusinessScopeListSuccess and fill the result list. Tapping a result adds it as a chip
 * unless an entry with the same description is already there. OK joins the chips into one text,
 * appends an approval notice when needed, asks for confirmation, then posts the text on the event
 * bus and closes the screen.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.enums.ScopeType;
import com.yc.aic.model.BusinessScopeReq;
import com.yc.aic.model.BusinessScopeResp;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.mvp.contract.DictValueContract;
import com.yc.aic.mvp.presenter.DictValuePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.BusinessScopeAdapter;
import com.yc.aic.ui.adapter.BusinessScopeTagAdapter;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.dialog.TipDialog;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.List;

/**
 * 经营范围添加
 */

public class BusinessScopeFragment extends BaseFragment<DictValueContract.IDictValuePresenter>
        implements DictValueContract.IDictValueView {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvScope)
    RecyclerView rvScope;
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @BindView(R.id.tvOK)
    TextView tvOK;

    /**
     * The tag adapter holds the chosen entries shown in rvScope; the scope adapter holds the
     * search results shown in rvSearchResult.
     */
    private BusinessScopeTagAdapter businessScopeTagAdapter;
    private BusinessScopeAdapter businessScopeAdapter;

    /**
     * Mirrors the EditText on every change; it starts empty, so a search action before any typing
     * only shows the prompt.
     */
    private String keywords = "";// 搜索关键字

    public static BusinessScopeFragment newInstance(String content) {
        BusinessScopeFragment fragment = new BusinessScopeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CONTENT", content); // 传递经营范围内容
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected DictValueContract.IDictValuePresenter createPresenter() {
        return new DictValuePresenter();
    }


    @Override
    protected void beforeInit() {
        // Pans the window instead of resizing it when the soft keyboard opens over this screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("经营范围");
        initToolbarNav(toolbar);


        // Chips flow up to three per row, with scrolling enabled.
        ChipsLayoutManager chipsLayoutManager =
                ChipsLayoutManager.newBuilder(getActivity())
                        .setChildGravity(Gravity.CENTER_VERTICAL)
                        .setScrollingEnabled(true)
                        .setMaxViewsInRow(3)
                        .setGravityResolver(position -> Gravity.CENTER)
                        .setOrientation(1)
                        .setRowStrategy(1)
                        .withLastRow(true)
                        .build();
        rvScope.setLayoutManager(chipsLayoutManager);
        businessScopeTagAdapter = new BusinessScopeTagAdapter();

        // Only a click on a chip's delete control removes it; other child clicks are ignored.
        businessScopeTagAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rlDelete:
                    businessScopeTagAdapter.remove(position);
                    break;
                default:
                    break;
            }
        });
        rvScope.setAdapter(businessScopeTagAdapter);

        rvSearchResult.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvSearchResult.addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(), 14, 0));
        businessScopeAdapter = new BusinessScopeAdapter();
        rvSearchResult.setAdapter(businessScopeAdapter);
        // Duplicates are detected by scopeDesc text, not by object identity. For example, a result
        // whose description matches an existing chip only shows a toast and is not added.
        businessScopeAdapter.setOnItemClickListener((adapter, view, position) -> {
            BusinessScopeResp selItem = (BusinessScopeResp) adapter.getItem(position);
            if (selItem == null) {
                return;
            }
            if (businessScopeTagAdapter == null) {
                return;
            }

            List<BusinessScopeResp> tags = businessScopeTagAdapter.getData();
            for (BusinessScopeResp tag : tags) {
                if (TextUtils.equals(tag.scopeDesc, selItem.scopeDesc)) {
                    ToastUtil.showShort("您已添加过该项");
                    return;
                }
            }

            // Entries needing approval before or after registration first show their intro in a
            // TipDialog; they are still added to the chips right after.
            boolean isPreOrPostApproval = TextUtils.equals(selItem.scopeType, ScopeType.PRE_APPROVAL.name())
                    || TextUtils.equals(selItem.scopeType, ScopeType.POST_APPROVAL.name());

            if (isPreOrPostApproval) {
                TipDialog.newInstance(selItem.scopeIntro).show(getChildFragmentManager(), "tipDialog");
            }
            businessScopeTagAdapter.addData(selItem);
        });


        // EditText 绑定Watcher 和 回车按钮
        etKeyword.setFocusable(true);
        etKeyword.setFocusableInTouchMode(true);
        showSoftInput(etKeyword);
        etKeyword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                keywords = s.toString();
            }
        });


        // The empty check comes before the action check, so any editor action on empty text shows
        // the prompt and is consumed. Non-search actions with text return false and are left to
        // the default handling.
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (TextUtils.isEmpty(keywords)) {
                ToastUtil.showShort("请输入名称或关键字搜索");
                return true;
            }

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInput();
                showLoading();
                queryBusinessScope();
                return true;
            }
            return false;
        });


        // 确定TextView
        tvOK.setOnClickListener(v -> {
            List<BusinessScopeResp> businessScopes = businessScopeTagAdapter.getData();
            if (businessScopes == null || businessScopes.isEmpty()) {
                ToastUtil.showShort("您还未添加经营范围");
                return;
            }


            // The descriptions are joined with a full-width semicolon. For example, chips "A" and
            // "B" build "A；B；", and the trailing separator is then removed, giving "A；B".
            StringBuilder sbScope = new StringBuilder();
            for (BusinessScopeResp scope : businessScopes) {
                sbScope.append(scope.scopeDesc).append("；");
            }

            if (sbScope.length() > 0) {
                sbScope.deleteCharAt(sbScope.length() - 1);
            }

            // Any entry whose scopeType is not NO_APPROVAL counts, including a null type, because
            // TextUtils.equals returns false against a non-null name.
            boolean hasApprovalScope = false;
            for (BusinessScopeResp scope : businessScopes) {
                if (TextUtils.equals(scope.scopeType, ScopeType.NO_APPROVAL.name())) {
                } else {
                    hasApprovalScope = true;
                    break;
                }
            }

            // The notice goes after the trimmed list, so it follows the last description directly.
            if (hasApprovalScope) {
                sbScope.append("（依法须经批准的项目，经相关部门批准后方可开展经营活动）");
            }

            // 弹出提示框
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("根据您的选择，我们为您生成的经营范围如下：");
            builder.setMessage(sbScope.toString());
            // The posted text is exactly the text shown in the dialog, because both come from the
            // same builder.
            builder.setPositiveButton("确定", (dialog, which) -> {
                BusUtil.post(new Event.BusinessScope(sbScope.toString()));
                pop();
            });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.show();

        });

        // Clearing the field also resets keywords through the text watcher.
        ivClear.setOnClickListener(v -> etKeyword.setText(""));
    }


    /**
     * Sends the current keywords field to the presenter; the answer comes back in
     * queryBusinessScopeListSuccess or showFailed.
     */
    public void queryBusinessScope() {
        BusinessScopeReq req = new BusinessScopeReq();
        req.keywords = keywords;
        getPresenter().queryBusinessScopeList(req);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_scope_add;
    }


    /**
     * These three callbacks belong to the shared view contract and have no use on this screen.
     */
    @Override
    public void queryIndustryCodeListSuccess(List<DictValue> industryValues) {

    }

    @Override
    public void updateDictValues(PageList<DictValue> dictValues, int requestCode) {

    }

    @Override
    public void requestMySlInfo(EtpsInvididual mySlInfo) {

    }

    @Override
    public void queryBusinessScopeListSuccess(List<BusinessScopeResp> businessScopeResps) {
        // On an empty result only a toast appears, and the previous results stay in the list
        // because setNewData is not called.
        if (businessScopeResps == null || businessScopeResps.isEmpty()) {
            ToastUtil.showShort("没有搜索到相关描述");
            return;
        }

        businessScopeAdapter.setNewData(businessScopeResps);
    }

    @Override
    public void showFailed(int code, String message) {
        // The code and message are ignored; every failure shows the same retry toast.
        ToastUtil.showShort("请求失败，请重试");
    }
}
