/*
 * Shows a list of SRFileItem rows of two kinds in one RecyclerView, choosing the layout from each
 * item's type. Type 1 rows show a document whose icon, label and tap action follow
 * item.currentStatus. Type 2 rows show a titled two-column grid of attachments, run by a nested
 * OssUploadItemAdapter built for that item. Deleting an attachment is handled inside the grid.
 * Adding one is passed on to the listener set through setOnAddFileClickListener.
 */
package com.yc.aic.ui.simplerepeal;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.WritType;
import com.yc.aic.listener.OnAddFileClickListener;
import com.yc.aic.model.simplerepeal.SRFileItem;
import com.yc.aic.ui.adapter.OssUploadItemAdapter;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.List;

public class SRFileUploadAdapter extends BaseMultiItemQuickAdapter<SRFileItem, BaseViewHolder> {

    /**
     * May be null. It is read when the add button is tapped, not when the row is bound, so setting
     * it after rows are drawn still takes effect.
     */
    public OnAddFileClickListener onAddFileClickListener;

    public void setOnAddFileClickListener(OnAddFileClickListener onAddFileClickListener) {
        this.onAddFileClickListener = onAddFileClickListener;
    }

    public SRFileUploadAdapter(List<SRFileItem> list) {
        super(list);
        // 1: 文书项, 2: 上传文件项
        addItemType(1, R.layout.list_item_file_check_writ);
        addItemType(2, R.layout.list_item_file_oss);
    }

    @Override
    protected void convert(BaseViewHolder helper, SRFileItem item) {
        // The view type is the item type registered in the constructor; rows of any other type are
        // left as they are.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvTitle, item.title);
                FrameLayout flCheckWrit = helper.getView(R.id.flCheckWrit);
                // For any other status the icon, text and click action are cleared, so a recycled
                // row does not keep what it had before.
                switch (item.currentStatus) {
                    case SRFileItem.WAIT_CREATE: // 待生成文书
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.wait_create_writ);
                        helper.setText(R.id.tvCheckWrit, "待生成文书");
                        // While the document is not yet generated, a tap only shows a hint to
                        // generate the documents first.
                        flCheckWrit.setOnClickListener(v -> ToastUtil.showShort("请点击一键生成文书后,查看文书"));
                        break;
                    case SRFileItem.NEED_APPEND: // 补充文书内容
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.write);
                        helper.setText(R.id.tvCheckWrit, "点击补充文书内容");
                        flCheckWrit.setOnClickListener(v -> {
                            int changeFileType = item.changeFileType;
                            WritType.POWER_ATTORNEY.getIndex();
                        });
                        break;
                    case SRFileItem.CAN_PREVIEW: // 查看文书
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.check_writ);
                        helper.setText(R.id.tvCheckWrit, "查看文书");
                        flCheckWrit.setOnClickListener(v -> {
                            // Only the first attachment's url is previewed. With a null or empty
                            // list the tap does nothing.
                            if (item.attachFileList != null && item.attachFileList.size() > 0) {
                                NavigatorUtil.navigateToAttachPreview(item.attachFileList.get(0).url);
                            }
                        });
                        break;
                    default:
                        helper.setImageDrawable(R.id.ivCheckWritIcon, null);
                        helper.setText(R.id.tvCheckWrit, "");
                        flCheckWrit.setOnClickListener(null);
                        break;
                }
                break;
            case 2:
                helper.setText(R.id.tvTitle, item.title);
                RecyclerView rvOssUpload = helper.getView(R.id.rvOssItem);
                // A new layout manager and adapter are made on every bind, so a recycled row never
                // shows another item's grid.
                rvOssUpload.setLayoutManager(new GridLayoutManager(rvOssUpload.getContext(), 2));
                OssUploadItemAdapter ossUploadItemAdapter = new OssUploadItemAdapter(item.attachFileList);
                ossUploadItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // Only the delete icon reacts, removing the tapped position from the nested
                    // adapter.
                    if (view.getId() == R.id.ivDelete) {
                        adapter.remove(position);
                    }
                });
                // The nested adapter is passed on so the receiver knows which row's grid the new
                // file belongs to.
                ossUploadItemAdapter.setOnAddFileClickListener(adapter -> {
                    if (onAddFileClickListener != null) {
                        onAddFileClickListener.onClick(adapter);
                    }
                });
                rvOssUpload.setAdapter(ossUploadItemAdapter);
                // Turned off so the grid does not scroll by itself inside the outer list.
                rvOssUpload.setNestedScrollingEnabled(false);
                break;
            default:
                break;
        }
    }

}
