/*
 * Hosts a three-tab bottom bar and switches among three child fragments held in the fragments
 * array, showing one and hiding the one left behind. initView builds the tabs and registers for
 * bus events. onActivityCreated fills the array, either with fresh children or with ones that
 * already exist. onDestroyView unregisters. Event.StartBrother requests posted on the bus are
 * handled here, so a child can open a fragment at this fragment's level.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseMainFragment;
import com.yc.aic.ui.adapter.SimpleTabSelectedAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.widget.bottomtab.BottomBar;
import com.yc.aic.widget.bottomtab.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseMainFragment {

  BottomBar bottomBar;
  /**
   * Slots follow tab order: 0 HomeFragment, 1 MyBusinessFragment, 2 MineFragment. Tab positions
   * are used directly as indexes.
   */
  private SupportFragment[] fragments = new SupportFragment[3];

  public static MainFragment newInstance() {
    MainFragment fragment = new MainFragment();
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_main;
  }

  @Override
  public void initView() {
    BusUtil.register(this);

    // Tabs are added in the same order as the array slots, so position n maps to fragments[n].
    // Reordering one without the other would show the wrong page.
    bottomBar.addItem(new BottomBarTab(_mActivity, R.mipmap.home_normal, R.mipmap.home_active, "业务办理"))
        .addItem(
            new BottomBarTab(_mActivity, R.mipmap.business_normal, R.mipmap.business_active, "我的业务"))
        .addItem(new BottomBarTab(_mActivity, R.mipmap.mine_normal, R.mipmap.mine_active, "个人中心"));

    bottomBar.setOnTabSelectedListener(new SimpleTabSelectedAdapter() {
      @Override
      public void onTabSelected(int position, int prePosition) {
        // For example, moving from tab 0 to tab 2 shows fragments[2] and hides fragments[0]. This
        // relies on onActivityCreated having filled all three slots.
        showHideFragment(fragments[position], fragments[prePosition]);
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // An existing HomeFragment child means the three children are already attached from an earlier
    // state. Loading them again would add duplicates, so the existing instances are reused
    // instead.
    HomeFragment firstFragment = findChildFragment(HomeFragment.class);
    if (firstFragment == null) {
      fragments[0] = HomeFragment.newInstance();
      fragments[1] = MyBusinessFragment.newInstance();
      fragments[2] = MineFragment.newInstance();

      // Fragmentation adds all three children under flMainContainer and shows index 0, leaving the
      // other two hidden.
      loadMultipleRootFragment(R.id.flMainContainer, 0, fragments[0], fragments[1], fragments[2]);
    } else {
      // 子Fragment已存在, 直接取回已有实例
      fragments[0] = firstFragment;
      fragments[1] = findChildFragment(MyBusinessFragment.class);
      fragments[2] = findChildFragment(MineFragment.class);
    }
  }

  /**
   * 启动兄弟Fragment
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void startBrother(Event.StartBrother event) {
    // startWithPop also removes this fragment as the target starts, while start keeps it on the
    // stack beneath the target.
    if (event.withPop) {
      startWithPop(event.targetFragment);
    } else {
      start(event.targetFragment);
    }
  }

  @Override
  public IPresenter createPresenter() {
    return null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // This pairs with the register call in initView, so each view lifetime registers exactly once
    // and a destroyed view gets no more events.
    BusUtil.unregister(this);
  }
}
