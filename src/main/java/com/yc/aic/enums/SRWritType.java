package com.yc.aic.enums;

/**
 * personalOwned 个人独资
 * partnership 合伙企业
 * nonCorporateCorporation 非公司制企业
 *
 * companyLimit 有限公司
 *
 */
public enum SRWritType {

    /**
     * Lower camelCase constants, so name() returns a value such as "companyLimit" verbatim.
     */
    personalOwned,
    partnership,
    nonCorporateCorporation,
    companyLimit
}
