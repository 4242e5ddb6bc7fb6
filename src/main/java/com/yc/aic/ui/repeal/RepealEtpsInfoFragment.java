/*
 * Shows and edits the basic repeal details for one company record passed in through the arguments,
 * and on Next writes them into that record before moving to the writ screen. Edits go to a working
 * EtpsRepeal, curEtpsRepeal, which is fed by select dialogs, date pickers, text watchers and a
 * creditor sub-screen. Each select also keeps the chosen dictionary id so its dialog can reopen on
 * that choice. fillOldData, run at the end of initView, seeds the working copy and the views from
 * any EtpsRepeal already on the record. initView relies on initData having loaded the record and
 * the dictionary lists first.
 */
package com.yc.aic.ui.repeal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.model.EtpsRepeal;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.etpschange.AddCreditorFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

/**
 * 描述: 基本信息编辑
 */
public class RepealEtpsInfoFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;
    @BindView(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.etEtpsName)
    EditText etEtpsName;
    @BindView(R.id.rlEtpsName)
    RelativeLayout rlEtpsName;
    @BindView(R.id.etEtpsType)
    EditText etEtpsType;
    @BindView(R.id.rlEtpsType)
    RelativeLayout rlEtpsType;
    @BindView(R.id.tvRepealReason)
    TextView tvRepealReason;
    @BindView(R.id.rlRepealReason)
    RelativeLayout rlRepealReason;
    @BindView(R.id.tvRepealSubReason)
    TextView tvRepealSubReason;
    @BindView(R.id.rlRepealSubReason)
    RelativeLayout rlRepealSubReason;
    @BindView(R.id.etReportName)
    EditText etReportName;
    @BindView(R.id.rlReportName)
    RelativeLayout rlReportName;
    @BindView(R.id.tvNewsDateContent)
    TextView tvNewsDateContent;
    @BindView(R.id.ivTimePicker)
    ImageView ivTimePicker;
    @BindView(R.id.rlNewsDateContainer)
    RelativeLayout rlNewsDateContainer;
    @BindView(R.id.tvLigSt)
    TextView tvLigSt;
    @BindView(R.id.rlLigSt)
    RelativeLayout rlLigSt;
    @BindView(R.id.tvClearOverDate)
    TextView tvClearOverDate;
    @BindView(R.id.ivClearOverDate)
    ImageView ivClearOverDate;
    @BindView(R.id.rlClearOverDate)
    RelativeLayout rlClearOverDate;
    @BindView(R.id.tvGuarantee)
    TextView tvGuarantee;
    @BindView(R.id.rlGuarantee)
    RelativeLayout rlGuarantee;
    @BindView(R.id.tvDebtee)
    TextView tvDebtee;
    @BindView(R.id.rlDebtee)
    RelativeLayout rlDebtee;
    @BindView(R.id.tvClearFlag)
    TextView tvClearFlag;
    @BindView(R.id.rlClearFlag)
    RelativeLayout rlClearFlag;
    @BindView(R.id.etClearNo)
    EditText etClearNo;
    @BindView(R.id.tvCancelBranchFlag)
    TextView tvCancelBranchFlag;
    @BindView(R.id.rlCancelBranchFlag)
    RelativeLayout rlCancelBranchFlag;
    @BindView(R.id.tvInvtClearFlag)
    TextView tvInvtClearFlag;
    @BindView(R.id.rlInvtClearFlag)
    RelativeLayout rlInvtClearFlag;
    @BindView(R.id.tvPayTax)
    TextView tvPayTax;
    @BindView(R.id.rlPayTax)
    RelativeLayout rlPayTax;
    @BindView(R.id.btnPrevious)
    TextView btnPrevious;
    @BindView(R.id.btnVLine)
    View btnVLine;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.tvRepealReasonLabel)
    TextView tvRepealReasonLabel;
    @BindView(R.id.tvRepealSubReasonLabel)
    TextView tvRepealSubReasonLabel;
    @BindView(R.id.tvigStLabel)
    TextView tvigStLabel;
    @BindView(R.id.tvClearOverDateLabel)
    TextView tvClearOverDateLabel;
    @BindView(R.id.tvTaxClearLabel)
    TextView tvTaxClearLabel;
    @BindView(R.id.tvLabel)
    TextView tvLabel;

    /**
     * Stores the record under the key "etpsCompanyRepeal", the same key initData reads back, so
     * both strings must change together.
     */
    public static RepealEtpsInfoFragment newInstance(EtpsCompanyRepeal timeline) {
        RepealEtpsInfoFragment repealEtpsInfoFragment = new RepealEtpsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("etpsCompanyRepeal", timeline);
        repealEtpsInfoFragment.setArguments(bundle);
        return repealEtpsInfoFragment;
    }

    /**
     * Option lists from DataProvider, loaded once in initData. companyTypeData is only used to
     * turn the stored type id into a name; the other lists feed the select dialogs.
     */
    private ArrayList<DictValue> companyTypeData, repealResonData, ligStatusData, clearFlagData, invtClearFlagData,
            cancelBranchFlagData, payTaxData;
    /**
     * Dictionary ids of the current picks, passed to each select dialog as its current choice.
     * They start at zero and are set either by a pick or by fillOldData mapping a stored "YES" to
     * 1 and "NO" to 2.
     */
    private int curRepealResonId, curLigStatusId, curClearFlagId, curInvtClearFlagId, curCancelBranchFlagId, curPayTaxId,curLicTypeIdigStatusId;
    private EtpsCompanyRepeal etpsCompanyRepeal;
    /**
     * Working copy edited by every control. It is copied into etpsCompanyRepeal.etpsRepeal only
     * when Next passes validation, so leaving with Previous does not carry the edits into the
     * record.
     */
    private EtpsRepeal curEtpsRepeal;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repeal_etps_info;
    }

    @Override
    protected void initData() {
        // Created before anything reads it, because the listeners and fillOldData write straight
        // into its fields.
        curEtpsRepeal = new EtpsRepeal();
        // Requires the arguments set by newInstance. A null record stored under the key is caught
        // later in fillOldData, which shows a toast and closes the screen.
        etpsCompanyRepeal = (EtpsCompanyRepeal) getArguments().getSerializable("etpsCompanyRepeal");
        // 公司类型
        companyTypeData = DataProvider.getEtpsTypeData();
        // 注销原因
        repealResonData = DataProvider.getRepealResonData();
        // 清算完结情况
        ligStatusData = DataProvider.getLigStatusData();
        // 是否有债权债务
        clearFlagData = DataProvider.getClearFlagData();
        // 是否有投资事项
        invtClearFlagData = DataProvider.getInvtClearFlagData();
        //是否有分支机构
        cancelBranchFlagData = DataProvider.getCancelBranchFlagData();
        //清税情况
        payTaxData = DataProvider.getPayTaxData();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("基本信息");
        initToolbarNav(toolbar);
        //注销原因
        rlRepealReason.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(),
                "请选择注销原因", curRepealResonId, repealResonData,
                value -> {
                    // The id is kept twice: in curRepealResonId so the dialog reopens on this
                    // choice, and in the working copy for validation and saving.
                    curRepealResonId = value.id;
                    tvRepealReason.setText(value.name);
                    curEtpsRepeal.repealReasonId = value.id;
                }));
        //拟注销悬报纸名称
        etReportName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Also fires when fillOldData calls setText, so a stored null newsPaper comes back
                // as an empty string.
                curEtpsRepeal.newsPaper = editable.toString();
            }
        });
        //拟注销悬报日期
        rlNewsDateContainer.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(),
                ViewHelper.getText(tvNewsDateContent),
                (year, month, day) -> {
                    // The picked parts are joined with dashes for display, and the saved value is
                    // then built from that displayed text through fixFullTime, so the stored date
                    // comes from what is shown.
                    tvNewsDateContent.setText(year + "-" + month + "-" + day);
                    curEtpsRepeal.newsDate = ViewHelper.fixFullTime(ViewHelper.getText(tvNewsDateContent));
                },
                () -> {
                    // The second callback clears the date. An empty newsDate is still accepted by
                    // Next, since that field is not validated.
                    tvNewsDateContent.setText("");
                    curEtpsRepeal.newsDate = "";
                }, "2100-12-31"));
        //清算完结情况
        rlLigSt.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(),
                "请选择清算完结情况", curLigStatusId, ligStatusData,
                value -> {
                    curLigStatusId = value.id;
                    tvLigSt.setText(value.name);
                    // Only dictionary id 1 maps to "YES"; any other id is stored as "NO".
                    // fillOldData reverses this, turning "YES" into id 1 and "NO" into id 2.
                    curEtpsRepeal.ligSt = value.id == 1 ? "YES" : "NO";
                }));
        //清算完结时间
        rlClearOverDate.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(),
                ViewHelper.getText(tvClearOverDate),
                (year, month, day) -> {
                    tvClearOverDate.setText(year + "-" + month + "-" + day);
                    curEtpsRepeal.clearOverDate = ViewHelper.fixFullTime(ViewHelper.getText(tvClearOverDate));
                },
                () -> {
                    // Clearing empties clearOverDate, which then blocks Next until a new date is
                    // picked.
                    tvClearOverDate.setText("");
                    curEtpsRepeal.clearOverDate = "";
                }, "2100-12-31"));
        //对外担保情况
        rlGuarantee.setOnClickListener(v -> {
            // Opens the creditor screen for the whole record with 1 as the second argument. The
            // text it returns through the listener becomes both the stored guarantee and the
            // label.
            AddCreditorFragment addCreditorFragment = AddCreditorFragment.newInstance(etpsCompanyRepeal, 1);
            addCreditorFragment.setOnAddCreditorClickListener(guarantee -> {
                curEtpsRepeal.guarantee = guarantee;
                tvGuarantee.setText(guarantee);
            });
            NavigatorUtil.navigate(addCreditorFragment);
        });
        //债务承担
        rlDebtee.setOnClickListener(v -> {
            // Same screen as the guarantee row but with 2 as the second argument; its result goes
            // to debtee instead.
            AddCreditorFragment addCreditorFragment = AddCreditorFragment.newInstance(etpsCompanyRepeal, 2);
            addCreditorFragment.setOnAddCreditorClickListener(debtee -> {
                curEtpsRepeal.debtee = debtee;
                tvDebtee.setText(debtee);
            });
            NavigatorUtil.navigate(addCreditorFragment);
        });
        //债权债务清理情况
        rlClearFlag.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(),
                "请选择是否有债券债务", curClearFlagId, clearFlagData,
                value -> {
                    curClearFlagId = value.id;
                    tvClearFlag.setText(value.name);
                    // Same id-to-"YES"/"NO" rule as the liquidation status. For example, picking
                    // id 2 stores "NO", and on reopening fillOldData shows "无债权债务" and selects id
                    // 2.
                    curEtpsRepeal.clearFlag = value.id == 1 ? "YES" : "NO";
                }));
        //清算组成员备案确认文书号
        etClearNo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // clearNo is the one typed field that Next requires. Whitespace-only text is not
                // empty to TextUtils.isEmpty, so it passes.
                curEtpsRepeal.clearNo = editable.toString();
            }
        });
        //分支机构注销情况
        rlCancelBranchFlag.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(),
                "请选择是否有分支机构", curCancelBranchFlagId, cancelBranchFlagData,
                value -> {
                    curCancelBranchFlagId = value.id;
                    tvCancelBranchFlag.setText(value.name);
                    curEtpsRepeal.cancelBranchFlag = value.id == 1 ? "YES" : "NO";
                }));
        //对外投资清理情况
        rlInvtClearFlag.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(),
                "请选择是否有对外投资", curInvtClearFlagId, invtClearFlagData,
                value -> {
                    curInvtClearFlagId = value.id;
                    tvInvtClearFlag.setText(value.name);
                    curEtpsRepeal.invtClearFlag = value.id == 1 ? "YES" : "NO";
                }));
        //清税情况
        rlPayTax.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(),
                "请选择清税情况", curPayTaxId, payTaxData,
                value -> {
                    curPayTaxId = value.id;
                    tvPayTax.setText(value.name);
                    curEtpsRepeal.payTax = value.id == 1 ? "YES" : "NO";
                }));

        //back
        btnPrevious.setOnClickListener(v -> pop());
        //继续
        btnNext.setOnClickListener(v -> {
            // Checks run in on-screen order and stop at the first failure with a toast, so only
            // one message shows at a time. A reason id of zero or below counts as unset.
            if (curEtpsRepeal.repealReasonId<=0){
                ToastUtil.showShort("请选择注销原因");
                return;
            }
            // The YES/NO fields pass once they hold any non-empty text, including a stored value
            // copied in by fillOldData.
            if (TextUtils.isEmpty(curEtpsRepeal.ligSt)){
                ToastUtil.showShort("请选择清算完结情况");
                return;
            }
            if (TextUtils.isEmpty(curEtpsRepeal.clearOverDate)){
                ToastUtil.showShort("请选择清算完结时间");
                return;
            }
            if (TextUtils.isEmpty(curEtpsRepeal.clearFlag)){
                ToastUtil.showShort("请选择债权债务清理完结情况");
                return;
            }
            if (TextUtils.isEmpty(curEtpsRepeal.clearNo)){
                ToastUtil.showShort("请输入清算组成员备案确认文书号");
                return;
            }
            if (TextUtils.isEmpty(curEtpsRepeal.cancelBranchFlag)){
                ToastUtil.showShort("请选择分支机构注销情况");
                return;
            }
            if (TextUtils.isEmpty(curEtpsRepeal.invtClearFlag)){
                ToastUtil.showShort("请选择对外投资清理情况");
                return;
            }
            // newsPaper, newsDate, guarantee and debtee have no check, so Next proceeds with them
            // null or empty.
            if (TextUtils.isEmpty(curEtpsRepeal.payTax)){
                ToastUtil.showShort("请选择清税情况");
                return;
            }
            // Copying field by field keeps any fields of an existing record that this screen does
            // not edit. With no existing record, a new one is attached first, so the working copy
            // and the shared record stay separate objects.
            if (etpsCompanyRepeal.etpsRepeal==null){
                etpsCompanyRepeal.etpsRepeal=new EtpsRepeal();
            }
                etpsCompanyRepeal.etpsRepeal.repealReasonId=curEtpsRepeal.repealReasonId;
                etpsCompanyRepeal.etpsRepeal.newsPaper=curEtpsRepeal.newsPaper;
                etpsCompanyRepeal.etpsRepeal.newsDate=curEtpsRepeal.newsDate;
                etpsCompanyRepeal.etpsRepeal.ligSt=curEtpsRepeal.ligSt;
                etpsCompanyRepeal.etpsRepeal.clearFlag=curEtpsRepeal.clearFlag;
                etpsCompanyRepeal.etpsRepeal.clearOverDate=curEtpsRepeal.clearOverDate;
                etpsCompanyRepeal.etpsRepeal.guarantee=curEtpsRepeal.guarantee;
                etpsCompanyRepeal.etpsRepeal.debtee=curEtpsRepeal.debtee;
                etpsCompanyRepeal.etpsRepeal.clearNo=curEtpsRepeal.clearNo;
                etpsCompanyRepeal.etpsRepeal.cancelBranchFlag=curEtpsRepeal.cancelBranchFlag;
                etpsCompanyRepeal.etpsRepeal.invtClearFlag=curEtpsRepeal.invtClearFlag;
                etpsCompanyRepeal.etpsRepeal.payTax=curEtpsRepeal.payTax;
            // Navigation happens only after every check above has passed and the field copy is
            // done.
            NavigatorUtil.navigateToRepealWrit(etpsCompanyRepeal);
        });
        // Runs after every listener is attached, so the setText calls on the two EditTexts also
        // pass through their watchers into curEtpsRepeal.
        fillOldData();
    }

    /**
     * Fills the screen from the record passed in and seeds curEtpsRepeal from any stored
     * EtpsRepeal, so an untouched Next saves the same values back. Company name and type are
     * display only and never go into the working copy.
     */
    private void fillOldData() {
        if (etpsCompanyRepeal != null) {
            if (etpsCompanyRepeal.etpsBaseInfo != null) {
                etEtpsName.setText(etpsCompanyRepeal.etpsBaseInfo.etpsName);
                // With no type id the type field stays blank. Otherwise the first entry of
                // companyTypeData with a matching id supplies the name; if none matches, the field
                // also stays blank.
                if (etpsCompanyRepeal.etpsBaseInfo.etpsTypeId != null)
                    for (DictValue dictValue : companyTypeData) {
                        if (dictValue.id == etpsCompanyRepeal.etpsBaseInfo.etpsTypeId) {
                            etEtpsType.setText(dictValue.name);
                            break;
                        }
                    }
            }
            if (etpsCompanyRepeal.etpsRepeal!=null){
                curEtpsRepeal.repealReasonId = etpsCompanyRepeal.etpsRepeal.repealReasonId;
                curEtpsRepeal.newsPaper = etpsCompanyRepeal.etpsRepeal.newsPaper;
                curEtpsRepeal.newsDate = etpsCompanyRepeal.etpsRepeal.newsDate;
                curEtpsRepeal.ligSt = etpsCompanyRepeal.etpsRepeal.ligSt;
                curEtpsRepeal.clearOverDate = etpsCompanyRepeal.etpsRepeal.clearOverDate;
                curEtpsRepeal.clearFlag = etpsCompanyRepeal.etpsRepeal.clearFlag;
                curEtpsRepeal.guarantee = etpsCompanyRepeal.etpsRepeal.guarantee;
                curEtpsRepeal.debtee = etpsCompanyRepeal.etpsRepeal.debtee;
                curEtpsRepeal.clearNo = etpsCompanyRepeal.etpsRepeal.clearNo;
                curEtpsRepeal.cancelBranchFlag = etpsCompanyRepeal.etpsRepeal.cancelBranchFlag;
                curEtpsRepeal.invtClearFlag = etpsCompanyRepeal.etpsRepeal.invtClearFlag;
                curEtpsRepeal.payTax = etpsCompanyRepeal.etpsRepeal.payTax;
                //原因
                for (DictValue dictValue : repealResonData) {
                    // The loop does not stop at a match. If no entry matches, curRepealResonId
                    // stays 0 and the label stays blank, while the copied repealReasonId still
                    // passes the Next check.
                    if (dictValue.id == curEtpsRepeal.repealReasonId) {
                        curRepealResonId = dictValue.id;
                        tvRepealReason.setText(dictValue.name);
                    }
                }
                //报纸
                etReportName.setText(curEtpsRepeal.newsPaper);
                //时间
                tvNewsDateContent.setText(ViewHelper.formatDate(curEtpsRepeal.newsDate));
                //进度
                if (TextUtils.equals(curEtpsRepeal.ligSt,"YES")){
                    curLigStatusId = 1;
                    tvLigSt.setText("已完成");
                }else if (TextUtils.equals(curEtpsRepeal.ligSt,"NO")){
                    curLigStatusId = 2;
                    tvLigSt.setText("未完成");
                }
                //清算完结时间
                tvClearOverDate.setText(ViewHelper.formatDate(curEtpsRepeal.clearOverDate));
                //担保
                tvGuarantee.setText(curEtpsRepeal.guarantee);
                //债务承担
                tvDebtee.setText(curEtpsRepeal.debtee);
                //是否清算
                if (TextUtils.equals(curEtpsRepeal.clearFlag,"YES")){
                    curClearFlagId = 1;
                    tvClearFlag.setText("已清理");
                }else if (TextUtils.equals(curEtpsRepeal.clearFlag,"NO")){
                    curClearFlagId = 2;
                    tvClearFlag.setText("无债权债务");
                }
                //清算组成员备案确认文书号
                etClearNo.setText(curEtpsRepeal.clearNo);
                //分公司
                if (TextUtils.equals(curEtpsRepeal.cancelBranchFlag,"YES")){
                    curCancelBranchFlagId = 1;
                    tvCancelBranchFlag.setText("已办理完毕");
                }else if (TextUtils.equals(curEtpsRepeal.cancelBranchFlag,"NO")){
                    curCancelBranchFlagId = 2;
                    tvCancelBranchFlag.setText("无分公司");
                }
                //对外投资
                if (TextUtils.equals(curEtpsRepeal.invtClearFlag,"YES")){
                    curInvtClearFlagId = 1;
                    tvInvtClearFlag.setText("已清理完毕");
                }else if (TextUtils.equals(curEtpsRepeal.invtClearFlag,"NO")){
                    curInvtClearFlagId = 2;
                    tvInvtClearFlag.setText("无对外投资");
                }
                //纳税
                if (TextUtils.equals(curEtpsRepeal.payTax,"YES")){
                    curPayTaxId = 1;
                    tvPayTax.setText("已清理完毕");
                }else if (TextUtils.equals(curEtpsRepeal.payTax,"NO")){
                    curPayTaxId = 2;
                    tvPayTax.setText("未涉及纳税义务");
                }
            }
        } else {
            // Without a record there is nothing to edit or save, so the user is told and the
            // fragment pops itself.
            ToastUtil.showShort("公司信息获取异常");
            pop();
        }
    }
}
