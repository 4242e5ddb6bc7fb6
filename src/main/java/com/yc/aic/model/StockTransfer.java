package com.yc.aic.model;

/**
 * 股权转让
 */

public class StockTransfer  extends BaseModel {


    /**
     * Type ids are boxed Integers, so null marks an unset type.
     */
    public Integer fromAccreditType;//出让方证件类型id
    public String fromAccreditNumber;//出让方证件号码

    public Integer toAccreditType;//受让方证件类型id
    public String toAccreditNumber;//受让方证件号码

    /**
     * The amount fields are strings; parse them before any arithmetic.
     */
    public String buyStockNum;//现股东认缴出资的已转让数/ 需要
    public String stockNum;//现股东的认缴出资额/
    public String actl;//受让股权实际缴纳的出资（万元）/

    public String fromAccreditName;
    public String toAccreditName;

    public String stockFrom;
    public String stockFromCard;
    public Integer stockFromCetfTypeId;
    public String stockToCard;
    public String stockTo;
    public Integer stockToCetfTypeId;
}
