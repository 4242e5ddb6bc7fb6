package com.yc.aic.model.customerService;

/**
 * One customer-service contact row: category "tel" with a phone number or "qq" with a group
 * number.
 */
public class CustomerServiceResp {
    private String category;
    private String code;

    public CustomerServiceResp(String category, String code) {
        this.category = category;
        this.code = code;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }
}
