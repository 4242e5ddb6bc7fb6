/*
 * Lists ten placeholder licenses in a RecyclerView through BusinessLicenseAdapter. initData fills
 * licenseBeans with ten LicenseBean objects whose text fields are set to empty strings. initView
 * binds that list to the adapter with a linear layout and a thick item divider. newInstance
 * attaches an empty argument Bundle, so getArguments() is non-null for instances built through it.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.model.LicenseBean;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.BusinessLicenseAdapter;
import com.yc.aic.widget.ItemDecorationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业执照列表
 */
public class LicenseListFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created by initData; initView passes it straight to the adapter, so it must be filled before
     * the view is set up.
     */
    private List<LicenseBean> licenseBeans;

    public static LicenseListFragment newInstance() {
        Bundle bundle = new Bundle();
        LicenseListFragment fragment = new LicenseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    protected void initData() {
        licenseBeans = new ArrayList<>();
        // Always ten rows, independent of any input; each row is a new bean.
        for(int i = 0; i < 10; i++) {
            LicenseBean bean = new LicenseBean();
            bean.companyName = "";
            bean.progress = "";
            bean.generateDept = "";
            bean.generateDeptTel = "";
            bean.receiveAddress = "";
            bean.receiveTel = "";
            bean.receiveAddress = "";
            bean.receiveTel = "";
            bean.receiveTime = "";
            licenseBeans.add(bean);
        }
    }

    protected void initView() {
        toolbarTitle.setText("市场监管执照查询");
        initToolbarNav(toolbar);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BusinessLicenseAdapter adapter = new BusinessLicenseAdapter(licenseBeans);
        recyclerView.addItemDecoration(ItemDecorationHelper.getThickDecoration(getActivity()));
        recyclerView.setAdapter(adapter);

        // The clicked item is read back from the adapter's own data at the given position, and
        // only LicenseBean items pass the type check.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Object obj = adapter1.getData().get(position);
            if (obj instanceof LicenseBean) {
            }
        });
    }
}
