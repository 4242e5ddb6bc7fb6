/*
 * Data holder for one administrative licence: its name and id, number, validity range and licAnth.
 */
package com.yc.aic.ui.pb.model;

import com.yc.aic.model.BaseModel;

public class EtpsGtLic extends BaseModel {
	public Integer licNameId;
	public String licName;
	public String licNo;
	public String valFrom;
	public String valTo;
	public String licAnth;
}
