/*
 * Shows a labelled check box whose state mirrors the element's completedVal, stored as the strings
 * "YES" and "NO". renderUI reads the stored value once to set the box, then a change listener
 * writes each toggle back into the same element, so the model always holds the latest choice.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.element.CheckBoxElementItem;

public class CheckBoxElementView extends BaseFormElementView<CheckBoxElementItem> {
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.cbCheck)
    AppCompatCheckBox cbCheck;

    public CheckBoxElementView(Context context) {
        super(context);
    }

    public CheckBoxElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_checkbox, this);
        ButterKnife.bind(this);
    }

    @Override
    public void renderUI(CheckBoxElementItem item) {
        tvLabel.setText(item.formElement.title);

        // Only a String value is read; "yes" in any letter case checks the box, and any other
        // text, including an empty one, unchecks it.
        if (item.formElement != null && item.formElement.completedVal != null
                && item.formElement.completedVal instanceof String) {
            String value = ViewHelper.formatValue(item.formElement.completedVal);
            if (!TextUtils.isEmpty(value) && "YES".equalsIgnoreCase(value)) {
                cbCheck.setChecked(true);
            } else {
                cbCheck.setChecked(false);
            }
        } else {
            // A missing or non-String value becomes "NO", so an untouched box still carries an
            // explicit answer.
            item.formElement.completedVal = "NO";
        }

        // Set after the initial setChecked, so syncing the box from the model does not fire the
        // listener.
        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.formElement.completedVal = isChecked ? "YES" : "NO";
        });
    }
}
