/*
 * Shows and edits the member list of a company change record passed in the arguments. initData
 * copies the record's members into a new list and puts that same list back on the record, so the
 * adapter built in initView edits the record's list directly. New or edited members arrive as an
 * event bus message, and deletions come from a long-press context menu. Bus registration lasts
 * from initData to onDestroyView.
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
import com.yc.aic.model.EtpsMember;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.MemberAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MembersFragment extends BaseFragment {

    @BindView(R.id.tvAddMore)
    TextView tvAddMore;
    @BindView(R.id.rvMembers)
    RecyclerView rvMembers;

    private ArrayList<EtpsMember> etpsMemberList;
    private MemberAdapter memberAdapter;

    public static MembersFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        MembersFragment fragment = new MembersFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        BusUtil.register(this);

        etpsMemberList = new ArrayList<>();

        EtpsCompanyChange etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            if (etpsCompanyChange.etpsMemberList != null) {
                etpsMemberList.addAll(etpsCompanyChange.etpsMemberList);
            }
            // Replacing the record's list with the local one means every adapter add or remove is
            // seen by anyone holding this record; a null member list becomes an empty one.
            etpsCompanyChange.etpsMemberList = etpsMemberList;
        }
    }

    @Override
    protected void initView() {
        View simpleEmptyView = ViewHelper.getSimpleEmptyView((ViewGroup) rvMembers.getParent());
        memberAdapter = new MemberAdapter(etpsMemberList);
        rvMembers.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvMembers.setAdapter(memberAdapter);

        memberAdapter.setEmptyView(simpleEmptyView);

        registerContextMenu(rvMembers);

        tvAddMore.setOnClickListener(v -> {
            // -1 is the same sentinel that onAddMember treats as a new entry to append rather than
            // a row to refresh.
            NavigatorUtil.navigateToAddMember(null, -1);
        });
    }

    public void registerContextMenu(RecyclerView view) {
        registerForContextMenu(view);
        view.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
            // Item id 9998 must stay equal to the id checked in onContextItemSelected.
            menu.add(0, 9998, 0, "删除");
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 9998) {
            // Removes the row the adapter reports as its current position, which is not taken from
            // the menu item.
            memberAdapter.remove(memberAdapter.getPosition());
        }
        return super.onContextItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddMember(Event.AddMember event) {
        EtpsMember etpsMember = event.etpsMember;
        if (etpsMember != null) {
            // A non-negative position only redraws that row, so the edited member must already be
            // the object held in the list; any other position appends the member.
            if (event.position >= 0) {
                memberAdapter.notifyItemChanged(event.position);
            } else {
                memberAdapter.addData(etpsMember);
            }
        }
    }

    @Override
    public void onDestroyView() {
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
        return R.layout.fragment_change_members;
    }
}
