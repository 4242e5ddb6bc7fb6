/*
 * Shows a swipeable row of registration type cards and opens a dynamic form when the company card
 * is tapped. initData builds the EstablishType list from three parallel resource arrays. initView,
 * which needs that list, gives it to EstablishTypeAdapter inside a ViewPager with a zoom
 * transformer and a 9 dp page margin. Touches on the surrounding FrameLayout are passed to the
 * pager, so the whole container drives swiping.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.enums.RegisterType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EstablishType;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.EstablishTypeAdapter;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ScreenUtil;
import com.yc.aic.widget.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场主体登记注册
 */
public class EstablishFragment extends BaseFragment {

    @BindView(R.id.fakeToolbarTitle)
    TextView fakeToolbarTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    private List<EstablishType> establishTypes;

    public static EstablishFragment newInstance() {
        return new EstablishFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_establish;
    }

    @Override
    protected void initData() {
        establishTypes = new ArrayList<>();
        String[] typeName = getResources().getStringArray(R.array.establishTypeName);
        String[] typeDesc = getResources().getStringArray(R.array.establishTypeDescription);
        // The three arrays are read by the same index i. The description and icon arrays need at
        // least as many entries as the name array, or typeDesc[i] or typeIcon.get(i) throws.
        List<Integer> typeIcon = ViewHelper.getIconResIds(getActivity(), R.array.establishTypeIcon);
        for (int i = 0; i < typeName.length; i++) {
            EstablishType type = new EstablishType();
            type.name = typeName[i];
            type.description = typeDesc[i];
            type.icon = typeIcon.get(i);
            // Only the first card starts active; with three names, isActive is true, false, false.
            type.isActive = i == 0;
            establishTypes.add(type);
        }
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        fakeToolbarTitle.setText("市场监管登记注册全程电子化系统");
        initToolbarNav(toolbar);

        viewPager.setOffscreenPageLimit(establishTypes.size());
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setPageMargin(ScreenUtil.dp2px(getActivity(), 9.0f));
        EstablishTypeAdapter adapter = new EstablishTypeAdapter(establishTypes);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);

        // forward touches on the container to the pager so the side pages can be swiped
        flContainer.setOnTouchListener((view, event) -> {
            viewPager.dispatchTouchEvent(event);
            // Returning true consumes the event on the container, so it is handled only through
            // the pager's own dispatch.
            return true;
        });
        adapter.setOnItemClickListener((view, position) -> {
            // Positions are compared one-based, matching when position + 1 equals COMPANY's key.
            // For a key of 1 only position 0 reacts, and taps on every other card are ignored.
            if (position + 1 == RegisterType.COMPANY.getKey()) {
                String type = RegisterType.COMPANY.getValue().toLowerCase();
                // pop() is called before the navigation; the lowercased COMPANY value is passed as
                // the form type and -1 as the second argument.
                pop();
                NavigatorUtil.navigateToDynamicForm(type, -1);
            }
        });
    }
}
