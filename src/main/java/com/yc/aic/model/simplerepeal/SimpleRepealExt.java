/*
 * Extra data for a simple cancellation application: ids, whether the official seal is handed back,
 * and the first-level and second-level cancellation type.
 */
package com.yc.aic.model.simplerepeal;

import com.yc.aic.model.BaseModel;

public class SimpleRepealExt extends BaseModel {
    public int id;
    public int appId;
    public String returnOfficialSeal;//是否退缴公章
    public String simpleRepealParentType;//简易注销一级类型
    public String simpleRepealSubType;//简易注销二级类型

}
