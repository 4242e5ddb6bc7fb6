/*
 * Collects the inputs for a new name registration (operating district, industry category and
 * industry code, trade name) in one EtpsPbBaseInfo and asks the presenter to check the name.
 * District and industry code arrive as EventBus events, so the fragment registers with the bus in
 * initData and unregisters in onDestroy. The industry category comes from a local select dialog
 * over the list loaded from DataProvider. Pressing next shows the progress bar, copies the trade
 * name and the two ids into a PbCheckName and hands it to the presenter. updateCheckName then
 * attaches the collected base info to the EtpsPb and navigates to the base-info screen with it.
 */
package com.yc.aic.ui.pb;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.ui.pb.model.EtpsPbBaseInfo;
import com.yc.aic.ui.pb.model.PbApproveName;
import com.yc.aic.ui.pb.model.PbCheckName;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PbNameApplyFragment extends BaseFragment<PbContract.IPbContractPresenter> implements PbContract.IPbContractView {

    @BindView(R.id.toolbarTitle)
    TextView             toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar              toolbar;
    @BindView(R.id.tvOpLocDistrict)
    TextView             tvOpLocDistrict;
    @BindView(R.id.rlOpLocDistrict)
    RelativeLayout       rlOpLocDistrict;
    @BindView(R.id.etTraname)
    EditText             etTraname;
    @BindView(R.id.rlTraname)
    RelativeLayout       rlTraname;
    @BindView(R.id.etIndustryCode)
    EditText             tvIndustryCode;
    @BindView(R.id.rlIndustryCode)
    RelativeLayout       rlIndustryCode;
    @BindView(R.id.tvNext)
    TextView             tvNext;
    @BindView(R.id.pbLoading)
    ProgressBar          pbLoading;

    /**
     * Record passed on to the next screen; its base info is attached only in updateCheckName.
     */
    private EtpsPb                     etpsPb;
    /**
     * Accumulates every value chosen on this screen; the event handlers, the dialog callback and
     * the next button all write into this one instance.
     */
    private EtpsPbBaseInfo             etpsPbBaseInfo;
    /**
     * Industry category choices shown in the select dialog.
     */
    private ArrayList<DictValue>       industryPhies;
    /**
     * -1 means no district has been picked yet; set from the district event.
     */
    private int                        curOpLocDistrictId = -1;
    /**
     * Current industry category id, -1 until one is picked; it is passed to the dialog as the
     * preselected value and compared against the next pick.
     */
    private int                        curIndustryPhyId   = -1;

    public PbNameApplyFragment() {
    }

    public static PbNameApplyFragment newInstance() {
        return new PbNameApplyFragment();
    }

    @Override
    protected void initData() {
        // Registering here, before the view is set up, lets district and industry code events be
        // delivered; onDestroy holds the matching unregister.
        BusUtil.register(this);
        etpsPb = new EtpsPb();
        etpsPbBaseInfo = new EtpsPbBaseInfo();
        industryPhies = DataProvider.getIndustryPhyData();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops the bus from delivering events to, and holding on to, a
        // destroyed fragment.
        BusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("名称登记");
        initToolbarNav(toolbar);
        // The district chosen on the search screen comes back through onLocDistrict, not as a
        // return value.
        rlOpLocDistrict.setOnClickListener(view -> NavigatorUtil.navigateToSearchDictValue(1, -1));
        rlIndustryCode.setOnClickListener(view -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择行业门类", curIndustryPhyId, industryPhies, value -> {
            // A different category invalidates the industry code chosen under the old one, so the
            // code id is reset to 0 and its name cleared. For example, going from category 3 to 5
            // clears the code, while picking 5 again keeps the code id but the field shows the
            // category name again.
            if (curIndustryPhyId != value.id) {
                curIndustryPhyId = -1;
                tvIndustryCode.setText("");
                etpsPbBaseInfo.industryCodeId = 0;
                etpsPbBaseInfo.industryCode = "";
            }
            curIndustryPhyId = value.id;
            tvIndustryCode.setText(value.name);
            etpsPbBaseInfo.industryPhy = value.name;
            etpsPbBaseInfo.industryPhyId = value.id;
        }));
        tvNext.setOnClickListener(view -> {
            showLoading();
            // The trade name is read at click time, while the district and industry code ids are
            // whatever the events and the dialog last stored.
            etpsPbBaseInfo.traname = ViewHelper.getText(etTraname);
            PbCheckName pbCheckName = new PbCheckName();
            pbCheckName.traname = etpsPbBaseInfo.traname;
            pbCheckName.opLocDistrictId = etpsPbBaseInfo.opLocDistrictId;
            pbCheckName.industryCodeId = etpsPbBaseInfo.industryCodeId;
            getPresenter().requestCheckName(pbCheckName);
        });
    }

    /**
     * Delivered on the main thread so the TextView can be updated directly; a null dictValue is
     * ignored and leaves the previous district in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocDistrict(Event.LocDistrict district) {
        if (district.dictValue != null) {
            curOpLocDistrictId = district.dictValue.id;
            etpsPbBaseInfo.opLocDistrictId = district.dictValue.id;
            etpsPbBaseInfo.opLocDistrict = district.dictValue.name;
            tvOpLocDistrict.setText(district.dictValue.name);
        }
    }

    /**
     * Stores the chosen industry code and overwrites the shared text field, which until now showed
     * the category name; the category id set by the dialog is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndustryCode2(Event.IndustryCode code) {
        if (code.dictValue != null) {
            etpsPbBaseInfo.industryCodeId = code.dictValue.id;
            etpsPbBaseInfo.industryCode = code.dictValue.name;
            tvIndustryCode.setText(code.dictValue.name);
        }
    }

    @Override
    public void updateCheckName() {
        // Base info is attached only after the name check, so the EtpsPb sent on carries
        // everything collected on this screen.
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
        return R.layout.fragment_pb_name_apply;
    }

    /**
     * This screen only issues the name check, so the remaining presenter callbacks have no work
     * here.
     */
    @Override
    public void updateSelectApproveName(PbApproveName pbApproveName) {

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
