package com.yc.aic.enums;

/**
 * 按照经营范围的分类，又分为
 * PRE_APPROVAL 前置审批经营，
 * POST_APPROVAL 后置审批经营
 * 和 NO_APPROVAL 无需审批即可经营的项目
 *
 */
public enum  ScopeType {
    /**
     * Constants carry no data; only name() or ordinal() tells them apart.
     */
    PRE_APPROVAL,
    POST_APPROVAL,
    NO_APPROVAL
}
