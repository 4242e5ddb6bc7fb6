/*
 * Binds a list of file items as two row kinds, chosen by each item's type: 1 for a document status
 * row and 2 for an upload grid. A status row's icon, label and click action depend on the item's
 * status: waiting to be created, needing more content, or ready to preview. An upload row builds a
 * two-column grid over the item's attachment list. That grid handles deletes itself and passes
 * add-file clicks out through the outer listener. The logout object given to the constructor is
 * only forwarded to the screen that appends content to a power-of-attorney document.
 */
package com.yc.aic.ui.individual;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.WritType;
import com.yc.aic.listener.OnAddFileClickListener;
import com.yc.aic.model.individual.IndividualFileItem;
import com.yc.aic.ui.adapter.OssUploadItemAdapter;
import com.yc.aic.ui.individual.logout.EtpsPbLogout;
import com.yc.aic.ui.repeal.RepealAgentAppendFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.List;

public class IndividualFileUploadAdapter extends BaseMultiItemQuickAdapter<IndividualFileItem,BaseViewHolder>{

    /**
     * Handed to the append screen when a power-of-attorney row needing more content is tapped.
     */
    private EtpsPbLogout pbLogout;

    /**
     * May be unset. The add-file click checks for null before calling it.
     */
    public OnAddFileClickListener onAddFileClickListener;

    public void setOnAddFileClickListener(OnAddFileClickListener onAddFileClickListener) {
        this.onAddFileClickListener = onAddFileClickListener;
    }

    public IndividualFileUploadAdapter(List<IndividualFileItem> data,EtpsPbLogout pbLogout) {
        super(data);
        // Each item's type must be 1 or 2 to match one of these layouts. convert switches on the
        // same two numbers.
        addItemType(1, R.layout.list_item_file_check_writ);
        addItemType(2, R.layout.list_item_file_oss);

        this.pbLogout = pbLogout;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndividualFileItem item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tvTitle,item.title);
                final FrameLayout flCheckWrit = helper.getView(R.id.flCheckWrit);
                switch (item.currentStatus){
                    // Tapping a row that is still waiting only shows a hint. Nothing is opened.
                    case IndividualFileItem.WAIT_CREATE:
                        helper.setImageResource(R.id.ivCheckWritIcon,R.mipmap.wait_create_writ);
                        helper.setText(R.id.tvCheckWrit,"待生成文书");
                        flCheckWrit.setOnClickListener(v -> {
                            ToastUtil.showShort("请点击一键生成文书后,查看文书");
                        });
                        break;
                    case IndividualFileItem.NEED_APPEND:
                        helper.setImageResource(R.id.ivCheckWritIcon,R.mipmap.write);
                        helper.setText(R.id.tvCheckWrit,"点击补充文书内容");
                        flCheckWrit.setOnClickListener(v -> {
                            // Only the power-of-attorney type opens an append screen. Tapping any
                            // other document type in this state does nothing.
                            if(item.changeFileType == WritType.POWER_ATTORNEY.getIndex()){//授权委托书
                                NavigatorUtil.navigate(RepealAgentAppendFragment.newInstance(pbLogout));
                            }
                        });
                        break;
                    case IndividualFileItem.CAN_PREVIEW:
                        helper.setImageResource(R.id.ivCheckWritIcon,R.mipmap.check_writ);
                        helper.setText(R.id.tvCheckWrit,"查看文书");
                        flCheckWrit.setOnClickListener(v -> {
                            // Only the first attachment is previewed. A null or empty list makes
                            // the tap do nothing.
                            if(null!=item.attachFileList && item.attachFileList.size()>0){
                                String url = item.attachFileList.get(0).url;
                                NavigatorUtil.navigateToAttachPreview(url);
                            }
                        });
                        break;
                }
                break;
            case 2:
                helper.setText(R.id.tvTitle,item.title);
                RecyclerView rvOssItem = helper.getView(R.id.rvOssItem);
                // A new layout manager and inner adapter are created each time the row is bound,
                // so the grid always shows the current item's attachment list.
                rvOssItem.setLayoutManager(new GridLayoutManager(rvOssItem.getContext(),2));

                OssUploadItemAdapter adapter = new OssUploadItemAdapter(item.attachFileList);
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    switch (view.getId()){
                        case R.id.ivDelete:
                            // Deletes use the position inside the inner grid, not the outer list.
                            adapter1.remove(position);
                            break;
                    }
                });
                adapter.setOnAddFileClickListener(adapter1 -> {
                    if(null!=onAddFileClickListener){
                        onAddFileClickListener.onClick(adapter1);
                    }
                });
                rvOssItem.setAdapter(adapter);
                // Turning off nested scrolling lets the grid move with the outer list instead of
                // scrolling on its own.
                rvOssItem.setNestedScrollingEnabled(false);
                break;
        }
    }





}
