/*
 * Shows and edits the investor list of a company change record passed in the arguments, in the
 * same way MembersFragment handles members. initData copies the record's investors into a new list
 * and stores that list back on the record, so the adapter's additions and removals change the
 * record directly. New or edited investors arrive as an event bus message, and deletions come from
 * a long-press context menu. Bus registration lasts from initData to onDestroyView.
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
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.EtpsInvestorAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockFragment extends BaseFragment {

    @BindView(R.id.tvAddMore)
    TextView tvAddMore;
    @BindView(R.id.rvEquity)
    RecyclerView rvEquity;

    private ArrayList<EtpsInvestor> etpsInvestorList;
    private EtpsInvestorAdapter etpsInvestorAdapter;

    public static StockFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        StockFragment fragment = new StockFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        BusUtil.register(this);

        // A new list is made every time initData runs; when the record has no investors, the
        // record is given this empty list.
        etpsInvestorList = new ArrayList<>();

        EtpsCompanyChange etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            if (etpsCompanyChange.etpsInvestorList != null) {
                etpsInvestorList.addAll(etpsCompanyChange.etpsInvestorList);
            }
            etpsCompanyChange.etpsInvestorList = etpsInvestorList;
        }
    }

    @Override
    protected void initView() {
        hideSoftInput();

        View simpleEmptyView = ViewHelper.getSimpleEmptyView((ViewGroup) rvEquity.getParent());
        etpsInvestorAdapter = new EtpsInvestorAdapter(etpsInvestorList);
        rvEquity.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvEquity.setAdapter(etpsInvestorAdapter);
        etpsInvestorAdapter.setEmptyView(simpleEmptyView);

        registerContextMenu(rvEquity);

        tvAddMore.setOnClickListener(v -> {
            // -1 matches the negative position that onAddInvestor appends instead of refreshing.
            NavigatorUtil.navigateToAddEquity(null, -1);
        });
    }

    public void registerContextMenu(RecyclerView view) {
        registerForContextMenu(view);
        view.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
            // Item id 9997 is the one onContextItemSelected checks; it differs from the member
            // screen's 9998.
            menu.add(0, 9997, 0, "删除");
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 9997) {
            // The row removed is the adapter's current position, not one taken from the menu item
            // or menuInfo.
            etpsInvestorAdapter.remove(etpsInvestorAdapter.getPosition());
        }
        return super.onContextItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddInvestor(Event.AddInvestor event) {
        EtpsInvestor etpsInvestor = event.etpsInvestor;
        if (etpsInvestor != null) {
            // For an edit only the row at that position is redrawn, so the list must already hold
            // the edited investor there; for a new one, such as position -1, it is appended.
            if (event.position >= 0) {
                etpsInvestorAdapter.notifyItemChanged(event.position);
            } else {
                etpsInvestorAdapter.addData(etpsInvestor);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views go away, pairing with the register call in initData.
        BusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_equity;
    }
}
