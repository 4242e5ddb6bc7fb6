/*
 * Investor item carrying a support FragmentManager along with its FormElement.
 */
package com.yc.aic.model.element;

import android.support.v4.app.FragmentManager;

public class InvestorElementItem extends BaseElementItem {

    public FragmentManager fragmentManager;
}
