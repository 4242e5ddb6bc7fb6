/*
 * Business scope item that adds nothing beyond the inherited FormElement.
 */
package com.yc.aic.model.element;

public class BusinessScopeElementItem extends BaseElementItem {
}
