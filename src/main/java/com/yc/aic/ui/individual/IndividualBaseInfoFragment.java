/*
 * Collects and edits the base details of an individual business registration. initData reads the
 * app id argument, registers for bus events and creates an empty EtpsInvididual. loadData asks the
 * presenter for saved data only when that id is positive, and updateCompanyIndividual then fills
 * the views from the reply. A business-scope event from the scope picker fills the scope field. On
 * Next, the input is checked in a fixed order, copied into the shared EtpsInvididual and passed to
 * the writ screen.
 */
package com.yc.aic.ui.individual;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.DataProvider;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.IDCardUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：个体户设立基本信息
 */
public class IndividualBaseInfoFragment extends BaseFragment<IndividualContract.IIndividualPresenter> implements IndividualContract.IIndividualView {
    /**
     * Argument key for the app id. newInstance writes it and initData reads it.
     */
    public static final String EXTRA_APP_ID = "EXTRA_APP_ID";

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etEtpsName)
    EditText etEtpsName;
    @BindView(R.id.rlEtpsName)
    RelativeLayout rlEtpsName;
    @BindView(R.id.etCptl)
    EditText etCptl;
    @BindView(R.id.rlCptl)
    RelativeLayout rlCptl;
    @BindView(R.id.tvForm)
    TextView tvForm;
    @BindView(R.id.rlForm)
    RelativeLayout rlForm;
    @BindView(R.id.etPersonName)
    EditText etPersonName;
    @BindView(R.id.rlPersonName)
    RelativeLayout rlPersonName;
    @BindView(R.id.etCetfId)
    EditText etCetfId;
    @BindView(R.id.rlCetfId)
    RelativeLayout rlCetfId;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.rlPhone)
    RelativeLayout rlPhone;
    @BindView(R.id.tvLocationTitle)
    TextView tvLocationTitle;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvTrdScopeTitle)
    TextView tvTrdScopeTitle;
    @BindView(R.id.tvTrdScope)
    TextView tvTrdScope;
    @BindView(R.id.rlTrdScope)
    RelativeLayout rlTrdScope;
    @BindView(R.id.etTrdScope)
    EditText etTrdScope;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Form-type options. updateCompanyIndividual treats index 0 as "YES" and index 1 as "NO", so
     * this list needs at least two entries.
     */
    private ArrayList<DictValue> formTypeData;

    /**
     * A value of -1 means no form type has been chosen. Next refuses to continue while this is
     * negative.
     */
    private int curFormId = -1;
    /**
     * Stays -1 until initData runs. A positive value means an existing application whose data
     * should be loaded.
     */
    private int appId = -1;

    public static IndividualBaseInfoFragment newInstance(int appId) {
        IndividualBaseInfoFragment fragment = new IndividualBaseInfoFragment();
        Bundle b = new Bundle();
        b.putInt(EXTRA_APP_ID, appId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * This fragment passes the same instance on every Next. Fields from an earlier tap stay in it
     * until they are overwritten.
     */
    private EtpsInvididual curEtpsInvididual; // 当前用户输入信息

    @Override
    protected void initData() {
        // Pairs with the unregister call in onDestroy. It lets onBussinessScope receive the scope
        // chosen on another screen.
        BusUtil.register(this);
        // Requires the fragment to be created through newInstance; otherwise getArguments returns
        // null and this line throws.
        appId = getArguments().getInt(EXTRA_APP_ID);

        formTypeData = DataProvider.getFormType();

        curEtpsInvididual = new EtpsInvididual();
        curEtpsInvididual.appId = appId;
    }

    @Override
    protected void loadData() {
        // Only a positive id triggers a fetch. For example, newInstance(0) skips the request and
        // shows a blank form.
        if (appId > 0) {
            showLoading();
            EtpsCompanyInfoRequest etpsCompanyInfoRequest = new EtpsCompanyInfoRequest();
            etpsCompanyInfoRequest.realUserId = AppContext.getUser_2().realUserId;
            etpsCompanyInfoRequest.appId = appId;
            etpsCompanyInfoRequest.companyType = "otherCompany";
            getPresenter().getCompanyIndividual(etpsCompanyInfoRequest);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_individual_establish;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("个体户信息登记");
        initToolbarNav(toolbar);

        ViewHelper.checkDoubleInput(etCptl);
        // The phone keypad, an 18-character cap and the allowed-character filter limit what can be
        // typed. The ID number itself is validated only when Next is tapped.
        etCetfId.setInputType(InputType.TYPE_CLASS_PHONE);
        etCetfId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        ViewHelper.limitCharsInput(etCetfId, ViewHelper.idCardNumberLimitChars);


        rlForm.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择组成类型", curFormId,
                    formTypeData, data -> {
                        curFormId = data.id;
                        tvForm.setText(data.name);

                        // Option id 0 maps to "YES" and any other id to "NO". Because this is set
                        // on selection, it survives even if Next later fails.
                        curEtpsInvididual.isSelf = data.id == 0 ? "YES" : "NO";
                    });
        });

        rlTrdScope.setOnClickListener(view -> {
            // Passes the current scope text to the picker. The chosen scope comes back as a bus
            // event handled by onBussinessScope.
            NavigatorUtil.navigateToBusinessScope(ViewHelper.getText(etTrdScope));
        });

        tvNext.setOnClickListener(v -> {
            // The checks run in this order: capital, form type, address, scope, operator name, ID
            // number. The first failure shows a toast and stops, so each tap shows at most one
            // message. Name and phone are not checked and may be empty.
            String cptlStr = ViewHelper.getText(etCptl);
            if (TextUtils.isEmpty(cptlStr)) {
                ToastUtil.showShort("请输入资金数额");
                return;
            }

            if (curFormId < 0) {
                ToastUtil.showShort("请选择组成形式");
                return;
            }

            String addressStr = ViewHelper.getText(etAddress);
            if (TextUtils.isEmpty(addressStr)) {
                ToastUtil.showShort("请输入经营场所详细地址");
                return;
            }

            String trdScopeStr = ViewHelper.getText(etTrdScope);
            if (TextUtils.isEmpty(trdScopeStr)) {
                ToastUtil.showShort("请输入经营范围");
                return;
            }

            String personNameStr = ViewHelper.getText(etPersonName);
            if (TextUtils.isEmpty(personNameStr)) {
                ToastUtil.showShort("请输入经营者");
                return;
            }

            String cetfIdStr = ViewHelper.getText(etCetfId);
            if (TextUtils.isEmpty(cetfIdStr)) {
                ToastUtil.showShort("请输入身份证号");
                return;
            } else {

                try {
                    // A false result and a thrown exception are handled alike: the same toast is
                    // shown and there is no navigation.
                    if (!IDCardUtil.IDCardValidate(cetfIdStr)) {
                        ToastUtil.showShort("身份证号不正确");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("身份证号不正确");
                    e.printStackTrace();
                    return;
                }
            }

            String telephoneStr = ViewHelper.getText(etPhone);
            String etpsNameStr = ViewHelper.getText(etEtpsName);

            // Fields are copied only after every check passes. A failed Next leaves earlier values
            // in place, except isSelf, which is set when the form type is chosen or loaded.
            curEtpsInvididual.cptl = cptlStr;
            curEtpsInvididual.address = addressStr;
            curEtpsInvididual.trdScope = trdScopeStr;
            curEtpsInvididual.personName = personNameStr;
            curEtpsInvididual.cetfId = cetfIdStr;
            curEtpsInvididual.etpsName = etpsNameStr;
            curEtpsInvididual.telephone = telephoneStr;

            NavigatorUtil.navigateToIndividualWrit(curEtpsInvididual);
        });
    }

    @Override
    protected IndividualPresenter createPresenter() {
        return new IndividualPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBussinessScope(Event.BusinessScope businessScope) {
        // Runs on the main thread, so the view can be updated directly. The new text replaces
        // whatever scope was typed before.
        etTrdScope.setText(businessScope.content);
    }

    @Override
    public void updateCompanyIndividual(EtpsInvididual result) {

        // A null reply leaves the form and curEtpsInvididual unchanged.
        if (result == null) {
            ToastUtil.showShort("获取个体户基本信息失败");
            return;
        }

        etEtpsName.setText(result.etpsName);

        // 经营资金
        try {
            String cptlStr = result.cptl;
            if (!TextUtils.isEmpty(cptlStr)) {
                // Any parse failure, such as non-numeric text, is caught below and the capital
                // field is cleared instead.
                double value = Double.parseDouble(cptlStr);
                etCptl.setText(ViewHelper.formatDouble2Long(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
            etCptl.setText("");
        }

        // isSelf 为 "YES" 对应第一项，"NO" 对应第二项
        if (TextUtils.equals(result.isSelf, "YES")) {
            // A match also sets curEtpsInvididual.isSelf, so a loaded record can pass Next without
            // reopening the dialog. Any other isSelf value, including null, leaves curFormId at
            // -1.
            curFormId = formTypeData.get(0).id;
            tvForm.setText(formTypeData.get(0).name);
            curEtpsInvididual.isSelf = "YES";
        } else if (TextUtils.equals(result.isSelf, "NO")) {
            curFormId = formTypeData.get(1).id;
            tvForm.setText(formTypeData.get(1).name);
            curEtpsInvididual.isSelf = "NO";
        }

        // Loaded values only fill the views. They reach curEtpsInvididual when Next copies them.
        etTrdScope.setText(result.trdScope);
        etAddress.setText(result.address);
        etPersonName.setText(result.personName);
        etCetfId.setText(result.cetfId);
        etPhone.setText(result.telephone);
    }

    /**
     * This screen uses only updateCompanyIndividual from the contract, so these callbacks are
     * empty.
     */
    @Override
    public void updateCompanyIndividualPreSubmit(PreSubmitResp resp) {

    }

    @Override
    public void updateCompanyLogoutPreSubmit(PreSubmitResp resp) {

    }

    @Override
    public void updateCreateWritOfIndividual(ChangeWrit data) {

    }

    @Override
    public void updateFileUpload(AttachFileDesc resp) {

    }

    @Override
    public void updatePersonLogout(PreSubmitResp data) {

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching a fragment that is
        // being torn down.
        BusUtil.unregister(this);
        super.onDestroy();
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
    public void showFailed(int errCode, String errMsg) {
        // Only the message is shown to the user.
        ToastUtil.showShort(errMsg);
    }
}
