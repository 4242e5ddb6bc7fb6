/*
 * Binds one progress-query result to each list row. It fills in the apply date, the company name
 * and the business-type title, then maps the status code to a fixed label. Codes are compared
 * without regard to case, so "WAITSIGN" matches the first branch, and some codes share a label. A
 * second check on the same status decides whether the row shows its status marker and its check
 * button. Only waitSign rows show them, and the button opens the sign-list detail for that item's
 * id.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.AppType;
import com.yc.aic.model.QueryProgressResp;
import com.yc.aic.utils.NavigatorUtil;

public class QueryProgressAdapter extends BaseQuickAdapter<QueryProgressResp,BaseViewHolder> {
    public QueryProgressAdapter(){
        super(R.layout.list_item_query_progress);
    }
    @Override
    protected void convert(BaseViewHolder helper, QueryProgressResp item) {

        helper.setText(R.id.tvApplyTime, item.appDate);//申请时间
        helper.setText(R.id.tvCompanyName, item.etpsName);//公司名
        // AppType.getAppTypeTitle turns the raw appType code into the text that is shown.
        helper.setText(R.id.tvBusinessType, AppType.getAppTypeTitle(item.appType));//业务类型
        // The literal comes first in each equalsIgnoreCase, so a null appStatus is safe here. A
        // null status, or one not listed below, clears the status text.
        if("waitSign".equalsIgnoreCase(item.appStatus)){
            helper.setText(R.id.tvBusinessStatus, "待签字");//待签字
        }else if("waitChange".equalsIgnoreCase(item.appStatus) || "pcChanging".equalsIgnoreCase(item.appStatus)){
            // Two codes, waitChange and pcChanging, lead to this one label.
            helper.setText(R.id.tvBusinessStatus, "股东/法人退回,申请资料待修改");//股东/法人退回,申请资料待修改
        }else if("waitSubmit".equalsIgnoreCase(item.appStatus)){
            helper.setText(R.id.tvBusinessStatus, "签字完成，待提交审核");//签字完成，待提交审核
        }else if("submitting".equalsIgnoreCase(item.appStatus)){
            helper.setText(R.id.tvBusinessStatus, "正在提交");//正在提交
        }else if("applied".equalsIgnoreCase(item.appStatus)){
            helper.setText(R.id.tvBusinessStatus, "已提交审核");//已提交审核
        }else if("overTime".equalsIgnoreCase(item.appStatus)){
            helper.setText(R.id.tvBusinessStatus, "已超时");//已超时
        }else if("auditPass".equalsIgnoreCase(item.appStatus)){
            helper.setText(R.id.tvBusinessStatus, "审核已通过");//审核已通过
        }else if("turnDown".equalsIgnoreCase(item.appStatus)){
            helper.setText(R.id.tvBusinessStatus, "审核未通过");//审核未通过
        }else if("pcDelete".equalsIgnoreCase(item.appStatus) || "appDelete".equalsIgnoreCase(item.appStatus)){
            // Both pcDelete and appDelete lead to the deleted label.
            helper.setText(R.id.tvBusinessStatus, "已删除");//已删除
        }else if("pcRefusal".equalsIgnoreCase(item.appStatus)){
            helper.setText(R.id.tvBusinessStatus, "已拒签");//已拒签
        }else{
            helper.setText(R.id.tvBusinessStatus, "");
        }

        // Both branches set both views because the adapter reuses row views. A row that last
        // showed a waitSign item would otherwise keep its marker and button visible.
        if("waitSign".equalsIgnoreCase(item.appStatus)){
            helper.setVisible(R.id.vBusinessStatus, true);
            helper.setVisible(R.id.tvCheck, true);
            // The listener is set again on each bind, so a tap always uses the id of the item
            // bound to this row now.
            helper.getView(R.id.tvCheck).setOnClickListener(v->{
                NavigatorUtil.navigateToSignListDetail(item.id);
            });
        }else{
            helper.setVisible(R.id.vBusinessStatus, false);
            helper.setVisible(R.id.tvCheck, false);
        }
    }
}
