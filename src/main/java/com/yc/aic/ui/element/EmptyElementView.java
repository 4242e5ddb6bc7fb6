/*
 * Placeholder row for element items that have no view of their own; it inflates no layout and
 * renders nothing.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.util.AttributeSet;

import com.yc.aic.model.element.EmptyElementItem;

public class EmptyElementView extends BaseFormElementView<EmptyElementItem> {
    public EmptyElementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmptyElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyElementView(Context context) {
        super(context);
    }

    /**
     * Nothing is inflated, so this view has no children.
     */
    @Override
    public void initView() {

    }

    @Override
    public void renderUI(EmptyElementItem item) {

    }
}
