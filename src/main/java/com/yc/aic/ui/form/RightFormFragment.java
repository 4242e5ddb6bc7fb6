/*
 * Shows one list-type page of a multi-page form as a two-column list built from the page's
 * rightCompleteList. On start it fills that list from server data when editing, or from locally
 * cached JSON otherwise. The visible rows are rebuilt each time the fragment becomes visible.
 * Tapping a row opens RightItemDetailFragment with that row's map, and the context menu deletes a
 * row from both the adapter and the page model. Next opens the fragment that matches the next
 * page's pageType and hands it the shared model with index + 1. Previous posts a PopParent event
 * for this index.
 */
package com.yc.aic.ui.form;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.RightListItem;
import com.yc.aic.model.boxentity.PageCache;
import com.yc.aic.model.boxentity.PageCache_;
import com.yc.aic.model.form.FormPageItem;
import com.yc.aic.mvp.contract.RightPageContract;
import com.yc.aic.mvp.presenter.RightPagePresenter;
import com.yc.aic.ui.adapter.RightListAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.JsonUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.FixedRecyclerView;
import com.yc.aic.widget.ItemDecorationHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RightFormFragment extends BaseFormFragment<RightPageContract.IRightPagePresenter>
        implements RightPageContract.IRightPageView {

    @BindView(R.id.tvHeadLeftLabel)
    TextView tvHeadLeftLabel;
    @BindView(R.id.tvHeadRightLabel)
    TextView tvHeadRightLabel;
    @BindView(R.id.rvRight)
    FixedRecyclerView rvRight;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.btnPrevious)
    TextView btnPrevious;
    @BindView(R.id.btnNext)
    TextView btnNext;

    /**
     * Header labels. They are applied only when exactly two are given, left then right.
     */
    public ArrayList<String> rightTitles;
    /**
     * Display rows, rebuilt from the page's rightCompleteList whenever the fragment becomes
     * visible.
     */
    public ArrayList<RightListItem> rightListItems;  //模型item列表
    public RightListAdapter rightListAdapter;

    public static RightFormFragment newInstance() {
        RightFormFragment fragment = new RightFormFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_right_segment;
    }

    @Override
    protected void initData() {
        // Created before the range checks, so onSupportVisible can use it even when the page is
        // out of range.
        rightListItems = new ArrayList<>();
        if (dynamicArr != null && dynamicArr.size() > 0) {
            if (index < dynamicArr.size()) {
                FormPageItem item = dynamicArr.get(index);
                if (item != null) {
                    // When editing, rows come from the server map under the page's name, and only
                    // if that value is a list. Otherwise the first cached entry for this user and
                    // page name is used, if its JSON is non-empty. With no match,
                    // rightCompleteList keeps what it already held. The toolbar count event is
                    // posted whenever the page entry exists, whether or not rows were found.
                    if (applyId > 0) { //修改时取服务端数据
                        Object obj = serverCompanyApplyMaps.get(item.name);
                        if (obj instanceof List)
                            item.rightCompleteList = JsonUtil.listKeyMaps(Convert.toJson(obj));
                    } else {
                        PageCache pc = pageCacheBox.query().equal(PageCache_.realUserId, UserHelper.getRealUserId())
                                .equal(PageCache_.pageName, item.name).build().findFirst();
                        if (pc != null && !TextUtils.isEmpty(pc.jsonResult)) //初始化缓存
                            item.rightCompleteList = JsonUtil.listKeyMaps(pc.jsonResult);
                    }
                    //初始化完 更新toolbar
                    BusUtil.post(new Event.UpdateToolbarCount());
                }
            }
        }
    }

    @Override
    protected void initView() {
        // The checks come down to exactly two titles. Any other count keeps the layout's default
        // labels.
        if (rightTitles != null && rightTitles.size() > 0 && rightTitles.size() == 2) {
            tvHeadLeftLabel.setText(rightTitles.get(0));
            tvHeadRightLabel.setText(rightTitles.get(1));
        }
        rvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the page index. Menu item ids are later matched against index + 1
        // in onContextItemSelected.
        rightListAdapter = new RightListAdapter(index);
        rvRight.addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(), R.color.blue_1F75DC));
        rvRight.setNestedScrollingEnabled(false);//禁止滑动 防滑动冲突
        // Long-presses on the list open a context menu, which onContextItemSelected handles.
        registerForContextMenu(rvRight);
        rvRight.setAdapter(rightListAdapter);
        //上一步
        btnPrevious.setOnClickListener(v -> BusUtil.post(new Event.PopParent(index)));//上一步
        //下一步
        btnNext.setOnClickListener(v -> {
            if (dynamicArr != null && dynamicArr.size() > 0) {
                if (index < dynamicArr.size()) {
                    FormPageItem item = dynamicArr.get(index);
                    // A non-null but empty row list blocks moving on and shows a toast. Otherwise
                    // goToNextPage decides where to go.
                    if (item.rightCompleteList != null && item.rightCompleteList.size() <= 0) {
                        ToastUtil.showShort("请先添加数据");
                        return;
                    }
                    goToNextPage();
                }
            }
        });
    }

    private void goToNextPage() {
        // On the last page, or on a next page of unknown type, this leads nowhere.
        if (dynamicArr == null || index + 1 >= dynamicArr.size())
            return;
        // For example, at index 1 with a next page of type listpage in any case, a
        // SegmentHolderFragment opens with index 2 and the same shared model.
        FormPageItem nextItem = dynamicArr.get(index + 1);
        if ("SINGLEPAGE".equalsIgnoreCase(nextItem.pageType)) { //跳转到单页面
            FormPageFragment spf = FormPageFragment.newInstance(); //携带模型 开始跳转
            setFragmentParams(spf);
            NavigatorUtil.navigate(spf);
        } else if ("LISTPAGE".equalsIgnoreCase(nextItem.pageType)) {
            SegmentHolderFragment rsf = SegmentHolderFragment.newInstance();
            setFragmentParams(rsf);
            NavigatorUtil.navigate(rsf);
        } else if ("OSSPAGE".equalsIgnoreCase(nextItem.pageType)) {
            FileUploadFragment ouf = FileUploadFragment.newInstance();
            setFragmentParams(ouf);
            NavigatorUtil.navigate(ouf);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time this page returns to view, so rows added or changed on other screens are
        // shown.
        if (dynamicArr != null && dynamicArr.size() > 0) {
            if (index < dynamicArr.size()) {
                FormPageItem item = dynamicArr.get(index);
                if (item != null && item.rightCompleteList != null && item.rightCompleteList.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    // Cleared before refilling, so repeated visibility does not duplicate rows.
                    rightListItems.clear();
                    for (LinkedHashMap<String, Object> map : item.rightCompleteList) {
                        if (map != null && map.size() > 0) {
                            // Rows are built only when rightListKey has exactly two keys, and
                            // empty maps are skipped. For example, keys [name, positionId] and the
                            // map {name: A, positionId: 7, positionIdName: B} give the row A | B,
                            // because a positionId column shows its paired name instead of the raw
                            // value.
                            if (item.rightListKey != null && item.rightListKey.size() == 2) {
                                RightListItem rlInfo = new RightListItem();
                                rlInfo.leftValue = ViewHelper.formatValue(map.get(item.rightListKey.get(0)));
                                //value 正好又对应 positionId
                                if (TextUtils.equals(item.rightListKey.get(1), "positionId")) {
                                    rlInfo.rightValue = ViewHelper.formatValue(map.get("positionIdName"));
                                } else {
                                    rlInfo.rightValue = ViewHelper.formatValue(map.get(item.rightListKey.get(1)));
                                }
                                rightListItems.add(rlInfo);
                            }
                        }
                    }
                    rightListAdapter.setNewData(rightListItems);
                    //去详情
                    rightListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The detail screen gets the same shared model at the same index, plus the
                        // map of the tapped row.
                        RightItemDetailFragment detail = RightItemDetailFragment.newInstance();
                        //设置模型
                        detail.index = index;
                        detail.navNames = navNames;
                        detail.dynamicArr = dynamicArr;
                        detail.applyId = applyId;
                        detail.serverCompanyApplyMaps = serverCompanyApplyMaps;
                        //设置参数
                        detail.pageDatas = item.rightCompleteList.get(position);
                        NavigatorUtil.navigate(detail);
                    });
                } else { //空白
                    // With no rows the empty placeholder is shown, and the adapter contents are
                    // left as they were.
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == index + 1) {  //当前页面的索引+1才刷新
            // The same position is removed from the adapter and, when in range, from the page's
            // rightCompleteList, which keeps the model in step with the list. The toolbar count is
            // refreshed afterwards.
            int position = rightListAdapter.getPosition();
            rightListAdapter.remove(position);
            if (rightListAdapter.getItemCount() <= 0) llEmpty.setVisibility(View.VISIBLE);
            //页面缓存
            if (dynamicArr != null && dynamicArr.size() > 0) {
                if (index < dynamicArr.size()) {
                    FormPageItem page = dynamicArr.get(index);
                    if (page != null) {
                        if (position >= 0 && position < page.rightCompleteList.size())
                            page.rightCompleteList.remove(position);
                    }
                }
            }
            BusUtil.post(new Event.UpdateToolbarCount());
        }
        // Returns the result of super in every case, including after a delete.
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean canSwipeBack() {
        //无返回手势
        return false;
    }

    @Override
    protected RightPageContract.IRightPagePresenter createPresenter() {
        return new RightPagePresenter();
    }

    /**
     * Copies the shared model into the next fragment with index + 1. The list and the map are
     * passed by reference, so every page works on the same FormPageItem objects. Returns the same
     * fragment so calls can be chained.
     */
    public <T extends BaseFormFragment> T setFragmentParams(T fragment) {
        //设置模型
        fragment.index = index + 1; //设置下一个
        fragment.navNames = navNames;
        fragment.dynamicArr = dynamicArr;
        fragment.applyId = applyId;
        fragment.serverCompanyApplyMaps = serverCompanyApplyMaps;
        return fragment;
    }
}
