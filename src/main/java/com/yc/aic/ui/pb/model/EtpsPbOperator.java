/*
 * Data holder for the operator's personal details, pairing numeric ids with display strings for
 * nation, education, political status, certificate type and more.
 */
package com.yc.aic.ui.pb.model;

import com.yc.aic.model.BaseModel;

public class EtpsPbOperator extends BaseModel implements Cloneable {
	public String name;
	/**
	 * Most text fields start as empty strings, while name, cerType, cerValPer, postalCode, pripId
	 * and every Integer id start as null.
	 */
	public String sex ="";
	public String natDate ="";
	public Integer litEdegId;
	public String litEdeg ="";
	public Integer nationId;
	public String nation ="";
	public String dom ="";
	public String tel ="";
	public String mobTel ="";
	public String email ="";
	public String polstand ="";
	public Integer polstandId;
	public Integer cerTypeId;
	public Integer personTypeId;
	public String cerType;
	public String cerNo ="";
	public String cerValPer;
	public String personType ="";
	public String occstBeApp ="";
	public Integer occstBeAppId;
	public String postalCode;
	public Integer sexId;
	public String pripId;
	/**
	 * Makes Object.clone public; the copy is shallow, and implementing Cloneable keeps it from
	 * throwing.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
