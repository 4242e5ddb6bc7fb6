package com.yc.aic.model;

import java.io.Serializable;

public class EtpsRepeal implements Serializable {

    /**
     * id : 0
     * etpsId :
     * repealDate : 2017-12-22T08:29:28.699Z
     * repealReasonId : 0
     * repealReason : 经营期限届满
     * clearNo : string
     * clearFlag : string
     * clearOverDate : 2017-12-22T08:29:28.699Z
     * newsPaper : string
     * newsDate : 2017-12-22T08:29:28.699Z
     * cancelBranchFlag : string
     * revLicnOriCount : 0
     * revLicnDupCount : 0
     * revLicnOriNo : string
     * cancellationCertificate : string
     * invtClearFlag : string
     * payTax : string
     * customTax : string
     * ligSt : string
     * debtee : string
     * guarantee : string
     * adjudge : string
     * regOrgan : string
     * orderby : string
     * pageNo : 0
     * pageSize : 0
     * createdTime : 2017-12-22T08:29:28.699Z
     * updatedTime : 2017-12-22T08:29:28.699Z
     * appId : 0
     * appNo : 3bf720a2
     */

    public int id;
    public String etpsId;
    /**
     * Dates are timestamp strings, as in the sample above, not parsed date values.
     */
    public String repealDate;
    public int repealReasonId;
    public String repealReason;
    public String clearNo;
    public String clearFlag;
    public String clearOverDate;
    public String newsPaper;
    public String newsDate;
    public String cancelBranchFlag;
    /**
     * The license counts are ints, so an unset count reads as 0.
     */
    public int revLicnOriCount;
    public int revLicnDupCount;
    public String revLicnOriNo;
    public String cancellationCertificate;
    public String invtClearFlag;
    public String payTax;
    public String customTax;
    public String ligSt;
    public String debtee;
    public String guarantee;
    public String adjudge;
    public String regOrgan;
    public String orderby;
    /**
     * pageNo and pageSize are primitive and read as 0 when not set.
     */
    public int pageNo;
    public int pageSize;
    public String createdTime;
    public String updatedTime;
    public int appId;
    public String appNo;
    /**
     * isSimpleRpl is a string flag, not a boolean, and is not in the sample above.
     */
    public String isSimpleRpl;

}
