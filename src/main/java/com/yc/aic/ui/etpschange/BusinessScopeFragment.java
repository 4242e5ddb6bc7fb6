/*
 * Edits the trade part (EtpsTrd) of a company change record: business class, industry category,
 * industry code and trade scope. initData takes the record from the arguments and registers on the
 * event bus. initView then loads the two dictionary lists, fills the views from the stored EtpsTrd
 * or attaches a new one, and only after that wires the listeners. Class and category are picked in
 * dialogs, while code and scope are picked on other screens whose results come back as main-thread
 * bus events. Each pick is written straight into etpsTrd, and a new category or code clears the
 * values that depend on it.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsTrd;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessScopeFragment extends BaseFragment {
    @BindView(R.id.tvEtpsClass)
    TextView tvEtpsClass;
    @BindView(R.id.tvIndustryPhy)
    TextView tvIndustryPhy;
    @BindView(R.id.tvIndustryCode)
    TextView tvIndustryCode;
    @BindView(R.id.etTrdScope)
    EditText etTrdScope;
    @BindView(R.id.rlEtpsClass)
    RelativeLayout rlEtpsClass;
    @BindView(R.id.rlIndustryPhy)
    RelativeLayout rlIndustryPhy;
    @BindView(R.id.rlIndustryCode)
    RelativeLayout rlIndustryCode;
    @BindView(R.id.rlTrdScope)
    RelativeLayout rlTrdScope;

    /**
     * Never null once fillOldData has run; every listener and event handler writes into it.
     */
    private EtpsTrd etpsTrd;
    private EtpsCompanyChange etpsCompanyChange;
    private ArrayList<DictValue> etpsClasses;
    private ArrayList<DictValue> industryPhies;

    /**
     * -1 means nothing chosen. The category id gates the code picker, and the code id decides
     * whether an incoming code clears the scope.
     */
    private int curIndustryPhyId = -1;
    private int curIndustryCodeId = -1;
    private int curEtpsClassId = -1;

    public static BusinessScopeFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        BusinessScopeFragment fragment = new BusinessScopeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_business_scope;
    }

    @Override
    protected void initData() {
        BusUtil.register(this);
        // Assumes the arguments set by newInstance; without them getArguments() is null.
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            etpsTrd = etpsCompanyChange.etpsTrd;
        }
    }

    @Override
    protected void initView() {
        etpsClasses = DataProvider.getEtpsClassData();
        industryPhies = DataProvider.getIndustryPhyData();
        // Runs before the watcher is added, so its setText calls don't fire it, and so etpsTrd is
        // non-null before any listener can write to it.
        fillOldData();
        etTrdScope.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Also catches text set by onBussinessScope and onIndustryCode, so trdScope
                // follows every change of the field.
                etpsTrd.trdScope = editable.toString();
            }
        });
        rlIndustryPhy.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择行业门类", curIndustryPhyId, industryPhies, dictValue -> {
            // A different category invalidates the code. Going from category 3 to 4, for example,
            // resets the code id to -1, blanks its label and stores 0 and an empty name in the
            // record.
            if (curIndustryPhyId != dictValue.id) {
                curIndustryCodeId = -1;
                tvIndustryCode.setText("");
                etpsTrd.industryCodeId = 0;
                etpsTrd.industryCodeIdName = "";
            }
            curIndustryPhyId = dictValue.id;
            tvIndustryPhy.setText(dictValue.name);
            etpsTrd.industryPhyId = dictValue.id;
        }));

        rlIndustryCode.setOnClickListener(v -> {
            // Codes are listed per category, so a category must be chosen first.
            if (curIndustryPhyId == -1) {
                ToastUtil.showShort("请先选择行业门类");
                return;
            }
            // The chosen code comes back through onIndustryCode.
            NavigatorUtil.navigateToSearchDictValue(18, curIndustryPhyId);
        });
        rlEtpsClass.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择经营类别", curEtpsClassId, etpsClasses, dictValue -> {
            curEtpsClassId = dictValue.id;
            tvEtpsClass.setText(dictValue.name);
            etpsTrd.etpsClassId = dictValue.id;
        }));
        rlTrdScope.setOnClickListener(v -> {
            // The edited scope comes back through onBussinessScope.
            NavigatorUtil.navigateToBusinessScope(ViewHelper.getText(etTrdScope));
        });
    }

    /**
     * 填充旧数据
     */
    private void fillOldData() {
        // Each stored id is looked up in its dictionary list; an id with no match leaves the label
        // empty and the current id at -1.
        if (etpsTrd != null) {
            if (etpsTrd.etpsClassId != null) {
                for (DictValue etpsClassId : etpsClasses) {
                    if (etpsClassId.id == etpsTrd.etpsClassId) {
                        curEtpsClassId = etpsClassId.id;
                        tvEtpsClass.setText(etpsClassId.name);
                        break;
                    }
                }
            }
            if (etpsTrd.industryPhyId != null) {
                for (DictValue industryPhy : industryPhies) {
                    if (industryPhy.id == etpsTrd.industryPhyId) {
                        curIndustryPhyId = industryPhy.id;
                        tvIndustryPhy.setText(industryPhy.name);
                        break;
                    }
                }
            }
            // The code name is shown as stored, and curIndustryCodeId takes the stored code, so
            // picking the same code again keeps the scope.
            Integer storedCodeId = etpsTrd.industryCodeId;
            // Null and 0 both mean no code, matching the 0 written when the category changes.
            if (storedCodeId != null && storedCodeId != 0) {
                curIndustryCodeId = storedCodeId;
            }
            tvIndustryCode.setText(etpsTrd.industryCodeIdName);
            etTrdScope.setText(etpsTrd.trdScope);
        } else {
            // With no stored trade data, a new EtpsTrd is attached to the change record, if
            // there is one.
            etpsTrd = new EtpsTrd();
            if (etpsCompanyChange != null) {
                etpsCompanyChange.etpsTrd = etpsTrd;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndustryCode(Event.IndustryCode industryCode) {
        tvIndustryCode.setText(industryCode.dictValue.name);
        // Example: current code 305 and event 305 keep the scope, while event 306 clears it. After
        // a category change the current code is -1, so any code clears the scope.
        if (curIndustryCodeId != industryCode.dictValue.id) {
            etTrdScope.setText("");
            etpsTrd.trdScope = "";
        }
        curIndustryCodeId = industryCode.dictValue.id;
        etpsTrd.industryCodeId = industryCode.dictValue.id;
        etpsTrd.industryCodeIdName = industryCode.dictValue.name;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBussinessScope(Event.BusinessScope businessScope) {
        // setText fires the watcher, which copies the content into etpsTrd.trdScope.
        etTrdScope.setText(businessScope.content);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initData.
        BusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

}
