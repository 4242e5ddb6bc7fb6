package com.yc.aic.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class FileTypeItem implements MultiItemEntity, Serializable {
    public static final int CHECK_WRIT = 1;
    public static final int CHOOSE_FILE = 2;


    private int itemType;

    /**
     * The type passed here is the adapter view type, CHECK_WRIT or CHOOSE_FILE.
     */
    public FileTypeItem(int type) {
        itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String name;
    public String title;
    public int checkWritStatus;//两种状态:选择中或者全选
    public List<AttachFileDesc> attachFileDescList;
}
