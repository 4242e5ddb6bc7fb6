/*
 * Shows the certificate agreement screen and lets the user go on to PIN creation only after
 * ticking the agreement box. The checked flag mirrors the checkbox through its listener, and the
 * next button reads that flag. The button background switches between blue and a grey rounded
 * shape to show whether the user can go on.
 */
package com.yc.aic.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.mvp.contract.InformContract;
import com.yc.aic.mvp.presenter.InformPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.ToastUtil;

public class InformFragment extends BaseFragment<InformContract.IInformCPresenter> implements
  InformContract.IInformCView {

  private static final String TAG = "InformFragment";

  /**
   * Mirrors the checkbox and is reset in initView, so a rebuilt view starts unticked.
   */
  boolean checked = false;


  Toolbar toolbar;
  TextView toolbarTitle;
  AppCompatCheckBox cbAgree;
  TextView tvStartDealWith;

  /**
   * Stores the id as a string under "app_id".
   */
  public static InformFragment newInstance(int id) {
    InformFragment fragment = new InformFragment();
    Bundle bundle = new Bundle();
    bundle.putString("app_id", String.valueOf(id));
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initView() {

    toolbarTitle.setText("证书协议");
    initToolbarNav(toolbar);

    // setChecked(false) runs before the listener is attached, so it triggers no callback, which is
    // why checked is reset by hand on the next line.
    cbAgree.setChecked(false);
    checked = false;

    cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
          checked = true;
          tvStartDealWith.setBackgroundColor(Color.BLUE);
        }else{
          checked = false;
          tvStartDealWith.setBackgroundResource(R.drawable.shape_round_corner_grey_25dp);
        }
      }
    });

    tvStartDealWith.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Goes to CreatePINFragment with no id argument. Without the tick, the user only sees a
        // toast.
        if(checked){
          navigate(CreatePINFragment.newInstance());
        }else{
          ToastUtil.showShort("请勾选证书下载协议");
        }
      }
    });
  }

  @Override
  protected InformContract.IInformCPresenter createPresenter() {
    return new InformPresenter();
  }



  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_inform;
  }
}
