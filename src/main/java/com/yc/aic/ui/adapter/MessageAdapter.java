/*
 * Binds notification messages into rows with a time, a company name, an unread dot and a status
 * sentence built from the message type and the application type. Tapping a row opens that
 * message's detail page by id.
 */
package com.yc.aic.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.AppType;
import com.yc.aic.enums.NoticeType;
import com.yc.aic.model.MessageItem;
import com.yc.aic.utils.NavigatorUtil;

public class MessageAdapter extends BaseQuickAdapter<MessageItem, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.list_item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageItem item) {
        helper.setText(R.id.tvTime, item.createdTime);
        helper.setText(R.id.tvCompanyName, item.etpsName);//设置企业名称
        // The dot shows only when isRead is "NO", ignoring case. A null or any other value hides
        // it.
        helper.setVisible(R.id.ivRedDot, "NO".equalsIgnoreCase(item.isRead));

        // A mesType that matches none of the four notice names leaves tvStatus as the holder's
        // previous binding set it.
        if (TextUtils.equals(item.mesType, NoticeType.SIGN.getName())) {
            helper.setText(R.id.tvStatus, AppType.getAppTypeTitle(item.appType) + "申请需要您签字确认");
        } else if (TextUtils.equals(item.mesType, NoticeType.SUBMIT.getName())) {
            helper.setText(R.id.tvStatus, AppType.getAppTypeTitle(item.appType) + "申请已经可以提交了");
        } else if (TextUtils.equals(item.mesType, NoticeType.SIGN_BACK.getName())) {
            helper.setText(R.id.tvStatus, AppType.getAppTypeTitle(item.appType) + "申请业务被拒签退回");
        } else if (TextUtils.equals(item.mesType, NoticeType.OTHER.getName())) {
            helper.setText(R.id.tvStatus, AppType.getAppTypeTitle(item.appType) + "申请" + item.title);
        }

        helper.itemView.setOnClickListener(v -> {
            // Only the view loses its dot. item.isRead is not updated here, so a rebind shows the
            // dot again while the value stays "NO".
            helper.setVisible(R.id.ivRedDot, false);
            NavigatorUtil.navigateToMessageDetail(item.id);
        });

    }
}
