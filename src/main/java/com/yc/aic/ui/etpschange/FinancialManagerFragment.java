/*
 * Edits the financial manager's name, ID type, ID number, mobile and email for a company change
 * record. The record arrives in the fragment arguments, its EtpsSzhy part is shown in the fields,
 * and each edit is written straight back into that same EtpsSzhy object. The shared EtpsSzhy is
 * filled from the change record in initData and created if missing in fillOldData. The text
 * watchers and the type picker both write to it, so initView must run fillOldData before any of
 * them can fire.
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
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsSzhy;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;

import java.util.ArrayList;

public class FinancialManagerFragment extends BaseFragment {

    /**
     * Field codes passed to FinancialTextWatcher to choose which EtpsSzhy property an edit goes
     * to.
     */
    public static final int FINA_NAME = 0x1000;
    public static final int FINA_CETF_ID = 0x1001;
    public static final int FINA_MOBILE = 0x1002;
    public static final int FINA_MAIL = 0x1003;

    @BindView(R.id.etFinaName)
    EditText etFinaName;
    @BindView(R.id.etFinaCetfId)
    EditText etFinaCetfId;
    @BindView(R.id.etFinaMobile)
    EditText etFinaMobile;
    @BindView(R.id.etFinaMail)
    EditText etFinaMail;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;

    private ArrayList<DictValue> cetfTypeData;
    private EtpsCompanyChange etpsCompanyChange;
    private EtpsSzhy etpsSzhy;
    /**
     * -1 means no ID type chosen yet; it is also passed to the picker as the preselected id.
     */
    private int curCetfTypeId = -1;

    /**
     * The change record is passed as a Serializable argument so initData can read it back under
     * the same key.
     */
    public static FinancialManagerFragment newInstance(EtpsCompanyChange etpsCompanyChange){
        FinancialManagerFragment fragment = new FinancialManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_CHANGE",etpsCompanyChange);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // getArguments is only set when the fragment was built by newInstance.
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if(etpsCompanyChange!=null)
            etpsSzhy = etpsCompanyChange.etpsSzhy;
        cetfTypeData = DataProvider.getCetfTypeData();
    }

    @Override
    protected void initView() {
        ViewHelper.checkMobilePhoneInput(etFinaMobile);
        // This must come before the listeners are added: it creates etpsSzhy when none exists, and
        // the watchers and picker write into it without a null check.
        fillOldData();
        etFinaName.addTextChangedListener(new FinancialTextWatcher(FINA_NAME));
        etFinaCetfId.addTextChangedListener(new FinancialTextWatcher(FINA_CETF_ID));
        etFinaMobile.addTextChangedListener(new FinancialTextWatcher(FINA_MOBILE));
        etFinaMail.addTextChangedListener(new FinancialTextWatcher(FINA_MAIL));
        rlCetfType.setOnClickListener(v ->{
                    // Choosing an ID type updates the remembered id, the label and the record, so
                    // reopening the dialog preselects the last choice.
                    ViewHelper.showSelectDialog(getChildFragmentManager(),"选择证件类型",curCetfTypeId,cetfTypeData,
                            dictValue -> {
                                curCetfTypeId = dictValue.id;
                                tvCetfType.setText(dictValue.name);
                                etpsSzhy.finaCetfTypeId = dictValue.id;
                            });}
                );
    }

    private void fillOldData(){
        if(etpsSzhy!=null){
            etFinaName.setText(etpsSzhy.finaName);
            etFinaCetfId.setText(etpsSzhy.finaCetfId);
            etFinaMobile.setText(etpsSzhy.finaMobile);
            etFinaMail.setText(etpsSzhy.finaMail);
            // Finds the stored type id in the dictionary to show its name; with no match the label
            // stays unchanged and curCetfTypeId stays -1.
            if(etpsSzhy.finaCetfTypeId!=null){
                for(DictValue dictValue:cetfTypeData){
                    if(dictValue.id == etpsSzhy.finaCetfTypeId){
                        curCetfTypeId = dictValue.id;
                        tvCetfType.setText(dictValue.name);
                        break;
                    }
                }
            }
        }else{
            // The new record is attached to the change object, if there is one, so later edits
            // travel with it.
            etpsSzhy = new EtpsSzhy();
            if(etpsCompanyChange!=null)
                etpsCompanyChange.etpsSzhy = etpsSzhy;
        }
    }




    /**
     * One instance per field, so a single class can route edits to the property named by its type
     * code.
     */
    private class FinancialTextWatcher extends TextWatcherAdapter {

        private int type;

        FinancialTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole current text replaces the property on every change; an unknown type code
            // is ignored.
            switch (type){
                case FINA_NAME:
                    etpsSzhy.finaName = s.toString();
                    break;
                case FINA_CETF_ID:
                    etpsSzhy.finaCetfId = s.toString();
                    break;
                case FINA_MOBILE:
                    etpsSzhy.finaMobile = s.toString();
                    break;
                case FINA_MAIL:
                    etpsSzhy.finaMail = s.toString();
                    break;
            }

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_financial_manager;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter: the fragment only edits the shared model object.
        return null;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
