/*
 * Shows and edits the list of other family operators for an individual-business application. The
 * EtpsInvididual arrives as a serializable argument, and any operators already on it become the
 * starting list. Additions, edits and removals made in AddOtherOperatorFragment come back as
 * Event.UpdateOtherOperaiorInfo over the event bus. Next requires at least one operator, stores
 * the list on the application and moves on to PbWritFragment.
 */
package com.yc.aic.ui.pb;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.individual.OtherPbOperator;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.adapter.PbOtherAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherOperatorListFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.rvPbGeLic)
    RecyclerView rvPbGeLic;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvPop)
    TextView tvPop;

    private PbOtherAdapter pbOtherAdapter;

    /**
     * Starts empty in initData. fillOldData replaces it with the application's own list when there
     * is one.
     */
    private List<OtherPbOperator> otherPbOperatorsList;
    EtpsInvididual etpsInvididual;

    @Override
    protected IPresenter createPresenter() {
        // This screen makes no presenter calls, so none is created.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_permission_file_list;
    }

    @Override
    protected void initData() {
        otherPbOperatorsList = new ArrayList<>();
        etpsInvididual= (EtpsInvididual) getArguments().getSerializable("etpsInvididual");
    }

    public static OtherOperatorListFragment newInstance(EtpsInvididual etpsInvididual) {
        OtherOperatorListFragment fragment = new OtherOperatorListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("etpsInvididual", etpsInvididual);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so editor results reach the handler while
        // the fragment exists.
        BusUtil.register(this);
        toolbarTitle.setText("其他家庭经营者");
        initToolbarNav(toolbar);
        rvPbGeLic.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        View emptyView = ViewHelper.getSimpleEmptyView((ViewGroup) rvPbGeLic.getParent());
        rvPbGeLic.addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(), 14, 0));

        pbOtherAdapter = new PbOtherAdapter();
        rvPbGeLic.setAdapter(pbOtherAdapter);
        pbOtherAdapter.setEmptyView(emptyView);
        fillOldData();
        // The adapter gets this list. The handler edits rows through the list but adds and removes
        // them through the adapter, and Next reads the list. These stay in step only while the
        // adapter works on this same instance.
        pbOtherAdapter.setNewData(otherPbOperatorsList);
        pbOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the editor with the row's operator and position. A non-negative index is what
            // the handler treats as an edit or a removal.
            OtherPbOperator otherPbOperator = (OtherPbOperator) adapter.getItem(position);
            if(otherPbOperator != null) {
                NavigatorUtil.navigate(AddOtherOperatorFragment.newInstance(otherPbOperator, position));
            }
        });

        ivAdd.setOnClickListener(view -> {
            // Index -1 opens the editor for a new entry, which matches the handler's add branch
            // for negative indexes.
            NavigatorUtil.navigate(AddOtherOperatorFragment.newInstance(null, -1));
        });

        tvNext.setOnClickListener(view -> {
            if(otherPbOperatorsList.size() <= 0) {
                ToastUtil.showShort("请添加其他经营者");
                return;
            }
            // Assigns the whole list, so the application carries every added, edited and removed
            // row.
            etpsInvididual.otherPbOperatorList = otherPbOperatorsList;
            NavigatorUtil.navigate(PbWritFragment.newInstance(etpsInvididual));
        });

        tvPop.setOnClickListener(view -> pop());
    }

    /**
     * initData must already have run. If the application or its list is null, the empty list from
     * initData stays.
     */
    private void fillOldData() {
        if(etpsInvididual != null && etpsInvididual.otherPbOperatorList != null) {
            otherPbOperatorsList = etpsInvididual.otherPbOperatorList;
        }
    }

    /**
     * Handles three cases. An index of 0 or more with an operator copies eight fields into the
     * existing row and redraws it, keeping the same row object. An index of 0 or more with no
     * operator removes that row, so index 2 removes the third. A negative index appends the
     * operator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGtLicInfoEvent(Event.UpdateOtherOperaiorInfo event) {
        if(event.index >=0 ) {
            if(event.otherPbOperator != null) {
                OtherPbOperator otherPbOperator = otherPbOperatorsList.get(event.index);
                otherPbOperator.name = event.otherPbOperator.name;
                otherPbOperator.cerTypeId = event.otherPbOperator.cerTypeId;
                otherPbOperator.cerNo = event.otherPbOperator.cerNo;
                otherPbOperator.dom = event.otherPbOperator.dom;
                otherPbOperator.natDate = event.otherPbOperator.natDate;
                otherPbOperator.nationId = event.otherPbOperator.nationId;
                otherPbOperator.relation = event.otherPbOperator.relation;
                otherPbOperator.sexId = event.otherPbOperator.sexId;
                pbOtherAdapter.notifyItemChanged(event.index);
            } else {
                pbOtherAdapter.remove(event.index);
            }
        } else {
            pbOtherAdapter.addData(event.otherPbOperator);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView.
        BusUtil.unregister(this);
        super.onDestroy();
    }

}
