/*
 * Holds one row of a change-filing file list: type picks the row layout through getItemType, while
 * currentStatus takes one of the three document states below and attachFileList carries the row's
 * files.
 */
package com.yc.aic.ui.individual.change;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.ui.individual.EtpsInvididual;

import java.io.Serializable;
import java.util.List;

public class ChangePersonFileItem implements MultiItemEntity, Serializable {

    public int type;
    public static final int CREATE = 1;
    public int currentStatus;
    public int changeFileType;
    public EtpsInvididual etpsCompanyChange;
    public static final int UPLOAD = 2;
    public static final int WAIT_CREATE = 10001;//待生成
    public static final int NEED_APPEND = 10002;//需补充
    public static final int CAN_PREVIEW = 10003;//查看文书


    /**
     * The type is fixed at construction; name, title and the other public fields are filled in
     * afterwards by direct assignment.
     */
    public ChangePersonFileItem(int type) {
        this.type = type;
    }

    public List<AttachFileDesc> attachFileList;
    public String name;
    public String title;

    @Override
    public int getItemType() {
        return type;
    }

}
