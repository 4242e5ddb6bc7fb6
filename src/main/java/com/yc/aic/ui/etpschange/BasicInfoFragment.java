/*
 * Shows the base information of a company change for editing and writes each edit straight into
 * that change's etpsBaseInfo. initData reads the change and company type from the arguments, opens
 * the ObjectBox boxes for cities and counties, and loads the company type dictionary. initView
 * then fills the fields from the stored values and attaches listeners. Text watchers, the type and
 * address dialogs, the end-date picker and the company name request each update etpsBaseInfo,
 * which fillOldData makes non-null before any listener can fire.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.DataProvider;
import com.yc.aic.enums.CompanyCategory;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsBaseInfo;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.SimpleEtps;
import com.yc.aic.model.boxentity.MyCity;
import com.yc.aic.model.boxentity.MyCity_;
import com.yc.aic.model.boxentity.MyCounty;
import com.yc.aic.model.boxentity.MyCounty_;
import com.yc.aic.mvp.contract.BasicInfoContract;
import com.yc.aic.mvp.presenter.BasicInfoPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.ToastUtil;

import io.objectbox.Box;

import java.util.ArrayList;

public class BasicInfoFragment extends BaseFragment<BasicInfoContract.IBasicInfoPresenter> implements BasicInfoContract.IBasicInfoView {

    /**
     * Tags that tell BaseInfoWatcher which etpsBaseInfo field its text goes into.
     */
    public static final int ETPS_NAME = 1;
    public static final int ADDRESS = 2;
    public static final int CPTL_TOTAL = 3;
    public static final int ETPS_TELEPHONE = 4;

    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.rlCompanyType)
    RelativeLayout rlCompanyType;
    @BindView(R.id.etCompanyCategory)
    EditText etCompanyCategory;
    @BindView(R.id.tvCompanyType)
    TextView tvCompanyType;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etTelephone)
    EditText etTelephone;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etRegisteredCapital)
    EditText etRegisteredCapital;
    @BindView(R.id.etEstablishDate)
    EditText etEstablishDate;
    @BindView(R.id.etTradeDateStart)
    EditText etTradeDateStart;
    @BindView(R.id.rlTradeDateEnd)
    RelativeLayout rlTradeDateEnd;
    @BindView(R.id.tvTradeDateEnd)
    TextView tvTradeDateEnd;
    @BindView(R.id.btnGetCompanyName)
    Button btnGetCompanyName;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private EtpsCompanyChange etpsCompanyChange;
    private EtpsBaseInfo etpsBaseInfo;
    private String companyType;
    private ArrayList<DictValue> companyTypeData;
    /**
     * Id of the selected company type, -1 until one is matched or chosen; it is passed to the
     * select dialog as the current choice.
     */
    private int curEtpsTypeId = -1;
    /**
     * City and county names, built from the stored ids in fillOldData and replaced by the address
     * dialog.
     */
    private String curLocation = "";

    /**
     * Local ObjectBox stores used to turn stored city and county ids into names.
     */
    private Box<MyCity> myCityBox;
    private Box<MyCounty> myCountyBox;


    public static BasicInfoFragment newInstance(EtpsCompanyChange etpsCompanyChange, String mCompanyType) {
        BasicInfoFragment basicInfoFragment = new BasicInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        args.putString("COMPANY_TYPE", mCompanyType);
        basicInfoFragment.setArguments(args);
        return basicInfoFragment;
    }

    @Override
    protected void initData() {
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            etpsBaseInfo = etpsCompanyChange.etpsBaseInfo;
        }
        companyType = getArguments().getString("COMPANY_TYPE");

        myCityBox = AppContext.getInstance().getBoxStore().boxFor(MyCity.class);
        myCountyBox = AppContext.getInstance().getBoxStore().boxFor(MyCounty.class);

        companyTypeData = DataProvider.getEtpsTypeData();
    }

    @Override
    protected void initView() {
        ViewHelper.checkDoubleInput(etRegisteredCapital);
        // Runs before the watchers are attached, so filling the fields with stored values does not
        // fire them and write back into etpsBaseInfo.
        fillOldData();//回填旧数据
        tvCompanyName.addTextChangedListener(new BaseInfoWatcher(ETPS_NAME));
        etAddress.addTextChangedListener(new BaseInfoWatcher(ADDRESS));
        etRegisteredCapital.addTextChangedListener(new BaseInfoWatcher(CPTL_TOTAL));

        /**
         * 企业类型布局：
         */
        rlCompanyType.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择企业类型", curEtpsTypeId, companyTypeData, selectItem -> {
            // The id is kept both for the next dialog's preselection and in the change itself.
            curEtpsTypeId = selectItem.id;
            tvCompanyType.setText(selectItem.name);
            etpsBaseInfo.etpsTypeId = selectItem.id;
        }));


        etTelephone.addTextChangedListener(new BaseInfoWatcher(ETPS_TELEPHONE));

        rlLocation.setOnClickListener(v -> ViewHelper.showAddressDialog(getActivity(),
                (province, city, county) -> {
                    // A null city or county leaves its stored id as it was and adds nothing to the
                    // text; e.g. province P, no city and county C give PC. Setting etAddress also
                    // fires the ADDRESS watcher, so the stored address takes the same text.
                    if (city != null) {
                        etpsBaseInfo.areaIdId = city.id;
                    }
                    if (county != null) {
                        etpsBaseInfo.countyId = county.id;
                    }
                    curLocation = (province == null ? "" : province.name) + (city == null ? "" : city.name) + (county == null ? "" : county.name);
                    tvLocation.setText(curLocation);
                    etAddress.setText(curLocation);
                }));

        //营业结束时间选择
        rlTradeDateEnd.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvTradeDateEnd),
                    (year, month, day) -> {
                        // Month and day are shown unpadded; fixFullTime turns the shown text into
                        // the stored value, and picking a date also marks the trade period as
                        // limited.
                        tvTradeDateEnd.setText(year + "-" + month + "-" + day);
                        etpsBaseInfo.tradeDateEnd = ViewHelper.fixFullTime(ViewHelper.getText(tvTradeDateEnd));
                        etpsBaseInfo.isTrdtimeLimit = "YES";
                    }, () -> {
                        // Clearing removes the end date and marks the trade period as unlimited.
                        tvTradeDateEnd.setText("");
                        etpsBaseInfo.tradeDateEnd = "";
                        etpsBaseInfo.isTrdtimeLimit = "NO";
                    }
                    , "2100-12-31");
        });

        // The presenter's reply for this request reaches updateGetCompanyChangeName.
        btnGetCompanyName.setOnClickListener(v -> {
            showLoading();
            EtpsCompanyInfoRequest companyInfoRequest = new EtpsCompanyInfoRequest();
            companyInfoRequest.etpsId = etpsBaseInfo.etpsId;
            companyInfoRequest.realUserId = UserHelper.getRealUserId();
            companyInfoRequest.businessType = "CHANGE";
            getPresenter().requestGetCompanyChangeName(companyInfoRequest);
        });
    }

    private void fillOldData() {
        if (etpsBaseInfo != null) {
            etCompanyCategory.setText(getCompanyCategory(companyType));//企业类别设置为旧数据
            if (etpsBaseInfo.etpsTypeId != null) {
                for (DictValue dictValue : companyTypeData) {
                    // The first dictionary entry with the stored id sets the current type and its
                    // label; with no match the type stays -1 and the label is left untouched.
                    if (dictValue.id == etpsBaseInfo.etpsTypeId) {
                        curEtpsTypeId = dictValue.id;
                        tvCompanyType.setText(dictValue.name);
                        break;
                    }
                }
            }
            tvCompanyName.setText(etpsBaseInfo.etpsName);
            etTelephone.setText(etpsBaseInfo.telephone);

            // Ids that are null or not positive skip the lookup. A city X and county Y that are
            // found give XY, and the label adds the fixed province prefix unless neither name was
            // found.
            if (etpsBaseInfo.areaIdId != null && etpsBaseInfo.areaIdId > 0) {
                MyCity city = myCityBox.query().equal(MyCity_.id, etpsBaseInfo.areaIdId.intValue()).build().findFirst();
                if (city != null) {
                    curLocation += city.name;
                }
            }
            if (etpsBaseInfo.countyId != null && etpsBaseInfo.countyId > 0) {
                MyCounty county = myCountyBox.query().equal(MyCounty_.id, etpsBaseInfo.countyId.intValue()).build().findFirst();
                if (county != null) {
                    curLocation += county.name;
                }
            }
            if (!TextUtils.isEmpty(curLocation)) {
                tvLocation.setText("湖南省" + curLocation);
            } else {
                tvLocation.setText("");
            }

            etAddress.setText(etpsBaseInfo.address);
            // 将Double转换成long,科学计数法变成正常显示
            etRegisteredCapital.setText(ViewHelper.formatDouble2Long(etpsBaseInfo.cptlTotal));
            etEstablishDate.setText(ViewHelper.formatDate(etpsBaseInfo.establishDate));
            etTradeDateStart.setText(ViewHelper.formatDate(etpsBaseInfo.tradeDateStart));
            tvTradeDateEnd.setText(ViewHelper.formatDate(etpsBaseInfo.tradeDateEnd));
        } else {
            // With no base info, an empty one is created and attached to the change if there is
            // one, so the listeners below have an object to write into.
            etpsBaseInfo = new EtpsBaseInfo();
            if (etpsCompanyChange != null) {
                etpsCompanyChange.etpsBaseInfo = etpsBaseInfo;
            }
        }

    }

    /**
     * Returns the company category's display name only when the type string equals the string form
     * of CompanyCategory.company; any other or empty value gives an empty string.
     */
    private String getCompanyCategory(String companyType) {
        if (!TextUtils.isEmpty(companyType) && TextUtils.equals(companyType, CompanyCategory.company.toString())) {
            return CompanyCategory.company.getName();
        }
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_basic_info;
    }

    @Override
    protected BasicInfoContract.IBasicInfoPresenter createPresenter() {
        return new BasicInfoPresenter();
    }

    @Override
    public void updateGetCompanyChangeName(SimpleEtps simpleEtps) {
        // Setting the name text also fires the ETPS_NAME watcher, so etpsName follows the returned
        // entName along with nameId.
        etpsBaseInfo.nameId = simpleEtps.nameId;
        tvCompanyName.setText(simpleEtps.entName);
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
    public void showFailed(int code, String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * Copies each change in a watched field into the etpsBaseInfo field picked by type.
     */
    private class BaseInfoWatcher extends TextWatcherAdapter {
        private int type;

        BaseInfoWatcher(int type) {
            this.type = type;
        }

        @Override
        public void afterTextChanged(Editable s) {

            switch (type) {
                case ETPS_NAME:
                    etpsBaseInfo.etpsName = s.toString();
                    break;
                case ADDRESS:
                    etpsBaseInfo.address = s.toString();
                    break;
                // An empty field counts as 0. Text that Double cannot parse, such as 1.2.3, also
                // stores 0 because cptl keeps its initial value, while 150.5 stores 150.5.
                case CPTL_TOTAL: {
                    double cptl = 0;
                    String cptlStr = s.toString();
                    if (TextUtils.isEmpty(cptlStr)) {
                        cptlStr = "0";
                    }
                    try {
                        cptl = Double.parseDouble(cptlStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    etpsBaseInfo.cptlTotal = cptl;
                }
                break;
                case ETPS_TELEPHONE:
                    etpsBaseInfo.telephone = s.toString();
                    break;
            }
        }
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
