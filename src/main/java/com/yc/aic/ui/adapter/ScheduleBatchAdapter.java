/*
 * Binds schedule rows for batch signing. Each row has the same status, tag and tap handling as the
 * one-by-one list, plus a selection checkbox. The checkbox is shown only for items with isBatch
 * set, and it starts from item.checked. A tap writes the new state back into the item. Every
 * change in checked state is also passed to the listener together with the row's adapter position.
 */
package com.yc.aic.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.AppType;
import com.yc.aic.enums.UserType;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.listener.OnCheckboxClickListener;
import com.yc.aic.model.ScheduleItem;
import com.yc.aic.utils.NavigatorUtil;

public class ScheduleBatchAdapter extends BaseQuickAdapter<ScheduleItem, BaseViewHolder> {

    /**
     * Receives each checkbox change as a position and a checked state. While it is null, changes
     * are kept only in item.checked.
     */
    private OnCheckboxClickListener listener;


    public ScheduleBatchAdapter() {
        super(R.layout.fragment_schedule_batch_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, final ScheduleItem item) {
        helper.setText(R.id.tvCompanyName, item.etpsName);
        helper.setText(R.id.tvBusinessType, AppType.getAppTypeTitle(item.appType));

        CheckBox select_ckbox = ((CheckBox) helper.getView(R.id.select_ckbox));
        if (!item.isBatch) {
            // INVISIBLE rather than GONE keeps the checkbox's space in the layout, so rows stay
            // aligned whether or not they are batch items.
            select_ckbox.setVisibility(View.INVISIBLE);
        }else {
            select_ckbox.setVisibility(View.VISIBLE);
        }
        // Removing the old change listener first means restoring item.checked on a reused row does
        // not fire the previous binding's callback. That callback would report a state change the
        // user never made.
        select_ckbox.setOnCheckedChangeListener(null);
        select_ckbox.setChecked(item.checked);

        // CompoundButton toggles its state, firing the change listener, before it runs this click
        // handler. So the listener sees the new state while item.checked still holds the old one,
        // as the two log lines show.
        select_ckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "复选框选中前--onClick: " + item.checked);
                boolean checked = ((CheckBox) v).isChecked();
                item.checked = checked;
                Log.i(TAG, "复选框选中后--onClick: " + item.checked);
            }
        });
        select_ckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                // getAdapterPosition is read at the moment of the change, so it gives the row's
                // current place in the adapter rather than its place at bind time. RecyclerView
                // returns NO_POSITION (-1) while the row is being removed.
                listener.onCheckboxClick(helper.getAdapterPosition(), isChecked);
            }
        });

        //可签字列表
        if("waitSign".equalsIgnoreCase(item.scheduleType)){
            helper.setText(R.id.tvStatus, TextUtils.equals(item.needSign, "NO") ? "待验证" : "待签字");
            helper.setImageResource(R.id.ivTag, R.mipmap.tag_red);
            helper.itemView.setOnClickListener(v->{
                // The user type is compared with the enum name "company". Any other type, null
                // included, takes the face-verification branch.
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
                // The repeal flag is true only for exactly "YES". An empty string is always passed
                // as the fourth argument.
                NavigatorUtil.navigateToSignStatus(
                        item.etpsPbType, item.companyType,
                        item.appId, "", TextUtils.equals(item.isSimpleRepeal, "YES"), item.isEnpriseReform,
                        item.appType
                );
            });
        }
    }
}
