package com.yc.aic.enums;

/*
设立登记和变更登记的规则类型
    变量说明：
    rule :设立登记
    ruleAmendment :变更登记
*/
public enum RuleType {

    /**
     * Lower-case constants, so name() returns "ruleBoth", "rule" or "ruleAmendment" exactly as
     * written.
     */
    ruleBoth, //条款为  营业执照颁发  和  去备案登记（即章程备案、股东信息采集、董事监事经理备案等）或者 主要人员个人身份验证
    rule, //营业执照颁发
    ruleAmendment //变更登记规则
}
