package com.yc.aic.ui.touch;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.TouchRequest;
import com.yc.aic.model.TouchRes;
import com.yc.aic.mvp.contract.TouchContract;
import com.yc.aic.mvp.presenter.TouchPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.ToastUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Looks a person up by name and ID number with two queries and shows one result card: red from the
 * first query, yellow from the second, green when both report no data.
 */
public class PersonTouchFragment extends BaseFragment<TouchContract.ITouchContractPresenter>
	implements TouchContract.ITouchContractView, View.OnClickListener {

	public static final String WARNING_PROMPT = "不要担心，暂不要外出，居家封闭隔离；如有身体不适及时就医，并主动联系当地主管部门。";
	public static final String CONFIRM_WARNING_PROMPT = "请保持积极心态，配合医生积极治疗。";
	public static final String NORMAL_PROMPT = "恭喜您，请继续做好个人防护。";

	// Number of queries still expected to report "no data"; when it reaches zero the person is shown as normal
	public static final AtomicInteger LOCK = new AtomicInteger(2);

	// Set once the first query shows a confirmed record for the current lookup
	private boolean confirmShown;

	@BindView(R.id.toolbarTitle)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.etName)
	EditText etName;
	@BindView(R.id.rlName)
	RelativeLayout rlName;
	@BindView(R.id.etIdCard)
	EditText etIdCard;
	@BindView(R.id.rlIdCard)
	RelativeLayout rlIdCard;
	@BindView(R.id.tvQuery)
	TextView tvQuery;
	@BindView(R.id.tvResultTitle)
	TextView tvResultTitle;
	@BindView(R.id.tvResultName)
	TextView tvResultName;
	@BindView(R.id.tvResultIdCard)
	TextView tvResultIdCard;
	@BindView(R.id.tvResultLabel)
	TextView tvResultLabel;
	@BindView(R.id.tvResultDate)
	TextView tvResultDate;
	@BindView(R.id.tvResultPrompt)
	TextView tvResultPrompt;
	@BindView(R.id.llResult)
	LinearLayout llResult;
	@BindView(R.id.llEmpty)
	LinearLayout llEmpty;
	@BindView(R.id.flResult)
	FrameLayout flResult;
	@BindView(R.id.pbLoading)
	ProgressBar pbLoading;

	public static PersonTouchFragment newInstance() {
		return new PersonTouchFragment();
	}

	@Override
	protected void initView() {
		initToolbarNav(toolbar);
		toolbarTitle.setText("市场监管抗疫卫士");

		ViewHelper.checkIdCardNumberInput(etIdCard);

		tvQuery.setOnClickListener(this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_person_touch;
	}

	@Override
	protected TouchContract.ITouchContractPresenter createPresenter() {
		return new TouchPresenter();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.tvQuery){
			hideSoftInput();
			String name = ViewHelper.getText(etName);
			String idCard = ViewHelper.getText(etIdCard);
			if(TextUtils.isEmpty(name)) {
				ToastUtil.showShort("请输入正确姓名");
				return;
			}
			if(TextUtils.isEmpty(idCard) || !ViewHelper.checkIdCard(idCard)) {
				ToastUtil.showShort("请输入正确身份证号");
				return;
			}

			// Reset before either request is sent, so a quick failure is never counted against a
			// stale value. The counter is static, so every instance shares it. Replies still
			// pending from an earlier query are dropped first, so they reach neither the counter
			// nor the card.
			getPresenter().detachView();
			getPresenter().attachView(this);
			showLoading();
			LOCK.set(2);
			confirmShown = false;

			TouchRequest request = new TouchRequest();
			request.xm = name;
			request.sfzhm = idCard;

			// Both results write the same views; once a confirmed card is shown, the second
			// result no longer replaces it.
			getPresenter().requestQueryQzz(request);
			getPresenter().requestQueryJcz(request);
		}
	}

	@Override
	public void showLoading() {
		// The field is null once the bindings are cleared, so a late callback does nothing.
		if(pbLoading != null) {
			pbLoading.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
		if(pbLoading != null) {
			pbLoading.setVisibility(View.GONE);
		}
	}

	@Override
	public void updateQueryQzz(TouchRes qzzInfo) {
		setConfirmResultInfo(qzzInfo);
	}

	@Override
	public void updateQueryJcz(TouchRes jczInfo) {
		setTouchResultInfo(jczInfo);
	}

	@Override
	public void showFailed(int requestId, String msg) {
		super.showFailed(requestId, msg);
		// Only this exact message counts as no data; any other failure shows the empty state,
		// unless a confirmed card is already shown for this lookup. For
		// example, when both queries report it the counter goes 2, 1, 0 and the green card
		// appears.
		if(TextUtils.equals(msg, "对不起没有查询到相关信息")){
			LOCK.decrementAndGet();
			if(LOCK.get() <= 0) {
				// Built from the current input fields rather than a response, so edits made while
				// waiting show up here.
				TouchRes normalInfo = new TouchRes();
				normalInfo.xm = ViewHelper.getText(etName);
				normalInfo.sfzhm = ViewHelper.getText(etIdCard);
				normalInfo.bllx = "正常人员";
				setNormalResultInfo(normalInfo);
			}
		}
		else {
			if(!confirmShown) {
				llEmpty.setVisibility(View.VISIBLE);
				llResult.setVisibility(View.GONE);
			}
			ToastUtil.showShort(msg);
		}
	}

	public void setCommonResultInfo(TouchRes data){
		llEmpty.setVisibility(View.GONE);
		llResult.setVisibility(View.VISIBLE);
		tvResultName.setText("姓名：" + data.xm);
		tvResultIdCard.setText("身份证号：" + data.sfzhm);
		// jclx wins over bllx; when both are empty the label is cleared.
		if(!TextUtils.isEmpty(data.jclx)) {
			tvResultLabel.setText("标签信息：" + data.jclx);
		}
		else if(!TextUtils.isEmpty(data.bllx)) {
			tvResultLabel.setText("标签信息：" + data.bllx);
		}
		else {
			tvResultLabel.setText("");
		}
	}

	public void setConfirmResultInfo(TouchRes qzzInfo){
		if(qzzInfo == null) {
			llEmpty.setVisibility(View.VISIBLE);
			llResult.setVisibility(View.GONE);
			return;
		}

		confirmShown = true;
		setCommonResultInfo(qzzInfo);
		llResult.setBackgroundResource(R.drawable.shape_touch_red);
		tvResultPrompt.setText(CONFIRM_WARNING_PROMPT);
		// The confirmation date wins over the onset date; with neither, the date line is hidden.
		if(!TextUtils.isEmpty(qzzInfo.qzsj)) {
			tvResultDate.setVisibility(View.VISIBLE);
			tvResultDate.setText("确诊日期：" + qzzInfo.qzsj);
		}
		else if(!TextUtils.isEmpty(qzzInfo.fbsj)) {
			tvResultDate.setVisibility(View.VISIBLE);
			tvResultDate.setText("发病日期：" + qzzInfo.fbsj);
		}
		else {
			tvResultDate.setVisibility(View.GONE);
		}

	}

	public void setTouchResultInfo(TouchRes jczInfo){
		if(confirmShown) {
			return;
		}
		if(jczInfo == null) {
			llEmpty.setVisibility(View.VISIBLE);
			llResult.setVisibility(View.GONE);
			return;
		}

		setCommonResultInfo(jczInfo);
		llResult.setBackgroundResource(R.drawable.shape_touch_yellow);
		tvResultPrompt.setText(WARNING_PROMPT);
		if(!TextUtils.isEmpty(jczInfo.jcrq)) {
			tvResultDate.setVisibility(View.VISIBLE);
			tvResultDate.setText("接触日期：" + jczInfo.jcrq);
		}
		else {
			tvResultDate.setVisibility(View.GONE);
		}
	}

	public void setNormalResultInfo(TouchRes normalInfo){
		setCommonResultInfo(normalInfo);
		// No date applies to a normal result, so a date left from an earlier query is hidden.
		tvResultDate.setVisibility(View.GONE);
		llResult.setBackgroundResource(R.drawable.shape_touch_green);
		tvResultPrompt.setText(NORMAL_PROMPT);
	}
}
