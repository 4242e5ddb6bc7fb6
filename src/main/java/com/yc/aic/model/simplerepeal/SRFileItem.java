/*
 * One row in a list of materials for a simple company cancellation. Its type is set in the
 * constructor and returned by getItemType for a multi-type list adapter. Each row also carries the
 * attached files and the cancellation record.
 */
package com.yc.aic.model.simplerepeal;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.EtpsCompanySR;

import java.io.Serializable;
import java.util.List;

public class SRFileItem implements MultiItemEntity, Serializable {
    public String title;//标题
    public String name;//提交材料名称
    public List<AttachFileDesc> attachFileList;//材料数据
    public EtpsCompanySR etpsCompanySR;
    /**
     * CREATE and UPLOAD are 1 and 2 and the rest are 10001 to 10003, so they never clash.
     */
    public static final int WAIT_CREATE = 10001;// 待生成
    public static final int CREATE = 1;//已生成
    public static final int UPLOAD = 2;
    public static final int NEED_APPEND = 10002;// 需要补录
    public static final int CAN_PREVIEW = 10003;//可以预览
    public int type;

    @Override
    public int getItemType() {
        return type;
    }

    public SRFileItem(int type) {
        this.type = type;
    }

    public int currentStatus;//当前的状态
    public int changeFileType;//变更材料的生成类型  手动上传或者自动生成
}
