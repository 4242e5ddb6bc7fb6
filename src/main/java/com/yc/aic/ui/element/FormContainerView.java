/*
 * Vertical container that lays out a whole form: one FormGroupView per form group, with a
 * separator row between neighbouring groups, plus optional header, footer and add-more rows. Each
 * method appends with addView, so the order of calls fixes the order on screen; for a header to
 * sit above the groups, addHeader must be called before renderUI. A null or empty group list hides
 * the container instead of rendering anything.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.model.element.AddMoreElementItem;
import com.yc.aic.model.element.ButtonElementItem;
import com.yc.aic.model.element.StepElementItem;
import com.yc.aic.model.form.FormGroup;

import java.util.ArrayList;

/**
 * 整个form表单的容器类，包含h3，h2
 */
public class FormContainerView extends LinearLayout {

    public FormContainerView(Context context) {
        super(context);
        initView();
    }

    public FormContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FormContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // The colour is resolved through the application context rather than this view's own
        // context.
        setBackgroundColor(ContextCompat.getColor(AppContext.getInstance(), R.color.gray_F1F3F7));
    }

    /**
     * 开始渲染整体组件，每个组件之间添加分割线
     *
     * @param formGroups
     */
    public void renderUI(ArrayList<FormGroup> formGroups) {
        if (formGroups == null || formGroups.size() <= 0) {
            this.setVisibility(View.GONE);
            return;
        }

        // Shared by every group view, each stretched to the full width and sized to its content.
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        for (int i = 0; i < formGroups.size(); i++) {
            // A fresh group view is built for each group and filled before it is added.
            FormGroupView groupView = new FormGroupView(getContext());
            FormGroup formGroup = formGroups.get(i);

            groupView.renderUI(formGroup);

            addView(groupView, layoutParams);
            // No separator after the last group: three groups give three group views and two
            // separators, five children in all.
            if (i != formGroups.size() - 1) {
                addView(inflateView(R.layout.new_row_separate));
            }
        }

        // Made visible again in case an earlier call hid it.
        this.setVisibility(View.VISIBLE);
    }

    /**
     * 添加头部h3
     *
     * @param stepElementItem
     */
    public void addHeader(StepElementItem stepElementItem) {
        StepElementView stepElementView = new StepElementView(getContext());
        stepElementView.renderUI(stepElementItem);
        addView(stepElementView);
    }

    /**
     * 添加脚部button
     *
     * @param buttonElementItem
     */
    public void addFooter(ButtonElementItem buttonElementItem) {
        ButtonElementView buttonElementView = new ButtonElementView(getContext());
        buttonElementView.renderUI(buttonElementItem);
        addView(buttonElementView);
    }

    /**
     * 添加more
     *
     * @param addMoreElementItem
     */
    public void addMore(AddMoreElementItem addMoreElementItem) {
        AddMoreElementView addMoreElementView = new AddMoreElementView(getContext());
        addMoreElementView.renderUI(addMoreElementItem);
        addView(addMoreElementView);
    }


    /**
     * Inflated against this container for its layout parameters but not attached; callers add the
     * view themselves.
     */
    public View inflateView(@LayoutRes int resource) {
        return LayoutInflater.from(getContext()).inflate(resource, this, false);
    }
}
