/*
 * Holds a business record's basic registration data as public fields with no behaviour, nesting an
 * EtpsAgent and an EtpsPbRepeal. Several values come as a text field beside an int Id field,
 * sometimes with a Cn-suffixed text as well, as in regState, regStateCn and regStateId.
 */
package com.yc.aic.ui.individual.logout;

import com.yc.aic.model.BaseModel;
import com.yc.aic.model.EtpsAgent;

public class EtpsPbBaseInfo extends BaseModel{
    public String postalCode;
    public String regState;
    public String regStateCn;
    /**
     * The int fields, such as fundam and empnum, read as 0 when never set, while the String fields
     * stay null.
     */
    public int fundam;
    public String town;
    public String regNo;
    public String opLocDistrict;
    public int regOrgId;
    public int opLocDistrictId;
    public EtpsAgent etpsAgent;
    public String compForm;
    public int industryCodeId;
    public String industryPhy;
    public int areaIdId;
    public String opFrom;
    public String tel;
    public String opLoc;
    public String pripId;
    public String uniScid;
    public int industryPhyId;
    public String industryCode;
    public String regOrg;
    public int regStateId;
    public String compFormCn;
    public int empnum;
    public String regOrgCn;
    public String traname;
    public String estDate;
    public String apprDate;
    public String v;
    public int parentRegOrgId;
    public String areaId;
    public String county;
    public String opsCope;
    public String localAdm;
    public String name;
    public String sextFromnode;
    public int compFormId;
    public EtpsPbRepeal etpsPbRepeal;
}
