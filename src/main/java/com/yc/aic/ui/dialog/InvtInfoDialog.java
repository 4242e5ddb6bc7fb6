/*
 * Dialog that adds one contribution record, either subscribed or paid-in depending on a flag
 * passed to newInstance. initData reads the flag back from the arguments, and it picks the title,
 * the toast texts, and which date and amount fields of the EtpsInvtListBean are filled. The user
 * picks a contribution type from a three-column grid built from DataProvider, types an amount and
 * optionally a date. The add button then hands the bean to the registered listener, and the same
 * bean is shared with the grid click handler.
 */
package com.yc.aic.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.listener.OnAddEtpsInvtClickListener;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsInvtListBean;
import com.yc.aic.model.boxentity.InvestType;
import com.yc.aic.ui.adapter.InvestTypeAdapter;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class InvtInfoDialog extends BaseDialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvInvtType)
    RecyclerView rvInvtType;
    @BindView(R.id.tvInvt)
    TextView tvInvt;
    @BindView(R.id.etInvt)
    EditText etInvt;
    @BindView(R.id.tvInvtDate)
    TextView tvInvtDate;
    @BindView(R.id.rlInvtDate)
    RelativeLayout rlInvtDate;
    @BindView(R.id.tvAddItem)
    TextView tvAddItem;

    private OnAddEtpsInvtClickListener onAddEtpsInvtClickListener;
    private List<InvestType> investTypes;
    private boolean isCptl;

    /**
     * The flag travels in the arguments bundle so it survives the fragment being recreated.
     * Creating the dialog any other way leaves getArguments() null, and initData fails.
     */
    public static InvtInfoDialog newInstance(boolean isCptl) {
        InvtInfoDialog dialog = new InvtInfoDialog();
        Bundle args = new Bundle();
        args.putBoolean("IS_CPTL", isCptl);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initData() {
        isCptl = getArguments().getBoolean("IS_CPTL");
        fillInvtTypeData();
    }

    @Override
    protected void initView() {
        tvTitle.setText(isCptl ? "添加认缴信息" : "添加实缴信息");

        ViewHelper.checkDoubleInput(etInvt);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvInvtType.setLayoutManager(layoutManager);

        InvestTypeAdapter adapter = new InvestTypeAdapter();
        rvInvtType.setAdapter(adapter);

        adapter.setNewData(investTypes);
        EtpsInvtListBean investorModel = new EtpsInvtListBean();
        // Same single-choice pattern: every flag is cleared, then the tapped item is marked and
        // its id and name are copied into the bean.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (InvestType it : (List<InvestType>) adapter1.getData()) {
                it.isSelected = false;
            }
            InvestType clickModel = (InvestType) adapter1.getItem(position);
            if (clickModel != null) {
                clickModel.isSelected = true;
                investorModel.invtTypeId = clickModel.id;
                investorModel.invtTypeName = clickModel.name;
            }
            adapter.notifyDataSetChanged();
        });

        rlInvtDate.setOnClickListener(v -> {
            // The picker receives the current text. Choosing a date writes year, month and day
            // joined by hyphens without zero padding; clearing empties the field so no date is
            // sent.
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvInvtDate),
                    (year, month, day) -> tvInvtDate.setText(year + "-" + month + "-" + day),
                    () -> tvInvtDate.setText(""), "2100-12-31");
        });

        tvAddItem.setOnClickListener(v -> {
            // A type counts as chosen only with a positive id and a non-empty name.
            if (investorModel.invtTypeId <= 0 || TextUtils.isEmpty(investorModel.invtTypeName)) {
                ToastUtil.showShort("请选择" + (isCptl ? "认缴" : "实缴") + "出资方式");
                return;
            }

            if (TextUtils.isEmpty(ViewHelper.getText(etInvt))) {
                ToastUtil.showShort("请输入" + (isCptl ? "认缴" : "实缴") + "出资金额");
                return;
            }

            // Only the fields for the current mode are written. A blank date becomes an empty
            // string; otherwise the text is passed through fixFullTime.
            if (isCptl) {
                investorModel.isCptl = true;
                if (TextUtils.isEmpty(ViewHelper.getText(tvInvtDate))) {
                    investorModel.infoDate = "";
                } else {
                    investorModel.infoDate = ViewHelper.fixFullTime(ViewHelper.getText(tvInvtDate));
                }
                // If parsing fails, e.g. for "1.2.3", the exception is only printed and the amount
                // stays 0, so the record is still submitted with 0.
                double shouldPay = 0;
                if (!TextUtils.isEmpty(ViewHelper.getText(etInvt))) {
                    try {
                        shouldPay = Double.parseDouble(ViewHelper.getText(etInvt));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                investorModel.infoInvt = shouldPay;
            } else {
                investorModel.isCptl = false;
                if (TextUtils.isEmpty(ViewHelper.getText(tvInvtDate))) {
                    investorModel.actlDate = "";
                } else {
                    investorModel.actlDate = ViewHelper.fixFullTime(ViewHelper.getText(tvInvtDate));
                }
                double actuallyPaid = 0;
                if (!TextUtils.isEmpty(ViewHelper.getText(etInvt))) {
                    try {
                        actuallyPaid = Double.parseDouble(ViewHelper.getText(etInvt));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                investorModel.actlInvt = actuallyPaid;
            }

            // Without a listener the click has no effect and the dialog stays open.
            if (onAddEtpsInvtClickListener != null) {
                onAddEtpsInvtClickListener.onAddInvtInfoClick(investorModel);
                dismiss();
            }
        });
    }

    /**
     * Builds fresh InvestType objects from the dictionary values, each unselected, so the flags
     * toggled by the grid live only in this dialog's list.
     */
    private void fillInvtTypeData() {
        investTypes = new ArrayList<>();
        for (DictValue d : DataProvider.getInvtTypeData()) {
            InvestType data = new InvestType();
            data.id = d.id;
            data.name = d.name;
            data.isSelected = false;
            investTypes.add(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invt_info;
    }

    public void setOnAddEtpsInvtClickListener(OnAddEtpsInvtClickListener onAddEtpsInvtClickListener) {
        this.onAddEtpsInvtClickListener = onAddEtpsInvtClickListener;
    }
}
