package com.yc.aic.listener;

import com.yc.aic.ui.adapter.OssUploadItemAdapter;

/**
 * 添加附件
 */
public interface OnAddFileClickListener {
    /**
     * Gets the adapter that raised the click, so one listener can serve several attachment lists.
     */
    void onClick(OssUploadItemAdapter ossUploadItemAdapter);
}
