/*
 * Collects the basic details of one enterprise application: name and codes, address parts,
 * registration organ, capital amounts, business term, staff counts, licence counters and legal
 * representative. Many values come in pairs, a String such as regOrganId next to an Integer with
 * an extra Id suffix such as regOrganIdId, so the text and the numeric id sit side by side.
 * Capital uses mixed types: cptlTotal is a Double while cptlRmb and cptlDollar are Strings. Boxed
 * Integer and Double fields stay null when unset, which lets callers tell a missing value from
 * zero.
 */
package com.yc.aic.model;

/**
 * 申请基础信息接口的response
 */
public class EtpsBaseInfo extends BaseModel {
    /**
     * 开始经营时间
     */
    public String addrStart;
    /**
     * 结束经营事件
     */
    public String addrStop;
    /**
     * 地址
     */
    public String address;
    /**
     * 地址分隔
     */
    public String addressSept;
    /**
     * 审批日期
     */
    public String approveDate;
    /**
     * 审批文号
     */
    public String approveNo;
    /**
     * 企业类型
     */
    public String companyType;
    /**
     * 县
     */
    public String county;
    /**
     * Boxed, so null means no application id rather than 0; appId and id are separate fields.
     */
    public Integer appId;
    /**
     * 申请编号
     */
    public String appNo;
    /**
     * 县Id
     */
    public Integer countyId;
    /**
     * 实收币种Id
     */
    public Integer cptlCrncyIdId;
    /**
     * 实收币种
     */
    public String cptlCrncyId;
    /**
     * 是否为重点外资城市
     */
    public String cityFlag;
    /**
     * 创建时间
     */
    public String createdTime;
    /**
     * 开发区id
     */
    public String areaId;
    /**
     * Integer partner of the String areaId, following the same pairing as cptlCrncyId and
     * cptlCrncyIdId.
     */
    public Integer areaIdId;
    /**
     * 更新时间
     */
    public String updatedTime;
    /**
     * id
     */
    public Integer id;
    /**
     * 是否是重点外资城市：1是2否
     */
    public Integer cityFlagId;
    /**
     * 岛屿id
     */
    public String islandId;
    /**
     * 注册号
     */
    public String regNo;
    /**
     * 国家/地区id
     */
    public String nationId;
    /**
     * 备注
     */
    public String remark;
    /**
     * 房屋权利id
     */
    public Integer roomRightId;
    /**
     * 街道
     */
    public String street;
    /**
     * road and nameId carry no checks and keep whatever string is set, including null.
     */
    public String road;
    public String nameId;
    /**
     * 所属区划id
     */
    public String areaOrganId;
    /**
     * 企业名称
     */
    public String etpsName;
    /**
     * 其中美元
     */
    public String cptlDollar;
    /**
     * regOrganId登记机关id
     */
    public Integer regOrganIdId;
    /**
     * 社会信用代码
     */
    public String uniscid;
    /**
     * 迁出地址
     */
    public String mailAddr;
    /**
     * 就业人数
     */
    public Integer hireNum;
    /**
     * 企业类型Id
     */
    public Integer etpsTypeId;
    /**
     * 登记机关
     */
    public String regOrganId;
    /**
     * 营业期限的结束时间
     */
    public String tradeDateEnd;
    /**
     * 国家/地区id，为Null可从nationId中获取Id
     */
    public Integer nationIdId;
    /**
     * 经济开发区
     */
    public String economicZone;
    /**
     * String form alongside the Integer roomRightId; neither is derived from the other in this
     * class.
     */
    public String roomRight;
    /**
     * 岛屿id
     */
    public Integer islandIdId;
    /**
     * Flag string with no fixed set of values checked here.
     */
    public String isEnpriseReform;
    /**
     * 人民币实收
     */
    public String cptlRmb;
    /**
     * 交易年限
     */
    public Integer tradeYears;
    public String produceSite;
    /**
     * 企业性质id
     */
    public Integer partFormId;
    /**
     * 经营期限始
     */
    public String tradeDateStart;
    /**
     * 联系电话
     */
    public String telephone;
    /**
     * 经济开发区
     */
    public Integer economicZoneId;
    /**
     * 设立登记备案类型的值
     */
    public String fileNo;
    /**
     * 领导姓名
     */
    public String leaderName;
    /**
     * Flag string like isEnpriseReform, stored without any validation.
     */
    public String isJoint;
    /**
     * Name string next to regOrganId and regOrganIdId; the class computes none of the three from
     * the others.
     */
    public String regOrganIdIdName;
    /**
     * 企业id
     */
    public String etpsId;
    public String etpsType;
    /**
     * 组织机构代码
     */
    public String organizationCode;
    /**
     * Plain string with no link to etpsId or id inside this class.
     */
    public String priPid;
    /**
     * 外商名称
     */
    public String frgnName;
    /**
     * 总人数
     */
    public Integer totalPerson;
    /**
     * 传真
     */
    public String fax;
    /**
     * 总投资
     */
    public Double cptlTotal;
    /**
     * 片区
     */
    public String neigbor;
    /**
     * 企业性质
     */
    public String partForm;
    /**
     * 营业期限类型
     */
    public String isTrdtimeLimit;
    public String existStatus;
    /**
     * 项目类型id
     */
    public Integer projectTypeId;
    /**
     * 所属区划id
     */
    public Integer areaOrganIdId;
    /**
     * projectType, projectTypeGb and projectTypeId are three separate fields; setting one leaves
     * the others unchanged.
     */
    public String projectType;
    /**
     * 邮政编码
     */
    public String postcode;
    public String projectTypeGb;
    /**
     * 法定代表人
     */
    public String personName;
    /**
     * 核发执照次数
     */
    public Integer licCardCnt;
    /**
     * 核发退资企业发证次数
     */
    public Integer licZbCnt;
    /**
     * 成立日期
     */
    public String establishDate;
    /**
     * 核发补照次数
     */
    public Integer licFbCnt;

    /**
     * establishType and establishTypeId follow the text-plus-id pairing; establishSupervisor and
     * establishDirector are plain strings.
     */
    public String establishType;
    public Integer establishTypeId;
    public String establishSupervisor;
    public String establishDirector;

    /**
     * 法人手机号
     */
    public String mobilePhone;
}
