/*
 * Bottom dialog that collects one capital contribution: a type picked from a three-column grid of
 * InvestType records loaded from the ObjectBox store, plus due and paid amounts, published as
 * Event.AddCapital on the bus. initData must run before initView, which hands the loaded list to
 * the adapter. One InvestorModel is shared by two handlers: the grid click handler fills in the
 * type, and the add button fills in the amounts and posts it.
 */
package com.yc.aic.ui.dialog;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.InvestorModel;
import com.yc.aic.model.boxentity.InvestType;
import com.yc.aic.ui.adapter.InvestTypeAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;

import io.objectbox.Box;

import java.util.List;

public class InvestorDialog extends BaseDialog {
	@BindView(R.id.rvContributionWay)
	RecyclerView rvCapitalType;//出资方式
	@BindView(R.id.tvAddItem)
	TextView tvAddItem;

	@BindView(R.id.ivCancel)
	ImageView ivCancel;//取消按钮

	@BindView(R.id.etShouldPay)
	EditText etShouldPay;//应缴金额
	@BindView(R.id.etActualPay)
	EditText etActualPay;//实缴金额

	public Box<InvestType> investTypeBox;

	public static InvestorDialog newInstance() {
		InvestorDialog dialog = new InvestorDialog();
		return dialog;
	}

	public List<InvestType> investTypes;

	@Override
	protected void initData() {
		investTypeBox = AppContext.getInstance().getBoxStore().boxFor(InvestType.class);
		investTypes  =investTypeBox.query().build().find();
	}

	@Override
	protected void initView() {
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
		rvCapitalType.setLayoutManager(layoutManager);

		InvestTypeAdapter adapter = new InvestTypeAdapter();
		rvCapitalType.setAdapter(adapter);

		adapter.setNewData(investTypes);
		InvestorModel investorModel = new InvestorModel();
		adapter.setOnItemClickListener((adapter1, view, position) -> {
			// Single-choice selection: clear every item's flag, then mark the tapped one and copy
			// its id and name into the shared model. notifyDataSetChanged redraws the whole grid
			// so the old highlight disappears.
			for (InvestType it : (List<InvestType>) adapter1.getData()) {
				it.isSelected = false;
			}
			InvestType clickModel = (InvestType) adapter1.getItem(position);
			if (clickModel != null) {
				clickModel.isSelected = true;
				investorModel.invtTypeId=clickModel.id;
				investorModel.invtTypeName=clickModel.name;

			}
			adapter.notifyDataSetChanged();
		});
		ivCancel.setOnClickListener((view) -> {
			dismiss();
		});
		tvAddItem.setOnClickListener((view) -> {
			// An id of zero or below counts as no type chosen yet.
			if(investorModel.invtTypeId<=0){
				ToastUtil.showShort("请选择出资方式");
				return;
			}
			String shouldPay =ViewHelper.getText(etShouldPay);
			String actuallyPaid =ViewHelper.getText(etActualPay);
			if(TextUtils.isEmpty(shouldPay)){
				ToastUtil.showShort("请输入出资金额");
				return;
			}
			if(TextUtils.isEmpty(actuallyPaid)){
				ToastUtil.showShort("请输入实缴金额");
				return;
			}
			// Both amounts must parse as doubles, e.g. "1500" or "1500.5". Text such as "1,500"
			// throws, which stops the submit with a toast and leaves the dialog open.
			try {
				investorModel.infoInvt =Double.parseDouble(shouldPay);
				investorModel.actlInvt =Double.parseDouble(actuallyPaid);
			} catch (NumberFormatException e) {
				ToastUtil.showShort("请输入正确的金额");
				return;
			}
			BusUtil.post(new Event.AddCapital(investorModel));

			dismiss();
		});

	}

	@Override
	protected int getLayoutId() {
		return R.layout.new_bottom_dialog_investor;
	}
}
