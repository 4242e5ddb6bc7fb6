package com.yc.aic.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ChangeFileItem implements MultiItemEntity, Serializable {
    /**
     * Status codes start at 10001, apart from the action codes 1 and 2 below.
     */
    public static final int WAIT_CREATE = 10001;//待生成决议文件
    public static final int NEED_APPEND = 10002;//待上传补充材料
    public static final int CAN_PREVIEW = 10003;//可预览
    public static final int CREATE = 1;//生成
    public static final int UPLOAD = 2;//上传

    public int type;

    public ChangeFileItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String name;
    public String title;
    public int currentStatus;
    public List<AttachFileDesc> attachFileList;
    public int changeFileType;
    public EtpsCompanyChange etpsCompanyChange;
}
