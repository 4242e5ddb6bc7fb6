/*
 * Renders PbFileItem rows in one of two layouts chosen by item type. Type 1 shows a writ entry
 * whose icon, caption and tap action depend on the item's currentStatus. Type 2 shows a two-column
 * grid of uploaded attachments with delete and add actions. Add taps in each grid go to the
 * listener set through setOnAddFileClickListener, so the host screen handles picking files. The
 * EtpsInvididual given to the constructor is only passed on to the agent-append screen.
 */
package com.yc.aic.ui.pb.adapter;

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

public class PbFileUploadAdapter extends BaseMultiItemQuickAdapter<PbFileItem,BaseViewHolder> {

    private EtpsInvididual etpsInvididual;

    public OnAddFileClickListener onAddFileClickListener;

    public void setOnAddFileClickListener(OnAddFileClickListener onAddFileClickListener) {
        this.onAddFileClickListener = onAddFileClickListener;
    }

    public PbFileUploadAdapter(List<PbFileItem> data,EtpsInvididual etpsInvididual) {
        super(data);
        // These two type numbers must match what each PbFileItem reports as its item type, and
        // convert switches on the same two numbers.
        addItemType(1, R.layout.list_item_file_check_writ);
        addItemType(2, R.layout.list_item_file_oss);
        this.etpsInvididual=etpsInvididual;
    }

    @Override
    protected void convert(BaseViewHolder helper, PbFileItem item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tvTitle,item.title);

                FrameLayout flCheckWrit=helper.getView(R.id.flCheckWrit);
                // Statuses other than these three set nothing, so a recycled holder keeps the
                // icon, text and listener it last showed.
                switch (item.currentStatus){
                    case PbFileItem.WAIT_CREATE:
                        helper.setImageResource(R.id.ivCheckWritIcon,R.mipmap.wait_create_writ);
                        helper.setText(R.id.tvCheckWrit,"待生成文书");
                        // Before generation there is no writ to open, so a tap only shows a hint.
                        flCheckWrit.setOnClickListener(v -> ToastUtil.showShort("请点击一键生成文书后,查看文书"));

                        break;
                    case PbFileItem.NEED_APPEND:
                        helper.setImageResource(R.id.ivCheckWritIcon,R.mipmap.write);
                        helper.setText(R.id.tvCheckWrit,"点击补充文书内容");
                        flCheckWrit.setOnClickListener(v -> {
                            // Only the power-of-attorney writ has an append screen; in this state,
                            // taps on other file types do nothing.
                            if(item.changeFileType==WritType.POWER_ATTORNEY.getIndex()){//委托书
                                NavigatorUtil.navigate(AppendAgentInfoFragment.newInstance(etpsInvididual));
                            }
                        });
                        break;
                    case PbFileItem.CAN_PREVIEW:
                        helper.setImageResource(R.id.ivCheckWritIcon,R.mipmap.check_writ);
                        helper.setText(R.id.tvCheckWrit,"查看文书");
                        flCheckWrit.setOnClickListener(v -> {
                            // Only the first attachment is previewed, and with no attachments the
                            // tap does nothing.
                            if (item.attachFileList!=null && item.attachFileList.size()>0)
                                NavigatorUtil.navigateToAttachPreview(item.attachFileList.get(0).url);
                        });
                        break;
                }
                break;
            case 2:
                helper.setText(R.id.tvTitle,item.title);

                RecyclerView rvOssItem=helper.getView(R.id.rvOssItem);

                // A new layout manager and inner adapter are built on every bind, so the grid is
                // rebuilt from this item's attachFileList each time.
                rvOssItem.setLayoutManager(new GridLayoutManager(rvOssItem.getContext(), 2));
                OssUploadItemAdapter ossUploadItemAdapter=new OssUploadItemAdapter(item.attachFileList);
                // Only the delete icon in a tile removes that tile; other child clicks are
                // ignored.
                ossUploadItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if(view.getId()==R.id.ivDelete){
                        adapter.remove(position);
                    }
                });
                ossUploadItemAdapter.setOnAddFileClickListener(adapter -> {
                    // Add taps are dropped until a listener is set, and the listener receives the
                    // inner grid adapter, not this outer one.
                    if(onAddFileClickListener!=null){
                        onAddFileClickListener.onClick(adapter);
                    }
                });
                rvOssItem.setAdapter(ossUploadItemAdapter);
                // With nested scrolling off, the grid moves with the outer list rather than
                // scrolling by itself.
                rvOssItem.setNestedScrollingEnabled(false);
                break;
        }
    }

}
