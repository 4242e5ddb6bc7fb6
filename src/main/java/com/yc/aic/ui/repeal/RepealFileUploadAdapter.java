/*
 * Renders a list of RepealFileItem rows as one of two layouts chosen by item type. Type 1 rows
 * show a document's state: the icon, the label and the click action all follow item.currentStatus,
 * which may open an append screen or a preview of the first attached file. Type 2 rows hold a
 * two-column grid backed by a new OssUploadItemAdapter over the item's attachFileList. That grid
 * removes an entry when its delete icon is tapped and passes add-file taps on to this adapter's
 * own listener.
 */
package com.yc.aic.ui.repeal;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.WritType;
import com.yc.aic.listener.OnAddFileClickListener;
import com.yc.aic.model.repeal.RepealFileItem;
import com.yc.aic.ui.adapter.OssUploadItemAdapter;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.List;

/**
 * @function 注销附件上传适配器
 */

public class RepealFileUploadAdapter extends BaseMultiItemQuickAdapter<RepealFileItem, BaseViewHolder> {

    /**
     * Read when the add button is tapped, not when the row is bound, so a listener set after
     * binding still receives the clicks; a null listener makes those taps do nothing.
     */
    public OnAddFileClickListener onAddFileClickListener;

    public void setOnAddFileClickListener(OnAddFileClickListener onAddFileClickListener) {
        this.onAddFileClickListener = onAddFileClickListener;
    }


    /**
     * Registers type 1 for document-status rows and type 2 for upload grids; an item whose type is
     * neither has no layout here.
     */
    public RepealFileUploadAdapter(List<RepealFileItem> data) {
        super(data);
        addItemType(1, R.layout.list_item_file_check_writ);
        addItemType(2, R.layout.list_item_file_oss);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepealFileItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvTitle, item.title);
                FrameLayout flCheckWrit = helper.getView(R.id.flCheckWrit);
                switch (item.currentStatus) {
                    case RepealFileItem.WAIT_CREATE:
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.wait_create_writ);
                        helper.setText(R.id.tvCheckWrit, "待生成文书");
                        flCheckWrit.setOnClickListener(v -> {
                            ToastUtil.showShort("请点击一键生成文书后,查看文书");
                        });
                        break;
                    case RepealFileItem.NEED_APPEND:
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.write);
                        helper.setText(R.id.tvCheckWrit, "点击补充文书内容");
                        flCheckWrit.setOnClickListener(v -> {
                            // The append screen is chosen by comparing changeFileType with the
                            // WritType indices, and each target screen receives the item's
                            // etpsCompanyRepeal.
                            if (item.changeFileType == WritType.POWER_ATTORNEY.getIndex()) {

                            } else if (item.changeFileType == WritType.SHAREHOLDER_DECIDES.getIndex()) {
                                NavigatorUtil.navigateToRepealShareholderAppend(item.etpsCompanyRepeal);
                            } else if (item.changeFileType == WritType.LIQUIDATION_REPORT.getIndex()) {
                                NavigatorUtil.navigateToRepealReportAppend(item.etpsCompanyRepeal);
                            }
                        });
                        break;
                    case RepealFileItem.CAN_PREVIEW:
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.check_writ);
                        helper.setText(R.id.tvCheckWrit, "查看文书");
                        flCheckWrit.setOnClickListener(v -> {
                            // Only the first attached file is previewed; a null or empty list
                            // turns the tap into a no-op.
                            if (item.attachFileList != null && item.attachFileList.size() > 0) {
                                NavigatorUtil.navigateToAttachPreview(item.attachFileList.get(0).url);
                            }
                        });
                        break;
                }
                break;
            case 2:
                helper.setText(R.id.tvTitle, item.title);
                RecyclerView oss = helper.getView(R.id.rvOssItem);
                // A fresh two-column layout manager and nested adapter are built on every bind, so
                // a recycled row is reset to the current item's files.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(oss.getContext(), 2);
                oss.setLayoutManager(gridLayoutManager);
                OssUploadItemAdapter adapter = new OssUploadItemAdapter(item.attachFileList);
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    if (view.getId() == R.id.ivDelete) {
                        // Removal goes through the nested adapter's remove at the tapped position,
                        // which updates the grid it shows.
                        adapter1.remove(position);
                    }
                });
                adapter.setOnAddFileClickListener(a -> {
                    if (onAddFileClickListener != null) {
                        onAddFileClickListener.onClick(a);
                    }
                });
                oss.setAdapter(adapter);
                // Turning off nested scrolling lets the grid scroll with the outer list instead of
                // on its own.
                oss.setNestedScrollingEnabled(false);
                break;
        }
    }


}
