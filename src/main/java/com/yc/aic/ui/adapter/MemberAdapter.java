/*
 * Lists members, adding a legal-representative suffix to the leader's name and showing a position
 * text taken from the item or looked up in a dictionary. Tapping a row opens the member editor
 * with the row's adapter position. A long press stores that position in a field, so code reacting
 * to the long press can read it back through getPosition. getNational resolves a nationality name
 * from four fixed codes, else from the national dictionary.
 */
package com.yc.aic.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.enums.NationalCode;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.utils.NavigatorUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<EtpsMember, BaseViewHolder> {
    /**
     * Adapter position of the last long-pressed row; it is 0 until the first long press or
     * setPosition call.
     */
    private int position;


    public MemberAdapter(@Nullable List<EtpsMember> data) {
        super(R.layout.list_item_change_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtpsMember item) {
        // leaderSign must equal "YES" exactly, case-sensitive, for the suffix; a null leaderSign
        // simply fails the check.
        if (TextUtils.equals(item.leaderSign, "YES")) {
            helper.setText(R.id.tvName, item.personName + "(法定代表人)");
        } else {
            helper.setText(R.id.tvName, item.personName);
        }
        helper.setText(R.id.tvPosition, getMemberPosition(item));


        helper.itemView.setOnClickListener(v -> {
            NavigatorUtil.navigateToAddMember(item, helper.getAdapterPosition());
        });

        // Returning false leaves the long click unconsumed, so the view's default long-click
        // handling, such as building a context menu, still runs after the position is stored.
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
        // Drops the long-click listener when the holder is recycled; convert installs a fresh one
        // on the next bind.
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }

    /**
     * Checks four NationalCode constants first, then scans DataProvider's national list for the
     * first entry with a matching id; returns "" when nothing matches or the list is null or
     * empty.
     */
    public String getNational(EtpsMember item) {
        String national = "";
        if (item.nationalityIdId == NationalCode.CHINA.getId()) {
            national = NationalCode.CHINA.getName();
        } else if (item.nationalityIdId == NationalCode.TAIWAN.getId()) {
            national = NationalCode.TAIWAN.getName();
        } else if (item.nationalityIdId == NationalCode.XIANGGANG.getId()) {
            national = NationalCode.XIANGGANG.getName();
        } else if (item.nationalityIdId == NationalCode.AOMEN.getId()) {
            national = NationalCode.AOMEN.getName();
        } else {
            ArrayList<DictValue> list = DataProvider.getNationalData();
            if (list != null && list.size() > 0) {
                for (DictValue value : list) {
                    if (item.nationalityIdId == value.id) {
                        national = value.name;
                        break;
                    }
                }
            }
        }
        return national;
    }

    /**
     * A non-empty positionIdName wins; otherwise positionId is looked up in the member-position
     * dictionary and the first matching entry is used. Example: positionIdName null, positionId 3
     * and a dictionary entry with id 3 give that entry's name; if both fields are absent or no id
     * matches, the result is "".
     */
    public String getMemberPosition(EtpsMember item) {
        String position = "";

        if (!TextUtils.isEmpty(item.positionIdName)) {
            position = item.positionIdName;

        } else if (item.positionId != null) {
            ArrayList<DictValue> list = DataProvider.getMemberPositionData();

            if (list != null && list.size() > 0) {
                for (DictValue value : list) {
                    if (item.positionId == value.id) {
                        position = value.name;
                        break;
                    }
                }
            }
        }
        return position;
    }
}
