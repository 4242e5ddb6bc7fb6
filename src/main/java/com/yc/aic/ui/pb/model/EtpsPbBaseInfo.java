/*
 * Flat data holder for base registration details, where lookups come as numeric id plus display
 * string pairs (regOrgId and regOrg, industryCodeId and industryCode), and dates such as opFrom,
 * opTo and estDate are strings.
 */
package com.yc.aic.ui.pb.model;

import com.yc.aic.model.BaseModel;

public class EtpsPbBaseInfo extends BaseModel {
	public String name;
	public String town;
	public Integer regOrgId;
	public String regOrg;
	public Integer industryCodeId;
	public String industryCode;
	public Integer industryPhyId;
	public String industryPhy;
	public String fundam;
	public String postalCode;
	public String opLoc;
	public Integer opLocDistrictId;
	public String opLocDistrict;
	public String localAdm;
	public Integer localAdmId;
	public String opTo;
	public String opFrom;
	public String empnum;
	public String opsCope;
	public String tel;
	public String traname;
	public String compForm;
	public Integer compFormId;
	public String estDate;
}
