/*
 * Collects party-building details for an individual business application held in an EtpsInvididual
 * passed through the fragment arguments, then hands the updated object on to PbGtLicListFragment.
 * initData reads the argument and asks the presenter for two dictionary groups. Their replies
 * arrive in updateDictValues and fill the lists behind the organization and establishment-method
 * pickers. loadData copies a saved record into the views and fields, and the listeners set up in
 * initView keep the fields in step with the user's choices. The yes/no radio group drives isParty,
 * which decides which rows are visible and whether the next button validates and writes the record
 * or skips it.
 */
package com.yc.aic.ui.pb;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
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
import com.yc.aic.model.individual.EtpsPbParm;
import com.yc.aic.mvp.contract.DictValueContract;
import com.yc.aic.mvp.presenter.DictValuePresenter;
import com.yc.aic.mvp.views.BaseRefreshFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below the bound views hold the form state that the next button checks. The text views
 * only display it, so a value counts as chosen only once its field is set.
 */
public class PartyBuildFragment extends BaseRefreshFragment<DictValueContract.IDictValuePresenter> implements DictValueContract.IDictValueView {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rbNoForOpen)
    AppCompatRadioButton rbNoForOpen;
    @BindView(R.id.rbYesForOpen)
    AppCompatRadioButton rbYesForOpen;
    @BindView(R.id.rgOpen)
    RadioGroup rgOpen;
    @BindView(R.id.rlNumber)
    RelativeLayout rlNumber;
    @BindView(R.id.rlOg)
    RelativeLayout rlOg;
    @BindView(R.id.rlOgType)
    RelativeLayout rlOgType;
    @BindView(R.id.rlBuildDate)
    RelativeLayout rlBuildDate;
    @BindView(R.id.rlCurrParmOrgFlag)
    RelativeLayout rlCurrParmOrgFlag;
    @BindView(R.id.tvCurrParmOrgFlag)
    TextView tvCurrParmOrgFlag;
    @BindView(R.id.rlOperParmOrgFlag)
    RelativeLayout rlOperParmOrgFlag;
    @BindView(R.id.rlOperParmFlag)
    RelativeLayout rlOperParmFlag;
    @BindView(R.id.tvOgType)
    TextView tvOgType;
    @BindView(R.id.tvPop)
    TextView tvPop;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.tvOg)
    TextView tvOg;
    @BindView(R.id.tvBuildDate)
    TextView tvBuildDate;
    @BindView(R.id.tvOperParmOrgFlag)
    TextView tvOperParmOrgFlag;
    @BindView(R.id.tvOperParmFlag)
    TextView tvOperParmFlag;

    /**
     * Date string stored as parmDate. When it is empty or null and isParty is set, the next button
     * stops with a toast.
     */
    private String data;//建立时间
    /**
     * The three flag fields hold "YES" or "NO" once they are set, either from a saved record or
     * from a picker. Until then they are null, which fails validation.
     */
    private String CurrParmOrgFlag;// 组建党组织标志
    private String CurrParmOrgFlagTwo;//个体户党组织书记标志
    private String CurrParmOrgFlagThree;//个体经营户党员标志


    private EtpsInvididual etpsInvididual;

    private ArrayList<DictValue> ogTypeData; //证件信息
    private ArrayList<DictValue> CurrParmOrgFlagData; //是/否选项
    private int OgTypeId = -1; //证件id
    /**
     * Selection ids use -1 for nothing chosen. The flag ids are passed to the pickers as the
     * current selection, and loadData never fills them from a saved record.
     */
    private int CurrParmOrgFlagId = -1; //选中项id
    private int CurrParmOrgFlagIdTwo = -1; //选中项id
    private int CurrParmOrgFlagIdThree = -1; //选中项id

    /**
     * Organization picker state: parins is filled from the tag 0 (CZ05) dictionary reply, and
     * parinsid is the chosen entry's id or -1.
     */
    private int parinsid = -1;
    private ArrayList<DictValue> parins = new ArrayList<>();

    /**
     * Establishment-method picker state, filled from the tag 1 (CZ06) reply. parmTypeid stays -1
     * until a choice or a saved record sets it.
     */
    private int parmTypeid = -1;
    private ArrayList<DictValue> parmType = new ArrayList<>();


    public static PartyBuildFragment newInstance(EtpsInvididual etpsInvididual) {
        PartyBuildFragment fragment = new PartyBuildFragment();
        Bundle bundle = new Bundle();
        // initData reads the object back under this same key, so the two keys must match.
        bundle.putSerializable("etpsInvididual", etpsInvididual);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_party_build;
    }

    @Override
    protected void loadData() {
        // Only an existing application (appId above zero) with a saved record and a member count
        // above zero is restored. Otherwise the form keeps its defaults, with isParty false.
        if (etpsInvididual.appId > 0 && etpsInvididual.etpsPbParm != null) {
            if (etpsInvididual.etpsPbParm.numParm != null && etpsInvididual.etpsPbParm.numParm > 0) {
                etNumber.setText(etpsInvididual.etpsPbParm.numParm + "");
                // Checking the yes button and calling setHideToOg directly makes the seven detail
                // rows visible, and setting isParty makes the next button validate.
                rbYesForOpen.setChecked(true);
                rbNoForOpen.setChecked(false);
                setHideToOg(true);
                isParty = true;

                // Both the display text and the id are copied, because validation checks the ids
                // and data, not the text views.
                tvOg.setText(etpsInvididual.etpsPbParm.parins);
                parinsid = etpsInvididual.etpsPbParm.parinsId;

                tvOgType.setText(etpsInvididual.etpsPbParm.parmType);
                parmTypeid = etpsInvididual.etpsPbParm.parmTypeId;

                tvBuildDate.setText(etpsInvididual.etpsPbParm.parmDate);
                data = etpsInvididual.etpsPbParm.parmDate;

                // Anything other than exactly "YES", including null, is shown and stored as "NO",
                // so a restored record never leaves these flags empty.
                if (TextUtils.equals(etpsInvididual.etpsPbParm.currParmOrgFlag, "YES")) {
                    CurrParmOrgFlag = "YES";
                    tvCurrParmOrgFlag.setText("是");
                } else {
                    CurrParmOrgFlag = "NO";
                    tvCurrParmOrgFlag.setText("否");
                }

                if (TextUtils.equals(etpsInvididual.etpsPbParm.operParmOrgFlag, "YES")) {
                    CurrParmOrgFlagTwo = "YES";
                    tvOperParmOrgFlag.setText("是");
                } else {
                    CurrParmOrgFlagTwo = "NO";
                    tvOperParmOrgFlag.setText("否");
                }

                if (TextUtils.equals(etpsInvididual.etpsPbParm.operParmFlag, "YES")) {
                    CurrParmOrgFlagThree = "YES";
                    tvOperParmFlag.setText("是");
                } else {
                    CurrParmOrgFlagThree = "NO";
                    tvOperParmFlag.setText("否");
                }
            }
        }
    }

    /**
     * True when the user answered yes. It is set by loadData and by the radio listener, and read
     * by the next button.
     */
    private boolean isParty = false;

    @Override
    protected void initData() {
        super.initData();
        etpsInvididual = (EtpsInvididual) getArguments().getSerializable("etpsInvididual");
        ogTypeData = DataProvider.getCetfTypeData();//获取证件类型..
        CurrParmOrgFlagData = DataProvider.getIsEngageAccountant();//是/否选项
        QueryDictValue query = new QueryDictValue();
        query.pageNo = 1;
        // pageSize 10000 with pageNo 1 requests each dictionary group as one page. The second
        // argument is the tag that updateDictValues uses to route the reply.
        query.pageSize = 10000;
        query.groupCode = "CZ05";
        getPresenter().requestDictValue(query, 0);

        QueryDictValue querys = new QueryDictValue();
        querys.pageNo = 1;
        querys.pageSize = 10000;
        querys.groupCode = "CZ06";
        getPresenter().requestDictValue(querys, 1);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("党建信息");
        initToolbarNav(toolbar);
        tvPop.setOnClickListener(in -> pop());
        tvNext.setOnClickListener(in -> {
            // With isParty set, the checks run in form order and the first empty value shows a
            // toast and stops. For example, a filled count with no organization chosen stops at
            // the organization message, and nothing is written.
            if (isParty) {
                String numbers = ViewHelper.getText(etNumber);
                if (TextUtils.isEmpty(numbers)) {
                    ToastUtil.showShort("请填写人数");
                    return;
                }
                if (parinsid == -1) {
                    ToastUtil.showShort("请选择党建组织");
                    return;
                }
                if (parmTypeid == -1) {
                    ToastUtil.showShort("请选择党组织建立方式");
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.showShort("请选择建立时间");
                    return;
                }
                if (TextUtils.isEmpty(CurrParmOrgFlag)) {
                    ToastUtil.showShort("请选择组建党组织标志");
                    return;
                }
                if (TextUtils.isEmpty(CurrParmOrgFlagTwo)) {
                    ToastUtil.showShort("请选择个体经营户党组织书记标志");
                    return;
                }
                if (TextUtils.isEmpty(CurrParmOrgFlagThree)) {
                    ToastUtil.showShort("请选择个人经营户党员标志");
                    return;
                }

                // A new application (appId 0) gets a fresh EtpsPbParm, replacing any earlier one.
                // An existing application keeps its record, if it has one, and has its fields
                // overwritten in place.
                if (etpsInvididual.appId == 0 || etpsInvididual.etpsPbParm == null) {
                    etpsInvididual.etpsPbParm = new EtpsPbParm();
                }

                // numbers is non-empty here. It is parsed into numParm, and every other field is
                // copied from the form state before navigating on.
                etpsInvididual.etpsPbParm.numParm = Integer.parseInt(numbers);
                etpsInvididual.etpsPbParm.parinsId = parinsid;
                etpsInvididual.etpsPbParm.parmTypeId = parmTypeid;
                etpsInvididual.etpsPbParm.parmDate = data;
                etpsInvididual.etpsPbParm.currParmOrgFlag = CurrParmOrgFlag;
                etpsInvididual.etpsPbParm.operParmOrgFlag = CurrParmOrgFlagTwo;
                etpsInvididual.etpsPbParm.operParmFlag = CurrParmOrgFlagThree;

                NavigatorUtil.navigate(PbGtLicListFragment.newInstance(etpsInvididual));
            } else {
                // Without party members, only a new application gets an empty EtpsPbParm; an
                // existing one keeps its stored record unchanged.
                if (etpsInvididual.appId == 0) {
                    etpsInvididual.etpsPbParm = new EtpsPbParm();
                }
                NavigatorUtil.navigate(PbGtLicListFragment.newInstance(etpsInvididual));
            }
        });

        rlOg.setOnClickListener(parent -> {
            // Offers whatever the tag 0 reply has added to parins so far. Picking an entry sets
            // both the id that validation checks and the name shown.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择党建组织", parinsid, parins, n -> {
                parinsid = n.id;
                tvOg.setText(n.name);
            });
        });

        rgOpen.setOnCheckedChangeListener((radio, id) -> {
            // Any checked id other than the yes button, including the no button, hides the rows
            // and clears isParty. The values already entered stay in the fields.
            if (id == R.id.rbYesForOpen) {
                setHideToOg(true);
                isParty = true;

            } else {
                isParty = false;
                setHideToOg(false);
            }
        });
        rlBuildDate.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvBuildDate),
                    (year, month, day) -> {
                        // The picked parts are joined with dashes and passed through fixFullTime
                        // before being stored in data, so data may differ from the shown text.
                        tvBuildDate.setText(year + "-" + month + "-" + day);
                        data = ViewHelper.fixFullTime(ViewHelper.getText(tvBuildDate));
                    },
                    () -> {
                        // The clear action empties both the text and data, so the next button asks
                        // for a date again.
                        tvBuildDate.setText("");
                        data = "";
                    }, "");
        });
        rlCurrParmOrgFlag.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择组建党组织标志", CurrParmOrgFlagId, CurrParmOrgFlagData, type -> {
                CurrParmOrgFlagId = type.id;
                tvCurrParmOrgFlag.setText(type.name);
                // Only option id 1 maps to "YES"; for example id 1 gives "YES" and id 2 gives
                // "NO".
                CurrParmOrgFlag = (type.id == 1) ? "YES" : "NO";
            });
        });
        rlOperParmOrgFlag.setOnClickListener(v -> {
            // Uses the same shared option list and the same id mapping as the flag above, but
            // keeps its own selection id.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择个体经营户党组织书记标志", CurrParmOrgFlagIdTwo, CurrParmOrgFlagData, type -> {
                CurrParmOrgFlagIdTwo = type.id;
                tvOperParmOrgFlag.setText(type.name);
                CurrParmOrgFlagTwo = (type.id == 1) ? "YES" : "NO";

            });
        });
        rlOperParmFlag.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择个人经营户党员标志", CurrParmOrgFlagIdThree, CurrParmOrgFlagData, type -> {
                CurrParmOrgFlagIdThree = type.id;
                tvOperParmFlag.setText(type.name);
                CurrParmOrgFlagThree = (type.id == 1) ? "YES" : "NO";
            });
        });

        rlOgType.setOnClickListener(v -> {
            // Offers the tag 1 list; parmType stays empty until that reply arrives.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "党组织建立方式", parmTypeid, parmType, type -> {
                parmTypeid = type.id;
                tvOgType.setText(type.name);
            });
        });
    }


    private void setHideToOg(boolean isShow) {
        // Shows or hides all seven detail rows together; the radio group and the buttons are not
        // affected.
        if (isShow) {
            rlNumber.setVisibility(View.VISIBLE);
            rlOg.setVisibility(View.VISIBLE);
            rlOgType.setVisibility(View.VISIBLE);
            rlBuildDate.setVisibility(View.VISIBLE);
            rlCurrParmOrgFlag.setVisibility(View.VISIBLE);
            rlOperParmOrgFlag.setVisibility(View.VISIBLE);
            rlOperParmFlag.setVisibility(View.VISIBLE);

        } else {
            rlNumber.setVisibility(View.GONE);
            rlOg.setVisibility(View.GONE);
            rlOgType.setVisibility(View.GONE);
            rlBuildDate.setVisibility(View.GONE);
            rlCurrParmOrgFlag.setVisibility(View.GONE);
            rlOperParmOrgFlag.setVisibility(View.GONE);
            rlOperParmFlag.setVisibility(View.GONE);

        }
    }

    @Override
    protected DictValueContract.IDictValuePresenter createPresenter() {
        return new DictValuePresenter();
    }

    /**
     * Required by the view contract; this screen does nothing with industry codes, business scopes
     * or application info.
     */
    @Override
    public void queryIndustryCodeListSuccess(List<DictValue> dictValues) {
    }

    @Override
    public void updateDictValues(PageList<DictValue> pageList, int tag) {
        // Tag 0 replies append to parins and every other tag appends to parmType. Entries are only
        // added, never replaced.
        if (tag == 0) {
            parins.addAll(pageList.list);
        } else {
            parmType.addAll(pageList.list);
        }
    }

    @Override
    public void queryBusinessScopeListSuccess(List<BusinessScopeResp> list) {

    }

    @Override
    public void requestMySlInfo(EtpsInvididual etpsInvididual) {

    }
}
