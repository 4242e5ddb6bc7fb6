/*
 * One licence certificate record: number, name, issuing authority, validity dates kept as strings,
 * status and remark, with name and status each also held as an integer id.
 */
package com.yc.aic.model.individual;

import com.yc.aic.model.BaseModel;

public class EtpsGtLicCertificate extends BaseModel {
    public String licNo;//许可证（证件）编号
    public String licName;//许可文件名称
    public int licNameId;
    public String licAnth;//许可机关
    public String valFrom;//有效期自
    public String valTo;//有效期至
    public String licCertStatus;//许可证(件)状态
    public int licCertStatusId;
    public String remark;//备注
}
