/*
 * Builds the rows of one form group inside a white vertical layout: an optional title label, then
 * one element view per item, chosen by the item's class, with a divider line between neighbouring
 * rows. Each item's view is rendered before it is added. When the first item is an investor item,
 * the title also shows an add icon that opens the investor dialog through that item's fragment
 * manager. A null group or an empty item list hides the group instead.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.model.element.AddressElementItem;
import com.yc.aic.model.element.BaseElementItem;
import com.yc.aic.model.element.BusinessScopeElementItem;
import com.yc.aic.model.element.CheckBoxElementItem;
import com.yc.aic.model.element.DateElementItem;
import com.yc.aic.model.element.FieldElementItem;
import com.yc.aic.model.element.IndustryElementItem;
import com.yc.aic.model.element.InvestorElementItem;
import com.yc.aic.model.element.LicenseElementItem;
import com.yc.aic.model.element.RegOrganElementItem;
import com.yc.aic.model.element.SelectElementItem;
import com.yc.aic.model.element.TextAreaElementItem;
import com.yc.aic.model.form.FormGroup;
import com.yc.aic.ui.dialog.InvestorDialog;

public class FormGroupView extends LinearLayout {
    public FormGroupView(Context context) {
        super(context);
        initView();
    }

    public FormGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FormGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 开始渲染formGroup
     *
     * @param formGroup
     */
    public void renderUI(FormGroup formGroup) {
        if (formGroup == null) {
            setVisibility(View.GONE);
            return;
        }

        if (formGroup.baseElementItems == null || formGroup.baseElementItems.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }

        // The label is added only for a non-empty title, so the add icon can only appear on titled
        // groups.
        if (!TextUtils.isEmpty(formGroup.groupTitle)) {
            View label = inflateView(R.layout.new_row_label);
            TextView tvLabel = (TextView) label.findViewById(R.id.tvLabel);
            // Only the first item is checked; investor items later in the list get no add icon.
            if (formGroup.baseElementItems.size() > 0 && formGroup.baseElementItems.get(0) instanceof InvestorElementItem) {
                final InvestorElementItem investorElementItem = (InvestorElementItem) formGroup.baseElementItems.get(0);
                ImageView ivAddItem = (ImageView) label.findViewById(R.id.ivAddItem);
                ivAddItem.setVisibility(VISIBLE);
                ivAddItem.setOnClickListener(v -> {
                    // The dialog is shown with the fragment manager carried by the investor item,
                    // under the tag "CAPITAL_DIALOG".
                    InvestorDialog.newInstance().show(investorElementItem.fragmentManager, "CAPITAL_DIALOG");
                });
            }
            tvLabel.setText(formGroup.groupTitle);
            addView(label);
        }

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Items are rendered in list order, which is the order of rows on screen.
        for (int i = 0; i < formGroup.baseElementItems.size(); i++) {
            BaseElementItem baseElementItem = formGroup.baseElementItems.get(i);

            // Each item class maps to one view class; the first matching instanceof test wins.
            BaseFormElementView baseFormElementView = null;

            if (baseElementItem instanceof FieldElementItem) {
                baseFormElementView = new FieldElementView(getContext());
            } else if (baseElementItem instanceof AddressElementItem) {
                baseFormElementView = new AddressElementView(getContext());
            } else if (baseElementItem instanceof SelectElementItem) {
                baseFormElementView = new SelectElementView(getContext());
            } else if (baseElementItem instanceof DateElementItem) {
                baseFormElementView = new DateElementView(getContext());
            } else if (baseElementItem instanceof TextAreaElementItem) {
                baseFormElementView = new TextAreaElementView(getContext());
            } else if (baseElementItem instanceof LicenseElementItem) {
                baseFormElementView = new LicenseElementView(getContext());
            } else if (baseElementItem instanceof InvestorElementItem) {
                baseFormElementView = new InvestorElementView(getContext());
            } else if (baseElementItem instanceof CheckBoxElementItem) {
                baseFormElementView = new CheckBoxElementView(getContext());
            } else if (baseElementItem instanceof BusinessScopeElementItem) {
                baseFormElementView = new BusinessScopeElementView(getContext());
            } else if (baseElementItem instanceof IndustryElementItem) {
                baseFormElementView = new IndustryElementView(getContext());
            } else if (baseElementItem instanceof RegOrganElementItem) {
                baseFormElementView = new RegOrganElementView(getContext());
            } else {
                baseFormElementView = new EmptyElementView(getContext());
            }

            // The raw BaseFormElementView type lets any item be passed to renderUI; the chain
            // above pairs each view with the item's class.
            baseFormElementView.renderUI(baseElementItem);
            addView(baseFormElementView, layoutParams);
            // Dividers go only between rows: a titled group with four items gets the label, four
            // rows and three dividers, eight children.
            if (i != formGroup.baseElementItems.size() - 1) {
                addView(inflateView(R.layout.new_dividing_line));
            }
        }

        // Shown again in case an earlier call hid it.
        setVisibility(View.VISIBLE);
    }

    /**
     * Inflates with this layout as parent for layout parameters, without attaching; callers add
     * the result.
     */
    public View inflateView(@LayoutRes int resource) {
        return LayoutInflater.from(getContext()).inflate(resource, this, false);
    }
}
