/*
 * Lets the user mark a company change as a charter filing, an amendment filing or both, and pick a
 * modification date. These choices are written into the EtpsRule held by the EtpsCompanyChange
 * passed to newInstance. initData unpacks the change and its rule. initView calls fillOldData to
 * set the check boxes and date from a saved rule, or creates an empty rule, and only then attaches
 * listeners. Each check-box change calls setRuleType, which stores the rule type and upload hint,
 * and setTimePickerEnable, which keeps the date row clickable only while at least one box is
 * checked.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.enums.RuleType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsRule;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.ToastUtil;

public class CharterFragment extends BaseFragment {
    /**
     * Hint texts for the three selections; setRuleType shows one of them in tvUploadHint.
     */
    public static final String UPLOAD_RULE = "请在提交材料中上传章程备案资料";
    public static final String UPLOAD_RULE_AMENDMENT = "请在提交材料中上传章程修正案备案资料";
    public static final String UPLOAD_RULE_BOTH = "请在提交材料中上传章程备案和章程修正案备案资料";
    @BindView(R.id.cbChartAmendmentRecord)
    AppCompatCheckBox cbChartAmendmentRecord;
    @BindView(R.id.cbCharterRecord)
    AppCompatCheckBox cbCharterRecord;
    @BindView(R.id.tvModifyTime)
    TextView tvModifyTime;
    @BindView(R.id.rlTimePicker)
    RelativeLayout rlTimePicker;
    @BindView(R.id.rlUpload)
    RelativeLayout rlUpload;
    @BindView(R.id.tvUploadLabel)
    TextView tvUploadLabel;
    @BindView(R.id.tvUploadText)
    TextView tvUploadText;
    @BindView(R.id.ivUploadIcon)
    ImageView ivUploadIcon;
    @BindView(R.id.rlFilePreview)
    RelativeLayout rlFilePreview;
    @BindView(R.id.tvPreviewText)
    TextView tvPreviewText;
    @BindView(R.id.ivFileDelete)
    ImageView ivFileDelete;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.tvUploadHint)
    TextView tvUploadHint;
    private EtpsCompanyChange etpsCompanyChange;
    /**
     * Shared with etpsCompanyChange.etpsRule, so every listener edit lands directly in the change
     * object.
     */
    private EtpsRule etpsRule;

    @Override
    protected IPresenter createPresenter() {
        // The page has no presenter; all its state lives in etpsRule.
        return null;
    }

    public static CharterFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        CharterFragment fragment = new CharterFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        // If no change was passed, etpsRule stays null here and fillOldData creates one.
        if (null != etpsCompanyChange) {
            etpsRule = etpsCompanyChange.etpsRule;
        }
    }

    @Override
    protected void initView() {
        // Must run before the listeners are set. Otherwise its setChecked calls would fire
        // setRuleType and overwrite the saved rule type and hint.
        fillOldData();

        rlTimePicker.setOnClickListener(view ->
                ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvModifyTime),
                        (year, month, day) -> {
                            // The picked date is shown as year-month-day and then stored after
                            // ViewHelper.fixFullTime processes the displayed text.
                            tvModifyTime.setText(year + "-" + month + "-" + day);
                            etpsRule.modifyTime = ViewHelper.fixFullTime(ViewHelper.getText(tvModifyTime));
                        }, () -> {
                            // Clearing the picker empties both the label and the stored
                            // modifyTime.
                            tvModifyTime.setText("");
                            etpsRule.modifyTime = ViewHelper.getText(tvModifyTime);
                        }, "2100-12-31")
        );
        // Sets the initial clickability from the boxes that fillOldData checked.
        setTimePickerEnable(cbCharterRecord.isChecked(), cbChartAmendmentRecord.isChecked());


        cbCharterRecord.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    setRuleType(isChecked, cbChartAmendmentRecord.isChecked());
                    setTimePickerEnable(isChecked, cbChartAmendmentRecord.isChecked());
                }
        );

        cbChartAmendmentRecord.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    rlTimePicker.setClickable(isChecked);
                    setRuleType(cbCharterRecord.isChecked(), isChecked);
                    setTimePickerEnable(cbCharterRecord.isChecked(), isChecked);
                }
        );

    }

    /**
     * 当章程备案和章程修正案备案其中一个被选中时，时间选择框可用，
     * 都未被选中，时间选择不可用
     */
    public void setTimePickerEnable(boolean charterReturn, boolean charterAmendmentReturn) {
        // For example, both boxes unchecked makes the date row unclickable; checking either one
        // makes it clickable again.
        if(!charterReturn && !charterAmendmentReturn){
            rlTimePicker.setClickable(false);
        }else {
            rlTimePicker.setClickable(true);
        }
    }

    /**
     * 根据选择的情况设置ruleType
     * 1:章程备案；
     * 2:修正案备案；
     * 3:章程备案+修正案备案；
     */
    public void setRuleType(boolean charterReturn, boolean charterAmendmentReturn) {
        // The hint is shown whenever the amendment box is checked. For example, charter true and
        // amendment true gives ruleBoth with UPLOAD_RULE_BOTH, and false and true gives
        // ruleAmendment.
        if(charterAmendmentReturn) {
            tvUploadHint.setVisibility(View.VISIBLE);
            if(charterReturn) {
                etpsRule.ruleType = RuleType.ruleBoth.name();
                tvUploadHint.setText(UPLOAD_RULE_BOTH);
            }else {
                etpsRule.ruleType = RuleType.ruleAmendment.name();
                tvUploadHint.setText(UPLOAD_RULE_AMENDMENT);
            }
        }else {
            if(charterReturn){
                etpsRule.ruleType = RuleType.rule.name();
                tvUploadHint.setText(UPLOAD_RULE);
                tvUploadHint.setVisibility(View.VISIBLE);
            }else {
                // With neither box checked, the rule type becomes an empty string and the hint is
                // hidden.
                etpsRule.ruleType = "";
                tvUploadHint.setText("");
                tvUploadHint.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 填充旧数据
     * 勾选框逻辑：
     * 1:只选中章程备案；
     * 2:只选中修正案备案；
     * 3:选中章程备案和修正案备案；
     * 4:都不选；
     */
    private void fillOldData() {
        if (null!=etpsRule) {
            // TextUtils.equals accepts null, so a rule with no type reaches the last branch and
            // both boxes are cleared.
            if (TextUtils.equals(etpsRule.ruleType, RuleType.rule.name())) {
                cbCharterRecord.setChecked(true);
                cbChartAmendmentRecord.setChecked(false);
            } else if (TextUtils.equals(etpsRule.ruleType, RuleType.ruleAmendment.name())) {
                cbCharterRecord.setChecked(false);
                cbChartAmendmentRecord.setChecked(true);
            } else if (TextUtils.equals(etpsRule.ruleType, RuleType.ruleBoth.name())) {
                cbCharterRecord.setChecked(true);
                cbChartAmendmentRecord.setChecked(true);
            } else {
                cbCharterRecord.setChecked(false);
                cbChartAmendmentRecord.setChecked(false);
            }

            // For the three known types this matches setTimePickerEnable: a non-empty type means
            // at least one box is checked.
            rlTimePicker.setClickable(!TextUtils.isEmpty(etpsRule.ruleType));
            tvModifyTime.setText(etpsRule.modifyTime);
        } else {
            // Created so the listeners always have an etpsRule to write to, and attached so the
            // edits stay with etpsCompanyChange, if there is one.
            etpsRule = new EtpsRule();
            if (etpsCompanyChange != null) {
                etpsCompanyChange.etpsRule = etpsRule;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_charter;
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showFailed(int errorCode, String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * Turns off swipe-back for this page through the BaseFragment hook.
     */
    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
