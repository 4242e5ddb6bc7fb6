/*
 * Collects the details of an individual business, either blank or prefilled from an existing
 * application, and hands them to the next step. initData registers for bus events, reads the
 * application id, loads the composition options and creates one draft object. When the id is
 * positive, loadData asks the presenter for the stored record, and updateCompanyIndividual copies
 * it into the fields. The composition dialog and the prefill both write isSelf on the draft. The
 * Next button writes every other field only after all checks pass, then navigates on with that
 * same draft.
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

public class IndividualEstablishFragment extends BaseFragment<IndividualContract.IIndividualPresenter> implements IndividualContract.IIndividualView{

    /**
     * Bundle key for the application id. newInstance writes it and initData reads it back.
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
     * Options for the composition dialog. The prefill reads entries 0 and 1 by index, so the list
     * needs at least two entries whenever a loaded record has isSelf of "YES" or "NO".
     */
    private ArrayList<DictValue> formTypeData;
    /**
     * -1 means no composition has been chosen yet. The Next handler rejects any negative value.
     */
    private int curFormId = -1;
    /**
     * Only a positive value triggers the load. A missing argument makes getInt return 0, so it
     * also counts as a new application.
     */
    private int appId = -1;

    /**
     * One draft is kept for the life of the fragment. Each Next click overwrites its fields and
     * passes the same instance on, so values edited after going back replace the old ones.
     */
    private EtpsInvididual curEtpsInvididual;

    /**
     * Use this factory rather than the constructor, so the id reaches initData through the
     * arguments.
     */
    public static IndividualEstablishFragment newInstance(int appId){
        IndividualEstablishFragment fragment = new IndividualEstablishFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IndividualEstablishFragment.EXTRA_APP_ID,appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Registering here lets onBussinessScope receive the scope chosen on the other screen.
        // onDestroy unregisters it.
        BusUtil.register(this);
        this.appId = getArguments().getInt(EXTRA_APP_ID);
        formTypeData = DataProvider.getFormType();
        curEtpsInvididual = new EtpsInvididual();
    }

    @Override
    protected void loadData() {
        // For a new application, no request is sent and no loading indicator is shown.
        if(appId>0){
            showLoading();
            EtpsCompanyInfoRequest request = new EtpsCompanyInfoRequest();
            request.realUserId = AppContext.getUser_2().realUserId;
            request.appId = appId;
            request.companyType = "otherCompany";
            getPresenter().getCompanyIndividual(request);
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("个体户信息登记");
        initToolbarNav(toolbar);

        ViewHelper.checkDoubleInput(etCptl);
        // The phone input type brings up a numeric keypad. The length filter caps input at 18
        // characters, and limitCharsInput further restricts which characters are accepted.
        etCetfId.setInputType(InputType.TYPE_CLASS_PHONE);
        etCetfId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        ViewHelper.limitCharsInput(etCetfId,ViewHelper.idCardNumberLimitChars);

        rlForm.setOnClickListener(v -> {
            // The current id is passed in so the dialog can mark the existing choice. The callback
            // updates both the id and the shown name.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择组成类型", curFormId, formTypeData, value -> {
                curFormId = value.id;
                tvForm.setText(value.name);
                // isSelf is set here and by the prefill. Id 0 becomes "YES" and any other id becomes "NO". This
                // matches the prefill mapping only while entry 0 of formTypeData has id 0.
                curEtpsInvididual.isSelf = (value.id==0?"YES":"NO");
            });
        });

        rlTrdScope.setOnClickListener(v -> {
            // The current scope text is handed over as the starting value. The edited result comes
            // back through onBussinessScope, not as a return value.
            NavigatorUtil.navigateToBusinessScope(ViewHelper.getText(etTrdScope));
        });

        // The checks run in a fixed order: capital, composition, address, scope, operator name, ID
        // number. The first failure shows a toast and stops. The business name and phone are never
        // checked, so they may be empty.
        this.tvNext.setOnClickListener(v -> {
            String capital = ViewHelper.getText(etCptl);
            if(TextUtils.isEmpty(capital)){
                ToastUtil.showShort("请输入资金数额");
                return;
            }

            if(curFormId<0){
                ToastUtil.showShort("请选择组成形式");
                return;
            }

            String address = ViewHelper.getText(etAddress);
            if(TextUtils.isEmpty(address)){
                ToastUtil.showShort("请输入经营场所详细地址");
                return;
            }

            String tradeScope = ViewHelper.getText(etTrdScope);
            if(TextUtils.isEmpty(tradeScope)){
                ToastUtil.showShort("请输入经营范围");
                return;
            }

            String name = ViewHelper.getText(etPersonName);
            if(TextUtils.isEmpty(name)){
                ToastUtil.showShort("请输入经营者");
                return;
            }

            String idCard = ViewHelper.getText(etCetfId);
            if(TextUtils.isEmpty(idCard)){
                ToastUtil.showShort("请输入身份证号");
                return;
            }

            // A false result and a thrown exception lead to the same message, so a malformed ID
            // never escapes the click handler.
            try {
                if(!IDCardUtil.IDCardValidate(idCard)){
                    ToastUtil.showShort("身份证号不正确");
                    return;
                }
            } catch (Exception e) {
                ToastUtil.showShort("身份证号不正确");
                e.printStackTrace();
                return;
            }

            String phone = ViewHelper.getText(etPhone);

            String etpsName = ViewHelper.getText(etEtpsName);

            // These fields are written only after every check above has passed.
            curEtpsInvididual.cptl = capital;
            curEtpsInvididual.address = address;
            curEtpsInvididual.trdScope = tradeScope;
            curEtpsInvididual.personName = name;
            curEtpsInvididual.cetfId = idCard;
            curEtpsInvididual.etpsName = etpsName;
            curEtpsInvididual.telephone = phone;

            NavigatorUtil.navigateToIndividualWrit(curEtpsInvididual);
        });
    }

    @Override
    protected IndividualPresenter createPresenter() {
        return new IndividualPresenter();
    }

    /**
     * The handler runs on the main thread because it writes into an EditText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBussinessScope(Event.BusinessScope scope){
        etTrdScope.setText(scope.content);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_individual_establish;
    }

    @Override
    public void updateCompanyIndividual(EtpsInvididual invididual) {
        // A null record means the load failed. The form is left as the user sees it.
        if(null==invididual){
            ToastUtil.showShort("获取个体户基本信息失败");
            return;
        }

        etEtpsName.setText(invididual.etpsName);

        // Stored capital text is parsed as a number before it is formatted. Text that does not
        // parse clears the field, while empty or null text leaves it untouched.
        try {
            String capStr = invididual.cptl;
            if(!TextUtils.isEmpty(capStr)){
                double cap = Double.parseDouble(capStr);
                etCptl.setText(ViewHelper.formatDouble2Long(cap));
            }
        } catch (Exception e) {
            e.printStackTrace();
            etCptl.setText("");
        }

        // "YES" selects entry 0 and "NO" selects entry 1. Any other value leaves curFormId at -1,
        // so Next will still ask for a composition.
        if(TextUtils.equals(invididual.isSelf,"YES")){
            curFormId = formTypeData.get(0).id;
            tvForm.setText(formTypeData.get(0).name);
            curEtpsInvididual.isSelf = "YES";
        }else if(TextUtils.equals(invididual.isSelf,"NO")){
            curFormId = formTypeData.get(1).id;
            tvForm.setText(formTypeData.get(1).name);
            curEtpsInvididual.isSelf = "NO";
        }

        etTrdScope.setText(invididual.trdScope);
        etAddress.setText(invididual.address);
        etPersonName.setText(invididual.personName);
        etCetfId.setText(invididual.cetfId);
        etPhone.setText(invididual.telephone);
    }

    /**
     * Left empty. Of the view callbacks, this screen only reacts to the loaded record, loading
     * state and failures.
     */
    @Override
    public void updateCompanyIndividualPreSubmit(PreSubmitResp resp) {

    }

    @Override
    public void updateCompanyLogoutPreSubmit(PreSubmitResp resp) {

    }

    @Override
    public void updateCreateWritOfIndividual(ChangeWrit writ) {

    }

    @Override
    public void updateFileUpload(AttachFileDesc desc) {

    }

    @Override
    public void updatePersonLogout(PreSubmitResp resp) {

    }

    @Override
    public void onDestroy() {
        // Unregister before super.onDestroy so no bus event reaches a fragment that is being torn
        // down.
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

    /**
     * The code is ignored; only the message is shown.
     */
    @Override
    public void showFailed(int code, String msg) {
        ToastUtil.showShort(msg);
    }


}
