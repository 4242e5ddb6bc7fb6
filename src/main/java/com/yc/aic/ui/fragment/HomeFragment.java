/*
 * Builds the home grid of business menus and sends each tap to a web page, a knowledge list or
 * online service. initData creates one menu per BusinessType except PERSONAL_BUSINESS, in enum
 * declaration order. initView lays them out three per row and registers this fragment as the click
 * listener. loadData asks the presenter which face engines are enabled, and updateFaceEngine
 * shares the answer through AppContext.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.AppEnv;
import com.yc.aic.enums.BusinessType;
import com.yc.aic.enums.KnowledgeType;
import com.yc.aic.enums.UserType;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.model.HomeMenu;
import com.yc.aic.mvp.contract.HomeContract;
import com.yc.aic.mvp.presenter.HomePresenter;
import com.yc.aic.mvp.views.BaseMainFragment;
import com.yc.aic.ui.adapter.HomeMenuAdapter;
import com.yc.aic.ui.h5.H5Fragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMainFragment<HomeContract.IHomePresenter> implements HomeContract.IHomeView, HomeMenuAdapter.IOnItemClickListener {

    RecyclerView rvHome;

    /**
     * Filled in initData, before initView hands the list to the adapter.
     */
    private List<HomeMenu> homeMenus;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected HomeContract.IHomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void loadData() {
        getPresenter().queryEnableFaceEngine();
    }

    @Override
    protected void initData() {
        homeMenus = new ArrayList<>();
        // Menus follow the declaration order of BusinessType, with PERSONAL_BUSINESS skipped.
        for (BusinessType type : BusinessType.values()) {
            // 去除个体户菜单内容
            if(type != BusinessType.PERSONAL_BUSINESS){
                HomeMenu homeMenu = new HomeMenu();
                homeMenu.businessType = type;
                homeMenus.add(homeMenu);
            }
        }
    }

    @Override
    protected void initView() {
        // Three columns, with fixed size set and nested scrolling turned off for the grid.
        rvHome.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvHome.setHasFixedSize(true);
        rvHome.setNestedScrollingEnabled(false);
        HomeMenuAdapter adapter = new HomeMenuAdapter(homeMenus);
        rvHome.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void updateFaceEngine(ArrayList<String> faceEngines) {
        AppContext.setFaceEngines(faceEngines);
    }

    @Override
    public void onItemClick(HomeMenu homeMenu) {
        // Taps that carry no menu are ignored.
        if (homeMenu == null) {
            return;
        }
        if (homeMenu.businessType == BusinessType.ESTABLISH) {
            // Establishment registration is refused only when the user type equals
            // UserType.company.name(). Any other value, including null, opens the page, because
            // TextUtils.equals(null, "company") is false.
            if (!TextUtils.equals(UserHelper.getUserType(), UserType.company.name())) {
                navigate(H5Fragment.newInstance(AppEnv.REGISTER_URL, "设立登记"));
            } else {
                ToastUtil.showShort("电子营业执照用户,不能使用该功能");
            }
        } else if (homeMenu.businessType == BusinessType.CHANGE) {
            navigate(H5Fragment.newInstance(AppEnv.CHANGE_URL, "变更登记"));
        } else if (homeMenu.businessType == BusinessType.REPEAL) {
            navigate(H5Fragment.newInstance(AppEnv.REPEAL_URL, "注销登记"));
        } else if (homeMenu.businessType == BusinessType.REGISTER_GUIDE) {
            // Knowledge screens receive the type's value and index, with null as the third
            // argument.
            NavigatorUtil.navigateToKnowledgeTitle(KnowledgeType.REPLY.getValue(), KnowledgeType.REPLY.getIndex(), null);
        } else if (homeMenu.businessType == BusinessType.BUSINESS_GUIDE) {
            NavigatorUtil.navigateToKnowledgeTitle(KnowledgeType.BUSINESS.getValue(), KnowledgeType.BUSINESS.getIndex(), null);
        } else if (homeMenu.businessType == BusinessType.ONLINE_SERVICE) {
            NavigatorUtil.navigateToOnlineService();
        } else if (homeMenu.businessType == BusinessType.PERSONAL_BUSINESS) {
            navigate(H5Fragment.newInstance(AppEnv.PB_URL, "个体户登记"));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }
}
