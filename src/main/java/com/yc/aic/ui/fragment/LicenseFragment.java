/*
 * Shows a license image in a zoomable view inside a container and closes itself when the close
 * icon is tapped. It has no presenter and turns off swipe-back.
 */
package com.yc.aic.ui.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.widget.PinchImageView;

public class LicenseFragment extends BaseFragment {

  ImageView ivClose;
  PinchImageView pivLicense;
  RelativeLayout rlLicenseContainer;

  public static LicenseFragment newInstance() {
    LicenseFragment fragment = new LicenseFragment();
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_license;
  }

  @Override
  protected void initView() {
    // A clickable container consumes the taps it receives, so touches on the overlay stop here
    // instead of reaching views behind it.
    rlLicenseContainer.setClickable(true);
    ivClose.setOnClickListener(v -> {
      // The rotation is only started, and pop() runs right after it without waiting for it to end.
      ViewHelper.performRotateAnimation(ivClose, 0, 360, 300);
      pop();
    });
  }

  @Override
  public IPresenter createPresenter() {
    return null;
  }

  @Override
  public boolean canSwipeBack() {
    return false;
  }
}
