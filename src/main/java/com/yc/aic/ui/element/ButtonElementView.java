/*
 * A form row with previous-step and next-step buttons. The item's ButtonType decides which buttons
 * show, and the item supplies their click listeners.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.model.element.ButtonElementItem;

public class ButtonElementView extends BaseFormElementView<ButtonElementItem> {

  /**
   * LEFT shows only the previous button, RIGHT only the next button, and ALL both.
   */
  public enum  ButtonType{
    LEFT,
    ALL,
    RIGHT

  }

  @BindView(R.id.btnPrevious)
  TextView btnPrevious;
  @BindView(R.id.btnNext)
  TextView btnNext;

  @BindView(R.id.btnVLine)
  View btnVLine;

  public ButtonElementView(Context context) {
    super(context);
  }

  public ButtonElementView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ButtonElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.new_row_button, this);
    ButterKnife.bind(this);
  }

  @Override
  public void renderUI(ButtonElementItem item) {
    // LEFT and RIGHT hide the divider and the other button. ALL sets texts and listeners but
    // changes no visibility, so the buttons and divider show as the layout or an earlier render
    // left them. A null buttonType matches no branch and leaves the row untouched.
    if (item.buttonType==ButtonType.LEFT) {
      btnVLine.setVisibility(View.GONE);
      btnPrevious.setVisibility(View.VISIBLE);
      btnNext.setVisibility(View.GONE);
      btnPrevious.setText("上一步");
      btnPrevious.setOnClickListener(item.leftOnClickListener);
    }else if (item.buttonType==ButtonType.RIGHT){
      btnVLine.setVisibility(View.GONE);
      btnPrevious.setVisibility(View.GONE);
      btnNext.setVisibility(View.VISIBLE);
      btnNext.setText("下一步");
      btnNext.setOnClickListener(item.rightOnClickListener);
    }else if (item.buttonType==ButtonType.ALL){
      btnPrevious.setText("上一步");
      btnNext.setText("下一步");
      btnPrevious.setOnClickListener(item.leftOnClickListener);
      btnNext.setOnClickListener(item.rightOnClickListener);
    }



  }
}
