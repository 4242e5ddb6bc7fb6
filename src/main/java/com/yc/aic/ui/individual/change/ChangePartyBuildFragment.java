/*
 * Edits the party-building details (etpsPbParm) of the after copy of an individual business
 * record. initData reads both copies from the arguments, loads local choice lists and asks
 * DictValuePresenter for two dictionary groups, tagged 0 and 1. updateDictValues sorts the replies
 * into parins or parmType by that tag. initView wires the yes/no radio group to show or hide the
 * detail rows and to set isOpen, and wires each row to write its pick into etpsPbParm and its text
 * view. The number field is parsed into numParm as the user types.
 */
package com.yc.aic.ui.individual.change;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.yc.aic.mvp.contract.DictValueContract;
import com.yc.aic.mvp.presenter.DictValuePresenter;
import com.yc.aic.mvp.views.BaseRefreshFragment;
import com.yc.aic.ui.individual.EtpsInvididual;

import java.util.ArrayList;
import java.util.List;

public class ChangePartyBuildFragment extends BaseRefreshFragment<DictValueContract.IDictValuePresenter> implements DictValueContract.IDictValueView {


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

    private String data;
    /**
     * Hold "YES" or "NO" for the three flag dialogs, derived from the picked id.
     */
    private String CurrParmOrgFlag, CurrParmOrgFlagTwo, CurrParmOrgFlagThree;
    private ArrayList<DictValue> ogTypeData;
    /**
     * -1 means nothing has been picked yet; each of these ids is passed to its dialog as the
     * preselection.
     */
    private int OgTypeId = -1;
    private ArrayList<DictValue> CurrParmOrgFlagData;
    private int CurrParmOrgFlagId = -1;
    private int CurrParmOrgFlagIdTwo = -1;
    private int CurrParmOrgFlagIdThree = -1;
    private EtpsInvididual beforeEtpsInvididualChange;
    private EtpsInvididual afterEtpsInvididualChange;

    public static ChangePartyBuildFragment newInstance(EtpsInvididual etpsInvididual, EtpsInvididual afterAtsInvididualChange) {
        ChangePartyBuildFragment changePartyBuildFragment = new ChangePartyBuildFragment();
        Bundle args = new Bundle();
        args.putSerializable("beforeEtpsInvididualChange", etpsInvididual);
        args.putSerializable("afterEtpsInvididualChange", afterAtsInvididualChange);
        changePartyBuildFragment.setArguments(args);
        return changePartyBuildFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both copies come from newInstance's arguments; edits on this screen go only into
        // afterEtpsInvididualChange.etpsPbParm.
        beforeEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("beforeEtpsInvididualChange");
        afterEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("afterEtpsInvididualChange");

        ogTypeData = DataProvider.getCetfTypeData();
        // One list from DataProvider.getIsEngageAccountant serves all three flag dialogs.
        CurrParmOrgFlagData = DataProvider.getIsEngageAccountant();

        QueryDictValue queryDictValue2 = new QueryDictValue();
        queryDictValue2.pageNo = 1;
        // Page 1 with a page size of 10000 fetches a group of up to 10000 entries in a single
        // reply.
        queryDictValue2.pageSize = 10000;
        queryDictValue2.groupCode = "CZ05";//所属党组织
        // The tag 0 tells updateDictValues to put this reply into parins, and tag 1 below routes
        // the other reply into parmType.
        getPresenter().requestDictValue(queryDictValue2, 0);
        QueryDictValue queryDictValue3 = new QueryDictValue();
        queryDictValue3.pageNo = 1;
        queryDictValue3.pageSize = 10000;
        queryDictValue3.groupCode = "CZ06";//党组织建立方式
        getPresenter().requestDictValue(queryDictValue3, 1);
    }

    @Override
    protected void initView() {
        rlOg.setOnClickListener(view -> {
            // parins is filled when the tag-0 reply arrives, so opening this dialog before then
            // shows an empty list. A pick stores both the name and the id.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择党建组织", parinsid, parins, value -> {
                parinsid = value.id;
                afterEtpsInvididualChange.etpsPbParm.parins = value.name;
                afterEtpsInvididualChange.etpsPbParm.parinsId = value.id;
                tvOg.setText(value.name);
            });
        });
        // The yes button shows the detail rows and sets isOpen to true; any other checked id hides
        // them and sets it to false.
        rgOpen.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbYesForOpen) {
                setHideToOg(true);
                isParty = true;
                afterEtpsInvididualChange.etpsPbParm.isOpen = true;
            } else {
                isParty = false;
                setHideToOg(false);
                afterEtpsInvididualChange.etpsPbParm.isOpen = false;
            }
        });
        rlBuildDate.setOnClickListener(view -> {
            // The text is built without zero padding, e.g. 2020-3-5, and parmDate is then derived
            // from that text by fixFullTime. Clearing empties the text and data and clears
            // parmDate.
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvBuildDate), (year, month, day) -> {
                tvBuildDate.setText(year + "-" + month + "-" + day);
                afterEtpsInvididualChange.etpsPbParm.parmDate = ViewHelper.fixFullTime(ViewHelper.getText(tvBuildDate));
            }, () -> {
                tvBuildDate.setText("");
                data = "";
                afterEtpsInvididualChange.etpsPbParm.parmDate = null;
            }, "");

        });
        // The three flag dialogs share CurrParmOrgFlagData. Each stores only the picked name into
        // etpsPbParm, not its id.
        rlCurrParmOrgFlag.setOnClickListener(view -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择组建党组织标志", CurrParmOrgFlagId, CurrParmOrgFlagData, value -> {
                CurrParmOrgFlagId = value.id;
                afterEtpsInvididualChange.etpsPbParm.currParmOrgFlag = value.name;
                tvCurrParmOrgFlag.setText(value.name);
                // Id 1 maps to "YES" and any other id to "NO"; for example, picking id 0 gives
                // "NO".
                CurrParmOrgFlag = value.id == 1 ? "YES" : "NO";
            });
        });
        rlOperParmOrgFlag.setOnClickListener(view -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择个体经营户党组织书记标志", CurrParmOrgFlagIdTwo, CurrParmOrgFlagData, value -> {
                CurrParmOrgFlagIdTwo = value.id;
                tvOperParmOrgFlag.setText(value.name);
                afterEtpsInvididualChange.etpsPbParm.operParmOrgFlag = value.name;
                CurrParmOrgFlagTwo = value.id == 1 ? "YES" : "NO";
            });
        });
        rlOperParmFlag.setOnClickListener(view -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择个人经营户党员标志", CurrParmOrgFlagIdThree, CurrParmOrgFlagData, value -> {
                CurrParmOrgFlagIdThree = value.id;
                tvOperParmFlag.setText(value.name);
                afterEtpsInvididualChange.etpsPbParm.operParmFlag = value.name;
                CurrParmOrgFlagThree = value.id == 1 ? "YES" : "NO";
            });
        });
        rlOgType.setOnClickListener(view -> {
            // parmType stays empty until the tag-1 reply arrives; a pick stores both the id and
            // the name.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "党组织建立方式", parmTypeid, parmType, value -> {
                parmTypeid = value.id;
                tvOgType.setText(value.name);
                afterEtpsInvididualChange.etpsPbParm.parmTypeId = value.id;
                afterEtpsInvididualChange.etpsPbParm.parmType = value.name;
            });
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field returns early, so numParm keeps the last number that was
                // parsed.
                if (TextUtils.isEmpty(editable.toString())) {
                    return;
                }
                // parseInt throws NumberFormatException for text that is not an int, for example
                // "2147483648", which is one past Integer.MAX_VALUE.
                afterEtpsInvididualChange.etpsPbParm.numParm =  Integer.parseInt(editable.toString());
            }
        });
    }

    /**
     * The dictionary lists are created once and only appended to, so a dialog opened after a reply
     * sees its entries.
     */
    private int parinsid = -1;
    private ArrayList<DictValue> parins = new ArrayList<>();
    private int parmTypeid = -1;
    private ArrayList<DictValue> parmType = new ArrayList<>();

    /**
     * true makes all seven detail rows VISIBLE; false makes them GONE, so they take no space in
     * the layout.
     */
    private void setHideToOg(boolean visibility) {
        if (visibility) {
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

    private boolean isParty = false;

    @Override
    protected DictValueContract.IDictValuePresenter createPresenter() {
        // Supplies the presenter through which initData's two dictionary requests are made.
        return new DictValuePresenter();
    }

    /**
     * Left empty because this screen issues only dictionary requests.
     */
    @Override
    public void requestMySlInfo(EtpsInvididual etpsInvididual) {

    }

    @Override
    public void queryBusinessScopeListSuccess(List<BusinessScopeResp> list) {

    }

    @Override
    public void updateDictValues(PageList<DictValue> dictValuePageList, int what) {
        // A tag of 0 fills parins and any other tag fills parmType. addAll appends, so a repeated
        // reply would list its entries twice.
        if (what == 0) {
            parins.addAll(dictValuePageList.list);
        } else {
            parmType.addAll(dictValuePageList.list);
        }
    }

    @Override
    public void queryIndustryCodeListSuccess(List<DictValue> list) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_party_build_change;
    }

}
