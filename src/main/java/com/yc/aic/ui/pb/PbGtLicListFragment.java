/*
 * Shows the individual's permit documents as a list and lets the user add, edit or delete them
 * before moving on. The list starts from the documents already held by etpsInvididual. Tapping an
 * item or the add icon opens PbGtLicFragment with that position or with -1, and changes come back
 * as UpdateGtLicInfo events that onUpdateGtLicInfoEvent applies to the list and the adapter. The
 * next button requires at least one document, stores the list on etpsInvididual and opens
 * PbOperatorFragment.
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
import com.yc.aic.model.individual.EtpsGtLicCertificate;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.adapter.PbGtLicAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PbGtLicListFragment extends BaseFragment {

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
    private PbGtLicAdapter pbGtLicAdapter;
    /**
     * Working copy of the documents. Event indexes from the edit screen refer to positions in this
     * list.
     */
    private ArrayList<EtpsGtLicCertificate> etpsGtLicList;
    EtpsInvididual etpsInvididual;

    public static PbGtLicListFragment newInstance(EtpsInvididual etpsInvididual) {
        PbGtLicListFragment pbGtLicListFragment = new PbGtLicListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("etpsInvididual", etpsInvididual);
        pbGtLicListFragment.setArguments(bundle);
        return pbGtLicListFragment;
    }

    @Override
    protected void initData() {
        etpsGtLicList = new ArrayList<>();
        pbGtLicAdapter = new PbGtLicAdapter();
        etpsInvididual = (EtpsInvididual) getArguments().getSerializable("etpsInvididual");
    }

    @Override
    protected void initView() {
        BusUtil.register(this);
        toolbarTitle.setText("许可文件列表");
        initToolbarNav(toolbar);
        rvPbGeLic.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        // The empty view is built against the RecyclerView's parent and is shown by the adapter
        // while there are no items.
        View simpleEmptyView = ViewHelper.getSimpleEmptyView((ViewGroup) rvPbGeLic.getParent());
        rvPbGeLic.addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(), 14, 0));
        pbGtLicAdapter = new PbGtLicAdapter();
        rvPbGeLic.setAdapter(pbGtLicAdapter);
        pbGtLicAdapter.setEmptyView(simpleEmptyView);
        // Fills etpsGtLicList before the list is handed to the adapter.
        fillOldData();
        pbGtLicAdapter.setNewData(etpsGtLicList);
        pbGtLicAdapter.setOnItemClickListener((adapter, view, position) -> {
            EtpsGtLicCertificate item = (EtpsGtLicCertificate) adapter.getItem(position);
            if (item != null) {
                // The tapped position is passed as the index, and the edit screen returns it
                // unchanged in its event.
                NavigatorUtil.navigateToPbGtLic(item, position);
            }
        });
        ivAdd.setOnClickListener(v -> {
            // Index -1 marks a new document, so the resulting event appends instead of updating.
            NavigatorUtil.navigateToPbGtLic(null, -1);
        });
        tvNext.setOnClickListener(v -> {
            // An empty list blocks navigation with a toast.
            if (etpsGtLicList.size() <= 0) {
                ToastUtil.showShort("请添加许可文件");
                return;
            }
            // Assigns this fragment's list to the individual before passing the individual to the
            // next step.
            etpsInvididual.etpsGtLicCertificateList = etpsGtLicList;
            NavigatorUtil.navigate(PbOperatorFragment.newInstance(etpsInvididual));
        });
        tvPop.setOnClickListener(v -> pop());
    }

    private void fillOldData() {
        // Missing arguments or a null document list leave etpsGtLicList empty.
        if (etpsInvididual == null || etpsInvididual.etpsGtLicCertificateList == null) {
            return;
        }
        etpsGtLicList.addAll(etpsInvididual.etpsGtLicCertificateList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGtLicInfoEvent(Event.UpdateGtLicInfo event) {
        // An index of 0 or more with a record updates that entry in place, and the same index
        // without a record removes it. A negative index appends the record. For example, index 2
        // with a record copies its fields into item 2 and redraws only that row.
        if (event.index >= 0) {
            if (event.etpsGtLic != null) {
                EtpsGtLicCertificate item = etpsGtLicList.get(event.index);
                // Copies the name, name id, number, authority and both dates into the existing
                // item.
                item.licName = event.etpsGtLic.licName;
                item.licNameId = event.etpsGtLic.licNameId;
                item.licNo = event.etpsGtLic.licNo;
                item.licAnth = event.etpsGtLic.licAnth;
                item.valFrom = event.etpsGtLic.valFrom;
                item.valTo = event.etpsGtLic.valTo;
                pbGtLicAdapter.notifyItemChanged(event.index);
            } else {
                pbGtLicAdapter.remove(event.index);
            }
        } else {
            pbGtLicAdapter.addData(event.etpsGtLic);
        }
    }

    @Override
    public void onDestroy() {
        BusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_pb_ge_lic_list;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
