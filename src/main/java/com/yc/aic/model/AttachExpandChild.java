/*
 * Represents one uploaded attachment row in an expandable list, carrying its attachment ids, file
 * names, storage URL and signature.
 */
package com.yc.aic.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AttachExpandChild implements MultiItemEntity {

    /**
     * 多附件上传完成后给服务端使用的附件id
     * 附件表主键
     */
    public int etpsAppendixAttachId;
    /**
     * etpsAppendixId
     */
    public int etpsAppendixId;
    /**
     * 报名id
     */
    public int appId;
    /**
     * 报名编号
     */
    public String appNo;
    /**
     * etpsAppenDix id
     */
    public int appendixId;
    /**
     * 附件新文件名
     */
    public String newFileName;
    /**
     * 附件名称
     */
    public String attachName;
    public String appFileName;
    public String appFilePath;
    public String code;
    /**
     * oss文件路径
     */
    public String url;
    public String signature;
    /**
     * 必填，附件原名称
     */
    public String originFileName;
    /**
     * 附件表主键
     */
    public int id;

    /**
     * Returns the constant 1, distinct from the parent row's 0, so a multi-type adapter can give
     * file rows their own layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
