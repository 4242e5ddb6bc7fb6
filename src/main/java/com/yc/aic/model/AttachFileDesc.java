/*
 * Describes one slot in a file list, either the add placeholder or a real file with names, storage
 * URL, signature and seal flag. getItemType returns the stored itemType, so the constructor used
 * decides the row kind.
 */
package com.yc.aic.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 附件详细信息
 */
public class AttachFileDesc implements MultiItemEntity, Serializable {

    /**
     * 条目类型
     */
    public static final int DEFAULT_ADD = 0, FILE_ITEM = 1;

    /**
     * 多附件上传完成后给服务端使用的附件id
     */
    public int etpsAppendixAttachId;
    /**
     * oss存储类型
     */
    public String ossType;
    /**
     * 附件新文件名
     */
    public String newFileName;
    /**
     * 附件signature
     */
    public String signature;
    /**
     * 必填，附件原名称
     */
    public String originFileName;
    /**
     * 文件地址 仅表示
     */
    public String filePath;
    /**
     * 附件code唯一标识
     */
    public String code;
    /**
     * url
     */
    public String url;
    /**
     * 是否应用了印章
     */
    public boolean isSigned;
    /**
     * 条目类型：DEFAULT_ADD 或 FILE_ITEM
     */
    public int itemType;

    /**
     * Leaves itemType at 0, which equals DEFAULT_ADD, so a no-argument instance is an add entry
     * until itemType is changed.
     */
    public AttachFileDesc() {

    }

    public AttachFileDesc(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
