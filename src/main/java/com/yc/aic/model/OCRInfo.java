/*
 * Identity card fields read by OCR, with phone and password fields added; dates and codes are all
 * kept as strings.
 */
package com.yc.aic.model;

public class OCRInfo extends BaseModel {
    public String name;
    public String sex;
    public String nation;
    public String idBirth;//出生日期
    public String idAddress;//住址
    public String idCardNumber;//身份证号码
    public String idAuthority;//发证机关
    public String idValidDateBegin;//证件有效期(开始)
    public String idValidDateEnd;//证件有效期(结束)
    public String phone;
    public String password;
}
