package com.yc.aic.model;

import android.text.TextUtils;

public class EtpsRule extends BaseModel {


    /**
     * id : 0
     * ruleType : string
     * beforeData : string
     * modifyData : string
     * modifyTime : 2018-01-15T02:47:21.423Z
     * appId : 0
     * appNo : 291d6403
     * etpsId : string
     */
    public Integer id;
    public String ruleType;
    public String beforeData;
    public String modifyData;
    public String modifyTime;
    public Integer appId;
    public String appNo;
    public String etpsId;


    public boolean isCharterAmendmentRecord;
    public boolean isCharterRecord;

    /**
     * Only ruleType decides emptiness; the other fields and both flags are ignored.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(ruleType);
    }
}
