/*
 * Shows a license query list under a toolbar and sends any row tap to the license screen. initData
 * creates an empty QueryLicense list. initView binds it to QueryLicenseAdapter in rvLicense with a
 * linear layout and a thick divider, so the list starts with no rows.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.model.QueryLicense;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.QueryLicenseAdapter;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.widget.ItemDecorationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业执照查询
 */
public class QueryLicenseFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvLicense)
    RecyclerView rvLicense;
    /**
     * Created empty in initData; the adapter receives this same instance.
     */
    private List<QueryLicense> queryLicenses;

    public static QueryLicenseFragment newInstance() {
        return new QueryLicenseFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_query_license;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        queryLicenses = new ArrayList<>();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("营业执照查询");
        initToolbarNav(toolbar);
        rvLicense.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLicense.addItemDecoration(ItemDecorationHelper.getThickDecoration(getActivity()));
        QueryLicenseAdapter adapter = new QueryLicenseAdapter(queryLicenses);
        // The tapped position and item are not read, so every row opens the same license screen
        // through NavigatorUtil.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            NavigatorUtil.navigateToLicense();
        });
        rvLicense.setAdapter(adapter);
    }
}
