/*
 * Lists the branches of a company change and lets the user add or delete them. initData puts a
 * fresh list on the change object and gives the adapter that same list, so deletes through the
 * adapter and appends from add events both reach the change. The add button opens the add-branch
 * screen. Results come back as Event.AddBranch messages on the event bus, which is subscribed in
 * initData and unsubscribed in onDestroyView. A long press opens a context menu with a single
 * delete item.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsBranch;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.BranchAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BranchFragment extends BaseFragment {

    @BindView(R.id.tvAddMore) TextView tvAddMore;
    @BindView(R.id.rvBranch) RecyclerView rvBranch;

    /**
     * This same list instance is set on the change object and passed to the adapter.
     */
    private ArrayList<EtpsBranch> etpsBranchList;
    private BranchAdapter branchAdapter;
    private EtpsCompanyChange etpsCompanyChange;

    public static BranchFragment newInstance(EtpsCompanyChange etpsCompanyChange) {

        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);

        BranchFragment fragment = new BranchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_change_branch;
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    @Override public boolean canSwipeBack() {
        return false;
    }

    @Override protected void initData() {
        // Must be matched by the unregister call in onDestroyView, or events would keep arriving
        // at a destroyed view.
        BusUtil.register(this);

        etpsBranchList = new ArrayList<>();

        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            if (etpsCompanyChange.etpsBranchList != null) {
                etpsBranchList.addAll(etpsCompanyChange.etpsBranchList);
            }
            // Replaces the change's list with the copy, so later edits go into the list this
            // screen holds.
            etpsCompanyChange.etpsBranchList = etpsBranchList;
        }
    }

    @Override protected void initView() {

        hideSoftInput();

        View emptyView = ViewHelper.getSimpleEmptyView((ViewGroup) rvBranch.getParent());
        branchAdapter = new BranchAdapter(etpsBranchList);
        rvBranch.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvBranch.setAdapter(branchAdapter);
        branchAdapter.setEmptyView(emptyView);

        registerContextMenu(rvBranch);

        // A null branch and position -1 open the screen for a new branch; a negative position is
        // what onAddBranch treats as an append.
        tvAddMore.setOnClickListener(v -> NavigatorUtil.navigateToAddBranch(null, -1));
    }

    public void registerContextMenu(RecyclerView recyclerView) {
        registerForContextMenu(recyclerView);

        recyclerView.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
            // Item id 9999 is the value onContextItemSelected checks for delete.
            menu.add(0, 9999, 0, "删除");
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 9999) {
            // The row to delete is the position the adapter recorded for the pressed item, not
            // anything taken from the menu info.
            int position = branchAdapter.getPosition();
            branchAdapter.remove(position);
        }
        // super is called for every item, including after a delete.
        return super.onContextItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBranch(Event.AddBranch addBranch) {
        EtpsBranch etpsBranch = addBranch.etpsBranch;
        if (etpsBranch != null) {
            // A position of 0 or more only refreshes that row, so the edited branch must already
            // be in the list. A negative position appends the event's branch.
            if (addBranch.position >= 0) {
                branchAdapter.notifyItemChanged(addBranch.position);
            } else {
                branchAdapter.addData(etpsBranch);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before the view is destroyed, matching the register call in initData.
        BusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override protected IPresenter createPresenter() {
        return null;
    }
}
