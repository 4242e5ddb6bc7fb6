package com.yc.aic.enums;

/**
 * 清算组职务. The constant name (toString) is the clearTitle value stored on a member; index and
 * title are the id and label of the choice list.
 */
public enum ClearTitle {
    PRINCIPAL(1, "清算组负责人"),//负责人
    MEMBER(2, "清算组成员");//成员

    private int index;
    private String title;

    ClearTitle(int index, String title) {
        this.index = index;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }
}
