/*
 * Edits one permit-document record for an individual business and hands the result back over the
 * event bus. newInstance packs an existing record, or null for a new one, and its list position
 * into the arguments; initData reads them and asks the presenter for one dictionary page that
 * fills the status choices, and initView fills the form and wires the pickers. The name comes back
 * from a separate search screen through onGtLicEvent, and dates and status are written as they are
 * picked. The add button validates everything before posting UpdateGtLicInfo with the same index
 * and closing.
 */
package com.yc.aic.ui.pb;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.BusinessScopeResp;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.model.individual.EtpsGtLicCertificate;
import com.yc.aic.mvp.contract.DictValueContract;
import com.yc.aic.mvp.presenter.DictValuePresenter;
import com.yc.aic.mvp.views.BaseRefreshFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PbGtLicFragment extends BaseRefreshFragment<DictValueContract.IDictValuePresenter> implements DictValueContract.IDictValueView {
    public static final String ETPS_GT_LIC = "ETPS_GT_LIC";
    public static final String INDEX = "INDEX";
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvLicName)
    TextView tvLicName;
    @BindView(R.id.rlLicName)
    RelativeLayout rlLicName;
    @BindView(R.id.etLicNo)
    EditText etLicNo;
    @BindView(R.id.rlLicNo)
    RelativeLayout rlLicNo;
    @BindView(R.id.etLicAnth)
    EditText etLicAnth;
    @BindView(R.id.tvValFrom)
    TextView tvValFrom;
    @BindView(R.id.rlValFrom)
    RelativeLayout rlValFrom;
    @BindView(R.id.tvValTo)
    TextView tvValTo;
    @BindView(R.id.rlValTo)
    RelativeLayout rlValTo;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.rlLicStatus)
    RelativeLayout rlLicStatus;
    @BindView(R.id.tvLicStatus)
    TextView tvLicStatus;
    @BindView(R.id.etRemark)
    EditText etRemark;

    private EtpsGtLicCertificate etpsGtLic;
    /**
     * Dictionary id of the chosen document name. It stays -1 until fillOldData or onGtLicEvent
     * sets it, and the add button refuses to save while it is negative.
     */
    private int curGtLicId = -1;

    /**
     * Position of the record in the caller's list, or -1 for a new record. It travels unchanged
     * into every UpdateGtLicInfo event this screen posts.
     */
    private int index = -1;
    private ArrayList<DictValue> licNameList = new ArrayList<>();
    private ArrayList<DictValue> licCertStatusList = new ArrayList<>();
    /**
     * Chosen status id, or -1 until the status dialog or fillOldData sets it.
     */
    private int LicStatusId = -1;
    private String licCertStatus;


    public static PbGtLicFragment newInstance(EtpsGtLicCertificate etpsGtLicCertificate, int index) {
        PbGtLicFragment fragment = new PbGtLicFragment();
        Bundle bundle = new Bundle();
        // Stored under a literal key rather than a constant, so initData must read back exactly
        // the same string.
        bundle.putSerializable("etpsGtLic", etpsGtLicCertificate);
        bundle.putInt(INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        etpsGtLic = (EtpsGtLicCertificate) getArguments().getSerializable("etpsGtLic");
        index = getArguments().getInt(INDEX);
        QueryDictValue query = new QueryDictValue();
        query.pageNo = 1;
        // One page of up to 10000 entries is requested so the whole group arrives at once, with no
        // paging.
        query.pageSize = 10000;
        query.groupCode = "CA26";
        // The trailing 1 is the group id echoed back to updateDictValues, which routes any
        // non-zero id into licCertStatusList.
        getPresenter().requestDictValue(query, 1);
    }

    @Override
    protected void initView() {
        BusUtil.register(this);
        toolbarTitle.setText("许可文件信息");
        initToolbarNav(toolbar);
        // fillOldData runs before the listeners are attached. For a new record it creates the
        // empty etpsGtLic that the date callbacks and onGtLicEvent write into.
        fillOldData();
        // The dialog receives the current LicStatusId so a prior choice can be shown. The pick
        // updates the id, the name and the label together.
        rlLicStatus.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择许可文件状态",
                LicStatusId, licCertStatusList, data -> {
                    LicStatusId = data.id;
                    licCertStatus = data.name;
                    tvLicStatus.setText(data.name);
                }));
        rlLicName.setOnClickListener(v -> {
            // Opens a dictionary search screen. Its choice returns as an Event.GtLic handled by
            // onGtLicEvent, not through a result callback.
            NavigatorUtil.navigateToSearchDictValue(41, -1);
        });
        rlValFrom.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(getActivity(),
                    ViewHelper.getText(tvValFrom), (year, month, day) -> {
                        // The date parts are joined as given, with no zero padding added here. The
                        // stored valFrom is the helper's conversion of that label, not the raw
                        // parts.
                        tvValFrom.setText(year + "-" + month + "-" + day);
                        etpsGtLic.valFrom = ViewHelper.fixFullTime(ViewHelper.getText(tvValFrom));
                    }, () -> {
                        // Clearing empties both the label and the stored field, so the
                        // required-date check in the add handler then fails.
                        tvValFrom.setText("");
                        etpsGtLic.valFrom = "";
                    }, "2100-12-31");
        });
        rlValTo.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(getActivity(),
                    ViewHelper.getText(tvValTo), (year, month, day) -> {
                        tvValTo.setText(year + "-" + month + "-" + day);
                        etpsGtLic.valTo = ViewHelper.fixFullTime(ViewHelper.getText(tvValTo));
                    }, () -> {
                        tvValTo.setText("");
                        etpsGtLic.valTo = "";
                    }, "2100-12-31");
        });
        tvAdd.setOnClickListener(v -> {
            // The checks run in a fixed order and stop at the first failure with a toast. Nothing
            // is written to etpsGtLic until every check passes.
            if (curGtLicId < 0) {
                ToastUtil.showShort("请选择许可文件");
                return;
            }
            String licNo = ViewHelper.getText(etLicNo);
            if (TextUtils.isEmpty(licNo)) {
                ToastUtil.showShort("请输入许可文件编号");
                return;
            }
            if (LicStatusId < 0) {
                ToastUtil.showShort("请选择许可文件状态");
                return;
            }
            String licAnth = ViewHelper.getText(etLicAnth);
            if (TextUtils.isEmpty(licAnth)) {
                ToastUtil.showShort("请输入许可机关");
                return;
            }
            // Dates are validated from the labels, while the stored valFrom and valTo were already
            // set by the picker callbacks.
            String valFrom = ViewHelper.getText(tvValFrom);
            if (TextUtils.isEmpty(valFrom)) {
                ToastUtil.showShort("请输入有效期开始时间");
                return;
            }
            String valTo = ViewHelper.getText(tvValTo);
            if (TextUtils.isEmpty(valTo)) {
                ToastUtil.showShort("请输入有效期结束时间");
                return;
            }

            // A false result from validateStartEndDate is reported as an end date earlier than the
            // start date.
            boolean startEndDate = ViewHelper.validateStartEndDate(valFrom, valTo, false);
            if (!startEndDate) {
                ToastUtil.showShort("有效期结束时间不能小于有效期开始时间");
                return;
            }
            String remark = ViewHelper.getText(etRemark);
            if (TextUtils.isEmpty(remark)) {
                ToastUtil.showShort("请填写备注");
                return;
            }
            // Only these fields are copied here; the name and the dates were written into
            // etpsGtLic as they were picked.
            etpsGtLic.remark = remark;
            etpsGtLic.licCertStatusId = LicStatusId;
            etpsGtLic.licCertStatus = licCertStatus;
            etpsGtLic.licNo = licNo;
            etpsGtLic.licAnth = licAnth;
            // The list screen uses the index to decide between updating an entry and appending a
            // new one. This screen then closes.
            BusUtil.post(new Event.UpdateGtLicInfo(etpsGtLic, index));
            pop();
        });
        tvDelete.setOnClickListener(v -> new AlertDialog.Builder(getActivity()).setTitle("提示").
                setMessage("是否删除许可文件").setPositiveButton("确定", (di, i) -> {
            // A null record with the index tells the list screen to remove that entry.
            BusUtil.post(new Event.UpdateGtLicInfo(null, index));
            pop();
        }).setNegativeButton("取消", (di, i) -> {
            di.dismiss();
            // Cancel closes only the dialog and keeps the screen open.
        }).show());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGtLicEvent(Event.GtLic event) {
        // Events without a dictionary value are ignored, which leaves the current name in place.
        if (event.dictValue != null) {
            tvLicName.setText(event.dictValue.name);
            etpsGtLic.licName = event.dictValue.name;
            etpsGtLic.licNameId = event.dictValue.id;
            curGtLicId = event.dictValue.id;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the register call in initView, so no bus
        // events reach a destroyed screen.
        BusUtil.unregister(this);
        super.onDestroy();
    }

    private void fillOldData() {
        if (etpsGtLic != null) {
            curGtLicId = etpsGtLic.licNameId;
            tvLicName.setText(etpsGtLic.licName);
            etLicNo.setText(etpsGtLic.licNo);
            etRemark.setText(etpsGtLic.remark);
            etLicAnth.setText(etpsGtLic.licAnth);
            tvLicStatus.setText(etpsGtLic.licCertStatus);
            LicStatusId = etpsGtLic.licCertStatusId;
            licCertStatus = etpsGtLic.licCertStatus;
            tvValFrom.setText(ViewHelper.formatDate(etpsGtLic.valFrom));
            tvValTo.setText(ViewHelper.formatDate(etpsGtLic.valTo));
            // Delete appears only when an existing record is being edited, because a new record
            // has nothing to remove.
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            etpsGtLic = new EtpsGtLicCertificate();
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_individual_gt_lic;
    }

    @Override
    protected DictValueContract.IDictValuePresenter createPresenter() {
        return new DictValuePresenter();
    }

    @Override
    public void requestMySlInfo(EtpsInvididual etpsInvididual) {

    }

    @Override
    public void queryIndustryCodeListSuccess(List<DictValue> list) {

    }

    @Override
    public void queryBusinessScopeListSuccess(List<BusinessScopeResp> list) {

    }

    @Override
    public void updateDictValues(PageList<DictValue> dictValuePageList, int groupId) {
        // Group 0 would fill licNameList; every other id, including the 1 sent by initData, goes
        // to licCertStatusList. Both lists are appended to, so a repeated response adds duplicate
        // entries.
        if (groupId == 0) {
            licNameList.addAll(dictValuePageList.list);
        } else {
            licCertStatusList.addAll(dictValuePageList.list);
        }
    }

    @Override
    public boolean canSwipeBack() {
        // Reports swipe-back as unavailable for this form.
        return false;
    }
}
