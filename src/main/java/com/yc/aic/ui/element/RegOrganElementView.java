/*
 * Form row for choosing a registration authority from a dictionary. It reuses the industry row
 * layout, so it depends on the same three ids. Tapping opens the dictionary search without any
 * prerequisite. The choice returns through the RegOrgan event, which sets the content text and
 * stores the chosen id and name in the shared FormElement. Events are received only while the view
 * is attached.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.model.element.RegOrganElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登记机关
 */
public class RegOrganElementView extends BaseFormElementView<RegOrganElementItem> {

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rlSelectContainer)
    RelativeLayout rlSelectContainer;
    private FormElement formElement;

    public RegOrganElementView(Context context) {
        super(context);
    }

    public RegOrganElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RegOrganElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        BusUtil.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void initView() {
        // Same layout as the industry row; the label and hint are set per element in renderUI.
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_industry, this);
        ButterKnife.bind(this);
    }

    @Override
    public void renderUI(RegOrganElementItem item) {
        formElement = item.formElement;
        tvLabel.setText(item.formElement.title);
        tvContent.setHint(item.formElement.placeHolder);
        // The stored name appears only when a value has been completed; otherwise the placeholder
        // hint shows.
        if (item.formElement != null && item.formElement.completedVal != null && item.formElement.regOrganName != null) {
            tvContent.setText(item.formElement.regOrganName);
        }
        rlSelectContainer.setOnClickListener(view -> {
            // Unlike the industry row there is no prior choice to check; the search opens with 36
            // and -1 as its arguments.
            NavigatorUtil.navigateToSearchDictValue(36, -1);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegOrgan(Event.RegOrgan event) {
        // Both the form element and the picked value must be present; the id becomes completedVal
        // and the name is kept for redisplay.
        if (formElement != null && event.dictValue != null) {
            tvContent.setText(event.dictValue.name);
            formElement.completedVal = event.dictValue.id;
            formElement.regOrganName = event.dictValue.name;
        }
    }
}
