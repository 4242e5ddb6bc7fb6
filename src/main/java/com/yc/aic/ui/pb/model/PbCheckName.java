/*
 * Data holder with a trade name plus district and industry ids.
 */
package com.yc.aic.ui.pb.model;

import com.yc.aic.model.BaseModel;

public class PbCheckName extends BaseModel {
	public String traname;
	public Integer opLocDistrictId;
	public Integer industryCodeId;
}
