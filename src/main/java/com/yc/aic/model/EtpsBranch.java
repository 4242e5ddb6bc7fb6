/*
 * Describes one branch of an enterprise within an application: type, name, leader, codes, address,
 * scope and repeal details. Two branches count as the same when type, name, leader, credit code
 * and licence number match, whatever their ids or addresses.
 */
package com.yc.aic.model;

import android.text.TextUtils;

import java.util.Objects;

public class EtpsBranch extends BaseModel {
    public Integer appId;
    /**
     * 地址
     */
    public String address;
    public Integer id;
    public String branchPriPid;
    /**
     * 设立时间
     */
    public String establishTime;
    /**
     * 负责人
     */
    public String leaderName;
    /**
     * 登记机关代码id
     */
    public Integer regOrganIdId;
    /**
     * 分支类型
     */
    public String branchTypeId;
    /**
     * 营业执照号码
     */
    public String regNo;
    /**
     * 经营范围
     */
    public String trdScope;
    /**
     * 核心企业id
     */
    public String entityId;
    /**
     * 设立注销原因
     */
    public String repealReason;
    /**
     * 核心企业id登记机关
     */
    public String regOrgan;
    /**
     * 企业名称
     */
    public String name;
    /**
     * 企业id
     */
    public String etpsId;
    public Integer branchId;
    /**
     * 统一社会信用代码
     */
    public String uniScid;
    /**
     * 设立注销日期
     */
    public String repealDate;
    /**
     * Plain flag string that takes no part in equality.
     */
    public String ifNewFlag;
    /**
     * 申请编号
     */
    public String appNo;
    /**
     * 	否注销（0否 1是）
     */
    public String ifRepeal;
    /**
     * 登记机关代码
     */
    public String regOrganId;

    /**
     * All five values go through TextUtils.equals, which counts null and null as equal; for
     * example two fresh branches with only name set to the same text compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;

        EtpsBranch branch = (EtpsBranch) o;

        return !TextUtils.equals(branchTypeId, branch.branchTypeId)
                || !TextUtils.equals(name, branch.name)
                || !TextUtils.equals(leaderName, branch.leaderName)
                || !TextUtils.equals(uniScid, branch.uniScid)
                || !TextUtils.equals(regNo, branch.regNo)
                ? false : true;
    }

    /**
     * Hashes exactly the five fields equals compares, so equal branches share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(branchTypeId, name, leaderName, uniScid, regNo);
    }
}
