/*
 * Collects the reason, remark and tax-clearance details for a deregistration record and hands the
 * same EtpsPbLogout object on to LogoutMaterialFragment. The record travels in the fragment
 * arguments; initData reads it back and starts two presenter requests. Their results land in
 * getPbInfoSuccess, which refreshes the header and operator, and in updateDictValues, which fills
 * the reason list. loadData copies an existing record's fields into the form, and the Next button
 * validates the form before writing it back.
 */
package com.yc.aic.ui.individual.logout;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.contract.LogoutContact;
import com.yc.aic.mvp.presenter.LogoutContactPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

public class LogoutInfoFragment extends BaseFragment<LogoutContact.ILogoutContactPresenter> implements LogoutContact.ILogoutContactView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rlReason)
    RelativeLayout rlReason;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.rbNoForTax)
    AppCompatRadioButton rbNoForTax;
    @BindView(R.id.rbYesForTax)
    AppCompatRadioButton rbYesForTax;
    @BindView(R.id.rgTax)
    RadioGroup rgTax;
    @BindView(R.id.rlTaxNo)
    RelativeLayout rlTaxNo;
    @BindView(R.id.etTaxNo)
    EditText etTaxNo;
    @BindView(R.id.rlOrganization)
    RelativeLayout rlOrganization;
    @BindView(R.id.etOrganization)
    EditText etOrganization;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.tvName)
    TextView tvName;

    /**
     * Id of the chosen reason; -1 means none has been chosen, and the Next button refuses to
     * continue while it stays -1.
     */
    private int curReasonId = -1;
    private String repealReason;//注销原因

    /**
     * Options for the reason dialog, appended by updateDictValues; the list is empty until that
     * response arrives.
     */
    private ArrayList<DictValue> reasonData = new ArrayList<>();

    /**
     * Mirrors the "yes" tax radio button: it decides whether the tax rows are shown, whether the
     * authority field is required and which taxFinished value is saved.
     */
    private boolean isShes = false;

    private EtpsPbLogout pbLogout;

    /**
     * Puts the record into the arguments under "ETPS_PB", the key initData reads back.
     */
    public static LogoutInfoFragment newInstance(EtpsPbLogout pbLogout) {
        LogoutInfoFragment logoutFragment = new LogoutInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_PB", pbLogout);
        logoutFragment.setArguments(bundle);
        return logoutFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_preson_logout_info;
    }

    @Override
    protected void initData() {
        EtpsPbLogout pbLogout = (EtpsPbLogout) getArguments().getSerializable("ETPS_PB");
        this.pbLogout = pbLogout;

        // appId 0 marks a record with no saved application, so empty operator and repeal objects
        // are made; the Next button writes into etpsPbRepeal and would fail on null without them.
        if (this.pbLogout.appId == 0) {
            this.pbLogout.etpsPbOperator = new EtpsPbOperator();
            this.pbLogout.etpsPbRepeal = new EtpsPbRepeal();
        }

        // Asks the presenter for base info on this pripId under the REPEAL business type; the
        // answer is handled in getPbInfoSuccess.
        RegNo regNo = new RegNo();
        regNo.pripid = pbLogout.etpsPbBaseinfo.pripId;
        regNo.businessType = "REPEAL";
        getPresenter().getPbInfo(regNo);

        // Page 1 with size 10000 is meant to fetch the whole YC005 dictionary in one page; index 0
        // comes back to updateDictValues.
        QueryDictValue queryDictValue = new QueryDictValue();
        queryDictValue.pageNo = 1;
        queryDictValue.pageSize = 10000;
        queryDictValue.groupCode = "YC005";
        getPresenter().requestDictValue(queryDictValue, 0);
    }

    @Override
    protected void loadData() {

        // The tax side is switched to "yes" when taxFinished is "YES", or, for a record without
        // taxFinished, when taxAuth is non-empty. taxAuth and clearNo are restored either way.
        if (this.pbLogout.appId > 0) {
            etRemark.setText(this.pbLogout.etpsPbRepeal.remark);//注销备注

            tvReason.setText(this.pbLogout.etpsPbRepeal.repealReason);
            // Restoring the id as well as the text keeps the dialog preselection and the -1 check
            // in step with the shown reason.
            curReasonId = this.pbLogout.etpsPbRepeal.repealReasonId;
            repealReason = this.pbLogout.etpsPbRepeal.repealReason;

            if (!TextUtils.isEmpty(this.pbLogout.etpsPbRepeal.taxAuth)) {
                etOrganization.setText(this.pbLogout.etpsPbRepeal.taxAuth);
            }
            String taxFinished = this.pbLogout.etpsPbRepeal.taxFinished;
            if (TextUtils.isEmpty(taxFinished) ? !TextUtils.isEmpty(this.pbLogout.etpsPbRepeal.taxAuth)
                    : TextUtils.equals(taxFinished, "YES")) {
                setHideToTax(true);
                isShes = true;
                rbYesForTax.setChecked(true);
                rbNoForTax.setChecked(false);
            }

            if (!TextUtils.isEmpty(this.pbLogout.etpsPbRepeal.clearNo)) {
                etTaxNo.setText(this.pbLogout.etpsPbRepeal.clearNo);
            }

        }
    }

    @Override
    protected void initView() {
        initToolbarNav(toolbar);
        toolbarTitle.setText("注销信息");
        tvCetfType.setText(pbLogout.etpsPbBaseinfo.traname);
        tvName.setText(pbLogout.etpsPbBaseinfo.name);

        // The dialog preselects curReasonId; a pick updates the id, the saved name and the label
        // together.
        rlReason.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择注销原因", curReasonId, reasonData, obj -> {
                //选择注销原因
                curReasonId = obj.id;
                repealReason = obj.name;
                tvReason.setText(obj.name);
            });
        });

        // Any checked id other than rbYesForTax counts as "no", which hides both tax rows.
        rgTax.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rbYesForTax) {
                setHideToTax(true);
                isShes = true;
            } else {
                setHideToTax(false);
                isShes = false;
            }
        });

        // Checks run in order (reason, remark, then tax authority only when "yes") and stop at the
        // first failure with a toast.
        ViewHelper.click(tvNext, o -> {
            //下一步
            if (curReasonId == -1) {
                ToastUtil.showShort("请选择注销原因");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etRemark))) {
                ToastUtil.showShort("请输入注销备注");
                return;
            }
            if (isShes && TextUtils.isEmpty(ViewHelper.getText(etOrganization))) {
                ToastUtil.showShort("请输入主管税务机关");
                return;
            }

            pbLogout.etpsPbRepeal.repealReason = repealReason;
            pbLogout.etpsPbRepeal.repealReasonId = curReasonId;
            // For example, with "no" checked, taxFinished is saved as "NO".
            if (isShes) {
                pbLogout.etpsPbRepeal.taxFinished = "YES";
            } else {
                pbLogout.etpsPbRepeal.taxFinished = "NO";
            }
            // clearNo and taxAuth are read even when their rows are hidden, so text typed before
            // switching to "no" is still saved.
            pbLogout.etpsPbRepeal.clearNo = ViewHelper.getText(etTaxNo);
            pbLogout.etpsPbRepeal.taxAuth = ViewHelper.getText(etOrganization);
            pbLogout.etpsPbRepeal.remark = ViewHelper.getText(etRemark);

            NavigatorUtil.navigate(LogoutMaterialFragment.newInstance(pbLogout));

        });
    }

    /**
     * true shows both the clearance-number row and the authority row; false removes them from the
     * layout with GONE.
     */
    private void setHideToTax(boolean show) {
        rlTaxNo.setVisibility(show ? View.VISIBLE : View.GONE);
        rlOrganization.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected LogoutContact.ILogoutContactPresenter createPresenter() {
        return new LogoutContactPresenter();
    }

    @Override
    public void getPbLogoutInfoSuccess(EtpsPbLogout pbLogout) {

    }

    @Override
    public void QueryContactSuccess(LogoutQuery query) {

    }

    @Override
    public void updateSendSmsVerifyCode() {
    }

    @Override
    public void updateCheckSmsVerifyCode() {

    }

    /**
     * Copies only companyType, base info and operator into the held record, so the repeal fields
     * already in the form stay as they are.
     */
    @Override
    public void getPbInfoSuccess(EtpsPbLogout pbLogout) {
        this.pbLogout.companyType = pbLogout.companyType;
        this.pbLogout.etpsPbBaseinfo = pbLogout.etpsPbBaseinfo;
        tvCetfType.setText(pbLogout.etpsPbBaseinfo.traname);
        tvName.setText(pbLogout.etpsPbBaseinfo.name);

        this.pbLogout.etpsPbOperator = pbLogout.etpsPbOperator;

        Log.e("devtag", this.pbLogout.companyType + "---" + this.pbLogout.etpsPbBaseinfo.pripId);
    }

    /**
     * Appends each entry to reasonData; existing entries are not cleared first.
     */
    @Override
    public void updateDictValues(PageList<DictValue> dictValues, int index) {
        for (int i = 0; i < dictValues.list.size(); i++) {
            reasonData.add(dictValues.list.get(i));
        }
    }
}
