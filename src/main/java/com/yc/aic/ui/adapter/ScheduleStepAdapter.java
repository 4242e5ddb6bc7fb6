/*
 * Draws one row per license-processing step. stepStatus decides the colors and whether the active
 * or normal icon is used, while stepNum from 1 to 4 decides which LicenseBean fields fill the
 * department, submit-time, phone and receive-time lines. Step 1 shows the company name and submit
 * time, steps 2 and 3 show a department and its phone, and step 4 shows the receive address, phone
 * and receive time. Each known step resets the texts and visibilities it uses, because a recycled
 * holder may have shown a different step.
 */
package com.yc.aic.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.model.LicenseBean;
import com.yc.aic.widget.stepview.StepStatus;

import java.util.List;

public class ScheduleStepAdapter extends BaseQuickAdapter<LicenseBean, BaseViewHolder> {

    public ScheduleStepAdapter(@Nullable List<LicenseBean> data) {
        super(R.layout.list_item_business_license_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LicenseBean item) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvStatusTitle = helper.getView(R.id.tvStatusTitle);
        TextView tvDeptTitle = helper.getView(R.id.tvDeptTitle);
        TextView tvDept = helper.getView(R.id.tvDept);
        TextView tvSubmitTime = helper.getView(R.id.tvSubmitTime);
        TextView tvTelephoneTitle = helper.getView(R.id.tvTelephoneTitle);
        TextView tvTelephone = helper.getView(R.id.tvTelephone);
        TextView tvReceiveTimeTitle = helper.getView(R.id.tvReceiveTimeTitle);
        TextView tvReceiveTime = helper.getView(R.id.tvReceiveTime);

        // Only SELECTED steps are highlighted, with a blue status title and dark details; any
        // other status greys every label.
        if (item.stepStatus == StepStatus.SELECTED) {
            tvStatusTitle.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.blue_138BED));
            tvDeptTitle.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.black_333333));
            tvDept.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.black_333333));
            tvTelephoneTitle.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.black_333333));
            tvTelephone.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.black_333333));
            tvReceiveTimeTitle.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.black_333333));
            tvReceiveTime.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.black_333333));
        } else {
            tvStatusTitle.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.gray_999999));
            tvDeptTitle.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.gray_999999));
            tvDept.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.gray_999999));
            tvTelephoneTitle.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.gray_999999));
            tvTelephone.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.gray_999999));
            tvReceiveTimeTitle.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.gray_999999));
            tvReceiveTime.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.gray_999999));
        }

        tvStatusTitle.setText(item.stepName);
        tvTelephoneTitle.setText("联系电话:");
        // The submit time always uses the mid-gray color, whatever the step status.
        tvSubmitTime.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.gray_666666));

        // A stepNum outside 1 to 4 sets no icon and leaves department, submit time and phone text
        // from the holder's previous binding.
        if (item.stepNum == 1) {
            ivIcon.setImageResource(item.stepStatus == StepStatus.SELECTED ? R.mipmap.data_submission_active : R.mipmap.data_submission_normal);
            tvDeptTitle.setText("基本信息:");
            tvDept.setText(item.companyName);
            tvSubmitTime.setText(item.submitTime);
            // Step 1 blanks the phone value, and its phone title is hidden further down.
            tvTelephone.setText("");
        } else if (item.stepNum == 2) {
            ivIcon.setImageResource(item.stepStatus == StepStatus.SELECTED ? R.mipmap.data_validation_active : R.mipmap.data_validation_normal);
            tvDeptTitle.setText("审核部门:");
            tvDept.setText(item.reviewDept);
            tvSubmitTime.setText("");
            tvTelephone.setText(item.reviewDeptTel);
        } else if (item.stepNum == 3) {
            ivIcon.setImageResource(item.stepStatus == StepStatus.SELECTED ? R.mipmap.license_generation_active : R.mipmap.license_generation_normal);
            tvDeptTitle.setText("生成部门:");
            tvDept.setText(item.generateDept);
            tvSubmitTime.setText("");
            tvTelephone.setText(item.generateDeptTel);
        } else if (item.stepNum == 4) {
            ivIcon.setImageResource(item.stepStatus == StepStatus.SELECTED ? R.mipmap.license_to_receive_active : R.mipmap.license_to_receive_normal);
            tvDeptTitle.setText("领取地址:");
            tvDept.setText(item.receiveAddress);
            tvSubmitTime.setText("");
            tvTelephone.setText(item.receiveTel);
        }

        // Step 1 shows the submit time without the phone title; every other step hides the submit
        // time and shows the phone title. Only the title's visibility changes, so the phone value
        // view depends on its text alone.
        if (item.stepNum == 1) {
            tvSubmitTime.setVisibility(View.VISIBLE);
            tvTelephoneTitle.setVisibility(View.GONE);
        } else {
            tvSubmitTime.setVisibility(View.GONE);
            tvTelephoneTitle.setVisibility(View.VISIBLE);
        }

        if (item.stepNum == 4) {
            // A null receiveTime is replaced by placeholder text so the line is never blank on
            // step 4.
            tvReceiveTime.setText(item.receiveTime == null ? "暂无" : item.receiveTime);
            tvReceiveTimeTitle.setText("领照时间:");
            tvReceiveTimeTitle.setVisibility(View.VISIBLE);
        } else {
            // For steps other than 4, both receive-time texts are blanked and the title is hidden;
            // the value view keeps its visibility and simply shows nothing.
            tvReceiveTime.setText("");
            tvReceiveTimeTitle.setText("");
            tvReceiveTimeTitle.setVisibility(View.GONE);
        }
    }
}
