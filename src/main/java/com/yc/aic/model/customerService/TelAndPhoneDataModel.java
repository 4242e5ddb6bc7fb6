/*
 * Customer-service contact data made of a list of phone numbers and a list of group numbers, with
 * bean-style getters and setters. The constructor and setters store the given list references as
 * they are, and the getters return those same lists, so changes made through either side affect
 * both.
 */
package com.yc.aic.model.customerService;

import java.util.List;

/**
 * 电话/微信群号的Data实体
 */
public class TelAndPhoneDataModel {
    //电话集合
    public List<String> tel;
    //微信群号集合
    public List<String> qqGroupNum;

    public TelAndPhoneDataModel() {

    }

    public TelAndPhoneDataModel(List<String> tel, List<String> qqGroupNum) {
        this.tel = tel;
        this.qqGroupNum = qqGroupNum;
    }

    public List<String> getTel() {
        return tel;
    }

    public void setTel(List<String> tel) {
        this.tel = tel;
    }

    public List<String> getQqGroupNum() {
        return qqGroupNum;
    }

    public void setQqGroupNum(List<String> qqGroupNum) {
        this.qqGroupNum = qqGroupNum;
    }

}
