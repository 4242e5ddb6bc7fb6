package com.yc.aic.model;

/**
 * 立即申请变更回传结果
 */
public class ChangePreSubmit extends BaseModel {
}
