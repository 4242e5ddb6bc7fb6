package com.yc.aic.enums;

/**
 * 文书状态 of a writ row in the upload list: 0 not generated yet, 1 needs its content filled in,
 * 2 generated and ready to view.
 */
public enum EditWritStatus {
    WAIT_CHECK(0),//待生成文书
    NEED_APPEND(1),//待补充文书内容
    COMPLETE(2);//查看文书

    private int status;

    EditWritStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
