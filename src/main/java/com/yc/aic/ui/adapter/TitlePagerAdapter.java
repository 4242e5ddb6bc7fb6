package com.yc.aic.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Supplies tab fragments and their titles to a ViewPager through FragmentStatePagerAdapter. The
 * page count follows the fragment list and titles are read at the same index, so the titles list
 * must have at least as many entries as the fragments. A null fragment list gives zero pages and
 * null titles give empty titles.
 */
public class TitlePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> tabFragments;
    private List<String> titles;

    public TitlePagerAdapter(FragmentManager fm, List<Fragment> tabFragments,List<String> titles) {
        super(fm);
        this.tabFragments = tabFragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragments == null ? null : tabFragments.get(position);
    }

    @Override
    public int getCount() {
        return tabFragments == null ? 0 : tabFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles.get(position);
    }
}
