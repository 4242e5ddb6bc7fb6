package com.yc.aic.model;

import java.io.Serializable;

/**
 * 类  型：控制视图加载
 */

public class FormType implements Serializable {
    /**
     * The class is Serializable, so this field must stay serializable.
     */
    public String companyType;
}
