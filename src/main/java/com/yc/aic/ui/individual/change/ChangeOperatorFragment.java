/*
 * Shows an edit form for the operator of an individual business change. It reads a before and an
 * after EtpsInvididual from the fragment arguments, fills the form from the before operator, and
 * writes each later edit into the after object's etpsPbOperator. initData loads the fixed option
 * lists from DataProvider and asks the presenter for two dictionary groups; the replies arrive in
 * updateDictValues, tagged 0 or 1. initView depends on the objects read in initData and wires the
 * select dialogs, the date picker and the text watchers. No method here returns the edited values;
 * they live only in the after object.
 */
package com.yc.aic.ui.individual.change;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import java.util.ArrayList;
import java.util.List;

public class ChangeOperatorFragment extends BaseFragment<DictValueContract.IDictValuePresenter> implements DictValueContract.IDictValueView {
    private ArrayList<DictValue> cetfTypeData;
    private String curCetfType;
    /**
     * Id of the chosen cetf type, passed back to the next dialog as its current value. It stays -1
     * until the user picks one, because fillOldData shows only old names and sets no ids. The same
     * -1 start holds for postionID, personID and the other cur...Id fields below.
     */
    private int curCetfTypeId = -1;
    /**
     * Both change objects are read from the arguments in initData, and initView dereferences them,
     * so initData must run first and both arguments must be present.
     */
    private EtpsInvididual beforeEtpsInvididualChange;
    private EtpsInvididual afterEtpsInvididualChange;
    /**
     * A new, empty operator created in initData. The sex, litEdeg, nation and polstand handlers
     * and the date-clear callback write into it alongside the after operator.
     */
    private EtpsPbOperator etpsPbOperator;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.rlSex)
    RelativeLayout rlSex;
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
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.rlNation)
    RelativeLayout rlNation;
    @BindView(R.id.etDom)
    EditText etDom;
    @BindView(R.id.rlDom)
    RelativeLayout rlDom;
    @BindView(R.id.etPostalCode)
    EditText etPostalCode;
    @BindView(R.id.rlPostalCode)
    RelativeLayout rlPostalCode;
    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.etMobTel)
    EditText etMobTel;
    @BindView(R.id.rlMobTel)
    RelativeLayout rlMobTel;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.rlEmail)
    RelativeLayout rlEmail;
    @BindView(R.id.tvPolstand)
    TextView tvPolstand;
    @BindView(R.id.rlPolstand)
    RelativeLayout rlPolstand;
    @BindView(R.id.etCerNo)
    EditText etCerNo;
    @BindView(R.id.rlCerNo)
    RelativeLayout rlCerNo;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.rlPosition)
    RelativeLayout rlPosition;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.rlPersonType)
    RelativeLayout rlPersonType;
    @BindView(R.id.tvPersonType)
    TextView tvPersonType;
    private int postionID = -1;
    private int personID = -1;
    private int curSexId = -1;
    private int curLitEdegId = -1;
    private int curNationId = -1;
    private int curPolstandId = -1;
    /**
     * Filled by updateDictValues from the reply tagged 0 (group YC002). It starts empty, so a
     * dialog opened before that reply arrives has no options.
     */
    private ArrayList<DictValue> occstBeAppData = new ArrayList<>();
    /**
     * Filled by updateDictValues from the reply tagged 1 (group YC004). It starts empty in the
     * same way.
     */
    private ArrayList<DictValue> personTypeData = new ArrayList<>();

    /**
     * Stores both objects under the same keys that initData reads back; the key strings must match
     * in both places.
     */
    public static ChangeOperatorFragment newInstance(EtpsInvididual etpsInvididual, EtpsInvididual afEtpsInvididual) {
        ChangeOperatorFragment fragment = new ChangeOperatorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("beforeEtpsInvididualChange", etpsInvididual);
        bundle.putSerializable("afterEtpsInvididualChange", afEtpsInvididual);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_individual_change_operator;
    }

    @Override
    protected void initData() {
        // These lists are returned directly by DataProvider, while the two dictionary lists
        // requested below arrive later through the presenter.
        cetfTypeData = DataProvider.getCetfTypeData();
        sexData = DataProvider.getSexData();
        litEdegData = DataProvider.getLitEdegData();
        nationData = DataProvider.getNationData();
        polstandData = DataProvider.getPolstandData();
        // Requires the fragment to have been created through newInstance, since both objects come
        // only from the arguments.
        beforeEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("beforeEtpsInvididualChange");
        afterEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("afterEtpsInvididualChange");
        etpsPbOperator = new EtpsPbOperator();
        QueryDictValue queryDictValue = new QueryDictValue();
        // Page 1 with a page size of 10000 asks for the whole group in a single page. The second
        // argument to requestDictValue is the tag that updateDictValues uses to pick the target
        // list.
        queryDictValue.pageNo = 1;
        queryDictValue.pageSize = 10000;
        queryDictValue.groupCode = "YC002";
        getPresenter().requestDictValue(queryDictValue, 0);
        QueryDictValue queryDictValue1 = new QueryDictValue();
        queryDictValue1.pageNo = 1;
        queryDictValue1.pageSize = 10000;
        queryDictValue1.groupCode = "YC004";
        getPresenter().requestDictValue(queryDictValue1, 1);
    }

    @Override
    protected void initView() {
        // For compFormId 420001, the name field, the cetf type row and cerNo are locked; other
        // forms keep them as laid out.
        if (beforeEtpsInvididualChange.etpsPbBaseinfo.compFormId == 420001) {
            etName.setEnabled(false);
            rlCetfType.setEnabled(false);
            etCerNo.setEnabled(false);
        }
        ViewHelper.checkPostCodeInput(etPostalCode);
        ViewHelper.checkTelephoneInput(etTel);
        ViewHelper.checkMobilePhoneInput(etMobTel);
        ViewHelper.checkEmailInput(etEmail);
        // fillOldData runs before the TextWatchers below are added. Loading the old values
        // therefore does not copy them into the after operator; only the user's own edits do.
        fillOldData();
        // The name field's state is set again after filling: locked for 420001 and explicitly
        // enabled for every other compFormId.
        if (beforeEtpsInvididualChange.etpsPbBaseinfo.compFormId == 420001) {
            etName.setEnabled(false);
        } else {
            etName.setEnabled(true);
        }
        // Each select handler keeps the picked id for the next dialog, shows the name, and writes
        // both name and id to the after operator. The handlers write through
        // afterEtpsInvididualChange.etpsPbOperator, so that operator must be non-null before any
        // row is tapped.
        rlPersonType.setOnClickListener(v -> {
            // personTypeData may still be empty here if the tag-1 reply has not arrived yet.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择人员类型", personID, personTypeData, value -> {
                personID = value.id;
                afterEtpsInvididualChange.etpsPbOperator.personType = value.name;
                afterEtpsInvididualChange.etpsPbOperator.personTypeId = value.id;
                tvPersonType.setText(value.name);
            });
        });

        rlPosition.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择职业状况", postionID, occstBeAppData, value -> {
                postionID = value.id;
                afterEtpsInvididualChange.etpsPbOperator.occstBeApp = value.name;
                afterEtpsInvididualChange.etpsPbOperator.occstBeAppId = value.id;
                tvPosition.setText(value.name);
            });
        });
        rlCetfType.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择证件类型", curCetfTypeId, cetfTypeData, value -> {
                curCetfTypeId = value.id;
                tvCetfType.setText(value.name);
                curCetfType = value.name;
                afterEtpsInvididualChange.etpsPbOperator.cerType = curCetfType;
                afterEtpsInvididualChange.etpsPbOperator.cerTypeId = curCetfTypeId;
            });
        });
        // The sex, litEdeg, nation and polstand handlers also copy the choice into the local
        // etpsPbOperator; the person type, position and cetf type handlers do not.
        rlSex.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择性别", curSexId, sexData, value -> {
                curSexId = value.id;
                tvSex.setText(value.name);
                etpsPbOperator.sex = value.name;
                etpsPbOperator.sexId = value.id;
                afterEtpsInvididualChange.etpsPbOperator.sexId = value.id;
                afterEtpsInvididualChange.etpsPbOperator.sex = value.name;
            });
        });
        rlNatDate.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvNatDate),
                    (year, month, day) -> {
                        // Builds the text by plain concatenation. For example, year 1990, month 3
                        // and day 7 give "1990-3-7", with no zero padding. natDate is then taken
                        // from ViewHelper.fixFullTime of that text and copied to the after
                        // operator.
                        tvNatDate.setText(year + "-" + month + "-" + day);
                        natDate = ViewHelper.fixFullTime(ViewHelper.getText(tvNatDate));
                        afterEtpsInvididualChange.etpsPbOperator.natDate = natDate;
                    }, () -> {
                        // The second callback clears the date in the view, in the local operator
                        // and in the after operator.
                        tvNatDate.setText("");
                        etpsPbOperator.natDate = "";
                        afterEtpsInvididualChange.etpsPbOperator.natDate = "";
                    }, "");
        });
        rlLitEdeg.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择文化程度", curLitEdegId, litEdegData, value -> {
                curLitEdegId = value.id;
                tvLitEdeg.setText(value.name);
                etpsPbOperator.litEdeg = value.name;
                etpsPbOperator.litEdegId = value.id;
                afterEtpsInvididualChange.etpsPbOperator.litEdegId = value.id;
                afterEtpsInvididualChange.etpsPbOperator.litEdeg = value.name;
            });
        });
        rlNation.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择民族", curNationId, nationData, value -> {
                curNationId = value.id;
                tvNation.setText(value.name);
                etpsPbOperator.nation = value.name;
                etpsPbOperator.nationId = value.id;
                afterEtpsInvididualChange.etpsPbOperator.nationId = value.id;
                afterEtpsInvididualChange.etpsPbOperator.nation = value.name;
            });
        });
        rlPolstand.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择政治面貌", curPolstandId, polstandData, value -> {
                curPolstandId = value.id;
                tvPolstand.setText(value.name);
                etpsPbOperator.polstand = value.name;
                etpsPbOperator.polstandId = value.id;
                afterEtpsInvididualChange.etpsPbOperator.polstand = value.name;
                afterEtpsInvididualChange.etpsPbOperator.polstandId = value.id;
            });
        });
        etDom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box returns early, so deleting all of the text leaves the last
                // non-empty value in the after operator. The same rule holds in the four watchers
                // below.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                afterEtpsInvididualChange.etpsPbOperator.dom = s.toString();
            }
        });

        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                afterEtpsInvididualChange.etpsPbOperator.tel = s.toString();
            }
        });

        etMobTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                afterEtpsInvididualChange.etpsPbOperator.mobTel = s.toString();
            }
        });

        etPostalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                afterEtpsInvididualChange.etpsPbOperator.postalCode = s.toString();
            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                afterEtpsInvididualChange.etpsPbOperator.email = s.toString();
            }
        });
    }
    /**
     * Copies the before operator into the views as text only. No ids and no person type are set.
     * When the before operator is null, nothing is filled and the views keep their layout
     * defaults. The birth date passes through ViewHelper.formatDate first.
     */
    private void fillOldData(){
        if (beforeEtpsInvididualChange.etpsPbOperator != null){
            etName.setText(beforeEtpsInvididualChange.etpsPbOperator.name);
            tvCetfType.setText(beforeEtpsInvididualChange.etpsPbOperator.cerType);
            etCerNo.setText(beforeEtpsInvididualChange.etpsPbOperator.cerNo);
            tvSex.setText(beforeEtpsInvididualChange.etpsPbOperator.sex);
            tvNatDate.setText(ViewHelper.formatDate(beforeEtpsInvididualChange.etpsPbOperator.natDate));
            tvNation.setText(beforeEtpsInvididualChange.etpsPbOperator.nation);
            tvLitEdeg.setText(beforeEtpsInvididualChange.etpsPbOperator.litEdeg);
            tvPosition.setText(beforeEtpsInvididualChange.etpsPbOperator.occstBeApp);
            tvPolstand.setText(beforeEtpsInvididualChange.etpsPbOperator.polstand);
            etDom.setText(beforeEtpsInvididualChange.etpsPbOperator.dom);
            etTel.setText(beforeEtpsInvididualChange.etpsPbOperator.tel);
            etMobTel.setText(beforeEtpsInvididualChange.etpsPbOperator.mobTel);
            etPostalCode.setText(beforeEtpsInvididualChange.etpsPbOperator.postalCode);
            etEmail.setText(beforeEtpsInvididualChange.etpsPbOperator.email);

        }
    }

    /**
     * Holds the last date text produced by the date picker callback; it is set only there.
     */
    String natDate;
    @Override
    protected void loadData() {

    }

    @Override
    protected DictValueContract.IDictValuePresenter createPresenter() {
        return new DictValuePresenter();
    }

    /**
     * Set in initData from DataProvider and read by the matching select dialog in initView.
     */
    private ArrayList<DictValue> sexData;
    private ArrayList<DictValue> litEdegData;
    private ArrayList<DictValue> nationData;
    private ArrayList<DictValue> polstandData;

    /**
     * Routes a dictionary reply by tag: 0 goes to occstBeAppData and any other value goes to
     * personTypeData. Entries are appended, so a second reply for the same tag would add its items
     * again.
     */
    @Override
    public void updateDictValues(PageList<DictValue> pager, int type) {
        if (type == 0) {
            occstBeAppData.addAll(pager.list);
        } else {
            personTypeData.addAll(pager.list);
        }
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void requestMySlInfo(EtpsInvididual etpsInvididual) {

    }

    @Override
    public void queryBusinessScopeListSuccess(List<BusinessScopeResp> data) {

    }

    @Override
    public void queryIndustryCodeListSuccess(List<DictValue> data) {

    }
}
