/*
 * Lets the user pick debt or credit successors for a company repeal: each non-null investor of the
 * passed EtpsCompanyRepeal becomes a checkable row, and further names can be typed into a
 * free-text field. On Next, the checked names and the typed text are joined into one
 * comma-separated string and passed to the listener set by the caller, then the fragment closes. A
 * type of 1 gives the debt wording in the title, hint and toast; any other value gives the credit
 * wording.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AddCreditor;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.AddCreditorAdapter;
import com.yc.aic.utils.KeyboardUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加债务承接人,债权承接人
 */
public class AddCreditorFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener {

    /**
     * Argument key for the type; a missing value reads as 0 and therefore gives the credit
     * wording.
     */
    public static final String EXTRA_TYPE = "TYPE";

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.etOther)
    EditText etOther;
    @BindView(R.id.rvContainer)
    RecyclerView rvContainer;

    /**
     * 1:债务承接人
     * 其他:债权承接人
     */
    private int type = 1;
    /**
     * One row per non-null investor, holding only the investor's name and its checked state.
     */
    private List<AddCreditor> addCreditors;
    private AddCreditorAdapter addCreditorAdapter;
    private OnAddCreditorClickListener onAddCreditorClickListener;

    /**
     * Must be set before the user taps Next, because Next does nothing when no listener is
     * present.
     */
    public void setOnAddCreditorClickListener(OnAddCreditorClickListener onAddCreditorClickListener) {
        this.onAddCreditorClickListener = onAddCreditorClickListener;
    }

    public static AddCreditorFragment newInstance(EtpsCompanyRepeal etpsRepeal, int type) {
        AddCreditorFragment fragment = new AddCreditorFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_REPEAL", etpsRepeal);
        args.putInt(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_creditor;
    }

    @Override
    protected void initData() {
        EtpsCompanyRepeal etpsRepeal = (EtpsCompanyRepeal) getArguments().getSerializable("ETPS_COMPANY_REPEAL");
        type = getArguments().getInt(EXTRA_TYPE);
        // Without a repeal record the fragment closes itself and returns before the row list is
        // built.
        if (null == etpsRepeal) {
            pop();
            ToastUtil.showShort("数据异常");
            return;
        }
        addCreditors = new ArrayList<>();
        if (null != etpsRepeal.etpsInvestorList) {
            for (EtpsInvestor etpsInvestor : etpsRepeal.etpsInvestorList) {
                if (null == etpsInvestor) {
                    continue;
                }
                addCreditors.add(new AddCreditor(etpsInvestor.invtName));
            }
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("选择" + (type == 1 ? "债务" : "债权") + "承接人");
        etOther.setHint("如果还有其他" + (type == 1 ? "债务" : "债权") + "承接人，请在此输入（使用逗号分隔）");
        initToolbarNav(toolbar);
        addCreditorAdapter = new AddCreditorAdapter(addCreditors);
        rvContainer.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvContainer.setAdapter(addCreditorAdapter);
        addCreditorAdapter.setOnItemChildClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a row's child view flips its checked state and redraws only that row.
        AddCreditor addCreditor = (AddCreditor) adapter.getItem(position);
        if (null == addCreditor) {
            return;
        }
        addCreditor.isChecked = !addCreditor.isChecked;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNext:
                if (null == onAddCreditorClickListener) {
                    return;
                }
                // Worked example: with A and B checked and the field empty, the builder holds
                // "A,B," and the trailing comma is removed to give "A,B"; with the field holding
                // "C，D" it becomes "A,B,C,D", since full-width commas are turned into ASCII ones.
                StringBuilder sbNames = new StringBuilder();
                if (null != addCreditorAdapter && null != addCreditorAdapter.getData()) {
                    List<AddCreditor> addCreditors = addCreditorAdapter.getData();
                    if (null != addCreditors) {
                        for (AddCreditor addCreditor : addCreditors) {
                            if (addCreditor.isChecked) {
                                sbNames.append(addCreditor.name);
                                sbNames.append(",");
                            }
                        }
                    }
                }
                if(TextUtils.isEmpty(ViewHelper.getText(etOther)) && sbNames.length() > 0
                        && sbNames.charAt(sbNames.length() - 1) == ','){
                    sbNames.deleteCharAt(sbNames.length() - 1);
                }
                if(!TextUtils.isEmpty(ViewHelper.getText(etOther))){
                    sbNames.append(ViewHelper.getText(etOther).replaceAll("，", ","));
                }
                // Removes one trailing comma left by the typed text, so "C," yields "C".
                if(sbNames.length() > 0 && sbNames.charAt(sbNames.length() - 1) == ','){
                    sbNames.deleteCharAt(sbNames.length() - 1);
                }
                // The screen stays open with a prompt when nothing was checked or typed.
                if (sbNames.length() <= 0) {
                    ToastUtil.showShort("请选择或输入" + (type == 1 ? "债务" : "债权") + "承接人");
                    return;
                }
                // The listener receives the joined names before the keyboard is hidden and the
                // fragment closes.
                onAddCreditorClickListener.onAddCreditorClick(sbNames.toString());
                KeyboardUtil.hideKeyboard(etOther);
                pop();
                break;
            default:
        }
    }

    /**
     * 选择承接人回调接口
     */
    public interface OnAddCreditorClickListener {
        /**
         * Receives a non-empty, comma-separated list of successor names.
         */
        void onAddCreditorClick(String names);
    }
}
