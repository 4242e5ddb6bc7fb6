package com.yc.aic.model;

import com.yc.aic.widget.stepview.StepBean;

import java.io.Serializable;

/**
 * 类  型：营业执照审批信息
 */

public class LicenseBean extends StepBean implements Serializable, Cloneable {
    public String reviewDept;//社保核算审查领导机构Id
    public String reviewDeptTel;//自助递交人员领导机构 电话
    public String generateDept;//营业执照制证 机构Id
    public String generateDeptTel;//营业执照制证 机构电话
    public String progress;//联系人 预留电话 审批人员预留电话
    public String companyName;
    public String submitTime;
    public String receiveTime;
    public String receiveAddress;
    public String receiveTel;




    @Override
    public Object clone() {
        LicenseBean o = null;
        try {
            o = (LicenseBean) super.clone(); // 执行拷贝
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

}
