package com.yc.aic.model;

import java.util.List;

/**
 * <p>如果投资人手机号，投资人id，企业类型 不能为空
 * 如果有记录，列表。
 * isContactPerson 是否是联系人,股权转让的时候判断。
 * 手机号和证件都一样为true。
 * !!在更换 手机号或者证件号码 重新查询。<p/>
 */
public class TouchRes extends TouchRequest {
    /**
     * bllx : 承诺函承诺未达到注册最低要求
     * fbsj : 2017-04-10
     * jcrq : 2018-03-09
     * qzsj : 无
     * jczItemList : [{"sfzhm":"string","xm":"string","jclx":"string","jcrq":"string"}]
     * isContactPerson : 是
     */

    public String bllx;
    public String fbsj;
    public String qzsj;
    /**
     * A string, not a boolean, as the sample value above shows.
     */
    public String isContactPerson;


    public List<TouchItem> jczItemList;

    /**
     * These sit beside the jcrq and jclx that each list item carries.
     */
    public String jcrq;
    public String jclx;
}
