package com.yc.aic.model;

import com.yc.aic.model.repeal.RepealClearSecondAcquisition;

/**
 * 所有注销的请求包裹类
 */
public class EtpsCompanyRepeal extends EtpsCompanyChange {
    /**
     * The inherited shallow clone also shares these nested objects.
     */
    public EtpsRepeal etpsRepeal;
    public RepealClearSecondAcquisition repealClearSecondAcquisition;
    public boolean hasRepealed;

}
