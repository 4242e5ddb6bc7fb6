/*
 * ObjectBox entity holding a page's JSON result with its user id, company type and page name.
 */
package com.yc.aic.model.boxentity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class PageCache {

    @Id
    long id;

    public int realUserId;
    public String companyType;
    public String pageName;
    //页面元素
    public String jsonResult;

}
