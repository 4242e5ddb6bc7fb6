/*
 * Heads a group of AttachExpandChild rows in an expandable list; it reports level 0 and item type
 * 0, and title labels the group.
 */
package com.yc.aic.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AttachExpandParent extends AbstractExpandableItem<AttachExpandChild> implements MultiItemEntity {

    public String title;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
