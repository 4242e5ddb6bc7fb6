/*
 * Collects the operator's personal details for an individual-business application and stores them
 * on the EtpsInvididual passed in through newInstance's arguments. initData loads local
 * dictionaries from DataProvider, picks the operator object to edit, and asks the presenter for
 * two remote dictionaries whose results come back through updateDictValues. initView restores a
 * saved operator through fillOldData, then wires each row to a selection dialog or date picker
 * that records the chosen id in a field where -1 means nothing chosen. The Next button checks the
 * required fields in order, copies the values onto the operator, and navigates to one of two
 * screens depending on the base info's compFormId.
 */
package com.yc.aic.ui.pb;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.BusinessScopeResp;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.mvp.contract.DictValueContract;
import com.yc.aic.mvp.presenter.DictValuePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.model.EtpsPbOperator;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view half of a DictValuePresenter; of the contract's callbacks only
 * updateDictValues does anything here.
 */
public class PbOperatorFragment extends BaseFragment<DictValueContract.IDictValuePresenter> implements DictValueContract.IDictValueView {

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.rlName)
    RelativeLayout rlName;

    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;


    /**
     * The application being built: deserialized from the arguments in initData, and handed on to
     * the next screen with the operator attached.
     */
    private EtpsInvididual etpsInvididual;

    private ArrayList<DictValue> cetfTypeData;
    private ArrayList<DictValue> sexData;
    private ArrayList<DictValue> litEdegData;


    private String curCetfType;
    /**
     * Stays -1 until a certificate type is picked, and Next refuses to continue while it is
     * negative. The other selection ids, postionID and personID follow the same -1 convention,
     * though personID is never checked.
     */
    private int curCetfTypeId = -1;


    @BindView(R.id.etCerNo)
    EditText etCerNo;
    @BindView(R.id.rlCerNo)
    RelativeLayout rlCerNo;


    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.rlSex)
    RelativeLayout rlSex;
    private int curSexId = -1;


    /**
     * The operator being edited: the saved one for an existing application, otherwise a new one.
     * The sex, education, nation and political-status dialogs write into it at once; every other
     * field is written only after Next passes its checks.
     */
    private EtpsPbOperator etpsPbOperator;

    @BindView(R.id.ivTimePicker)
    ImageView ivTimePicker;

    @BindView(R.id.tvNatDate)
    TextView tvNatDate;
    @BindView(R.id.rlNatDate)
    RelativeLayout rlNatDate;


    @BindView(R.id.tvLitEdeg)
    TextView tvLitEdeg;
    @BindView(R.id.rlLitEdeg)
    RelativeLayout rlLitEdeg;

    private int curLitEdegId = -1;


    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.rlNation)
    RelativeLayout rlNation;

    private ArrayList<DictValue> nationData;
    private int curNationId = -1;


    @BindView(R.id.etDom)
    EditText etDom;
    @BindView(R.id.rlDom)
    RelativeLayout rlDom;


    @BindView(R.id.rlPostalCode)
    RelativeLayout rlPostalCode;
    @BindView(R.id.etPostalCode)
    EditText etPostalCode;

    @BindView(R.id.rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.etTel)
    EditText etTel;

    @BindView(R.id.rlMobTel)
    RelativeLayout rlMobTel;
    @BindView(R.id.etMobTel)
    EditText etMobTel;

    @BindView(R.id.rlEmail)
    RelativeLayout rlEmail;
    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.tvPolstand)
    TextView tvPolstand;
    @BindView(R.id.rlPolstand)
    RelativeLayout rlPolstand;

    private ArrayList<DictValue> polstandData;
    private int curPolstandId = -1;


    @BindView(R.id.rlPersonType)
    RelativeLayout rlPersonType;

    @BindView(R.id.tvPersonType)
    TextView tvPersonType;

    @BindView(R.id.tvPosition)
    TextView tvPosition;

    @BindView(R.id.rlPosition)
    RelativeLayout rlPosition;

    private int postionID = -1;

    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Filled by updateDictValues. Until the presenter responds it is empty, so the position and
     * person-type dialogs offer no choices before then.
     */
    private ArrayList<DictValue> occstBeAppData = new ArrayList<>();
    private int personID = -1;
    private ArrayList<DictValue> personTypeData = new ArrayList<>();

    @Override
    protected void initData() {
        // initView dereferences these lists and etpsInvididual, so they must be set here before it
        // runs.
        cetfTypeData = DataProvider.getCetfTypeData();
        sexData = DataProvider.getSexData();
        litEdegData = DataProvider.getLitEdegData();
        nationData = DataProvider.getNationData();
        polstandData = DataProvider.getPolstandData();
        // Requires creation through newInstance; without that bundle getArguments() returns null
        // and this line throws.
        etpsInvididual = (EtpsInvididual) getArguments().getSerializable("etpsInvididual");
        // An appId above zero marks a saved application. Only then, and only if it already has an
        // operator, is that object edited in place.
        etpsPbOperator = (etpsInvididual.appId > 0 && etpsInvididual.etpsPbOperator != null)
                ? etpsInvididual.etpsPbOperator : new EtpsPbOperator();
        // A pageSize of 10000 asks for the whole group in one page. The second argument to
        // requestDictValue comes back as updateDictValues' type, so 0 routes this group into
        // occstBeAppData.
        QueryDictValue queryDictValue = new QueryDictValue();
        queryDictValue.pageNo = 1;
        queryDictValue.pageSize = 10000;
        queryDictValue.groupCode = "YC002";
        getPresenter().requestDictValue(queryDictValue, 0);
        QueryDictValue queryDictValue1 = new QueryDictValue();
        queryDictValue1.pageNo = 1;
        queryDictValue1.pageSize = 10000;
        queryDictValue1.groupCode = "YC004";
        // Tag 1 sends this group into personTypeData.
        getPresenter().requestDictValue(queryDictValue1, 1);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("经营者信息");
        initToolbarNav(toolbar);
        ViewHelper.checkPostCodeInput(etPostalCode);
        ViewHelper.checkTelephoneInput(etTel);
        ViewHelper.checkMobilePhoneInput(etMobTel);
        ViewHelper.checkEmailInput(etEmail);
        // Uses the same condition as initData, so fillOldData reads the very object this fragment
        // edits.
        if (etpsInvididual.appId>0&&etpsInvididual.etpsPbOperator!=null){
            fillOldData();
        }
        // Person type and position use the remote lists. Their choices live only in personID,
        // postionID and the TextViews until Next copies them.
        rlPersonType.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "选择人员类型", personID, personTypeData, selectItem -> {
            personID = selectItem.id;
            tvPersonType.setText(selectItem.name);
        }));


        rlPosition.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "选择职业状况", postionID, occstBeAppData, selectItem -> {
            postionID = selectItem.id;
            tvPosition.setText(selectItem.name);

        }));


        // Only the id is used for validation; Next reads the displayed name back from tvCetfType.
        rlCetfType.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "选择证件类型", curCetfTypeId, cetfTypeData, selectItem -> {
            curCetfTypeId = selectItem.id;
            tvCetfType.setText(selectItem.name);
            curCetfType = selectItem.name;
        }));
        rlSex.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择性别", curSexId, sexData, selectItem -> {
            curSexId = selectItem.id;
            tvSex.setText(selectItem.name);
            etpsPbOperator.sex = selectItem.name;
            etpsPbOperator.sexId = selectItem.id;
        }));

        // Picking, for example, 1990, 5, 3 shows "1990-5-3" and stores natDate as that text run
        // through fixFullTime. The second callback clears the view, natDate and the operator's
        // natDate.
        rlNatDate.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvNatDate), (year, month, day) -> {
            tvNatDate.setText(year + "-" + month + "-" + day);
            natDate = ViewHelper.fixFullTime(ViewHelper.getText(tvNatDate));
        }, () -> {
            tvNatDate.setText("");
            natDate = "";
            etpsPbOperator.natDate = "";
        }, ""));

        rlLitEdeg.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择文化程度", curLitEdegId, litEdegData, selectItem -> {
            curLitEdegId = selectItem.id;
            tvLitEdeg.setText(selectItem.name);
            etpsPbOperator.litEdeg = selectItem.name;
            etpsPbOperator.litEdegId = selectItem.id;
        }));
        rlNation.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择民族", curNationId, nationData, selectItem -> {
            curNationId = selectItem.id;
            tvNation.setText(selectItem.name);
            etpsPbOperator.nation = selectItem.name;
            etpsPbOperator.nationId = selectItem.id;
        }));
        rlPolstand.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择政治面貌", curPolstandId, polstandData, selectItem -> {
            curPolstandId = selectItem.id;
            tvPolstand.setText(selectItem.name);
            etpsPbOperator.polstand = selectItem.name;
            etpsPbOperator.polstandId = selectItem.id;
        }));
        // Checks run in screen order and stop at the first failure with a toast, so nothing is
        // written to the operator until every check passes.
        tvNext.setOnClickListener(v -> {
            String name = ViewHelper.getText(etName);//姓名
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort("请输入姓名");
                return;
            }

            if (curCetfTypeId<0) {
                ToastUtil.showShort("请选择证件类型");
                return;
            }
            String cetfCode = ViewHelper.getText(etCerNo);//证件号码
            if (TextUtils.isEmpty(cetfCode)) {
                ToastUtil.showShort("请输入证件号码");
                return;
            }
            // For type id 200001 the number must also pass checkIdCard; every other type only
            // needs a non-empty number.
            if (curCetfTypeId==200001){
                if (!ViewHelper.checkIdCard(cetfCode)){
                    ToastUtil.showShort("身份证号码不正确");
                    return;
                }
            }

            if (curSexId<0) {
                ToastUtil.showShort("请选择性别");
                return;
            }


            // natDate is null until a date is picked or restored, and it becomes "" when cleared.
            // isEmpty rejects both cases.
            if (TextUtils.isEmpty(natDate)) {
                ToastUtil.showShort("请选择出生日期");
                return;
            }


            if (curNationId<0) {
                ToastUtil.showShort("请选择民族");
                return;
            }

            if (curLitEdegId<0) {
                ToastUtil.showShort("请选择文化程度");
                return;
            }
            if (postionID<0) {
                ToastUtil.showShort("请选择职业状况");
                return;
            }
            if (curPolstandId<0) {
                ToastUtil.showShort("请选择政治面貌");
                return;
            }

            String dom = ViewHelper.getText(etDom); //住所
            if (TextUtils.isEmpty(dom)) {
                ToastUtil.showShort("请输入住所");
                return;
            }

            // The landline and the mobile number are both mandatory, and each must also match its
            // RegexUtil pattern.
            String tel = ViewHelper.getText(etTel); //固定电话
            if (TextUtils.isEmpty(tel)) {
                ToastUtil.showShort("请输入固定电话");
                return;
            }
            if (!RegexUtil.checkPhone(tel)){
                ToastUtil.showShort("固定号码不正确");
                return;
            }


            String mob = ViewHelper.getText(etMobTel); // 移动电话
            if (TextUtils.isEmpty(mob)) {
                ToastUtil.showShort("请输入移动电话");
                return;
            }
            if (!RegexUtil.checkMobile(mob)){
                ToastUtil.showShort("电话号码不正确");
                return;
            }

            String postcode = ViewHelper.getText(etPostalCode);
            if (TextUtils.isEmpty(postcode)) {
                ToastUtil.showShort("请输入邮政编码");
                return;
            }

            if (!RegexUtil.checkPostcode(postcode)){
                ToastUtil.showShort("请输入正确的邮政编码");
                return;
            }

            // Email is the only free-text field with no required check.
            String email = ViewHelper.getText(etEmail); //电子邮箱

            etpsPbOperator.name = name;
            etpsPbOperator.sexId = curSexId;
            etpsPbOperator.natDate = natDate;
            etpsPbOperator.litEdegId = curLitEdegId;
            // personID is not validated. With no person type chosen, -1 is stored here and
            // personType gets the TextView's current text.
            etpsPbOperator.personTypeId = personID;
            etpsPbOperator.personType = ViewHelper.getText(tvPersonType);
            etpsPbOperator.nationId = curNationId;
            etpsPbOperator.dom = dom;
            etpsPbOperator.postalCode =  postcode;
            etpsPbOperator.tel = tel;
            etpsPbOperator.mobTel = mob;
            // An empty field leaves the operator's previous email in place rather than clearing
            // it.
            if (!TextUtils.isEmpty(email)) {
                etpsPbOperator.email = email;
            }
            etpsPbOperator.polstandId = curPolstandId;

            etpsPbOperator.occstBeAppId = postionID;
            etpsPbOperator.occstBeApp = ViewHelper.getText(tvPosition);
            etpsPbOperator.cerTypeId = curCetfTypeId;
            etpsPbOperator.cerType = ViewHelper.getText(tvCetfType);
            etpsPbOperator.cerNo = cetfCode;
            // Reattaches the operator; for a new application this is the first time etpsInvididual
            // holds it.
            etpsInvididual.etpsPbOperator = etpsPbOperator;

            // compFormId 420001 goes to PbWritFragment and any other value goes to
            // OtherOperatorListFragment. etpsPbBaseinfo must already be set, or this line throws.
            if (etpsInvididual.etpsPbBaseinfo.compFormId==420001){
                NavigatorUtil.navigate(PbWritFragment.newInstance(etpsInvididual));
            }else {
                NavigatorUtil.navigate(OtherOperatorListFragment.newInstance(etpsInvididual));
            }



        });
    }

    /**
     * Fills the views and selection ids from the saved operator. For a saved application (the only
     * case this runs) etpsPbOperator is that same object, and tvNext writes the edits back into it.
     */
    private void fillOldData() {
        if (etpsInvididual==null||etpsInvididual.etpsPbOperator==null){
            return;
        }
        // This local shadows the field, but in the only case where this method runs both refer to
        // the same object.
        EtpsPbOperator etpsPbOperator = etpsInvididual.etpsPbOperator;
        etName.setText(etpsPbOperator.name);
        // Each dictionary-backed value is matched by id. If no entry matches, the row stays blank
        // and its selection id stays -1, so Next asks for it again.
        if (etpsPbOperator.sexId!=null){
            for (DictValue sex : sexData) {
                if (sex.id == etpsPbOperator.sexId) {
                    tvSex.setText(sex.name);
                    curSexId=sex.id;
                    break;
                }
            }

        }

        // The view shows the formatDate form while natDate keeps the raw saved value, and Next
        // saves natDate, not the view text.
        tvNatDate.setText(ViewHelper.formatDate(etpsPbOperator.natDate));
        natDate = etpsPbOperator.natDate;
        if (etpsPbOperator.litEdegId!=null){
            for (DictValue litEdeg : litEdegData) {
                if (litEdeg.id == etpsPbOperator.litEdegId) {
                    tvLitEdeg.setText(litEdeg.name);
                    curLitEdegId=litEdeg.id;
                    break;
                }
            }
        }

        if (etpsPbOperator.nationId!=null){
            for (DictValue nation : nationData) {
                if (nation.id == etpsPbOperator.nationId) {
                    tvNation.setText(nation.name);
                    curNationId=nation.id;
                    break;
                }
            }
        }



        etDom.setText(etpsPbOperator.dom);

        etPostalCode.setText(etpsPbOperator.postalCode);
        etTel.setText(etpsPbOperator.tel);
        etMobTel.setText(etpsPbOperator.mobTel);
        etEmail.setText(etpsPbOperator.email);

        if (etpsPbOperator.polstandId!=null){
            for (DictValue polstand : polstandData) {
                if (polstand.id == etpsPbOperator.polstandId) {
                    tvPolstand.setText(polstand.name);
                    curPolstandId = polstand.id;
                    break;
                }
            }
        }

        etCerNo.setText(etpsPbOperator.cerNo);

        // Person type and position are restored from the saved names and ids without a lookup,
        // because their lists fill only when updateDictValues runs.
        if (etpsPbOperator.personTypeId!=null){
            tvPersonType.setText(etpsPbOperator.personType);
            personID=etpsPbOperator.personTypeId;
        }
        if (etpsPbOperator.cerTypeId!=null){
            for (DictValue cetf : cetfTypeData) {
                if (cetf.id == etpsPbOperator.cerTypeId) {
                    tvCetfType.setText(cetf.name);
                    curCetfTypeId=cetf.id;
                    break;
                }
            }
        }

        if (etpsPbOperator.occstBeAppId!=null){
            tvPosition.setText(etpsPbOperator.occstBeApp);
            postionID=etpsPbOperator.occstBeAppId;
        }

    }

    /**
     * The birth date as it will be saved. It is package-private and stays null until the picker or
     * fillOldData sets it.
     */
    String natDate;

    /**
     * Supplies the "etpsInvididual" argument that initData reads back; the object must be
     * Serializable to go into the Bundle.
     */
    public static PbOperatorFragment newInstance(EtpsInvididual etpsInvididual) {
        PbOperatorFragment pbOperatorFragment = new PbOperatorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("etpsInvididual", etpsInvididual);
        pbOperatorFragment.setArguments(bundle);
        return pbOperatorFragment;
    }

    @Override
    protected DictValueContract.IDictValuePresenter createPresenter() {
        return new DictValuePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_individual_pb_operator;
    }

    @Override
    protected void loadData() {

    }

    /**
     * The remaining contract callbacks are empty; this screen reacts only to updateDictValues.
     */
    @Override
    public void requestMySlInfo(EtpsInvididual etpsInvididual) {

    }

    @Override
    public void queryIndustryCodeListSuccess(List<DictValue> dictValueList) {

    }

    @Override
    public void queryBusinessScopeListSuccess(List<BusinessScopeResp> businessScopeRespList) {

    }

    /**
     * addAll appends, so every response adds to the list. Any type other than 0 goes to
     * personTypeData.
     */
    @Override
    public void updateDictValues(PageList<DictValue> dictValuePageList, int type) {
        if (type == 0) {
            occstBeAppData.addAll(dictValuePageList.list);
        } else {
            personTypeData.addAll(dictValuePageList.list);
        }
    }
}
