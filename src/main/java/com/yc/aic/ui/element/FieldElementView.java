/*
 * Shows a labelled text input bound to the element's completedVal: every edit is written straight
 * into the model, and input is restricted by the element's value type. Rows named "cptl",
 * "invtRatio" and "actl" are read-only and filled from calculation events, while a "cptlTotal" row
 * also saves its text through SpUtils under "CPTL_TOTAL". The element is kept in a field so that
 * the event handlers, which run on the main thread while the view is attached to a window, can
 * update it after renderUI has run.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.element.FieldElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FieldElementView extends BaseFormElementView<FieldElementItem> {
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.etContent)
    EditText etContent;

    /**
     * Set by renderUI; the event handlers below read it, so they expect renderUI to have run
     * first.
     */
    private FormElement formElement;

    public FieldElementView(Context context) {
        super(context);
    }

    public FieldElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FieldElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_field, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusUtil.unregister(this);
    }

    @Override
    public void renderUI(final FieldElementItem item) {
        formElement = item.formElement;
        tvLabel.setText(item.formElement.title);
        etContent.setHint(item.formElement.placeHolder);

        // Added before the initial setText, so that call also runs afterTextChanged and writes the
        // formatted value back into completedVal and, for "cptlTotal", into SpUtils.
        etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                item.formElement.completedVal = editable.toString();
                if (TextUtils.equals("cptlTotal", item.formElement.name)) {
                    SpUtils.getInstance().putString("CPTL_TOTAL", editable.toString());
                }
            }
        });

        etContent.setText(ViewHelper.formatValue(item.formElement.completedVal));
        // these fields are filled in by onCalcInvest and are not editable
        if (TextUtils.equals("cptl", formElement.name)
                || TextUtils.equals("invtRatio", formElement.name)
                || TextUtils.equals("actl", formElement.name)) {
            etContent.setEnabled(false);
        }

        limitInputValue(item);
    }

    /**
     * Picks one input check by valueType, compared without regard to case; a null or unrecognised
     * type leaves the input unrestricted.
     */
    private void limitInputValue(FieldElementItem item) {
        if ("NUMBER".equalsIgnoreCase(item.formElement.valueType)) {
            ViewHelper.checkIntegerInput(etContent);
        } else if ("NUMBERDOUBLE".equalsIgnoreCase(item.formElement.valueType)) {
            ViewHelper.checkDoubleInput(etContent);
        } else if ("TELPHONE".equalsIgnoreCase(item.formElement.valueType)
                || "FIXEDTELPHONE".equalsIgnoreCase(item.formElement.valueType)) {
            ViewHelper.checkTelephoneInput(etContent);
        } else if ("PHONE".equalsIgnoreCase(item.formElement.valueType)) {
            ViewHelper.checkMobilePhoneInput(etContent);
        } else if ("EMAIL".equalsIgnoreCase(item.formElement.valueType)) {
            ViewHelper.checkEmailInput(etContent);
        } else if ("IDENTITYCARD".equalsIgnoreCase(item.formElement.valueType)) {
            ViewHelper.checkIdCardNumberInput(etContent);
        } else if ("POSTCODE".equalsIgnoreCase(item.formElement.valueType)) {
            ViewHelper.checkPostCodeInput(etContent);
        }
    }

    /**
     * Only the "cptl", "invtRatio" and "actl" rows react: subscribed total, ratio and paid-in
     * total. The display and the model are updated together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalcInvest(Event.CalcInvest invest) {
        // Rows with any other name ignore the event; the switch requires a non-null name.
        switch (formElement.name) {
            case "cptl":
                // Setting the text also fires the text watcher, which writes the same value into
                // completedVal again.
                etContent.setText(invest.totalCptl);
                formElement.completedVal = invest.totalCptl;
                break;
            case "invtRatio":
                etContent.setText(invest.infoInvtRatio);
                formElement.completedVal = invest.infoInvtRatio;
                break;
            case "actl":
                etContent.setText(invest.totalActlInvt);
                formElement.completedVal = invest.totalActlInvt;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetLeftPageData(Event.ResetLeftPageData data) {
        // Clearing the text goes through the text watcher, so completedVal becomes an empty string
        // as well.
        etContent.setText("");
    }
}
