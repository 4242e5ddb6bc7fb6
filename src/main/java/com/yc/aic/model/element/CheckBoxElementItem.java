package com.yc.aic.model.element;

/**
 * 选择框元素项
 **/
public class CheckBoxElementItem extends BaseElementItem {

}
