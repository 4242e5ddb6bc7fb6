/*
 * Collects the business classification step for an EtpsInvididual record passed in through the
 * arguments: business category, industry category, industry code and business scope. Category and
 * industry come from local dictionary lists through selection dialogs. The industry code and scope
 * are picked on other screens, and their results come back as event bus events handled by
 * onIndustryCode and onBussinessScope. Choices are held in the cur* ids, where -1 means none;
 * tvNext validates them, copies them into etpsPbBaseinfo and moves on to PartyBuildFragment. The
 * fragment registers on the bus in initData and unregisters in onDestroyView.
 */
package com.yc.aic.ui.pb;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PbBusinessCodeFragment extends BaseFragment {
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvPop)
    TextView tvPop;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvEtpsClass)
    TextView tvEtpsClass;
    @BindView(R.id.tvIndustryPhy)
    TextView tvIndustryPhy;
    @BindView(R.id.etTrdScope)
    EditText etTrdScope;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.tvIndustryCode)
    TextView tvIndustryCode;
    @BindView(R.id.rlEtpsClass)
    RelativeLayout rlEtpsClass;
    @BindView(R.id.rlIndustryPhy)
    RelativeLayout rlIndustryPhy;
    @BindView(R.id.rlIndustryCode)
    RelativeLayout rlIndustryCode;
    @BindView(R.id.rlTrdScope)
    RelativeLayout rlTrdScope;

    /**
     * tvNext writes the chosen values into this object's etpsPbBaseinfo and passes the object on
     * to PartyBuildFragment.
     */
    private EtpsInvididual etpsInvididual;

    /**
     * -1 means nothing chosen; tvNext refuses to continue while any of these three ids is still
     * -1.
     */
    private int curIndustryPhyId = -1;
    private int curIndustryCodeId = -1;
    private int curEtpsClassId = -1;

    private ArrayList<DictValue> etpsClasses;
    private ArrayList<DictValue> industryPhies;
    /**
     * Mirrors etTrdScope through its text watcher, so any setText on that field, including
     * clearing it, also updates this value.
     */
    private String opsCope;
    /**
     * Name of the chosen industry code, kept apart from tvIndustryCode because tvNext saves this
     * value rather than the view text.
     */
    private String curIndustryCode;


    /**
     * Stores the record in the arguments under the key that initData reads back; a fragment built
     * any other way has no such argument for initData to read.
     */
    public static PbBusinessCodeFragment newInstance(EtpsInvididual etpsInvididual) {

        Bundle args = new Bundle();
        args.putSerializable("etpsInvididual", etpsInvididual);
        PbBusinessCodeFragment fragment = new PbBusinessCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        BusUtil.register(this);
        etpsInvididual = (EtpsInvididual) getArguments().getSerializable("etpsInvididual");
        Log.e("devuser",etpsInvididual.etpsPbBaseinfo+"---");
    }

    /**
     * Prefills the form only when editing an existing application, meaning appId above zero with
     * base info present. Otherwise every id stays -1 and the fields stay empty.
     */
    @Override
    protected void loadData() {
        //如果编辑工商数据
        if (etpsInvididual.appId > 0 && etpsInvididual.etpsPbBaseinfo != null) {
            tvEtpsClass.setText(etpsInvididual.etpsPbBaseinfo.etpsClass);
            curEtpsClassId = etpsInvididual.etpsPbBaseinfo.etpsClassId;
            tvIndustryPhy.setText(etpsInvididual.etpsPbBaseinfo.industryPhy);
            curIndustryPhyId = etpsInvididual.etpsPbBaseinfo.industryPhyId;
            tvIndustryCode.setText(etpsInvididual.etpsPbBaseinfo.industryCode);
            curIndustryCodeId = etpsInvididual.etpsPbBaseinfo.industryCodeId;
            curIndustryCode = etpsInvididual.etpsPbBaseinfo.industryCode;
            etTrdScope.setText(etpsInvididual.etpsPbBaseinfo.opsCope);
            opsCope =  etpsInvididual.etpsPbBaseinfo.opsCope;

        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_pb;
    }


    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("经营范围");
        initToolbarNav(toolbar);
        etpsClasses = DataProvider.getEtpsClassData();
        industryPhies = DataProvider.getIndustryPhyData();
        fillOldData();
        // Disabled so the scope cannot be typed. It changes only through the business scope event,
        // or when a new industry code clears it.
        etTrdScope.setEnabled(false);
        etTrdScope.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                opsCope = editable.toString();
            }
        });

        // Picking a different industry category invalidates the industry code. For example, with
        // category 3 selected and a code chosen, picking category 5 resets the code id to -1 and
        // blanks its text, while picking 3 again keeps the code.
        rlIndustryPhy.setOnClickListener((View v) -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择行业门类", curIndustryPhyId, industryPhies, (DictValue value) -> {
            if (curIndustryPhyId != value.id) {
                curIndustryCodeId = -1;
                tvIndustryCode.setText("");
            }
            curIndustryPhyId = value.id;
            tvIndustryPhy.setText(value.name);
        }));

        // The industry code search is scoped to the chosen category, so it is blocked until one
        // exists; the picked code returns through onIndustryCode.
        rlIndustryCode.setOnClickListener((View v)->{
            if (curIndustryPhyId == -1) {
                ToastUtil.showShort("请先选择行业门类");
                return;
            }
            NavigatorUtil.navigateToSearchDictValue(18, curIndustryPhyId);
        });
        rlEtpsClass.setOnClickListener((View v) -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择经营类别", curEtpsClassId, etpsClasses, (DictValue value) -> {
            curEtpsClassId = value.id;
            tvEtpsClass.setText(value.name);
        }));

        // Opens the scope screen with the current text; the edited scope comes back through
        // onBussinessScope.
        rlTrdScope.setOnClickListener(v-> NavigatorUtil.navigateToBusinessScope(ViewHelper.getText(etTrdScope)));

        tvPop.setOnClickListener((View v) -> pop());

        // Checks business category, industry category, industry code and then scope, and stops at
        // the first gap with a toast, so only one message shows per tap.
        tvNext.setOnClickListener((View v) -> {
            if (curEtpsClassId == -1) {
                ToastUtil.showShort("请选择经营类别");
                return;
            }
            if (curIndustryPhyId == -1) {
                ToastUtil.showShort("请选择行业门类");
                return;
            }
            if (curIndustryCodeId == -1) {
                ToastUtil.showShort("请选择行业代码");
                return;
            }
            if(TextUtils.isEmpty(opsCope)){
                ToastUtil.showShort("请选择经营范围");
                return;
            }
            // Requires etpsPbBaseinfo to be non-null here, since it is written field by field
            // without a check.
            etpsInvididual.etpsPbBaseinfo.industryPhyId = curIndustryPhyId;
            etpsInvididual.etpsPbBaseinfo.industryPhy = tvIndustryPhy.getText().toString();
            etpsInvididual.etpsPbBaseinfo.etpsClass = tvEtpsClass.getText().toString();
            etpsInvididual.etpsPbBaseinfo.industryCodeId = curIndustryCodeId;
            etpsInvididual.etpsPbBaseinfo.industryCode = curIndustryCode;
            etpsInvididual.etpsPbBaseinfo.etpsClassId =  curEtpsClassId;
            etpsInvididual.etpsPbBaseinfo.opsCope = opsCope;
            NavigatorUtil.navigate(PartyBuildFragment.newInstance(etpsInvididual));

        });
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    private void fillOldData() {

    }

    /**
     * Delivered on the main thread so it can touch views. The id is compared with the old value
     * before being overwritten, which is how a change is detected; clearing etTrdScope also
     * empties opsCope through the watcher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndustryCode(Event.IndustryCode industryCode) {
        tvIndustryCode.setText(industryCode.dictValue.name);
        // 行业代码变了，清空经营范围
        if (curIndustryCodeId != industryCode.dictValue.id) {
            etTrdScope.setText("");
        }
        curIndustryCodeId = industryCode.dictValue.id;
        curIndustryCode = industryCode.dictValue.name;
    }

    /**
     * Sets the view text rather than opsCope directly, so the watcher keeps opsCope in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBussinessScope(Event.BusinessScope bs){
        etTrdScope.setText(bs.content);
    }



    /**
     * Pairs with the register in initData; unregistering here stops the handlers, which write to
     * views, from running after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        BusUtil.unregister(this);
        super.onDestroyView();
    }


}
