/*
 * Binds one to-do row with its company name, business-type title, and a status label and tag
 * colour that depend on scheduleType. A waitSign row gets a red tag, and tapping it opens signing
 * for company users or face verification for other users. A waitSubmit row gets a blue tag, and
 * tapping it opens the sign-status page with flags read from the item. A row of any other type
 * gets no status, tag or click listener in this bind.
 */
package com.yc.aic.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.AppType;
import com.yc.aic.enums.UserType;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.model.ScheduleItem;
import com.yc.aic.utils.NavigatorUtil;

/**
 * @content 逐个签字adapter
 */
public class ScheduleAdapter extends BaseQuickAdapter<ScheduleItem, BaseViewHolder> {
    public ScheduleAdapter(){
        super(R.layout.list_item_schedule);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleItem item) {
        helper.setText(R.id.tvCompanyName, item.etpsName);
        helper.setText(R.id.tvBusinessType, AppType.getAppTypeTitle(item.appType));
        if("waitSign".equalsIgnoreCase(item.scheduleType)){
            // TextUtils.equals is null-safe and case-sensitive. Only needSign exactly equal to
            // "NO" gives the verify label, and any other value, null included, gives the sign
            // label.
            helper.setText(R.id.tvStatus, TextUtils.equals(item.needSign, "NO") ? "待验证" : "待签字");
            helper.setImageResource(R.id.ivTag, R.mipmap.tag_red);
            helper.itemView.setOnClickListener(v->{
                // The stored user type is compared with the enum constant's name. Integer.valueOf
                // throws NumberFormatException when appId is not a decimal integer.
                if (TextUtils.equals(UserHelper.getUserType(), UserType.company.name())) {
                    //股东及法人
                    NavigatorUtil.navigateToSubmitSign(Integer.valueOf(item.appId));
                } else {
                    //委托代理人
                    NavigatorUtil.navigateToFaceVer(item.appId);
                }
            });
        }else if("waitSubmit".equalsIgnoreCase(item.scheduleType)){
            helper.setText(R.id.tvStatus, "待提交");
            helper.setImageResource(R.id.ivTag, R.mipmap.tag_blue);
            helper.itemView.setOnClickListener(v->{
                // isSimpleRepeal becomes true only for exactly "YES". The fourth argument is
                // always passed as an empty string.
                NavigatorUtil.navigateToSignStatus(
                        item.etpsPbType, item.companyType,
                        item.appId, "", TextUtils.equals(item.isSimpleRepeal, "YES"), item.isEnpriseReform,
                        item.appType
                );
            });
        }
    }

}
