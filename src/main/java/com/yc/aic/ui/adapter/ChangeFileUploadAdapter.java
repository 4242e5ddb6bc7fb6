/*
 * Renders a mixed list for change documents. Type 1 rows show one writ, whose icon, text and tap
 * action follow its status. Type 2 rows hold a nested two-column grid of upload slots. A writ tap
 * shows a toast, opens a form screen chosen by changeFileType, or previews the first attached
 * file. Each grid row builds a fresh OssUploadItemAdapter over the item's attachFileList; taps on
 * a slot's add-file control are forwarded through onAddFileClickListener to the owner of this
 * adapter.
 */
package com.yc.aic.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.WritType;
import com.yc.aic.listener.OnAddFileClickListener;
import com.yc.aic.model.ChangeFileItem;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.List;

public class ChangeFileUploadAdapter extends BaseMultiItemQuickAdapter<ChangeFileItem, BaseViewHolder> {

    /**
     * Set by the owner. While it is null, add-file taps in the nested grids do nothing.
     */
    public OnAddFileClickListener onAddFileClickListener;

    public void setOnAddFileClickListener(OnAddFileClickListener onAddFileClickListener) {
        this.onAddFileClickListener = onAddFileClickListener;
    }

    public ChangeFileUploadAdapter(List<ChangeFileItem> data) {
        super(data);
        // Each ChangeFileItem must report item type 1 or 2. These keys pick the layout, and
        // convert switches on the same two values.
        addItemType(1, R.layout.list_item_file_check_writ);
        addItemType(2, R.layout.list_item_file_oss);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeFileItem item) {
        switch (helper.getItemViewType()) {
            case 1://查看文书

                helper.setText(R.id.tvTitle, item.title);
                FrameLayout flCheckWrit = helper.getView(R.id.flCheckWrit);
                switch (item.currentStatus) {
                    case ChangeFileItem.WAIT_CREATE://待生成
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.wait_create_writ);
                        helper.setText(R.id.tvCheckWrit, "待生成文书");
                        // Listeners are set again on every bind because a recycled view still
                        // holds the previous row's listener.
                        flCheckWrit.setOnClickListener(v->{
                            ToastUtil.showShort("请点击一键生成文书后,查看文书");
                        });
                        break;
                    case ChangeFileItem.NEED_APPEND://待补充
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.write);
                        helper.setText(R.id.tvCheckWrit, "点击补充文书内容");
                        flCheckWrit.setOnClickListener(v->{
                            // Each writ type opens its own form screen for the change record. A
                            // changeFileType that matches none of these seven branches makes the
                            // tap do nothing.
                            if (item.changeFileType == WritType.COMPAY_APPLY_FORM.getIndex()){//补充文书内容
                                NavigatorUtil.navigateToUploadIdCard(item.etpsCompanyChange);
                            }else if (item.changeFileType == WritType.POWER_ATTORNEY.getIndex()){//法人授权委托书
                                NavigatorUtil.navigateToAppendAgent(item.etpsCompanyChange);
                            }else if (item.changeFileType == WritType.SHAREHOLDER_DECIDES.getIndex()){//股东会决议
                                NavigatorUtil.navigateToShareholderResolution(item.etpsCompanyChange);
                            }else if (item.changeFileType == WritType.BOARD_RESOLUTION.getIndex()){//董事会决议
                                NavigatorUtil.navigateToBoardResolution(item.etpsCompanyChange);
                            }else if (item.changeFileType == WritType.SUPERVISOR_RESOLUTION.getIndex()){//监事会决议
                                NavigatorUtil.navigateToSupervisorResolution(item.etpsCompanyChange);
                            }else if (item.changeFileType == WritType.CONGRESS_WORKES_STAFF.getIndex()){//职代会决议
                                NavigatorUtil.navigateToWorkersCongress(item.etpsCompanyChange);
                            }else if (item.changeFileType == WritType.STOCK_CHANGE.getIndex()){//股权转让协议
                                NavigatorUtil.navigateToStockTransfer(item.etpsCompanyChange);
                            }
                        });
                        break;
                    case ChangeFileItem.CAN_PREVIEW://已生成
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.check_writ);
                        helper.setText(R.id.tvCheckWrit, "查看文书");
                        flCheckWrit.setOnClickListener(v->{
                            // Only the first attached file is previewed. With a null or empty list
                            // the tap does nothing.
                            if (item.attachFileList!=null&&item.attachFileList.size()>0){
                                NavigatorUtil.navigateToAttachPreview(item.attachFileList.get(0).url);
                            }
                        });
                        break;
                }
                break;

            case 2://上传组

                helper.setText(R.id.tvTitle, item.title);

                RecyclerView rvOssItem = helper.getView(R.id.rvOssItem);
                // The layout manager and the nested adapter are both replaced on every bind, so
                // the grid always reflects the item currently bound to this row.
                rvOssItem.setLayoutManager(new GridLayoutManager(rvOssItem.getContext(), 2));

                OssUploadItemAdapter uploadItemAdapter = new OssUploadItemAdapter(item.attachFileList);
                // A tap on a slot's delete icon removes that slot from the nested adapter at the
                // position the grid reports.
                uploadItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.ivDelete) {
                        adapter.remove(position);
                    }
                });
                // The position forwarded here is the slot inside the nested grid, not the outer
                // row. The owner therefore learns which slot was tapped but not which group it
                // belongs to.
                uploadItemAdapter.setOnAddFileClickListener(position -> {
                    if (onAddFileClickListener!=null){
                        onAddFileClickListener.onClick(position);
                    }
                });
                rvOssItem.setAdapter(uploadItemAdapter);
                // Nested scrolling is turned off so the grid scrolls together with the outer list.
                rvOssItem.setNestedScrollingEnabled(false);
                break;

        }

    }
}
