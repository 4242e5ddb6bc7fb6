/*
 * Looks up an already approved business name. The user enters the approved name and the operator's
 * name, and the fragment asks the presenter for the matching record with select type
 * OPERATOR_SELECT. When the result comes back through updateSelectApproveName, its district, trade
 * name and industry fields are copied into a new EtpsPbBaseInfo, which is attached to an EtpsPb
 * and passed to the base-info screen.
 */
package com.yc.aic.ui.pb;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.ui.pb.model.EtpsPbBaseInfo;
import com.yc.aic.ui.pb.model.PbApproveName;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

public class PbNameCheckFragment extends BaseFragment<PbContract.IPbContractPresenter> implements PbContract.IPbContractView {

    @BindView(R.id.toolbarTitle)
    TextView       toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar        toolbar;
    @BindView(R.id.rlSelectType)
    RelativeLayout rlSelectType;
    @BindView(R.id.etApproveName)
    EditText       etApproveName;
    @BindView(R.id.rlApproveName)
    RelativeLayout rlApproveName;
    @BindView(R.id.etOperatorName)
    EditText       etOperatorName;
    @BindView(R.id.rlOperatorName)
    RelativeLayout rlOperatorName;
    @BindView(R.id.tvNext)
    TextView       tvNext;
    @BindView(R.id.tvSelectType)
    TextView       tvSelectType;
    @BindView(R.id.pbLoading)
    ProgressBar    pbLoading;

    /**
     * Built in initData and filled only in updateSelectApproveName, just before it is handed to
     * the next screen.
     */
    private EtpsPb         etpsPb;
    private EtpsPbBaseInfo etpsPbBaseInfo;

    public PbNameCheckFragment() {
    }

    public static PbNameCheckFragment newInstance() {
        return new PbNameCheckFragment();
    }

    @Override
    protected void initData() {
        etpsPb = new EtpsPb();
        etpsPbBaseInfo = new EtpsPbBaseInfo();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("已核名称查询");
        initToolbarNav(toolbar);
        // Each empty input ends the click with a short toast before the progress bar is shown, so
        // no request starts unless both names are present.
        tvNext.setOnClickListener(view -> {
            String approveName = ViewHelper.getText(etApproveName);
            if (TextUtils.isEmpty(approveName)) {
                ToastUtil.showShort("");
                return;
            }
            String operatorName = ViewHelper.getText(etOperatorName);
            if (TextUtils.isEmpty(operatorName)) {
                ToastUtil.showShort("");
                return;
            }
            // Shown only after both checks pass; updateSelectApproveName hides it again.
            showLoading();
            PbApproveName pbApproveName = new PbApproveName();
            // The select type is fixed; the two typed names identify the record.
            pbApproveName.nameSelectType = "OPERATOR_SELECT";
            pbApproveName.approveName = approveName;
            pbApproveName.operatorName = operatorName;
            getPresenter().selectApproveName(pbApproveName);
        });
    }

    @Override
    public void updateSelectApproveName(PbApproveName pbApproveName) {
        // Hides progress before navigating. The district id, the district name and the trade name
        // are copied across directly, while the response's industry code id and name are stored in
        // the industry category fields.
        hideLoading();
        etpsPbBaseInfo.opLocDistrictId = pbApproveName.opLocDistrictId;
        etpsPbBaseInfo.opLocDistrict = pbApproveName.opLocDistrictName;
        etpsPbBaseInfo.traname = pbApproveName.traname;
        etpsPbBaseInfo.industryPhyId = pbApproveName.industryCodeId;
        etpsPbBaseInfo.industryPhy = pbApproveName.industryCodeName;
        // Base info is attached last, so the EtpsPb sent on carries all the copied fields.
        etpsPb.etpsPbBaseinfo = etpsPbBaseInfo;
        NavigatorUtil.navigateToPbBaseInfo(-1, etpsPb);
    }

    @Override
    protected PbContract.IPbContractPresenter createPresenter() {
        return new PbPresenter();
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
    protected int getLayoutResId() {
        return R.layout.fragment_pb_name_check;
    }

    /**
     * Callbacks for other presenter results do nothing on this screen.
     */
    @Override
    public void updateCheckName() {

    }

    @Override
    public void updateCompanyPb(EtpsPb pb) {

    }

    @Override
    public void updatePbUpdateSubmit(PreSubmitResp preSubmitResp) {

    }

    @Override
    public void updateCompanyPbPreSubmit(PreSubmitResp preSubmitResp) {

    }

    @Override
    public void updateCreateWritOfPb(ChangeWrit writ) {

    }

    @Override
    public void updateFileUpload(AttachFileDesc attachFileDesc) {

    }

    @Override
    public void updateLicenseFile(AttachFileDesc attachFileDesc, boolean isOperator) {

    }
}
