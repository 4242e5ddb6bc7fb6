/*
 * Presents a place-change screen whose only active control is the city row. Tapping it opens the
 * shared address dialog. The dialog's callback joins the chosen province, city and county names
 * into curLocation and shows that text in tvCity. The fragment creates no presenter, and nothing
 * else here reads curLocation.
 */
package com.yc.aic.ui.individual.change;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.widget.addressselector.model.City;
import com.yc.aic.widget.addressselector.model.County;
import com.yc.aic.widget.addressselector.model.Province;

public class PlaceChangeFragment extends BaseFragment {

    @BindView(R.id.rlCity)
    RelativeLayout rlCity;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * The last joined address; null until the dialog first reports a choice, then a string that
     * may be empty.
     */
    String  curLocation;

    public static PlaceChangeFragment newInstance() {

        PlaceChangeFragment fragment = new PlaceChangeFragment();
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_place_change;
    }

    @Override
    protected void initView() {
        initToolbarNav(this.toolbar);
        this.toolbarTitle.setText("经营场所变更");
        this.rlCity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ViewHelper.showAddressDialog(PlaceChangeFragment.this.getActivity(), (Province province, City city, County county) -> {
                    // Each null level contributes nothing, so province "A" with a null city and
                    // county "C" yields "AC", and all three null yields an empty string.
                    curLocation = (province == null ? "" : province.name) +
                            (city == null ? "" : city.name) +
                            (county == null ? "" : county.name);
                    PlaceChangeFragment.this.tvCity.setText(curLocation);
                });
            }
        });
    }
}
