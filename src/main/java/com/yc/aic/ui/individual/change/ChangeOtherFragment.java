/*
 * Shows the other members of an individual business record and edits them on the after copy, with
 * the before copy passed alongside. initData reads both copies from the arguments and makes sure
 * each has a list. initView registers on the event bus, fills the list from the after copy and
 * wires up add, edit and form-type selection. The edit screen replies with an
 * UpdateOtherOperaiorInfo event, which onUpdateGtLicInfoEvent applies to both the adapter and the
 * after list. The bus registration made in initView is released in onDestroy.
 */
package com.yc.aic.ui.individual.change;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.individual.OtherPbOperator;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.AddOtherOperatorFragment;
import com.yc.aic.ui.pb.adapter.PbOtherAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeOtherFragment extends BaseFragment {

    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.rvPbGeLic)
    RecyclerView rvPbGeLic;
    @BindView(R.id.rlGroup)
    RelativeLayout rlGroup;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    EtpsInvididual etpsInvididual;
    /**
     * Form-type choices offered by the rlGroup dialog.
     */
    private ArrayList<DictValue> groupData;
    /**
     * Id last picked in the form-type dialog, passed back to it as the preselection; it stays 0
     * until the first pick.
     */
    private int groupid;
    private PbOtherAdapter pbOtherAdapter;
    /**
     * Before and after copies come from the arguments set in newInstance. Every edit here goes to
     * the after copy, while the before copy supplies the initial form name and the add check until
     * a type is picked.
     */
    private EtpsInvididual beforeEtpsInvididualChange;
    private EtpsInvididual afterEtpsInvididualChange;

    @Override
    protected void initData() {
        groupData = DataProvider.getFormType();
        // getArguments() holds these keys only when the fragment was made by newInstance, and both
        // records must be present because their lists are used right after.
        beforeEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("beforeEtpsInvididualChange");
        afterEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("afterEtpsInvididualChange");
        // Lists are made non-null here so initView and the event handler can call size, add and
        // get without null checks.
        if (afterEtpsInvididualChange.otherPbOperatorList == null) {
            afterEtpsInvididualChange.otherPbOperatorList = new ArrayList<>();
        }
        if (beforeEtpsInvididualChange.otherPbOperatorList == null) {
            beforeEtpsInvididualChange.otherPbOperatorList = new ArrayList<>();
        }
    }

    /**
     * Stores the before and after records under the same keys that initData reads back.
     */
    public static ChangeOtherFragment newInstance(EtpsInvididual etpsInvididual,EtpsInvididual afterEtpsInvididualChange) {
        ChangeOtherFragment pnCriminalInfoFragment = new ChangeOtherFragment();
        Bundle args = new Bundle();
        args.putSerializable("beforeEtpsInvididualChange", etpsInvididual);
        args.putSerializable("afterEtpsInvididualChange", afterEtpsInvididualChange);
        pnCriminalInfoFragment.setArguments(args);
        return pnCriminalInfoFragment;
    }

    /**
     * Becomes true on the first pick in the form-type dialog and is never set back to false here;
     * it decides which copy's compFormId the add button checks.
     */
    private boolean isBefore = false;

    @Override
    protected void initView() {
        BusUtil.register(this);
        tvGroup.setText(beforeEtpsInvididualChange.etpsPbBaseinfo.compFormCn);
        rvPbGeLic.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        // The empty view is built against the list's parent so the adapter can show it while it
        // has no rows.
        View simpleEmptyView = ViewHelper.getSimpleEmptyView((ViewGroup) rvPbGeLic.getParent());
        rvPbGeLic.addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(), 14, 0));
        pbOtherAdapter = new PbOtherAdapter();
        rvPbGeLic.setAdapter(pbOtherAdapter);
        pbOtherAdapter.setEmptyView(simpleEmptyView);
        // With an empty after list the adapter keeps its initial data and shows the empty view
        // instead.
        if (null != afterEtpsInvididualChange.otherPbOperatorList && afterEtpsInvididualChange.otherPbOperatorList.size() != 0) {
            // The adapter gets its own list holding the same OtherPbOperator objects as the after
            // list. Edits to those objects show after notifyItemChanged, but adds and removals
            // have to be made on both lists.
            pbOtherAdapter.setNewData(new ArrayList<>(afterEtpsInvididualChange.otherPbOperatorList));
        }
        pbOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            OtherPbOperator item = (OtherPbOperator) adapter.getItem(position);
            if (item != null) {
                // The row position goes to the edit screen and comes back as the event's index, so
                // it must still point at the same entry in the after list.
                NavigatorUtil.navigate(AddOtherOperatorFragment.newInstance(item, position));
            }
        });
        // other members can only be added for form type 420002; once a type was picked, the new one decides
        ivAdd.setOnClickListener(view -> {
            if (isBefore) {
                if (afterEtpsInvididualChange.etpsPbBaseinfo.compFormId == 420002) {
                    // Index -1 marks a new member: the reply event then carries a negative index
                    // and is appended in onUpdateGtLicInfoEvent.
                    NavigatorUtil.navigate(AddOtherOperatorFragment.newInstance(null, -1));
                } else {
                    ToastUtil.showShort("个人经营无需添加其他成员");
                }
            }else {
                if (beforeEtpsInvididualChange.etpsPbBaseinfo.compFormId == 420002) {
                    NavigatorUtil.navigate(AddOtherOperatorFragment.newInstance(null, -1));
                } else {
                    ToastUtil.showShort("个人经营无需添加其他成员");
                }
            }

        });
        rlGroup.setOnClickListener(view -> {
            // Only the after copy's form name and id change; the before copy keeps its original
            // form.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择人员类型", groupid, groupData, value -> {
                groupid = value.id;
                afterEtpsInvididualChange.etpsPbBaseinfo.compFormCn = value.name;
                afterEtpsInvididualChange.etpsPbBaseinfo.compFormId = value.id;
                tvGroup.setText(value.name);
                isBefore = true;
            });
        });
    }

    /**
     * Runs on the main thread because it touches the adapter. An index of 0 or more with an
     * operator edits that entry, and the same index with no operator deletes it; a negative index
     * appends. For example, index 2 with a null operator removes the third row from the adapter
     * and from the after list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGtLicInfoEvent(Event.UpdateOtherOperaiorInfo updateOtherOperaiorInfo) {
        Log.e("zuoquan", afterEtpsInvididualChange.otherPbOperatorList.size() + "--" + beforeEtpsInvididualChange.otherPbOperatorList.size());
        if (updateOtherOperaiorInfo.index >= 0) {
            if (updateOtherOperaiorInfo.otherPbOperator != null) {
                // Fields are copied onto the existing object rather than replacing it, so the
                // adapter's list, which shares that object, shows the new values.
                OtherPbOperator oldItem = afterEtpsInvididualChange.otherPbOperatorList.get(updateOtherOperaiorInfo.index);
                oldItem.name = updateOtherOperaiorInfo.otherPbOperator.name;
                oldItem.cerTypeId = updateOtherOperaiorInfo.otherPbOperator.cerTypeId;
                oldItem.cerNo = updateOtherOperaiorInfo.otherPbOperator.cerNo;
                oldItem.dom = updateOtherOperaiorInfo.otherPbOperator.dom;
                oldItem.natDate = updateOtherOperaiorInfo.otherPbOperator.natDate;
                oldItem.nationId = updateOtherOperaiorInfo.otherPbOperator.nationId;
                oldItem.relation = updateOtherOperaiorInfo.otherPbOperator.relation;
                oldItem.sexId = updateOtherOperaiorInfo.otherPbOperator.sexId;
                pbOtherAdapter.notifyItemChanged(updateOtherOperaiorInfo.index);
            } else {
                // The adapter list and the after list are separate lists, so the entry is removed
                // from each; an index past the end of the after list throws
                // IndexOutOfBoundsException.
                pbOtherAdapter.remove(updateOtherOperaiorInfo.index);
                afterEtpsInvididualChange.otherPbOperatorList.remove(updateOtherOperaiorInfo.index);
            }
        } else {
            afterEtpsInvididualChange.otherPbOperatorList.add(updateOtherOperaiorInfo.otherPbOperator);
            // setNewData rebinds the adapter to a copy of the after list, so after an add the screen
            // shows the after list, and removing a row and its after-list entry stay two removals.
            pbOtherAdapter.setNewData(new ArrayList<>(afterEtpsInvididualChange.otherPbOperatorList));
            Log.e("zuoquan", afterEtpsInvididualChange.otherPbOperatorList.size() + "--" + beforeEtpsInvididualChange.otherPbOperatorList.size());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in initView, so the bus stops delivering
        // events to a destroyed fragment.
        BusUtil.unregister(this);
        super.onDestroy();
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
        return R.layout.fragment_other_change;
    }

}
