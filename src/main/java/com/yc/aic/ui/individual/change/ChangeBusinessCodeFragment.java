/*
 * Lets the user edit an individual business's industry category, industry code, business category
 * and business scope. Each choice is written into the "after" copy of the record, while the
 * "before" copy only supplies the text shown at first. Category and business-category picks come
 * from in-place select dialogs. Industry code and scope are picked on other screens, whose results
 * come back as Event.IndustryCode and Event.BusinessScope on the event bus and are delivered on
 * the main thread. The choices cascade: a new category clears the industry code, and a new code
 * clears the scope.
 */
package com.yc.aic.ui.individual.change;

import android.os.Bundle;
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
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeBusinessCodeFragment extends BaseFragment {
    @BindView(R.id.tvEtpsClass)
    TextView tvEtpsClass;
    @BindView(R.id.tvIndustryPhy)
    TextView tvIndustryPhy;

    /**
     * -1 means nothing has been picked on this screen; these ids are not seeded from the old
     * record, so the industry-code row refuses to open until a category is chosen here, even when
     * old text is shown.
     */
    private int curIndustryPhyId = -1;
    private int curIndustryCodeId = -1;
    private int curEtpsClassId = -1;

    @BindView(R.id.tvIndustryCode)
    TextView tvIndustryCode;
    @BindView(R.id.tvTrdScope)
    TextView tvTrdScope;
    @BindView(R.id.rlEtpsClass)
    RelativeLayout rlEtpsClass;
    @BindView(R.id.rlIndustryPhy)
    RelativeLayout rlIndustryPhy;
    @BindView(R.id.rlIndustryCode)
    RelativeLayout rlIndustryCode;
    @BindView(R.id.rlTrdScope)
    RelativeLayout rlTrdScope;

    /**
     * Option lists loaded in initView from DataProvider and handed to the select dialogs; a
     * dialog's callback receives one of these DictValue entries.
     */
    private ArrayList<DictValue> etpsClasses;
    private ArrayList<DictValue> industryPhies;

    /**
     * The "before" record is only read, in fillOldData. The "after" record is mutated by every
     * selection handler, so its etpsPbBaseinfo must be non-null.
     */
    private EtpsInvididual beforeEtpsInvididualChange;
    private EtpsInvididual afterEtpsInvididualChange;
    private String curIndustryCode;
    private String opsCope;


    /**
     * Both records go into the argument Bundle as Serializable so they are available again in
     * initData; the keys here must match the ones read there.
     */
    public static ChangeBusinessCodeFragment newInstance(EtpsInvididual beforeEtpsInvididualChange, EtpsInvididual afterEtpsInvididualChange) {
        ChangeBusinessCodeFragment fragment = new ChangeBusinessCodeFragment();
        Bundle data = new Bundle();
        data.putSerializable("beforeEtpsInvididualChange", beforeEtpsInvididualChange);
        data.putSerializable("afterEtpsInvididualChange", afterEtpsInvididualChange);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initData() {
        // Registering here pairs with the unregister in onDestroyView; onIndustryCode and
        // onBussinessScope only receive results while registered.
        BusUtil.register(this);
        beforeEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("beforeEtpsInvididualChange");
        afterEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("afterEtpsInvididualChange");
    }

    @Override
    protected void initView() {
        etpsClasses = DataProvider.getEtpsClassData();
        industryPhies = DataProvider.getIndustryPhyData();

        // Runs after the bound views exist; it only sets text and writes nothing into the "after"
        // record.
        fillOldData();
        rlIndustryPhy.setOnClickListener(view -> {
            // The dialog is given curIndustryPhyId as the current choice, so -1 means none is
            // preselected.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择行业门类", curIndustryPhyId, industryPhies, value -> {
                // a different industry category invalidates the chosen industry code
                if (curIndustryPhyId != value.id) {
                    curIndustryCodeId = -1;
                    tvIndustryCode.setText("");
                    afterEtpsInvididualChange.etpsPbBaseinfo.industryCode = null;
                    afterEtpsInvididualChange.etpsPbBaseinfo.industryCodeId = -1;
                }
                // Example: switching the category from id 3 to 5 clears the code above, while
                // picking 3 again keeps it.
                curIndustryPhyId = value.id;
                afterEtpsInvididualChange.etpsPbBaseinfo.industryPhyId = value.id;
                afterEtpsInvididualChange.etpsPbBaseinfo.industryPhy = value.name;
                tvIndustryPhy.setText(value.name);
            });
        });

        rlIndustryCode.setOnClickListener(view -> {
            if (curIndustryPhyId == -1) {
                ToastUtil.showShort("请先选择行业门类");
                return;
            }
            // The pick is not returned here; it arrives later through onIndustryCode. The current
            // category id is passed along with the fixed first argument.
            NavigatorUtil.navigateToSearchDictValue(18, curIndustryPhyId);
        });

        rlEtpsClass.setOnClickListener(view -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择经营类别", curEtpsClassId, etpsClasses, value -> {
                curEtpsClassId = value.id;
                tvEtpsClass.setText(value.name);
                afterEtpsInvididualChange.etpsPbBaseinfo.etpsClassId = value.id;
                afterEtpsInvididualChange.etpsPbBaseinfo.etpsClass = value.name;
            });
        });

        rlTrdScope.setOnClickListener(view -> {
            // The scope text currently displayed is handed to the scope screen, and the edited
            // text comes back through onBussinessScope.
            NavigatorUtil.navigateToBusinessScope(ViewHelper.getText(tvTrdScope));
        });
    }

    private void fillOldData() {
        tvIndustryPhy.setText(beforeEtpsInvididualChange.etpsPbBaseinfo.industryPhy);
        tvIndustryCode.setText(beforeEtpsInvididualChange.etpsPbBaseinfo.industryCode);
        tvTrdScope.setText(beforeEtpsInvididualChange.etpsPbBaseinfo.opsCope);
    }

    /**
     * Compares against curIndustryCodeId, which starts at -1, so the first code picked after
     * opening always clears the scope, even if it equals the old code. Picking the same code again
     * later keeps the scope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndustryCode(Event.IndustryCode code) {
        tvIndustryCode.setText(code.dictValue.name);
        if (curIndustryCodeId != code.dictValue.id) {
            tvTrdScope.setText("");
            afterEtpsInvididualChange.etpsPbBaseinfo.opsCope = "";
        }
        curIndustryCodeId = code.dictValue.id;
        curIndustryCode = code.dictValue.name;

        afterEtpsInvididualChange.etpsPbBaseinfo.industryCode = code.dictValue.name;
        afterEtpsInvididualChange.etpsPbBaseinfo.industryCodeId =  code.dictValue.id;
    }

    /**
     * Overwrites the shown scope and the "after" record unconditionally with whatever content the
     * event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBussinessScope(Event.BusinessScope scope) {
        tvTrdScope.setText(scope.content);
        opsCope = scope.content;
        afterEtpsInvididualChange.etpsPbBaseinfo.opsCope = opsCope;

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_change;
    }


    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears the view down, so no event handler touches views
        // that are being released.
        BusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
