/*
 * Base for form row views: each builds its content once in initView and then shows one element
 * item at a time through renderUI.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yc.aic.model.element.BaseElementItem;

public abstract class BaseFormElementView<T extends BaseElementItem> extends FrameLayout {

    public BaseFormElementView(Context context) {
        super(context);
        initView();
    }

    public BaseFormElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseFormElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Called from every constructor before the subclass's field initializers and constructor body
     * run, so a subclass field initializer would overwrite anything initView set.
     */
    abstract public void initView();

    abstract public void renderUI(T element);
}
