/*
 * Builds a form screen with two pages, a FormPageFragment on the left and a RightFormFragment on
 * the right, held in a ViewPager. A segmented radio group in the toolbar stays in step with the
 * pager in both directions. initData registers on the event bus and builds both pages from this
 * fragment's own form state, and initView then hands them to the pager adapter. Bus events refresh
 * the right tab's count, jump to the right page, or pop this holder when an event's index matches
 * its own. onDestroyView unregisters from the bus.
 */
package com.yc.aic.ui.form;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.model.form.FormGroup;
import com.yc.aic.model.form.FormPageItem;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.ui.adapter.TabPagerAdapter;
import com.yc.aic.utils.BusUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 含左右两个 Segment 的表单页面
 */

public class SegmentHolderFragment extends BaseFormFragment<IPresenter> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;  // toolbar
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.rbLeft)
    RadioButton rbLeft; // segment 左标签
    @BindView(R.id.rbRight)
    RadioButton rbRight; // segment 右标签
    @BindView(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup; //container
    @BindView(R.id.vpContainer)
    ViewPager vpContainer;// 容纳左右两个 fragment

    /**
     * Index 0 is the left page and index 1 the right; initView maps the two radio buttons to these
     * same positions.
     */
    private List<Fragment> pageFragments; // 加载到 ViewPager 中的左右两个Fragment


    /**
     * Taken from the current page's listTitle in initToolbar; setRightToolbar appends the count to
     * it.
     */
    private String rightSegmentTitle; // 右边segment 标题


    public static SegmentHolderFragment newInstance() {
        SegmentHolderFragment fragment = new SegmentHolderFragment();
        return fragment;
    }


    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView; the @Subscribe handlers below only
        // receive events between those two calls.
        BusUtil.register(this);
        pageFragments = new ArrayList<Fragment>();

        FormPageFragment leftSegmentFragment = FormPageFragment.newInstance(); // 左边 segment
        // Both child pages get the same references as this holder, so they read and change the
        // same dynamicArr and maps.
        leftSegmentFragment.index = index;
        leftSegmentFragment.navNames = navNames;
        leftSegmentFragment.dynamicArr = dynamicArr;
        leftSegmentFragment.applyId = applyId;
        leftSegmentFragment.serverCompanyApplyMaps = serverCompanyApplyMaps;
        leftSegmentFragment.isAllowInterceptBackPressed = false;


        RightFormFragment rightSegmentFragment = RightFormFragment.newInstance(); // 右边 segment

        rightSegmentFragment.index = index;
        rightSegmentFragment.navNames = navNames;
        rightSegmentFragment.dynamicArr = dynamicArr;
        rightSegmentFragment.applyId = applyId;
        rightSegmentFragment.serverCompanyApplyMaps = serverCompanyApplyMaps;
        // The right page receives the titles of the current page's elements that are flagged to
        // appear in the list.
        rightSegmentFragment.rightTitles = getRightTitles();
        rightSegmentFragment.isAllowInterceptBackPressed = false;


        pageFragments.add(leftSegmentFragment);
        pageFragments.add(rightSegmentFragment);

    }


    @Override
    protected void initView() {
        initToolbar(); // 初始化 Toolbar
        // There are only two pages, so a limit of 2 keeps both attached while the user switches
        // between them.
        vpContainer.setOffscreenPageLimit(2);
        // A positive applyId also turns off back-press interception for this holder, not just for
        // its children.
        if (applyId > 0) {
            isAllowInterceptBackPressed = false;
        }
        segmentedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rbLeft maps to page 1.
            int currentItem = checkedId == R.id.rbLeft ? 0 : 1; //根据 checkedId 判断切换的page
            vpContainer.setCurrentItem(currentItem, true);
        });

        // The reverse direction of the link: a swipe checks the matching radio button, so the
        // segment and the page stay in step whichever one the user moves.
        vpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                segmentedGroup.check(position == 0 ? R.id.rbLeft : R.id.rbRight);
            }
        });

        TabPagerAdapter mTabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), pageFragments);
        vpContainer.setAdapter(mTabPagerAdapter);
    }

    private void initToolbar() {
        // The segmented group takes the place of the plain title text in the toolbar.
        segmentedGroup.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.GONE);
        if (dynamicArr != null) {
            // index must be a valid position in dynamicArr here; unlike setRightToolbar, this line
            // has no bounds check.
            FormPageItem formPageItem = dynamicArr.get(index);
            rbLeft.setText(formPageItem.navName);
            rightSegmentTitle = formPageItem.listTitle;
            setRightToolbar();
        }
        initToolbarNav(toolbar);

    }

    /**
     * Shows the right title followed by the number of entries in the current page's
     * rightCompleteList. For example, a listTitle of "X" with three entries gives "X(3)". The
     * count falls back to 0 when dynamicArr is empty, the index is out of range, or the page or
     * its list is null.
     */
    public void setRightToolbar() {
        int size = 0;
        if (dynamicArr != null && dynamicArr.size() > 0 && index < dynamicArr.size()) {
            FormPageItem page = dynamicArr.get(index);
            if (page != null && page.rightCompleteList != null) {
                size = page.rightCompleteList.size();
            }
        }

        rbRight.setText(rightSegmentTitle + "(" + size + ")");
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_segment_page;
    }

    /**
     * These handlers run on the main thread because they touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateToolbarCount(Event.UpdateToolbarCount eventMsg) {
        setRightToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveToRightPage(Event.MoveToRightPage moveToRightPage) {
        segmentedGroup.check(R.id.rbRight);
    }

    /**
     * Comparing indexes means only the holder whose page matches the event pops itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopParent(Event.PopParent popParent){
        if (index == popParent.index){
            pop();
        }
    }


    /**
     * Collects the titles of the current page's elements whose inList is "YES", ignoring case,
     * keeping their group and element order. For example, elements with inList "yes", "NO" and
     * "Yes" yield the first and third titles. formGroupList and each non-null group's
     * formElementItems must not be null. If dynamicArr is null the result is an empty list.
     */
    public ArrayList<String> getRightTitles() {
        ArrayList<String> rightTitles = new ArrayList<>();
        if (dynamicArr != null) {
            FormPageItem page = dynamicArr.get(index);
            if (page != null) {
                List<FormGroup> groups = page.formGroupList;
                for (FormGroup g : groups) {

                    if (g != null) {
                        for (int i = 0, m = g.formElementItems.size(); i < m; i++) {
                            FormElement elem = g.formElementItems.get(i);
                            if ("YES".equalsIgnoreCase(elem.inList)) { //右边显示
                                rightTitles.add(elem.title);
                            }
                        }
                    }
                }
            }
        }

        return rightTitles;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in initData, so events stop reaching this
        // fragment once its views are gone.
        BusUtil.unregister(this);
    }
}
