package com.yc.aic.model.element;

/**
 * 占位的无效元素//实际上作为自定义元素可以创建
 **/
public class EmptyElementItem extends BaseElementItem {
}
