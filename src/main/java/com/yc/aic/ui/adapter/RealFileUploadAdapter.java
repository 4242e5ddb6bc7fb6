/*
 * Renders the required-file list in two row types. Type 1 rows are generated documents whose
 * checkWritStatus of 0, 1 or 2 picks the icon, label and tap action: a toast prompt, opening a
 * resolution editor, or previewing the first attachment. Type 2 rows hold a two-column nested grid
 * driven by OssUploadItemAdapter over the item's attachFileDescList; delete taps in the grid
 * remove that entry, and add-tile taps are forwarded to this adapter's own listener together with
 * the nested adapter, so the caller knows which grid to add into.
 */
package com.yc.aic.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.listener.OnAddFileClickListener;
import com.yc.aic.model.FileTypeItem;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.List;

/**
 * description: （真实文件上传）
 */

public class RealFileUploadAdapter extends BaseMultiItemQuickAdapter<FileTypeItem, BaseViewHolder> {

    /**
     * Receives the nested grid adapter whose add tile was tapped; while it is null, add taps are
     * ignored.
     */
    public OnAddFileClickListener onAddFileClickListener;

    public void setOnAddFileClickListener(OnAddFileClickListener onAddFileClickListener) {
        this.onAddFileClickListener = onAddFileClickListener;
    }

    public RealFileUploadAdapter(List<FileTypeItem> list) {
        super(list);
        addItemType(1, R.layout.list_item_file_check_writ);
        addItemType(2, R.layout.list_item_file_oss);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileTypeItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvTitle, item.title);

                FrameLayout flCheckWrit = helper.getView(R.id.flCheckWrit);
                // A checkWritStatus outside 0 to 2 sets no icon, label or click listener, so a
                // recycled row keeps its earlier state.
                switch (item.checkWritStatus) {
                    case 0:
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.wait_create_writ);
                        helper.setText(R.id.tvCheckWrit, "待生成文书");
                        flCheckWrit.setOnClickListener(v -> {
                            ToastUtil.showShort("请点击一键生成文书后,查看文书");
                        });
                        break;
                    case 1:
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.write);
                        helper.setText(R.id.tvCheckWrit, "点击补充文书内容");
                        flCheckWrit.setOnClickListener(v -> {
                            // The item name is compared ignoring case to choose resolution type 1,
                            // 2 or 3; any other name makes the tap do nothing.
                            if ("shareholderDecides".equalsIgnoreCase(item.name)) {

                                NavigatorUtil.navigateToResolution(1);
                            } else if ("boardResolution".equalsIgnoreCase(item.name)) {

                                NavigatorUtil.navigateToResolution(2);
                            } else if ("supervisorResolution".equalsIgnoreCase(item.name)) {

                                NavigatorUtil.navigateToResolution(3);
                            }
                        });


                        break;
                    case 2:
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.check_writ);
                        helper.setText(R.id.tvCheckWrit, "查看文书");
                        flCheckWrit.setOnClickListener(v -> {
                            // Only the first attachment is previewed; with a null or empty list
                            // the tap does nothing.
                            if (item.attachFileDescList != null && item.attachFileDescList.size() > 0) {
                                NavigatorUtil.navigateToAttachPreview(item.attachFileDescList.get(0).url);
                            }
                        });
                        break;
                }
                break;
            case 2:
                helper.setText(R.id.tvTitle, item.title);
                RecyclerView rvOssItem = helper.getView(R.id.rvOssItem);
                rvOssItem.setLayoutManager(new GridLayoutManager(rvOssItem.getContext(), 2));
                // A new nested adapter is built on every bind of this row, over the item's
                // attachFileDescList.
                OssUploadItemAdapter mItemAdapter = new OssUploadItemAdapter(item.attachFileDescList);

                mItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.ivDelete) {
                        // remove(position) drops the entry from the nested adapter's data and
                        // notifies the grid of the removal.
                        adapter.remove(position);
                    }
                });


                mItemAdapter.setOnAddFileClickListener(adapter -> {
                    if (onAddFileClickListener != null) {
                        onAddFileClickListener.onClick(adapter);
                    }
                });

                rvOssItem.setAdapter(mItemAdapter);
                // With nested scrolling off, the grid moves with the outer list instead of
                // scrolling on its own.
                rvOssItem.setNestedScrollingEnabled(false);
                break;
        }
    }
}
