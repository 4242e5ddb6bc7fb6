package com.yc.aic.model;

import com.yc.aic.model.simplerepeal.SimpleRepealExt;

/**
 * 简易注销 反显相关类
 */
public class EtpsCompanySR extends EtpsCompanyRepeal {

    /**
     * Adds simple-repeal data on top of all repeal and change fields.
     */
    public SimpleRepealExt simpleRepealExt;
}
