/*
 * Base item carrying a FormElement, which the other element items extend.
 */
package com.yc.aic.model.element;

import com.yc.aic.model.form.FormElement;

public class BaseElementItem {

    public FormElement formElement;


}
