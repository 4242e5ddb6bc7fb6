/*
 * Lists EtpsClear members with name, role and phone. The principal title is shown only when
 * clearTitle equals the string form of ClearTitle.PRINCIPAL; every other value gets the member
 * title. A tap opens the member editor for that item and its row. A long press stores the row
 * index for getPosition.
 */
package com.yc.aic.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.ClearTitle;
import com.yc.aic.model.EtpsClear;
import com.yc.aic.utils.NavigatorUtil;

import java.util.List;

public class ClearAdapter extends BaseQuickAdapter<EtpsClear,BaseViewHolder>{

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvPhone)
    TextView tvPhone;


    private int position;


    public ClearAdapter(List<EtpsClear> data) {
        super(R.layout.list_item_change_clear, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtpsClear item) {

        helper.setText(R.id.tvName,item.personName);

        // TextUtils.equals accepts a null clearTitle and returns false for it, so a missing title
        // shows as member.
        if (TextUtils.equals(ClearTitle.PRINCIPAL.toString(),item.clearTitle))
            helper.setText(R.id.tvPosition, ClearTitle.PRINCIPAL.getTitle());
        else
            helper.setText(R.id.tvPosition, ClearTitle.MEMBER.getTitle());

        helper.setText(R.id.tvPhone,item.telephone);


        helper.itemView.setOnClickListener(v-> NavigatorUtil.navigateToAddClearMember(item,helper.getAdapterPosition()));

        // The index comes from getAdapterPosition at press time, so it stays current after list
        // changes. Returning false leaves the long click unconsumed, so other long-click handling
        // still runs.
        helper.itemView.setOnLongClickListener(v -> {
            setPosition(helper.getAdapterPosition());
            return false;
        });
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Removes the long-press listener on recycle; convert installs a new one when the holder
        // is bound again.
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }
}
