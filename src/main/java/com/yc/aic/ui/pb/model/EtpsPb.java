/*
 * Aggregate data holder for an individual-business application, bundling base info, materials,
 * operator, licence list and agent with an id, an application id and a user id.
 */
package com.yc.aic.ui.pb.model;

import com.yc.aic.model.BaseModel;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsAgent;

import java.util.ArrayList;

public class EtpsPb extends BaseModel {
	public Integer id;
	public Integer appId;
	public Integer realUserId;
	public EtpsPbBaseInfo etpsPbBaseinfo;//一网共享企业设立申请基本信息
	public ChangeWrit appendixRequest;//一网共享企业设立申请材料
	public EtpsPbOperator etpsPbOperator;//经营者基本信息
	public ArrayList<EtpsGtLic> etpsGtLicCertificateList;//有关行政许可信息
	public EtpsAgent etpsAgent;//委托代理人信息
	public String companyType;
}
