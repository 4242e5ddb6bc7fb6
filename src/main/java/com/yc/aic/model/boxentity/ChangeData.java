/*
 * ObjectBox entity caching a company's change data as a JSON string, keyed by the long id.
 */
package com.yc.aic.model.boxentity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 企业变更信息缓存数据表
 */
@Entity
public class ChangeData {
    @Id
    long id;

    //企业/工商号
    public String etpsId;

    //公司类型
    public String companyType;

    public String json;
}
