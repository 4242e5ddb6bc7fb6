/*
 * Shows a multi-line text input for one form element and writes every edit back into its
 * completedVal. renderUI sets the hint, attaches the watcher, then loads the stored value. Because
 * the watcher is attached first, loading the stored value also writes the formatted text back into
 * completedVal.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.element.TextAreaElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.ui.adapter.TextWatcherAdapter;

public class TextAreaElementView extends BaseFormElementView<TextAreaElementItem> {

    @BindView(R.id.etTextArea)
    EditText etTextArea;

    private FormElement formElement;

    public TextAreaElementView(Context context) {
        super(context);
    }

    public TextAreaElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAreaElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_textarea, this);
        ButterKnife.bind(this);
    }

    @Override
    public void renderUI(TextAreaElementItem item) {
        this.formElement = item.formElement;
        etTextArea.setHint(item.formElement.placeHolder);
        // Each edit is stored as a plain String, whatever type completedVal held before.
        etTextArea.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                item.formElement.completedVal = s.toString();
            }
        });
        // ViewHelper.formatValue turns the stored value into the text shown.
        etTextArea.setText(ViewHelper.formatValue(item.formElement.completedVal));
    }
}
