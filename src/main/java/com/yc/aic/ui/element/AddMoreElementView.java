/*
 * A form row showing one button whose click handling comes entirely from the item being rendered.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.model.element.AddMoreElementItem;

public class AddMoreElementView extends BaseFormElementView<AddMoreElementItem> {

    @BindView(R.id.tvSave)
    TextView tvSave;

    public AddMoreElementView(Context context) {
        super(context);
    }

    public AddMoreElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddMoreElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_add_more, this);
        // Fills tvSave through AddMoreElementView_ViewBinding. It has to follow inflate, since the
        // view is looked up among the inflated children.
        ButterKnife.bind(this);
    }

    @Override
    public void renderUI(AddMoreElementItem item) {
        // Each render replaces the previous listener, so a reused row fires only the current
        // item's listener. A null listener leaves the button without one.
        tvSave.setOnClickListener(item.onAddMoreClickListener);
    }
}
