/*
 * Collects the basic details of an individual business registration and writes them into the
 * record received through the fragment arguments. On start it loads the form-type and yes/no
 * option lists from DataProvider and asks the presenter for the property-right dictionary, which
 * arrives later in updateDictValues. When the record already has an appId above zero and base
 * info, loadData copies that info into the fields. Each selection row opens a dialog whose
 * callback stores an id or a YES/NO string in a field. The next button checks those fields and the
 * inputs, writes them back into the same record and moves to PbBusinessCodeFragment.
 */
package com.yc.aic.ui.pb;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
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
import com.yc.aic.model.individual.Business;
import com.yc.aic.mvp.contract.DictValueContract;
import com.yc.aic.mvp.presenter.DictValuePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.ui.pb.model.EtpsPbBaseInfo;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.addressselector.AddressDialog;
import com.yc.aic.widget.addressselector.model.City;
import com.yc.aic.widget.addressselector.model.County;
import com.yc.aic.widget.addressselector.model.Province;

import java.util.ArrayList;
import java.util.List;

public class PbBaseInfoFragment extends BaseFragment<DictValueContract.IDictValuePresenter> implements  DictValueContract.IDictValueView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.rlTraName)
    RelativeLayout rlTraName;
    @BindView(R.id.etTraName)
    EditText etTraName;
    @BindView(R.id.rlCompForm)
    RelativeLayout rlCompForm;
    @BindView(R.id.tvCompForm)
    TextView tvCompForm;
    @BindView(R.id.rlFunDam)
    RelativeLayout rlFunDam;
    @BindView(R.id.etFunDam)
    EditText etFunDam;
    @BindView(R.id.rlTown)
    RelativeLayout rlTown;
    @BindView(R.id.tvTown)
    TextView tvTown;
    @BindView(R.id.rlSelect)
    RelativeLayout rlSelect;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.etRoad)
    EditText etRoad;
    @BindView(R.id.etStreet)
    EditText etStreet;
    @BindView(R.id.etNeigbor)
    EditText etNeigbor;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.rlInternet)
    RelativeLayout rlInternet;
    @BindView(R.id.tvInternet)
    TextView tvInternet;
    @BindView(R.id.etBusinessAddress)
    EditText etBusinessAddress;
    @BindView(R.id.rlEquity)
    RelativeLayout rlEquity;
    @BindView(R.id.tvEquity)
    TextView tvEquity;
    @BindView(R.id.etrlArea)
    EditText etrlArea;
    @BindView(R.id.etLicFbCnt)
    EditText etLicFbCnt;
    @BindView(R.id.rlEmpNum)
    RelativeLayout rlEmpNum;
    @BindView(R.id.etEmpNum)
    EditText etEmpNum;
    @BindView(R.id.rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.rlReceiveAddress)
    RelativeLayout rlReceiveAddress;
    @BindView(R.id.etPostalCode)
    EditText etPostalCode;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPop)
    TextView tvPop;
    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * -1 means no composition form has been picked yet, and next refuses to continue while it
     * stays -1.
     */
    private int curFormId = -1;
    /**
     * Only used to preselect an option in the town dialog; next checks the curTown string, not
     * this id.
     */
    private int curTownId = -1;
    /**
     * Both this and countyId must leave -1 before next accepts the location; they are set by the
     * address dialog or restored from a saved record.
     */
    private int areaIdId = -1;
    private int countyId = -1;
    /**
     * internetId and equityId only preselect the current choice when their dialogs reopen.
     */
    private int internetId = -1;
    private int equityId = -1;
    /**
     * Both lists come from DataProvider in initData; townTypeData also serves as the yes/no list
     * for the internet question.
     */
    private ArrayList<DictValue> formTypeData;
    private ArrayList<DictValue> townTypeData;
    /**
     * These three strings stay null until a dialog sets them or loadData restores them, and next
     * rejects any that are still empty.
     */
    private String curTown;
    private String internet;
    private String equity;

    /**
     * Filled by updateDictValues and passed to the property-right dialog each time it opens, so
     * the dialog shows whatever has arrived by then.
     */
    private ArrayList<DictValue> equityData = new ArrayList<>();

    private PageList<DictValue> allList = new PageList<>();
    /**
     * The shared registration record; next edits it in place and hands the same object to the
     * following screen.
     */
    private EtpsInvididual etpsInvididual;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;


    /**
     * Stores the record under the key "etpsInvididual", which initData reads back, so both places
     * must use the same key.
     */
    public static PbBaseInfoFragment newInstance(EtpsInvididual etpsInvididual) {
        PbBaseInfoFragment fragment = new PbBaseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("etpsInvididual", etpsInvididual);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_individual_base_info;
    }

    @Override
    protected void initData() {
        // Requires arguments set by newInstance; without them getArguments would yield nothing to
        // read the record from.
        etpsInvididual = (EtpsInvididual) getArguments().getSerializable("etpsInvididual");
        Log.e("pbtrace",(etpsInvididual.etpsPbBaseinfo == null ? null : etpsInvididual.etpsPbBaseinfo.regOrgId)+"---");
        formTypeData = DataProvider.getFormType();
        townTypeData = DataProvider.getTownType();
        // Requests dictionary group CA44 as a single page of up to 10000 entries with index 0, so
        // the whole group comes back in one response.
        QueryDictValue queryDictValue = new QueryDictValue();
        queryDictValue.pageNo = 1;
        queryDictValue.pageSize = 10000;

        queryDictValue.groupCode = "CA44";
        getPresenter().requestDictValue(queryDictValue, 0);
    }

    @Override
    protected void loadData() {
        // Restores fields only for a record that already has a positive appId and base info;
        // otherwise the form starts blank and every id stays -1.
        if (etpsInvididual.appId>0&&etpsInvididual.etpsPbBaseinfo!=null){
            etTraName.setText(etpsInvididual.etpsPbBaseinfo.name);
            tvCompForm.setText(etpsInvididual.etpsPbBaseinfo.compForm);
            curFormId = etpsInvididual.etpsPbBaseinfo.compFormId;
            // Integer fields are turned into text by concatenating with an empty string, so a
            // fundam of 50000 shows as "50000".
            etFunDam.setText(etpsInvididual.etpsPbBaseinfo.fundam+"");
            // Any value other than "YES", null included, is shown as 否 and stored as "NO", so the
            // town check on next passes for every restored record.
            if (TextUtils.equals(etpsInvididual.etpsPbBaseinfo.town,"YES")) {
                tvTown.setText("是");
                curTown = "YES";
            }
            else {
                tvTown.setText("否");
                curTown = "NO";
            }
            // Builds the location label from the saved business's provId, areaId and county
            // values, with nothing placed between them.
            tvContent.setText(etpsInvididual.etpsPbBaseinfo.business.provId+etpsInvididual.etpsPbBaseinfo.business.areaId+etpsInvididual.etpsPbBaseinfo.business.county);
            // Restoring both ids lets the location check on next pass without reopening the
            // address dialog.
            countyId = etpsInvididual.etpsPbBaseinfo.business.countyId;
            areaIdId = etpsInvididual.etpsPbBaseinfo.business.areaIdId;
            etRoad.setText(etpsInvididual.etpsPbBaseinfo.business.road);
            etStreet.setText(etpsInvididual.etpsPbBaseinfo.business.street);
            etNeigbor.setText(etpsInvididual.etpsPbBaseinfo.business.neigbor);
            etAddress.setText(etpsInvididual.etpsPbBaseinfo.business.address);
            // Same mapping as the town flag: only "YES" counts as yes, every other value becomes
            // "NO".
            if (TextUtils.equals(etpsInvididual.etpsPbBaseinfo.internet,"YES")){
                tvInternet.setText("是");
                internet = "YES";
            }else {
                tvInternet.setText("否");
                internet = "NO";
            }
            etBusinessAddress.setText(etpsInvididual.etpsPbBaseinfo.opLoc);
            tvEquity.setText(etpsInvididual.etpsPbBaseinfo.roomRight);
            // Only the property-right text is restored here, so the equity check on next passes.
            // equityId keeps -1 until the user picks from the dialog, and while it is -1 next
            // keeps the stored roomRightId.
            equity = etpsInvididual.etpsPbBaseinfo.roomRight;
            etrlArea.setText(etpsInvididual.etpsPbBaseinfo.roomArea);
            etLicFbCnt.setText(etpsInvididual.etpsPbBaseinfo.licFbCnt+"");
            etEmpNum.setText(etpsInvididual.etpsPbBaseinfo.empnum+"");
            etTel.setText(etpsInvididual.etpsPbBaseinfo.tel);
            etPostalCode.setText(etpsInvididual.etpsPbBaseinfo.postalCode);
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("个体信息");
        initToolbarNav(toolbar);

        // Next parses the employee count and fund amount with Integer.parseInt, so these inputs
        // are limited to integers.
        ViewHelper.checkIntegerInput(etEmpNum);
        ViewHelper.checkIntegerInput(etFunDam);
        ViewHelper.checkTelephoneInput(etTel);

        rlCompForm.setOnClickListener(view -> {
            // Preselects curFormId and, on choice, stores the picked id plus its name as the
            // label.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择组成类型", curFormId, formTypeData, value -> {
                curFormId = value.id;
                tvCompForm.setText(value.name);
                Log.e("pbtrace",value.id+"--"+curFormId);
            });
        });
        rlTown.setOnClickListener(view -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择是否城镇", curTownId, townTypeData, value -> {
                curTownId = value.id;
                tvTown.setText(value.name);
                // Option id 1 becomes "YES" and every other id becomes "NO", which is the form
                // next writes into the record.
                curTown = value.id==1?"YES":"NO";
            });
        });

        rlSelect.setOnClickListener(view -> {
            AddressDialog dialog = new AddressDialog(getContext());
            dialog.setOnAddressSelectedListener(new AddressDialog.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(Province province, City city, County county) {
                    // Each missing part counts as an empty string, so the label holds only the
                    // names that were given.
                    String address = (province == null ? "" : province.name) + (city == null ? "" : city.name) + (county == null ? "" : county.name);
                    // Only the city and county ids are kept; next requires both.
                    areaIdId = city.id;
                    countyId = county.id;
                    tvContent.setText(address);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        });

        rlInternet.setOnClickListener(view -> {
            // Reuses the town yes/no options, so the id-1-means-YES rule applies here too.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择是否通过互联网开展经营活动", internetId, townTypeData, value -> {
                internetId = value.id;
                tvInternet.setText(value.name);
                internet = value.id==1?"YES":"NO";
            });
        });

        rlEquity.setOnClickListener(view -> {
            // Stores the chosen name in equity for the check on next and the id in equityId for
            // writing roomRightId.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择产权", equityId, equityData, value -> {
                equityId = value.id;
                tvEquity.setText(value.name);
                equity = value.name;
            });
        });

        tvPop.setOnClickListener(view -> {
            pop();
        });

        // Checks run top to bottom in form order; the first failure shows a toast and returns, so
        // the record is left untouched until every check passes.
        tvNext.setOnClickListener(view -> {
            String traName = ViewHelper.getText(etTraName);
            if (TextUtils.isEmpty(traName)) {
                ToastUtil.showShort("请输入个体名称");
                return;
            }
            if (curFormId == -1) {
                ToastUtil.showShort("请选择组成形势");
                return;
            }
            String funDam = ViewHelper.getText(etFunDam);
            if (TextUtils.isEmpty(funDam)) {
                ToastUtil.showShort("请输入资金数额");
                return;
            }
            if (TextUtils.isEmpty(curTown)) {
                ToastUtil.showShort("请选择是否城镇");
                return;
            }
            if (countyId == -1 || areaIdId == -1) {
                ToastUtil.showShort("请选择所在地");
                return;
            }
            String road = ViewHelper.getText(etRoad);
            if (TextUtils.isEmpty(road)) {
                ToastUtil.showShort("请填写道路");
                return;
            }
            String street = ViewHelper.getText(etStreet);
            if (TextUtils.isEmpty(street)) {
                ToastUtil.showShort("请填写街道");
                return;
            }
            String neigbor = ViewHelper.getText(etNeigbor);
            if (TextUtils.isEmpty(neigbor)) {
                ToastUtil.showShort("请填写区(村)委会");
                return;
            }
            String address = ViewHelper.getText(etAddress);
            if (TextUtils.isEmpty(address)) {
                ToastUtil.showShort("请填写详细地址");
                return;
            }
            if (TextUtils.isEmpty(internet)) {
                ToastUtil.showShort("请选择是否通过互联网开展经营活动");
                return;
            }
            String opLoc = ViewHelper.getText(etBusinessAddress);
            if (TextUtils.isEmpty(opLoc)) {
                ToastUtil.showShort("请填写经营场地");
                return;
            }
            if (TextUtils.isEmpty(equity)) {
                ToastUtil.showShort("请选择产权");
                return;
            }
            String licFbCnt = ViewHelper.getText(etLicFbCnt);
            if (TextUtils.isEmpty(licFbCnt)) {
                ToastUtil.showShort("请输入营业执照副本数");
                return;
            }
            String roomArea = ViewHelper.getText(etrlArea);
            if (TextUtils.isEmpty(roomArea)) {
                ToastUtil.showShort("请输入面积");
                return;
            }
            String empnum = ViewHelper.getText(etEmpNum);
            if (TextUtils.isEmpty(empnum)) {
                ToastUtil.showShort("请输入从业人数");
                return;
            }
            String tel = ViewHelper.getText(etTel);
            if (TextUtils.isEmpty(tel)){
                ToastUtil.showShort("请输入联系电话");
                return;
            }else if (!RegexUtil.checkMobile(tel)){
                ToastUtil.showShort("请输入正确的联系电话");
                return;
            }
            String postalCode = ViewHelper.getText(etPostalCode);
            if (TextUtils.isEmpty(postalCode)){
                ToastUtil.showShort("请输入邮编");
                return;
            }else if (!RegexUtil.checkPostcode(postalCode)){
                ToastUtil.showShort("请输入正确的邮编");
                return;
            }

            // A fresh Business replaces the old one, and only the six fields set below are filled
            // on it; values from the previous business object are not copied over.
            etpsInvididual.etpsPbBaseinfo.business = new Business();
            etpsInvididual.etpsPbBaseinfo.business.areaIdId = areaIdId;
            etpsInvididual.etpsPbBaseinfo.business.countyId = countyId;
            etpsInvididual.etpsPbBaseinfo.business.road = road;
            etpsInvididual.etpsPbBaseinfo.business.street = street;
            etpsInvididual.etpsPbBaseinfo.business.address = address;
            etpsInvididual.etpsPbBaseinfo.business.neigbor = neigbor;

            etpsInvididual.etpsPbBaseinfo.name = traName;
            etpsInvididual.etpsPbBaseinfo.compFormId = curFormId;
            // funDam, licFbCnt and empnum are turned into ints here, after the checks above have
            // made sure none is empty.
            etpsInvididual.etpsPbBaseinfo.fundam = Integer.parseInt(funDam);
            etpsInvididual.etpsPbBaseinfo.town = curTown;
            etpsInvididual.etpsPbBaseinfo.internet = internet;
            etpsInvididual.etpsPbBaseinfo.opLoc = opLoc;
            if (equityId != -1) {
                etpsInvididual.etpsPbBaseinfo.roomRightId = equityId;
            }
            etpsInvididual.etpsPbBaseinfo.roomArea =roomArea;
            etpsInvididual.etpsPbBaseinfo.licFbCnt = Integer.parseInt(licFbCnt);
            etpsInvididual.etpsPbBaseinfo.empnum = Integer.parseInt(empnum);
            etpsInvididual.etpsPbBaseinfo.tel = tel;
            etpsInvididual.etpsPbBaseinfo.postalCode = postalCode;
            // Opens the next step with the same record object, now holding the values from this
            // form.
            NavigatorUtil.navigate(PbBusinessCodeFragment.newInstance(etpsInvididual));
        });
    }

    /**
     * Fills the name, employee count, fund amount and phone from an EtpsPb record and looks up
     * labels for the saved form and town choices.
     */
    public void fillOldData(EtpsPb pb) {
        if (pb != null) {
            if (pb.etpsPbBaseinfo != null) {
                EtpsPbBaseInfo etpsBaseInfo = pb.etpsPbBaseinfo;
                if (etpsBaseInfo != null) {
                    etTraName.setText(etpsBaseInfo.traname);
                    etEmpNum.setText(etpsBaseInfo.empnum);
                    etFunDam.setText(etpsBaseInfo.fundam);
                    // Shows the form label only when compFormId matches an id in formTypeData;
                    // with no match the label and curFormId stay as they were.
                    if (etpsBaseInfo.compFormId != null) {
                        for (DictValue data : formTypeData) {
                            if (data.id == etpsBaseInfo.compFormId) {
                                tvCompForm.setText(data.name);
                                curFormId = etpsBaseInfo.compFormId;
                                break;
                            }
                        }
                    }
                    etTel.setText(etpsBaseInfo.tel);
                    if (etpsBaseInfo.town != null) {
                        // Maps "YES" to option id 1 and anything else to 0, then shows the
                        // matching option's name; curTown itself is not set here.
                        curTownId = TextUtils.equals(etpsBaseInfo.town, "YES") ? 1 : 0;
                        for (DictValue data : townTypeData) {
                            if (data.id == curTownId) {
                                tvTown.setText(data.name);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus before the base class finishes destruction.
        BusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean canSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    /**
     * This screen uses only the dictionary result, so the contract's other result callbacks do
     * nothing.
     */
    @Override
    public void requestMySlInfo(EtpsInvididual etpsInvididual) {

    }

    @Override
    public void queryIndustryCodeListSuccess(List<DictValue> datas) {

    }

    @Override
    public void queryBusinessScopeListSuccess(List<BusinessScopeResp> datas) {

    }

    @Override
    protected DictValueContract.IDictValuePresenter createPresenter() {
        return new DictValuePresenter();
    }

    @Override
    public void showLoading() {
        // Shows the spinner while the presenter's request runs; hideLoading hides it again with
        // GONE.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showFailed(int code, String error) {
        // Shows only the error text; the code is ignored.
        ToastUtil.showShort(error);
    }

    /**
     * indexId is ignored. Each call keeps the page in allList and adds its entries to the end of
     * equityData, the list the property-right dialog shows.
     */
    @Override
    public void updateDictValues(PageList<DictValue> datas, int indexId) {
        this.allList = datas;
        equityData.addAll(this.allList.list);
    }
}
