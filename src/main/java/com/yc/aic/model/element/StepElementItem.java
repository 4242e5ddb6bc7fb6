/*
 * Step item carrying a page number and a list of navigation names.
 */
package com.yc.aic.model.element;

import java.util.ArrayList;

public class StepElementItem extends BaseElementItem {

    public int pageNumber;
    public ArrayList<String> navNames;
}
