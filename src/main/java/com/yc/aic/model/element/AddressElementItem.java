/*
 * Address item that declares its own formElement, hiding the inherited field.
 */
package com.yc.aic.model.element;

import com.yc.aic.model.form.FormElement;

public class AddressElementItem extends BaseElementItem {

    public FormElement formElement;

}
