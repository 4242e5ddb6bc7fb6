/*
 * Binds a user's business applications into list rows that show the company name, the application
 * number, a title looked up from the application type, and a status label with an icon. The status
 * string picks the label, the icon and what a tap does. Three statuses open an H5 detail page
 * whose address is built by onItemClick, the other known statuses show a toast, and unknown ones
 * blank the row.
 */
package com.yc.aic.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.common.AppEnv;
import com.yc.aic.enums.AppType;
import com.yc.aic.model.Business;
import com.yc.aic.ui.h5.H5Fragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.StringUtil;
import com.yc.aic.utils.ToastUtil;

public class BusinessAdapter extends BaseQuickAdapter<Business, BaseViewHolder> {

    public BusinessAdapter() {
        super(R.layout.list_item_my_business);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Business business) {

        helper.setText(R.id.tvTitle, business.etpsName);
        // An empty or null application number shows the placeholder "无" instead of a blank.
        helper.setText(R.id.tvOrderNum, TextUtils.isEmpty(business.appNo)?"无":business.appNo);
        // AppType maps the raw type code to its display title.
        helper.setText(R.id.tvCurrentStep, AppType.getAppTypeTitle(business.appType));

        // Status is matched ignoring case. Any other value, including null, clears the
        // label, the icon and the listener, so a reused row keeps nothing it showed before.
        if ("applied".equalsIgnoreCase(business.appStatus)) {
            helper.setText(R.id.tvBusinessStatus, "已提交审核");
            helper.setImageResource(R.id.ivIcon, R.mipmap.detail_blue);
            // Each branch sets the listener on the whole row, which replaces any listener left
            // from the view's earlier binding.
            helper.itemView.setOnClickListener(v -> ToastUtil.showShort("您的申请已提交审核"));

        } else if ("submitting".equalsIgnoreCase(business.appStatus)) {
            helper.setText(R.id.tvBusinessStatus, "申请提交中");
            helper.setImageResource(R.id.ivIcon, R.mipmap.detail_blue);
            helper.itemView.setOnClickListener(v -> ToastUtil.showShort("您的申请正在提交,请稍候"));

        } else if ("waitChange".equalsIgnoreCase(business.appStatus)) {
            helper.setText(R.id.tvBusinessStatus, "待修改");
            // The continue_operation icon is used only for the three statuses that open the detail
            // page, and all other known statuses use detail_blue.
            helper.setImageResource(R.id.ivIcon, R.mipmap.continue_operation);
            // Only waitChange, waitSign and waitSubmit open the detail page. Every other listed
            // status only shows a toast.
            helper.itemView.setOnClickListener(v -> onItemClick(business));

        } else if ("waitSign".equalsIgnoreCase(business.appStatus)) {
            helper.setText(R.id.tvBusinessStatus, "待签字");
            helper.setImageResource(R.id.ivIcon, R.mipmap.continue_operation);
            helper.itemView.setOnClickListener(v -> onItemClick(business));

        } else if ("waitSubmit".equalsIgnoreCase(business.appStatus)) {
            helper.setText(R.id.tvBusinessStatus, "待提交审核");
            helper.setImageResource(R.id.ivIcon, R.mipmap.continue_operation);
            helper.itemView.setOnClickListener(v -> onItemClick(business));

        } else if ("overTime".equalsIgnoreCase(business.appStatus)) {
            helper.setText(R.id.tvBusinessStatus, "已超时");
            helper.setImageResource(R.id.ivIcon, R.mipmap.detail_blue);
            helper.itemView.setOnClickListener(v -> ToastUtil.showShort("您的申请已超时"));

        } else if ("auditPass".equalsIgnoreCase(business.appStatus)) {
            helper.setText(R.id.tvBusinessStatus, "审核已通过");
            helper.setImageResource(R.id.ivIcon, R.mipmap.detail_blue);
            helper.itemView.setOnClickListener(v -> ToastUtil.showShort("您的申请审核已通过"));

        } else if ("turnDown".equalsIgnoreCase(business.appStatus)) {
            helper.setText(R.id.tvBusinessStatus, "不予受理/驳回");
            helper.setImageResource(R.id.ivIcon, R.mipmap.detail_blue);
            helper.itemView.setOnClickListener(v -> ToastUtil.showShort("您的申请审核不予受理/驳回"));

        } else if ("pcDelete".equalsIgnoreCase(business.appStatus) || "appDelete".equalsIgnoreCase(business.appStatus)) {
            // Two status values, pcDelete and appDelete, share one deleted label and one toast.
            helper.setText(R.id.tvBusinessStatus, "已删除");
            helper.setImageResource(R.id.ivIcon, R.mipmap.detail_blue);
            helper.itemView.setOnClickListener(v -> ToastUtil.showShort("您的申请已删除"));

        } else if ("pcChanging".equalsIgnoreCase(business.appStatus)) {
            helper.setText(R.id.tvBusinessStatus, "修改中");
            helper.setImageResource(R.id.ivIcon, R.mipmap.detail_blue);
            helper.itemView.setOnClickListener(v -> ToastUtil.showShort("您的申请正在修改中"));

        } else if ("pcRefusal".equalsIgnoreCase(business.appStatus)) {
            helper.setText(R.id.tvBusinessStatus, "已拒签");
            helper.setImageResource(R.id.ivIcon, R.mipmap.detail_blue);
            helper.itemView.setOnClickListener(v -> ToastUtil.showShort("您的申请已被拒签"));
        } else {
            helper.setText(R.id.tvBusinessStatus, "");
            helper.setImageDrawable(R.id.ivIcon, null);
            helper.itemView.setOnClickListener(null);
        }

    }

    /**
     * Builds the detail URL from four parts and opens it in an H5 fragment titled "签字情况". For
     * example, id 7, appType A and a company type code C give Business_H5_URL +
     * "BusinessDetails/7/A/C", where C comes from StringUtil.getCompanyType applied to etpsTypeId.
     */
    private void onItemClick(Business business) {
        // id and appType are concatenated as they are, so a null value becomes the text "null" in
        // the path.
        String url = AppEnv.Business_H5_URL + "BusinessDetails/" + business.id + "/" + business.appType + "/" + StringUtil.getCompanyType(business.etpsTypeId);
        NavigatorUtil.navigate(H5Fragment.newInstance(url, "签字情况"));
    }
}
