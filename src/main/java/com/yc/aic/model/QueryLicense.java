/*
 * Serializable pair of a licence URL and company name.
 */
package com.yc.aic.model;

import java.io.Serializable;

public class QueryLicense implements Serializable {
    public String licenseUrl;
    public String company;
}
