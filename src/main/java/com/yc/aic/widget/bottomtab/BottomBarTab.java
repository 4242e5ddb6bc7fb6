/*
 * Lays out an icon above a title in code. It overrides setSelected so the icon and title colour
 * always follow the view's selected state. BottomBar assigns the tab position and calls
 * setSelected for both the starting selection and later tab switches.
 */
package com.yc.aic.widget.bottomtab;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.utils.ScreenUtil;

/**
 * One tab of the BottomBar: an icon above a title. Selecting it swaps in the selected icon and
 * colours the title with the primary colour.
 */
public class BottomBarTab extends LinearLayout {

    private final ImageView ivIcon;
    private final TextView tvTitle;
    /**
     * Both icons are fixed at construction; setSelected picks one of them.
     */
    @DrawableRes
    private final int normalIcon;
    @DrawableRes
    private final int selectedIcon;
    /**
     * Stays -1 until BottomBar.addItem sets it; the click listener that addItem installs reads it.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int normalIcon, @DrawableRes int selectedIcon, String title) {
        super(context);
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dp2px(context, 5);
        setPadding(0, padding, 0, padding);

        // Ripple on touch, taken from the theme.
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true a theme reference resolves to a resource id; a zero id means no
        // drawable resource, and the tab then keeps no background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                && typedValue.resourceId != 0) {
            setBackgroundResource(typedValue.resourceId);
        }

        int iconSize = ScreenUtil.dp2px(context, 24);
        ivIcon = new ImageView(context);
        // Starts with the unselected icon and grey title; BottomBar.addItem calls setSelected
        // afterwards to show the first tab as selected.
        ivIcon.setImageResource(normalIcon);
        addView(ivIcon, new LayoutParams(iconSize, iconSize));

        tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = ScreenUtil.dp2px(context, 2);
        addView(tvTitle, titleParams);
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call keeps the View's own selected state, so drawable states and isSelected
        // stay in step with the icon and colour.
        super.setSelected(selected);
        ivIcon.setImageResource(selected ? selectedIcon : normalIcon);
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.gray_999999));
    }

    /**
     * Index of this tab in its BottomBar, set by BottomBar.addItem.
     */
    void setTabPosition(int position) {
        tabPosition = position;
    }

    int getTabPosition() {
        return tabPosition;
    }
}
