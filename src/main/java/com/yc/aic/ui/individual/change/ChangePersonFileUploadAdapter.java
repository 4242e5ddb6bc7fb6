/*
 * Binds the file rows of an individual-business change filing into a list with two layouts. Type 1
 * rows show a generated-document card whose icon, label and click action follow the row's status.
 * Type 2 rows hold a nested two-column upload grid. The business record given at construction is
 * passed on when the agent-information page opens, and add-file taps are passed to whatever
 * listener the host has set.
 */
package com.yc.aic.ui.individual.change;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.WritType;
import com.yc.aic.listener.OnAddFileClickListener;
import com.yc.aic.model.pb.PbFileItem;
import com.yc.aic.ui.adapter.OssUploadItemAdapter;
import com.yc.aic.ui.etpschange.AppendAgentInfoFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.List;

public class ChangePersonFileUploadAdapter extends BaseMultiItemQuickAdapter<PbFileItem, BaseViewHolder> {
    public OnAddFileClickListener onAddFileClickListener;
    private EtpsInvididual etpsInvididual;


    public void setOnAddFileClickListener(OnAddFileClickListener onAddFileClickListener) {
        this.onAddFileClickListener = onAddFileClickListener;
    }

    /**
     * View types 1 and 2 use the same values as ChangePersonFileItem.CREATE and UPLOAD.
     */
    public ChangePersonFileUploadAdapter(List<PbFileItem> personalRegRequest,EtpsInvididual etpsInvididual) {
        super(personalRegRequest);
        addItemType(1, R.layout.list_item_file_check_writ);
        addItemType(2, R.layout.list_item_file_oss);
        this.etpsInvididual=etpsInvididual;
    }

    @Override
    protected void convert(BaseViewHolder helper, PbFileItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvTitle, item.title);
                FrameLayout frameLayout = helper.getView(R.id.flCheckWrit);
                // The status is expected to be one of the three codes from ChangePersonFileItem;
                // any other value matches no case, so the card's icon, text and click handler are
                // not set during this bind.
                switch (item.currentStatus) {
                    case ChangePersonFileItem.WAIT_CREATE://待生成文书
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.wait_create_writ);
                        helper.setText(R.id.tvCheckWrit, "待生成文书");
                        frameLayout.setOnClickListener(v -> ToastUtil.showShort("请点击一键生成文书后,查看文书"));
                        break;
                    case ChangePersonFileItem.NEED_APPEND:
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.write);
                        helper.setText(R.id.tvCheckWrit, "点击补充文书内容");
                        frameLayout.setOnClickListener(v -> {
                            // Only a power-of-attorney row opens the agent-information page;
                            // tapping a needs-supplement row of any other document type does
                            // nothing.
                            if (item.changeFileType == WritType.POWER_ATTORNEY.getIndex()) {
                                NavigatorUtil.navigate(AppendAgentInfoFragment.newInstance(etpsInvididual));
                            }
                        });
                        break;
                    case ChangePersonFileItem.CAN_PREVIEW:
                        helper.setImageResource(R.id.ivCheckWritIcon, R.mipmap.check_writ);
                        helper.setText(R.id.tvCheckWrit, "查看文书");
                        frameLayout.setOnClickListener(v -> {
                            // Only the first attachment is previewed; a null or empty list makes
                            // the tap do nothing.
                            if (item.attachFileList != null && item.attachFileList.size() > 0) {
                                NavigatorUtil.navigateToAttachPreview(item.attachFileList.get(0).url);
                            }
                        });
                        break;
                }
                break;
            case 2:
                helper.setText(R.id.tvTitle, item.title);
                RecyclerView rvOssItem = helper.getView(R.id.rvOssItem);
                // A new layout manager and nested adapter are built on every bind, so the grid
                // shows this row's attachment list as it stands at bind time.
                rvOssItem.setLayoutManager(new GridLayoutManager(rvOssItem.getContext(), 2));
                OssUploadItemAdapter adapter = new OssUploadItemAdapter(item.attachFileList);
                adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
                    // Only the delete icon removes an entry, and the removal goes through the
                    // nested adapter at the tapped position.
                    if (view1.getId() == R.id.ivDelete) {
                        adapter1.remove(position);
                    }
                });

                adapter.setOnAddFileClickListener(view1 -> {
                    // The outer listener is read when the click happens, so one set after binding
                    // still gets the click; with none set, the tap is ignored.
                    if (onAddFileClickListener != null) {
                        onAddFileClickListener.onClick(view1);
                    }
                });
                rvOssItem.setAdapter(adapter);
                // Nested scrolling is turned off so the grid moves with the outer list instead of
                // scrolling on its own.
                rvOssItem.setNestedScrollingEnabled(false);
                break;
        }
    }


}
