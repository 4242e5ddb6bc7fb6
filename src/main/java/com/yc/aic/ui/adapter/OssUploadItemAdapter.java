/*
 * Shows an attachment grid with two view types: type 0 is an add tile that passes this adapter to
 * an OnAddFileClickListener, and type 1 is an uploaded file with a PDF or image icon, its file
 * name and a delete button. The delete button is reported through the child-click listener, so the
 * owner performs any removal. Each item's type number selects which layout is inflated.
 */
package com.yc.aic.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.listener.OnAddFileClickListener;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.utils.NavigatorUtil;

import java.util.List;

/**
 * description: （上传附件）
 */

public class OssUploadItemAdapter extends BaseMultiItemQuickAdapter<AttachFileDesc, BaseViewHolder> {

    /**
     * Set by the owner; while it is null, taps on the add tile do nothing.
     */
    public OnAddFileClickListener onAddFileClickListener;

    public void setOnAddFileClickListener(OnAddFileClickListener onAddFileClickListener) {
        this.onAddFileClickListener = onAddFileClickListener;
    }

    public OssUploadItemAdapter(@Nullable List<AttachFileDesc> data) {
        super(data);
        // Type 0 is the add tile and type 1 a real file; AttachFileDesc items must report these
        // numbers as their item type.
        addItemType(0, R.layout.list_item_default_add);
        addItemType(1, R.layout.list_item_real_upload_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachFileDesc item) {
        switch (helper.getItemViewType()) {
            case 0:
                ImageView ivUploadIcon = helper.getView(R.id.ivUploadIcon);
                ivUploadIcon.setColorFilter(ContextCompat.getColor(ivUploadIcon.getContext(), R.color.black_333333));
                helper.getView(R.id.flOssUpload).setOnClickListener(v -> {
                    if (onAddFileClickListener != null) {
                        onAddFileClickListener.onClick(this);
                    }
                });
                break;
            case 1:
                // With no originFileName the icon is not set, so the layout's or a recycled
                // holder's previous image remains.
                if (!TextUtils.isEmpty(item.originFileName)) {
                    if (ViewHelper.isPdfFile(item.originFileName)) {
                        helper.setImageResource(R.id.ivFileIcon, R.mipmap.pdf_file);
                    } else {
                        helper.setImageResource(R.id.ivFileIcon, R.mipmap.image_file);
                    }
                }

                final ImageView ivDelete = helper.getView(R.id.ivDelete);
                FrameLayout flFileItem = helper.getView(R.id.flFileItem);

                // Every bind shows the delete button again, so hiding it with a tap does not
                // survive a rebind.
                ivDelete.setVisibility(View.VISIBLE);

                // The first tap while the delete button is visible only hides it; a tap while it
                // is hidden opens the preview of item.url.
                flFileItem.setOnClickListener(v -> {
                    if (ivDelete.getVisibility() == View.VISIBLE) {
                        ivDelete.setVisibility(View.GONE);
                    } else {
                        NavigatorUtil.navigateToAttachPreview(item.url);
                    }
                });

                helper.addOnClickListener(R.id.ivDelete);

                helper.setText(R.id.tvFilePath, item.originFileName);
                break;
        }
    }
}
