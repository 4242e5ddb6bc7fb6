package com.yc.aic.common;

/**
 * Server environment. Every value is read once from a Java system property when the class loads,
 * falling back to the local default. ServerApi appends its paths to BASE_URL, and
 * BusinessAdapter appends "BusinessDetails/..." to Business_H5_URL, so both must end with "/".
 */
public class AppEnv {

    /**
     * Prefix of every ServerApi endpoint.
     */
    public static final String BASE_URL = System.getProperty("aic.baseUrl", "http://127.0.0.1:18080/api/");

    /**
     * H5 page of the establishment registration (设立登记).
     */
    public static final String REGISTER_URL = System.getProperty("aic.registerUrl", "http://127.0.0.1:18080/h5/register");

    /**
     * H5 page of the change registration (变更登记).
     */
    public static final String CHANGE_URL = System.getProperty("aic.changeUrl", "http://127.0.0.1:18080/h5/change");

    /**
     * H5 page of the deregistration (注销登记).
     */
    public static final String REPEAL_URL = System.getProperty("aic.repealUrl", "http://127.0.0.1:18080/h5/repeal");

    /**
     * H5 page of the individual-business registration (个体户登记).
     */
    public static final String PB_URL = System.getProperty("aic.pbUrl", "http://127.0.0.1:18080/h5/pb");

    /**
     * Root of the H5 business pages, such as "BusinessDetails/{id}/{appType}/{companyType}".
     */
    public static final String Business_H5_URL = System.getProperty("aic.businessH5Url", "http://127.0.0.1:18080/h5/");

    /**
     * host:port of the certificate platform handed to the certificate SDK.
     */
    public static final String CA_HOST = System.getProperty("aic.caHost", "127.0.0.1:18080");
}
