/*
 * Shows a text field and an OK button for the constitution (EtpsRule) part of a company change
 * record. initData reads the record from the arguments and keeps its etpsRule, or shows a toast
 * and pops when no record was passed. Pressing OK falls back to a new EtpsRule when the record had
 * none, then pops.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsRule;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.ToastUtil;

public class ChangeConsitutionFragment extends BaseFragment {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * The record's own rule; may be null.
     */
    private EtpsRule etpsRule;
    /**
     * Made fresh in initData and used as the fallback on OK.
     */
    private EtpsRule curEtpsRule;

    public static ChangeConsitutionFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        ChangeConsitutionFragment fragment = new ChangeConsitutionFragment();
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
        return R.layout.fragment_change_constitution_change;
    }

    @Override
    protected void initData() {
        // Created before the argument check, so it exists on both paths.
        curEtpsRule = new EtpsRule();
        EtpsCompanyChange etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            etpsRule = etpsCompanyChange.etpsRule;
        } else {
            ToastUtil.showShort("章程修正案备案数据异常");
            pop();
        }
    }

    @Override
    protected void initView() {
        fillOldData();
        etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tvOk.setOnClickListener(v -> {
            // Only a null rule is replaced; an existing one is kept as is.
            if (etpsRule == null) {
                etpsRule = curEtpsRule;
            }
            pop();
        });
    }

    private void fillOldData() {
    }
}
