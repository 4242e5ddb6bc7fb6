/*
 * Edits the supervisory board resolution attached to an EtpsCompanyChange that arrives in the
 * fragment arguments. initData reads the change and its existing resolution. initView keeps only
 * the change's members that ViewHelper.isSupervisor accepts, fills the form through fillOldData
 * and then wires the listeners. Text watchers, the date picker and the two person dialogs write
 * every edit into curSupervisorResolution, a working copy, so the original stays untouched until
 * the OK button validates the form. On success the working values are copied into the existing
 * resolution, or the working copy itself is attached to the change when there was none, and the
 * fragment pops.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.CollectionInfo;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TagAdapter;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.dialog.ChooseEtpsMemberDialog;
import com.yc.aic.ui.dialog.ChooseOnePersonDialog;
import com.yc.aic.utils.JsonUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 监事会决议
 */
public class SupervisorResolutionFragment extends BaseFragment {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Null when the change has no resolution yet; OK then attaches curSupervisorResolution instead
     * of copying values into this object.
     */
    private CollectionInfo supervisorResolution;// 传入的原有数据
    private CollectionInfo curSupervisorResolution;// 管理当前最新数据
    private TagAdapter selectedTagAdapter;
    private EtpsCompanyChange etpsCompanyChange;

    /**
     * Supervisors among the change's members, rebuilt in initView and offered by both the chairman
     * dialog and the staff supervisor dialog.
     */
    private final ArrayList<EtpsMember> allPersons = new ArrayList<>();
    /**
     * The TagAdapter is built on this list, so it is changed in place and every change is followed
     * by notifyDataSetChanged; OK serializes it into staffsupervisor.
     */
    private final ArrayList<EtpsMember> selectedPersons = new ArrayList<>();// 被选中的监事
    @BindView(R.id.tvMeetingDate)
    TextView tvMeetingDate;
    @BindView(R.id.rlMeetingTimeContainer)
    RelativeLayout rlMeetingTimeContainer;
    @BindView(R.id.etMeetingAddr)
    EditText etMeetingAddr;
    @BindView(R.id.etShouldTo)
    EditText etShouldTo;
    @BindView(R.id.etActualTo)
    EditText etActualTo;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvSupervisorChairman)
    TextView tvSupervisorChairman;
    @BindView(R.id.etConvener)
    EditText etConvener;
    @BindView(R.id.etCompere)
    EditText etCompere;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.rvStaffSupervisor)
    RecyclerView rvStaffSupervisor;

    @Override
    protected void initData() {
        // Created before the arguments are read so that every listener has a target; fillOldData
        // later seeds it from the original resolution.
        curSupervisorResolution = new CollectionInfo();
        // The key matches the one newInstance stores.
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            supervisorResolution = etpsCompanyChange.supervisorResolution;
        } else {
            ToastUtil.showShort("监事会决议数据异常");
            pop();
        }
    }

    /**
     * Puts the change into the arguments Bundle under the key that initData reads.
     */
    public static SupervisorResolutionFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        SupervisorResolutionFragment supervisorResolutionFragment = new SupervisorResolutionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        supervisorResolutionFragment.setArguments(bundle);
        return supervisorResolutionFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_supervisor_resolution;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter; all of the screen's logic lives in this fragment's listeners.
        return null;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("监事会决议");
        initToolbarNav(toolbar);
        // Selected staff supervisors are shown as tags in three columns.
        rvStaffSupervisor.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        selectedTagAdapter = new TagAdapter(selectedPersons);
        rvStaffSupervisor.setAdapter(selectedTagAdapter);
        rvStaffSupervisor.setNestedScrollingEnabled(false);

        // Cleared first so that a second initView call does not list the same supervisors twice.
        allPersons.clear();
        if (etpsCompanyChange.etpsMemberList != null && !etpsCompanyChange.etpsMemberList.isEmpty()) {
            for (EtpsMember etpsMember : etpsCompanyChange.etpsMemberList) {
                if (ViewHelper.isSupervisor(etpsMember.positionId)) {
                    allPersons.add(etpsMember);
                }
            }
        }
        // Runs before the watchers are attached, so its setText calls reach no watcher; that is
        // why fillOldData also copies each value into curSupervisorResolution itself.
        fillOldData();
        etMeetingAddr.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curSupervisorResolution.meetingaddr = s.toString();
            }
        });
        etConvener.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curSupervisorResolution.convener = s.toString();
            }
        });
        etCompere.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curSupervisorResolution.compere = s.toString();
            }
        });
        etShouldTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Text that does not parse, such as an emptied field, leaves the previous
                    // count in place.
                    curSupervisorResolution.shouldto = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        etActualTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    curSupervisorResolution.actualto = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rlMeetingTimeContainer.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(
                    getActivity(),
                    ViewHelper.getText(tvMeetingDate),
                    (year, month, day) -> {
                        // The stored date is derived from the displayed text through
                        // ViewHelper.fixFullTime, not from the raw year, month and day.
                        tvMeetingDate.setText(year + "-" + month + "-" + day);
                        curSupervisorResolution.meetingdate = ViewHelper.fixFullTime(ViewHelper.getText(tvMeetingDate));
                    },
                    () -> {
                        tvMeetingDate.setText("");
                        curSupervisorResolution.meetingdate = "";
                    },
                    "");
        });
        tvSupervisorChairman.setOnClickListener(v -> {
            // Only the chosen name is kept, in both the label and the working copy, not the member
            // object.
            ChooseOnePersonDialog chooseOnePersonDialog = ChooseOnePersonDialog.newInstance(allPersons, "请选择监事会主席");
            chooseOnePersonDialog.setOnEtpsMemeberNameClickListener(name -> {
                tvSupervisorChairman.setText(name);
                curSupervisorResolution.supervisorchairman = name;
            });
            chooseOnePersonDialog.show(getChildFragmentManager(), "chooseOnePersonDialogTag");
        });
        tvChoose.setOnClickListener(v -> {
            ChooseEtpsMemberDialog chooseEtpsMemberDialog = ChooseEtpsMemberDialog.newInstance(allPersons, selectedPersons, "请选择职工代表监事");
            chooseEtpsMemberDialog.setOnEtpsMemeberSelectedListener(etpsMember -> {
                // Called once per toggle; a checked member is added only if the list does not
                // already contain it.
                if (etpsMember.isChecked) {
                    // 选中
                    if (!selectedPersons.contains(etpsMember)) {
                        selectedPersons.add(etpsMember);
                        selectedTagAdapter.notifyDataSetChanged();
                    }
                } else {
                    // 取消
                    for (Iterator<EtpsMember> ite = selectedPersons.iterator(); ite.hasNext(); ) {
                        EtpsMember member = ite.next();
                        if (TextUtils.equals(etpsMember.personName, member.personName) && TextUtils.equals(etpsMember.cetfId, member.cetfId)) {
                            ite.remove();
                            break;
                        }
                    }
                    selectedTagAdapter.notifyDataSetChanged();
                }
            });
            chooseEtpsMemberDialog.show(getChildFragmentManager(), "ChooseEtpsMemberDialog");
        });
        tvOk.setOnClickListener(v -> {
            // Checks run in form order and stop at the first failure, so only one message is shown
            // at a time.
            if (TextUtils.isEmpty(ViewHelper.getText(tvMeetingDate))) {
                ToastUtil.showShort("请选择监事会议时间");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etMeetingAddr))) {
                ToastUtil.showShort("请输入监事会议地点");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etConvener))) {
                ToastUtil.showShort("请输入监事会议召集人");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etCompere))) {
                ToastUtil.showShort("请输入监事会议主持人");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etShouldTo))) {
                ToastUtil.showShort("请输入应到监事人数");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etActualTo))) {
                ToastUtil.showShort("请输入实到监事人数");
                return;
            }
            // Both counts are parsed again from the text, since the watchers keep the last value
            // that parsed. The two checks above only guarantee that the fields are not empty.
            try {
                curSupervisorResolution.shouldto = Integer.parseInt(ViewHelper.getText(etShouldTo));
                curSupervisorResolution.actualto = Integer.parseInt(ViewHelper.getText(etActualTo));
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请输入正确的监事人数");
                return;
            }
            // For example, 5 expected and 6 present is rejected, while 5 and 5 passes.
            if (curSupervisorResolution.actualto > curSupervisorResolution.shouldto) {
                ToastUtil.showShort("实到监事人数不能超过应到监事人数");
                return;
            }
            // The chairman label is checked as displayed, which also covers a name restored by
            // fillOldData.
            if (TextUtils.isEmpty(ViewHelper.getText(tvSupervisorChairman))) {
                ToastUtil.showShort("请输入监事会主席");
                return;
            }
            // No check requires any staff supervisor; the current selection is serialized as it
            // stands.
            curSupervisorResolution.staffsupervisor = Convert.toJson(selectedPersons);

            // Copying into the existing object keeps the reference held by etpsCompanyChange; the
            // working copy is attached only when there was no resolution.
            if (this.supervisorResolution != null) {// 修改原来数据
                supervisorResolution.meetingdate = curSupervisorResolution.meetingdate;
                supervisorResolution.meetingaddr = curSupervisorResolution.meetingaddr;
                supervisorResolution.convener = curSupervisorResolution.convener;
                supervisorResolution.compere = curSupervisorResolution.compere;
                supervisorResolution.supervisorchairman = curSupervisorResolution.supervisorchairman;
                supervisorResolution.shouldto = curSupervisorResolution.shouldto;
                supervisorResolution.actualto = curSupervisorResolution.actualto;
                supervisorResolution.staffsupervisor = curSupervisorResolution.staffsupervisor;
            } else {// 新增数据
                etpsCompanyChange.supervisorResolution = curSupervisorResolution;
            }
            pop();
        });
    }

    /**
     * Shows the original resolution in the form and seeds the working copy from it; does nothing
     * when there is none. Counts go through String.valueOf, so a count of 0 appears as "0" rather
     * than as an empty field.
     */
    private void fillOldData() {
        if (supervisorResolution != null) {
            // The field shows the formatDate result, while the working copy keeps the unformatted
            // meetingdate.
            tvMeetingDate.setText(ViewHelper.formatDate(supervisorResolution.meetingdate));
            etMeetingAddr.setText(supervisorResolution.meetingaddr);
            etConvener.setText(supervisorResolution.convener);
            etCompere.setText(supervisorResolution.compere);
            tvSupervisorChairman.setText(supervisorResolution.supervisorchairman);
            etShouldTo.setText(String.valueOf(supervisorResolution.shouldto));
            etActualTo.setText(String.valueOf(supervisorResolution.actualto));

            curSupervisorResolution.meetingdate = supervisorResolution.meetingdate;
            curSupervisorResolution.meetingaddr = supervisorResolution.meetingaddr;
            curSupervisorResolution.convener = supervisorResolution.convener;
            curSupervisorResolution.compere = supervisorResolution.compere;
            curSupervisorResolution.supervisorchairman = supervisorResolution.supervisorchairman;
            curSupervisorResolution.shouldto = supervisorResolution.shouldto;
            curSupervisorResolution.actualto = supervisorResolution.actualto;
            curSupervisorResolution.staffsupervisor = supervisorResolution.staffsupervisor;
            // The JSON is parsed back only when it is non-empty and passes isGoodJson; otherwise
            // the selection stays empty while staffsupervisor keeps the raw string until OK
            // overwrites it.
            selectedPersons.clear();
            if (!TextUtils.isEmpty(curSupervisorResolution.staffsupervisor) && JsonUtil.isGoodJson(curSupervisorResolution.staffsupervisor)) {
                ArrayList<EtpsMember> selectedList = Convert.fromJson(curSupervisorResolution.staffsupervisor, new TypeToken<ArrayList<EtpsMember>>() {
                }.getType());
                if (selectedList != null && !selectedList.isEmpty()) {
                    for (EtpsMember etpsMember : selectedList) {
                        // Marked checked, the same flag the selection listener tests when a member
                        // is toggled.
                        etpsMember.isChecked = true;
                        selectedPersons.add(etpsMember);
                    }
                }
            }
        }
    }
}
