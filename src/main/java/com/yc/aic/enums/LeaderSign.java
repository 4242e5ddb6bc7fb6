package com.yc.aic.enums;

/**
 * 是否负责人签字. The constant name (toString) is the leaderSign value stored on a member, "YES" or
 * "NO"; index and name are the id and label of the choice list.
 */
public enum LeaderSign {
    NO(0, "否"),
    YES(1, "是");

    private int index;
    private String name;

    LeaderSign(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
