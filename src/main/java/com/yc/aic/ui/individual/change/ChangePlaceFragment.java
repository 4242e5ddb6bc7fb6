/*
 * Lets the user change a business's place: the region chosen in an AddressDialog, a street address
 * and an operating location. All edits are written into the "after" EtpsInvididual, while the
 * "before" one only seeds what the views first show. initData reads both models from the
 * arguments, loads the form and town lists, and asks the presenter for one large page of
 * dictionary values. initView then wires the region picker and two text watchers; it dereferences
 * beforeEtpsInvididualChange, so initData must have filled it first. Edits flow one way, from the
 * views into afterEtpsInvididualChange.etpsPbBaseinfo and its business object.
 */
package com.yc.aic.ui.individual.change;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.model.BusinessScopeResp;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.mvp.contract.DictValueContract;
import com.yc.aic.mvp.presenter.DictValuePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.ui.pb.model.EtpsPbBaseInfo;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.addressselector.AddressDialog;

import java.util.ArrayList;
import java.util.List;

public class ChangePlaceFragment extends BaseFragment<DictValueContract.IDictValuePresenter> implements DictValueContract.IDictValueView {
    @BindView(R.id.rlReceiveAddress)
    RelativeLayout rlReceiveAddress;
    @BindView(R.id.etBusinessAddress)
    EditText etBusinessAddress;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.rlSelect)
    RelativeLayout rlSelect;
    /**
     * Read only here: it sets the initial text of tvContent, etBusinessAddress and etAddress.
     */
    private EtpsInvididual beforeEtpsInvididualChange;
    /**
     * Receives every edit; its etpsPbBaseinfo and business must be non-null before the picker or
     * either watcher fires.
     */
    private EtpsInvididual afterEtpsInvididualChange;
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * Stays -1 until fillOldData sees a town value, then becomes 1 for "YES" and 0 for anything
     * else.
     */
    private int curTownId = -1;
    private ArrayList<DictValue> townTypeData;
    private ArrayList<DictValue> formTypeData;
    /**
     * These ids are from the last region picked, and each is -1 when the picker gave no item at
     * that level.
     */
    private int provIdId = -1;
    private int areaIdId = -1;
    private int countyId = -1;
    @BindView(R.id.etAddress)
    EditText etAddress;
    /**
     * Values are appended on each updateDictValues call, so a repeated callback adds the same
     * entries again.
     */
    private ArrayList<DictValue> equityData = new ArrayList<>();
    private PageList<DictValue> allList = new PageList<>();

    public ChangePlaceFragment() {
    }

    /**
     * Both models go under the keys that initData reads back, so the key strings in the two
     * methods must match.
     */
    public static ChangePlaceFragment newInstance(EtpsInvididual etpsCompany, EtpsInvididual afterEtpsCompanyChange) {
        ChangePlaceFragment protocolFragment = new ChangePlaceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("beforeEtpsInvididualChange", etpsCompany);
        bundle.putSerializable("afterEtpsInvididualChange", afterEtpsCompanyChange);
        protocolFragment.setArguments(bundle);
        return protocolFragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chang_place;
    }

    @Override
    protected void initData() {
        beforeEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("beforeEtpsInvididualChange");
        afterEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("afterEtpsInvididualChange");
        formTypeData = DataProvider.getFormType();
        townTypeData = DataProvider.getTownType();


        QueryDictValue queryParams = new QueryDictValue();
        queryParams.pageNo = 1;
        // The large page size is meant to fetch the whole group in one page; the trailing 0 is the
        // request code handed to the presenter.
        queryParams.pageSize = 10000;
        queryParams.groupCode = "CA44";//查询股权
        getPresenter().requestDictValue(queryParams, 0);

    }

    @Override
    protected void initView() {
        rlSelect.setOnClickListener(view -> {
            AddressDialog dialog = new AddressDialog(getContext());
            dialog.setOnAddressSelectedListener((province, city, county) -> {
                // Missing levels add nothing, so for province "A", city "B" and no county the text
                // is "AB", countyId is -1 and business.county is "".
                String address = (province == null ? "" : province.name) + (city == null ? "" : city.name) + (county == null ? ""
                        : county.name);
                provIdId = province == null ? -1 : province.id;
                areaIdId = city == null ? -1 : city.id;
                countyId = county == null ? -1 : county.id;
                tvContent.setText(address);
                afterEtpsInvididualChange.etpsPbBaseinfo.business.provId = province == null ? "" : province.name;
                afterEtpsInvididualChange.etpsPbBaseinfo.business.provIdId = provIdId;

                afterEtpsInvididualChange.etpsPbBaseinfo.business.areaId = city == null ? "" : city.name;
                afterEtpsInvididualChange.etpsPbBaseinfo.business.areaIdId = areaIdId;

                afterEtpsInvididualChange.etpsPbBaseinfo.business.county = county == null ? "" : county.name;
                afterEtpsInvididualChange.etpsPbBaseinfo.business.countyId = countyId;

                afterEtpsInvididualChange.etpsPbBaseinfo.business.address = address;

                // The same joined text becomes both business.address and opLoc, replacing any
                // earlier typed values.
                afterEtpsInvididualChange.etpsPbBaseinfo.opLoc = address;

                // Setting these texts fires the watchers below, which store the same non-empty
                // string again in business.address and opLoc.
                etAddress.setText(address);
                etBusinessAddress.setText(address);

                if (dialog != null) {
                    dialog.dismiss();
                }

            });
            dialog.show();

        });

        // Without a stored province, only area and county are joined for display.
        if (TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbBaseinfo.business.provId)) {
            tvContent.setText(beforeEtpsInvididualChange.etpsPbBaseinfo.business.areaId + beforeEtpsInvididualChange
                    .etpsPbBaseinfo.business.county);
        } else {
            tvContent.setText(beforeEtpsInvididualChange.etpsPbBaseinfo.business.provId + beforeEtpsInvididualChange
                    .etpsPbBaseinfo.business.areaId + beforeEtpsInvididualChange
                    .etpsPbBaseinfo.business.county);

        }

        // An empty stored value leaves the field with its layout default.
        if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbBaseinfo.opLoc)) {
            etBusinessAddress.setText(beforeEtpsInvididualChange.etpsPbBaseinfo.opLoc);
        }

        if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbBaseinfo.business.address)) {
            etAddress.setText(beforeEtpsInvididualChange.etpsPbBaseinfo.business.address);
        }

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field keeps the last non-empty value in
                // the after model.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                afterEtpsInvididualChange.etpsPbBaseinfo.business.address = s.toString();
            }
        });
        etBusinessAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As above, clearing this field leaves the previous opLoc in place.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                afterEtpsInvididualChange.etpsPbBaseinfo.opLoc = s.toString();
            }
        });


    }

    /**
     * A null etpsPb or base info does nothing; otherwise a non-null town sets curTownId.
     */
    public void fillOldData(EtpsPb etpsPb) {
        if (etpsPb != null && etpsPb.etpsPbBaseinfo != null) {
            EtpsPbBaseInfo etpsPbBaseinfo = etpsPb.etpsPbBaseinfo;

            if (etpsPbBaseinfo.compFormId != null) {
                for (DictValue formType : formTypeData) {
                    if (formType.id == etpsPbBaseinfo.compFormId) {
                        break;
                    }
                }
            }
            if (etpsPbBaseinfo.town != null) {
                // For example, "YES" gives 1, while "NO" or any other string gives 0.
                curTownId = TextUtils.equals(etpsPbBaseinfo.town, "YES") ? 1 : 0;
                for (DictValue town : townTypeData) {
                    if (town.id == curTownId) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        // Detaches this fragment from BusUtil before the base class tears down.
        BusUtil.unregister(this);
        super.onDestroy();

    }

    @Override
    protected DictValueContract.IDictValuePresenter createPresenter() {
        return new DictValuePresenter();
    }

    @Override
    public void queryIndustryCodeListSuccess(List<DictValue> list) {

    }

    @Override
    public void queryBusinessScopeListSuccess(List<BusinessScopeResp> list) {

    }

    @Override
    public void requestMySlInfo(EtpsInvididual etpsInvididual) {

    }

    @Override
    public void showFailed(int code, String message) {
        // The failure message is shown as a short toast; the code is not used.
        ToastUtil.showShort(message);
    }

    @Override
    public void updateDictValues(PageList<DictValue> tPageList, int code) {
        // allList is replaced by each page, while equityData keeps growing.
        allList = tPageList;
        this.equityData.addAll(allList.list);
    }

    @Override
    public boolean canSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
