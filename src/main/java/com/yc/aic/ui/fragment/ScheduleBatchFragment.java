/*
 * Lists to-do items page by page and offers a batch mode in which rows can be ticked, or all
 * ticked at once, and sent for a batch-signing check. Each page from the presenter reaches
 * updateScheduleItems, which merges it into scheduleItemList and stamps it with the isBatch and
 * isChecked flags. The three click handlers change those flags and rewrite them onto the held
 * items through convertScheduleItems. After a confirm dialog, the process button sends the
 * enterprise names of ticked items to requestIsBatchSign. getIsBatchResult then gathers the
 * matching app ids and either opens face verification or shows a toast.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.listener.OnCheckboxClickListener;
import com.yc.aic.model.CheckIsBatchReq;
import com.yc.aic.model.PageAttr;
import com.yc.aic.model.PageInfoResult;
import com.yc.aic.model.PageList;
import com.yc.aic.model.ScheduleItem;
import com.yc.aic.mvp.contract.ScheduleContract;
import com.yc.aic.mvp.presenter.SchedulePresenter;
import com.yc.aic.mvp.views.BaseRefreshFragment;
import com.yc.aic.ui.adapter.ScheduleBatchAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.StringUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleBatchFragment
        extends BaseRefreshFragment<ScheduleContract.ISchedulePresenter>
        implements ScheduleContract.IScheduleView, OnCheckboxClickListener {

    public static ScheduleBatchFragment newInstance() {
        return new ScheduleBatchFragment();
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.checkbox_select_all)
    CheckBox selectAllCheckBox;
    @BindView(R.id.batch_control_btn)
    TextView bactControlBtn;
    @BindView(R.id.to_batch_do_btn)
    TextView toBatchDoBtn;
    private View noDataView;
    private View errorView;
    /**
     * Batch mode on or off. convertScheduleItems copies it onto each item's isBatch field, and the
     * select-all box and process button are visible only while it is true.
     */
    private boolean isBatch = false;
    /**
     * Select-all state, copied onto each item's checked field. Entering or leaving batch mode
     * resets it to false, so no ticks carry over.
     */
    private boolean isChecked = false;
    private boolean childCheckBoxVisiable = false;
    private ScheduleBatchAdapter scheduleBatchAdapter;

    /**
     * Every item loaded so far, in page order. The adapter holds the same items, so the flag loops
     * below change what the adapter holds.
     */
    public List<ScheduleItem> scheduleItemList = new ArrayList<>();

    public List<String> scheduleItemAppIdList = new ArrayList<>();

    @Override
    public ScheduleContract.ISchedulePresenter createPresenter() {
        return new SchedulePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_schedule_batch;
    }

    @Override
    protected void initData() {
        // Registration lets onRefreshSchedulePage receive bus events. onDestroyView undoes it, so
        // the two calls must stay paired.
        BusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the base teardown keeps refresh events from reaching a fragment
        // whose views are gone. Their handler reloads the list and shows the progress bar.
        BusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        showLoading();
        firstFetchData();
    }

    @Override
    protected void fetchData() {
        PageAttr pageAttr = new PageAttr();
        pageAttr.pageNo = pageIndex;
        pageAttr.pageSize = pageSize;
        getPresenter().requestScheduleItems(pageAttr);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("待办事项");
        initToolbarNav(toolbar);
        initLCEView();
        // INVISIBLE rather than GONE keeps the space of these two controls, so the layout does not
        // shift when batch mode toggles them.
        selectAllCheckBox.setVisibility(View.INVISIBLE);
        toBatchDoBtn.setVisibility(View.INVISIBLE);
        toBatchDoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG222", "onClick: " + scheduleItemList);
                // Only ticked items with a non-empty enterprise name count. A ticked item without
                // a name is dropped, so the number in the dialog can be lower than the rows
                // ticked.
                List<String> etpsNameList = scheduleItemList.stream()
                        .filter(scheduleItem -> !StringUtil.isEmpty(scheduleItem.getEtpsName()) && scheduleItem.checked)
                        .map(ScheduleItem::getEtpsName)
                        .collect(Collectors.toList());
                // With nothing counted, a toast asks the user to tick items and no request is
                // sent.
                if (etpsNameList.size() < 1) {
                    ToastUtil.showShort("请先勾选要处理的内容，选择内容不能为空");
                    return;
                }
                /**
                 * 校验是否满足批量签署条件
                 */
                CheckIsBatchReq checkIsBatchReq = new CheckIsBatchReq();
                // The check sends names only. getIsBatchResult later re-filters scheduleItemList
                // with the same condition to get app ids, so the ticks must not change before the
                // reply arrives.
                checkIsBatchReq.etpsNames = etpsNameList;
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setTitle("温馨提示");
                dialog.setMessage("您即将对" + etpsNameList.size() + "笔业务的申请文书进行审阅签署，请仔细确认申请文书信息，确认无误后再进行签署，签署后将对全部业务的申请文书生效，不可撤销。");
                // Confirming shows the spinner and asks the presenter; cancelling just closes the
                // dialog and sends nothing.
                dialog.setPositiveButton("确定", (dialog1, which) -> {
                    showLoading();
                    getPresenter().requestIsBatchSign(checkIsBatchReq);
                });
                dialog.setNegativeButton("取消", (dialog1, which) -> {
                    dialog1.dismiss();
                });
                dialog.show();
            }
        });

        bactControlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering batch mode shows the controls and, without append, writes checked false
                // and isBatch true onto every held item from index 0. With 20 items held, the
                // adapter is told to redraw positions 0 to 19.
                if (!isBatch) {
                    bactControlBtn.setText("取消选择");
                    selectAllCheckBox.setVisibility(View.VISIBLE);
                    toBatchDoBtn.setVisibility(View.VISIBLE);
                    isChecked = false;
                    isBatch = true;
                    childCheckBoxVisiable = true;
                    convertScheduleItems(scheduleItemList, false);
                    scheduleBatchAdapter.notifyItemRangeChanged(0, scheduleItemList.size());
                } else {
                    bactControlBtn.setText("批量处理");
                    selectAllCheckBox.setVisibility(View.INVISIBLE);
                    toBatchDoBtn.setVisibility(View.INVISIBLE);
                    isChecked = false;
                    isBatch = false;
                    childCheckBoxVisiable = false;
                    convertScheduleItems(scheduleItemList, false);
                    scheduleBatchAdapter.notifyItemRangeChanged(0, scheduleItemList.size());
                }
            }
        });

        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when the click arrives, so its state is read here
                // and written onto every held item. With 30 held, all 30 are ticked or unticked
                // together.
                isChecked = selectAllCheckBox.isChecked();
                convertScheduleItems(scheduleItemList, false);
                scheduleBatchAdapter.notifyItemRangeChanged(0, scheduleItemList.size());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        scheduleBatchAdapter = new ScheduleBatchAdapter();
        recyclerView.addItemDecoration(ItemDecorationHelper.getThickDecoration(getActivity()));
        recyclerView.setAdapter(scheduleBatchAdapter);
        bindRefreshWidgets(recyclerView, swipeRefreshLayout, scheduleBatchAdapter);

    }

    private void initLCEView() {
        // Built once against the list's parent, then set on the adapter by showEmptyView and
        // showFailed.
        noDataView = ViewHelper.getScheduleEmptyView((ViewGroup) recyclerView.getParent());
        errorView = ViewHelper.getErrorView((ViewGroup) recyclerView.getParent());
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void updateScheduleItems(PageInfoResult<PageList<ScheduleItem>> pageResult) {
        // The batch button shows only when the server sends the string "true", and any other value
        // hides it. A null value would throw here.
        if (pageResult.isBatchSign.equals("true")) {
            bactControlBtn.setVisibility(View.VISIBLE);
        } else {
            bactControlBtn.setVisibility(View.INVISIBLE);
        }
        // Appends the page and stamps its items with the current mode, so a page loaded during
        // batch mode arrives with the select-all state.
        convertScheduleItems(pageResult.pageInfo.list, true);
        boolean isLastPage = !pageResult.pageInfo.hasNextPage;
        // The adapter gets the page in a list of its own, as this list already holds it.
        fetchDataComplete(isLastPage, pageResult.pageInfo.list);
    }

    @Override
    public void getIsBatchResult(String isBatchResult) {
        Log.i("123", "getIsBatchResult: x " + isBatchResult);
        // Same filter as the process button, so the ids line up with the names that were checked.
        List<String> appId = scheduleItemList.stream()
                .filter(scheduleItem -> !StringUtil.isEmpty(scheduleItem.getEtpsName()) && scheduleItem.checked)
                .map(ScheduleItem::getAppId)
                .collect(Collectors.toList());
        // Collectors.toList promises no list type, so the ids are copied into an ArrayList for the
        // navigator.
        ArrayList<String> appIdList = new ArrayList<String>(appId);
        // Any reply other than the exact string "true" gets the toast about unauthorised
        // enterprises, and nothing opens.
        if (isBatchResult.equals("true")) {
            NavigatorUtil.navigateToFaceVerWithAppids(appIdList);
        } else {
            ToastUtil.showShort("有未授权的企业，请重新选择");
        }
    }

    /**
     * Appends the incoming items when isAppend is set; a first page (as a pull-to-refresh loads)
     * replaces them. It then writes isChecked and isBatch onto the new items when appending, or
     * onto every held item otherwise, and returns the whole accumulated list rather than the
     * argument. Example: with 10 items held and isChecked true, appending a page of 10 ticks the
     * new 10 and leaves the held 10 as they were.
     */
    public List<ScheduleItem> convertScheduleItems(List<ScheduleItem> scheduleItemList, boolean isAppend) {
        if (isAppend && pageIndex == 1) {
            this.scheduleItemList.clear();
        }
        if (isAppend) {
            this.scheduleItemList.addAll(scheduleItemList);
        }
        // Start index example: with 10 held and a page of 10 appended, the size is 20 and start is
        // 20 - 10 = 10. On a cleared first page, start is 0.
        int start = isAppend ? this.scheduleItemList.size() - scheduleItemList.size() : 0;
        for (int i = start; i < this.scheduleItemList.size(); i++) {
            this.scheduleItemList.get(i).checked = isChecked;
            this.scheduleItemList.get(i).isBatch = isBatch;
        }
        return this.scheduleItemList;
    }

    @Override
    public void showFailed(int code, String msg) {
        // The base class's refresh widgets are reset before the message shows and the error view
        // becomes the adapter's empty view.
        resetRefreshWidgetStatus();
        ToastUtil.showShort(msg);
        scheduleBatchAdapter.setEmptyView(errorView);
    }

    @Override
    protected void showEmptyView() {
        scheduleBatchAdapter.setEmptyView(noDataView);
    }

    @Override
    public void onCheckboxClick(int position, boolean checked) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSchedulePage(Event.RefreshSchedulePage event) {
        // Clearing drops the held items before the reload. isBatch and isChecked are kept, so
        // reloaded items come back stamped with the current mode.
        this.scheduleItemList.clear();
        loadData();
    }
}
