/*
 * Holds one titled group of form elements; fillGroupList sets only groupTitle and
 * formElementItems.
 */
package com.yc.aic.model.form;

import com.yc.aic.model.element.BaseElementItem;

import java.util.ArrayList;

public class FormGroup {
    public String groupTitle;

    public ArrayList<FormElement> formElementItems;

    public ArrayList<BaseElementItem> baseElementItems;
}
