/*
 * A form row for business scope text. Typing updates the element's completedVal, and tapping the
 * select area opens a separate screen with the current text. While attached to a window, the row
 * listens on the event bus. A BusinessScope event replaces both the text and the value, and a
 * DictValueChanged event with isChange set clears both.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.element.BusinessScopeElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessScopeElementView extends BaseFormElementView<BusinessScopeElementItem> {

  @BindView(R.id.etTextArea)
  EditText etTextArea;
  @BindView(R.id.rlSelect)
  RelativeLayout rlSelect;

  /**
   * The element rendered last. The bus handlers write to it, and they do nothing before the first
   * renderUI.
   */
  private FormElement formElement;
  private TextWatcherAdapter textWatcher;
  public BusinessScopeElementView(Context context) {
    super(context);
  }

  public BusinessScopeElementView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BusinessScopeElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.new_row_business_scope, this);
    ButterKnife.bind(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration follows window attachment, so events sent while the row is detached never reach
    // it.
    BusUtil.register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    BusUtil.unregister(this);
    super.onDetachedFromWindow();
  }

  @Override
  public void renderUI(BusinessScopeElementItem item) {
    formElement=item.formElement;
    etTextArea.setHint(item.formElement.placeHolder);
    // The old watcher is removed before setText. Otherwise, setting this item's text would fire
    // the previous item's watcher and write into that item's element.
    if (textWatcher != null) {
      etTextArea.removeTextChangedListener(textWatcher);
    }
    etTextArea.setText(ViewHelper.formatValue(item.formElement.completedVal));
    textWatcher = new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable s) {
        item.formElement.completedVal = s.toString();
      }
    };
    etTextArea.addTextChangedListener(textWatcher);
    rlSelect.setOnClickListener(v -> {
      NavigatorUtil.navigateToBusinessScope(ViewHelper.getText(etTextArea));

    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBussinessScope(Event.BusinessScope scope){
    if (formElement!=null){
      // setText also fires the current watcher, which stores the same content into the rendered
      // item's completedVal.
      etTextArea.setText(scope.content);
      formElement.completedVal=scope.content;
    }
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDictValueChanged(Event.DictValueChanged changed){
    LogUtil.e("行业门类改变");
    // Ends with completedVal null rather than an empty string, because the assignment runs after
    // the watcher fired by setText("") has stored an empty string.
    if (changed.isChange && formElement!=null){
      etTextArea.setText("");
      formElement.completedVal=null;
    }
  }
}
