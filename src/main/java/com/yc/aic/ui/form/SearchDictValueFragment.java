/*
 * Shows the values of one dictionary, chosen by the dictId argument, lets the user tap one, posts
 * it on the event bus and then pops the fragment. dictId 18 loads one whole list through
 * queryIndustryCodeList, keyed by parentId, with the search bar hidden and pull-to-refresh turned
 * off. Every other id searches by keyword and loads page by page through BaseRefreshFragment,
 * using fetchData and fetchDataComplete. The presenter reports back through updateDictValues,
 * queryIndustryCodeListSuccess or showFailed. The text watcher keeps keyword up to date, and
 * fetchData reads it, so each request uses the text typed so far.
 */
package com.yc.aic.ui.form;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.model.BusinessScopeResp;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.ParentIdWrapper;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.mvp.contract.DictValueContract;
import com.yc.aic.mvp.presenter.DictValuePresenter;
import com.yc.aic.mvp.views.BaseRefreshFragment;
import com.yc.aic.ui.adapter.IndustryCodeAdapter;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.List;

public class SearchDictValueFragment extends BaseRefreshFragment<DictValueContract.IDictValuePresenter>
        implements DictValueContract.IDictValueView {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @BindView(R.id.srlIndustryCode)
    SwipeRefreshLayout srlIndustryCode;
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;

    /**
     * Dictionary id read from the arguments. It selects the title, whether the search bar is
     * shown, which event a click posts, and which loading path loadData takes.
     */
    private int dictId;
    private IndustryCodeAdapter industryCodeAdapter;
    /**
     * Latest text of the search field, kept by the text watcher. It is null until the user types
     * and is sent as the search term of every page request.
     */
    private String keyword = null;

    /**
     * Parent id used only for the dictId 18 query. The value -1 means none was given, and loadData
     * then shows an error toast and pops.
     */
    private int parentId = -1;

    /**
     * The bundle keys here must match the ones initData reads back.
     */
    public static SearchDictValueFragment newInstance(int dictId, int parentId) {
        SearchDictValueFragment fragment = new SearchDictValueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DICT_ID", dictId);
        bundle.putInt("PARENT_ID", parentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Without arguments, dictId stays 0, which matches no title branch and no click case, and
        // parentId keeps its default of -1.
        if (getArguments() != null) {
            this.dictId = getArguments().getInt("DICT_ID");
            this.parentId = getArguments().getInt("PARENT_ID", -1);
        }
    }

    @Override
    protected void initView() {
        // Any id other than these five leaves the title text and the search bar as the layout
        // defines them.
        if (this.dictId == 18) {
            toolbarTitle.setText("行业代码");
            rlSearch.setVisibility(View.GONE);
        } else if (this.dictId == 36) {
            toolbarTitle.setText("登记机关");
            rlSearch.setVisibility(View.VISIBLE);
        } else if (this.dictId == 41) {
            toolbarTitle.setText("许可文件");
            rlSearch.setVisibility(View.VISIBLE);
        } else if (this.dictId == 6) {
            toolbarTitle.setText("属地监管机关");
            rlSearch.setVisibility(View.VISIBLE);
        } else if (this.dictId == 1) {
            toolbarTitle.setText("名称行政区划");
            rlSearch.setVisibility(View.VISIBLE);
        }
        initToolbarNav(toolbar);
        industryCodeAdapter = new IndustryCodeAdapter();
        rvSearchResult.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvSearchResult.addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(), 14, 0));
        rvSearchResult.setAdapter(industryCodeAdapter);
        // The event type depends on dictId, so the value reaches whichever screen listens for that
        // type. An unknown dictId posts nothing, but the click still pops.
        industryCodeAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictValue dictValue = (DictValue) adapter.getItem(position);
            switch (this.dictId) {
                case 41:
                    BusUtil.post(new Event.GtLic(dictValue));
                    break;
                case 6:
                    BusUtil.post(new Event.LocalAdm(dictValue));
                    break;
                case 1:
                    BusUtil.post(new Event.LocDistrict(dictValue));
                    break;
                case 36:
                    BusUtil.post(new Event.RegOrgan(dictValue));
                    break;
                case 18:
                    BusUtil.post(new Event.IndustryCode(dictValue));
                    break;
            }
            pop();
        });
        // The dictId 18 list is not paged, so refresh stays off and no search listeners are
        // attached. Its search bar is already hidden above.
        if (this.dictId == 18) {
            srlIndustryCode.setEnabled(false);
        } else {
            bindRefreshWidgets(rvSearchResult, srlIndustryCode, industryCodeAdapter);
            etKeyword.setFocusable(true);
            etKeyword.setFocusableInTouchMode(true);
            // Focus is enabled first so the soft keyboard can open on the search field as soon as
            // the screen shows.
            showSoftInput(etKeyword);
            etKeyword.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    keyword = s.toString();
                }
            });
            etKeyword.setOnEditorActionListener((v, actionId, event) -> {
                // An empty keyword blocks every editor action with a toast and consumes it. A
                // non-search action with text returns false, so the default handling runs.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showShort("请输入名称或关键字搜索");
                    return true;
                } else {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideSoftInput();
                        // The progress bar is shown here and in the dictId 18 branch of loadData.
                        // hideLoading is the view method that hides it again.
                        showLoading();
                        firstFetchData();
                        return true;
                    }
                }
                return false;
            });
            // Clearing the field fires the text watcher, which sets keyword to an empty string
            // rather than null.
            ivClear.setOnClickListener(v -> etKeyword.setText(""));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (this.dictId == 18) {
            if (parentId == -1) {
                ToastUtil.showShort("数据异常");
                pop();
            } else {
                showLoading();
                ParentIdWrapper parentIdWrapper = new ParentIdWrapper();
                parentIdWrapper.parentId = parentId;
                getPresenter().queryIndustryCodeList(parentIdWrapper);
            }
        } else {
            // On first load the keyword is still null, so the first page is requested with no
            // search term.
            fetchData();
        }
    }

    @Override
    protected void fetchData() {
        // Builds one page request from the inherited pageIndex and pageSize fields, so the base
        // class controls which page is fetched.
        QueryDictValue queryDictValue = new QueryDictValue();
        queryDictValue.pageNo = pageIndex;
        queryDictValue.pageSize = pageSize;
        queryDictValue.search = keyword;
        if (this.dictId == 1) {
            // districts are queried by group code and level instead of dict id
            queryDictValue.groupCode = "YC001";
            // dictId is cleared so that only the group code and the fixed level 3 select the
            // values.
            queryDictValue.dictId = null;
            queryDictValue.level = 3;
        } else {
            queryDictValue.dictId = this.dictId;
        }
        getPresenter().requestDictValue(queryDictValue, 0);
    }

    @Override
    protected DictValueContract.IDictValuePresenter createPresenter() {
        return new DictValuePresenter();
    }

    @Override
    public void updateDictValues(PageList<DictValue> pageList, int dictId) {
        // The first argument is true when there is no next page. For example, hasNextPage false
        // marks the list as complete, so no further page is loaded. The dictId parameter is
        // ignored.
        fetchDataComplete(!pageList.hasNextPage, pageList.list);
    }

    @Override
    public void queryIndustryCodeListSuccess(List<DictValue> industryCodeList) {
        // Replaces the adapter contents in one step. No paging state is involved on this path.
        industryCodeAdapter.setNewData(industryCodeList);
    }

    @Override
    public void showFailed(int code, String message) {
        // dictId 18 has no refresh widgets bound, so it only shows a toast. Other ids reset the
        // refresh and load-more state so the user can pull or search again.
        if (this.dictId == 18) {
            ToastUtil.showShort("请求失败，请重试");
        } else {
            resetRefreshWidgetStatus();
        }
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
    protected int getLayoutResId() {
        return R.layout.fragment_industry_code;
    }

    /**
     * These two callbacks are required by IDictValueView, and this fragment takes no action on
     * them.
     */
    @Override
    public void queryBusinessScopeListSuccess(List<BusinessScopeResp> businessScopeRespList) {

    }

    @Override
    public void requestMySlInfo(EtpsInvididual etpsInvididual) {

    }
}
