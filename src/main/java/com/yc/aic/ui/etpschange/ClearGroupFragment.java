/*
 * Shows the liquidation-group member list stored on the EtpsCompanyChange passed in the arguments,
 * and lets the user add, update and delete entries. initData builds the list the screen works on
 * and puts it back on the change object, and initView hands that same list object to a
 * ClearAdapter. New or edited members arrive as Event.AddEtpsClear on the event bus, and deletions
 * come from a long-press context menu. The bus registration starts in initData and ends in
 * onDestroyView, so events are handled only while the view exists.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsClear;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.ClearAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
    清算组成员名单
*/

public class ClearGroupFragment extends BaseFragment {

    @BindView(R.id.tvAddMore)
    TextView tvAddMore;
    @BindView(R.id.rvClearGroup)
    RecyclerView rvClearGroup;

    private ClearAdapter clearAdapter;
    /**
     * The one list the screen works on: it is stored back on the change object and given to the
     * adapter, so it must stay non-null after initData.
     */
    private ArrayList<EtpsClear> etpsClearList;

    /**
     * The change object goes into the arguments under "ETPS_COMPANY_CHANGE", the key initData
     * reads back.
     */
    public static ClearGroupFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        ClearGroupFragment fragment = new ClearGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
        // Pairs with BusUtil.unregister in onDestroyView; without it, onAddEtpsClear would never
        // receive events.
        BusUtil.register(this);
        // A fresh list is made even when the change carries none, so the adapter is never built on
        // null.
        etpsClearList = new ArrayList<>();
        EtpsCompanyChange etpsCompanyChange =
                (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            if (etpsCompanyChange.etpsClearList != null) {
                etpsClearList.addAll(etpsCompanyChange.etpsClearList);
            }
            // This assignment runs even when the incoming list was null, so afterwards the change
            // object always holds this list; if the change object itself is null, the list lives
            // only in this fragment.
            etpsCompanyChange.etpsClearList = etpsClearList;
        }
    }

    @Override
    protected void initView() {
        hideSoftInput();

        // The empty view is created against the RecyclerView's parent so the adapter can show it
        // when the list has no entries.
        View emptyView = ViewHelper.getSimpleEmptyView((ViewGroup) rvClearGroup.getParent());

        clearAdapter = new ClearAdapter(etpsClearList);
        rvClearGroup.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvClearGroup.setAdapter(clearAdapter);
        clearAdapter.setEmptyView(emptyView);
        registerContextMenu(rvClearGroup);

        // A null member with position -1 asks for a new entry, and -1 later selects the append
        // branch in onAddEtpsClear.
        tvAddMore.setOnClickListener(v -> NavigatorUtil.navigateToAddClearMember(null, -1));
    }

    public void registerContextMenu(RecyclerView recyclerView) {
        registerForContextMenu(recyclerView);

        // Every row gets a single delete item whose id 10000 is the value onContextItemSelected
        // checks.
        recyclerView.setOnCreateContextMenuListener((ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) ->
                menu.add(0, 10000, 0, "删除"));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 10000) {
            // The row to delete is the position the adapter reports, not one taken from the menu
            // info.
            int position = clearAdapter.getPosition();
            clearAdapter.remove(position);
        }
        // The superclass result is returned even after a delete is handled here.
        return super.onContextItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEtpsClear(Event.AddEtpsClear event) {
        EtpsClear etpsClear = event.etpsClear;
        if (etpsClear == null) return;
        // A position of 0 or more means an existing row changed, and only that row is redrawn, for
        // example position 2 gives notifyItemChanged(2). A negative position appends etpsClear as
        // a new row.
        if (event.position >= 0) {
            clearAdapter.notifyItemChanged(event.position);
        } else {
            clearAdapter.addData(etpsClear);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_clear_group;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops bus events from reaching views that are
        // being torn down.
        BusUtil.unregister(this);
        super.onDestroyView();
    }
}
