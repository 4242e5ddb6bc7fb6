/*
 * Data holder for a name approval: trade name, district and industry ids with their names, the
 * approved name, operator name and nameSelectType.
 */
package com.yc.aic.ui.pb.model;

import com.yc.aic.model.BaseModel;

public class PbApproveName extends BaseModel {
	public String traname;
	public Integer opLocDistrictId;
	public String opLocDistrictName;
	public Integer industryCodeId;
	public String industryCodeName;
	public String approveName;
	public String operatorName;
	public String nameSelectType;
	
}
