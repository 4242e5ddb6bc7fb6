/*
 * Base registration record of an individual business: name, contact, operating term, registering
 * and parent authorities, state, form, industry, location, capital and staff count, with many
 * coded fields paired with an id. Every instance is created with its own Business address object,
 * and the record can be copied through clone.
 */
package com.yc.aic.model.individual;

import com.yc.aic.model.BaseModel;

public class EtpsPbBaseinfo extends BaseModel implements Cloneable {

    public Integer appId;
    public Integer id;
    public String name;//名称
    public String tel;//联系电话
    public String opFrom;//经营期限自
    public String opTo;//经营期限至
    public String traname;//曾用名
    public String parentRegOrg;//所属主管部门
    public Integer parentRegOrgId;
    public Integer regOrgId;
    public int regStateId;
    public int roomRightId;
    /**
     * roomRight and roomArea start as empty strings and licFbCnt as 0, while the other String and
     * Integer fields start as null and the int fields as 0.
     */
    public String roomRight="";//房屋所有权
    public String opsCope;//经营范围
    public Integer licFbCnt=0;
    public String roomArea="";
    public String regOrg;//登记机关
    public String regOrgCn;//登记机关全称
    public String regNo;//注册号
    public String appNo;//申请编号
    public String etpsClass;//个体户类型
    public int etpsClassId;
    public String regState;//经营状态
    public String regStateCn;//经营状态名称
    public String compForm;//组织形式
    public String compFormCn;//组织形式名称
    public Integer compFormId;
    public String peId;
    public String pripId;
    public String estDate;//成立日期
    public Integer fundam;//注册资金
    public Integer empnum;//从业人数
    public String industryCode;//国民经济行业
    public Integer industryCodeId;
    public String industryPhy;//行业门类
    public Integer industryPhyId;
    public String opLoc;//住所：行政区划
    public String opLocDistrict;
    public Integer opLocDistrictId;
    public String postalCode;//邮政编码
    public String localAdm;//所在地工商所
    public int localAdmId;
    public String etpsId;//经营者ID
    public String town;//街道乡镇
    public String internet;//互联网电子商务
    public String uniScid;//统一社会信用代码


    public Business business;

    /**
     * Creates the Business address up front so business is non-null on any newly built record.
     */
    public EtpsPbBaseinfo() {
        this.business = new Business();
    }



    /**
     * Made public so callers can copy a record. Because the class implements Cloneable, an
     * inherited Object.clone will not throw; unless BaseModel overrides it, the copy is field by
     * field and shares the same Business object with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
