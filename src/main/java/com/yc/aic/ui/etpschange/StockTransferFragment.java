/*
 * Lets the user review, add, edit and delete share transfer agreement entries that belong to a
 * company change record passed in the fragment arguments. initData copies any existing entries
 * into a fresh list and sets that list back on the record. initView builds the list, and its add
 * and item-click handlers open the entry editor with the record and a position. The editor's
 * result comes back as an event bus message, which onAddStockTransfer uses to redraw or append a
 * row. The bus registration made in initData is released in onDestroyView.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.StockTransfer;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.StockTransferAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockTransferFragment extends BaseFragment {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvTransfer)
    RecyclerView rvTransfer;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvSure)
    TextView tvSure;

    private EtpsCompanyChange etpsCompanyChange;
    private StockTransferAdapter stockTransferAdapter;
    private ArrayList<StockTransfer> stockTransferItemList;

    /**
     * The record travels as a Serializable argument under the same key that initData reads, so the
     * two keys must change together.
     */
    public static StockTransferFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        StockTransferFragment fragment = new StockTransferFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        BusUtil.register(this);
        stockTransferItemList = new ArrayList<>();
        // After the copy below, the record and this fragment hold the same list object, so changes
        // made through stockTransferItemList are visible on the record.
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (null != etpsCompanyChange) {
            if (null != etpsCompanyChange.stockTransferItemList) {
                stockTransferItemList.addAll(etpsCompanyChange.stockTransferItemList);
            }

            etpsCompanyChange.stockTransferItemList = stockTransferItemList;
        } else {
            ToastUtil.showShort("股权转让数据异常");
            // Without a record there is nothing to edit, so the fragment leaves after showing the
            // toast.
            pop();
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("股权转让协议信息");
        initToolbarNav(toolbar);

        View emptyView = ViewHelper.getEmptyView((ViewGroup) rvTransfer.getParent());

        stockTransferAdapter = new StockTransferAdapter(stockTransferItemList);
        rvTransfer.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvTransfer.setAdapter(stockTransferAdapter);
        stockTransferAdapter.setEmptyView(emptyView);
        // Editing passes the tapped item and its adapter position, while the add button below
        // passes null and -1. onAddStockTransfer tells the two cases apart by the sign of the
        // position.
        stockTransferAdapter.setOnItemClickListener(((adapter, view, position) -> {
            NavigatorUtil.navigateToAddStockTransfer(((StockTransfer) adapter.getItem
                    (position)), etpsCompanyChange, position);
        }));

        tvAdd.setOnClickListener(v -> {
            NavigatorUtil.navigateToAddStockTransfer(null, etpsCompanyChange, -1);
        });

        tvSure.setOnClickListener(v -> {
            // Confirming needs at least one entry; with an empty list the user stays on this
            // screen after the toast.
            if (stockTransferItemList.size() <= 0) {
                ToastUtil.showShort("请添加股权转让协议信息");
                return;
            }

            pop();
        });

        registerContextMenu(rvTransfer);
    }

    public void registerContextMenu(RecyclerView view) {
        registerForContextMenu(view);
        view.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
            // Item id 9998 is the same value that onContextItemSelected matches to delete a row.
            menu.add(0, 9998, 0, "删除");
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 9998:
                // The row to delete comes from the adapter's getPosition, not from the menu info.
                int removePosition = stockTransferAdapter.getPosition();
                stockTransferAdapter.remove(removePosition);
                break;
        }

        return super.onContextItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddStockTransfer(Event.AddStockTransfer event) {
        StockTransfer stockTransfer = event.stockTransfer;

        if (null != stockTransfer) {
            // A position of 0 or more means an existing row was edited and only needs a redraw. A
            // negative one, such as the -1 the add button sends, appends the new entry. A null
            // stockTransfer is ignored.
            if (event.position >= 0) {
                stockTransferAdapter.notifyItemChanged(event.position);
            } else {
                stockTransferAdapter.addData(stockTransfer);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_stock_transfer;
    }

    @Override
    public void onDestroyView() {
        BusUtil.unregister(this);
        super.onDestroyView();
    }
}
