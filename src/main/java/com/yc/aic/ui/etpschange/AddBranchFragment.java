/*
 * Shows a form for adding a new branch record or editing an existing one, and hands the result
 * back through an event when the user confirms. newInstance stores the record and its list
 * position as arguments, initData reads them and creates curEtpsBranch as a working copy, and
 * initView fills the form and wires its listeners. Text watchers keep curEtpsBranch in step with
 * the text views. The branch-type radio group switches between a mode whose fields come from a
 * query dialog, through the presenter and updateQueryBranch, and a mode with editable fields. On
 * confirm the working copy is written into the passed record, or becomes the record when none was
 * passed, and is posted with the position before the fragment pops itself.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.enums.BranchType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsBaseInfo;
import com.yc.aic.model.EtpsBranch;
import com.yc.aic.mvp.contract.AddBranchContract;
import com.yc.aic.mvp.presenter.AddBranchPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.dialog.QueryBranchDialog;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;

public class AddBranchFragment extends BaseFragment<AddBranchContract.IAddBranchPresenter> implements AddBranchContract
        .IAddBranchView {

    /**
     * Working copy that the form edits; it is written into etpsBranch or posted only when the user
     * confirms.
     */
    private EtpsBranch curEtpsBranch;
    /**
     * Record passed in by the caller; null means a new branch is being added, which also picks the
     * toolbar title.
     */
    private EtpsBranch etpsBranch;
    /**
     * List position of the record, -1 when none was given; -1 makes rbOther the starting choice,
     * and the value is posted back unchanged with the result.
     */
    private int position = -1;

    /**
     * Packs the record and position into the argument bundle under the keys initData reads back;
     * etpsBranch may be null for a new entry.
     */
    public static AddBranchFragment newInstance(EtpsBranch etpsBranch, int position) {
        AddBranchFragment fragment = new AddBranchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_BRANCH", etpsBranch);
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        curEtpsBranch = new EtpsBranch();
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance; a missing POSITION key falls back to -1.
        etpsBranch = (EtpsBranch) getArguments().getSerializable("ETPS_BRANCH");
        position = getArguments().getInt("POSITION", -1);
    }

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etLeaderName)
    EditText etLeaderName;
    @BindView(R.id.etUniScid)
    EditText etUniScid;
    @BindView(R.id.etRegNo)
    EditText etRegNo;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.rlEstablishTime)
    RelativeLayout rlEstablishTime;
    @BindView(R.id.tvEstablishTime)
    TextView tvEstablishTime;
    @BindView(R.id.etRegOrgan)
    EditText etRegOrgan;
    @BindView(R.id.rlRegOrgan)
    RelativeLayout rlRegOrgan;
    @BindView(R.id.tvRepealDate)
    TextView tvRepealDate;
    @BindView(R.id.rlRepealDate)
    RelativeLayout rlRepealDate;
    @BindView(R.id.etRepealReason)
    EditText etRepealReason;
    @BindView(R.id.rgBranchType)
    RadioGroup rgBranchType;
    @BindView(R.id.rbLocal)
    AppCompatRadioButton rbLocal;
    @BindView(R.id.rbOther)
    AppCompatRadioButton rbOther;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.btnQuery)
    Button btnQuery;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @Override
    protected void initView() {
        if (etpsBranch != null) {
            toolbarTitle.setText("编辑分公司");
        } else {
            toolbarTitle.setText("添加分公司");
        }

        initToolbarNav(toolbar);

        // rbOther is checked before the radio listener is attached further down, so this starting
        // choice does not run the clearing logic.
        if (position == -1) {
            rbOther.setChecked(true);
        }
        //--------------------填入旧数据--------------------
        fillOldData();

        // Watchers are attached only after fillOldData has run, so filling in old values does not
        // go through them; from here on every text change, including setText from code, is copied
        // into the matching curEtpsBranch field.
        etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsBranch.name = s.toString();
            }
        });

        etLeaderName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsBranch.leaderName = s.toString();
            }
        });

        etUniScid.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsBranch.uniScid = s.toString();
            }
        });

        etRegNo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsBranch.regNo = s.toString();
            }
        });

        etAddress.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsBranch.address = s.toString();
            }
        });

        // The two date fields are TextViews that only code changes: the picker callbacks,
        // clearAllInput, fillOldData and updateQueryBranch.
        tvEstablishTime.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsBranch.establishTime = s.toString();
            }
        });

        etRegOrgan.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsBranch.regOrgan = s.toString();
            }
        });

        tvRepealDate.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsBranch.repealDate = s.toString();
            }
        });

        etRepealReason.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsBranch.repealReason = s.toString();
            }
        });

        // Any type switch empties every input. Because the watchers are attached by now, the
        // cleared text also resets the matching curEtpsBranch fields to "". Switching to the
        // other type also resets branchPriPid and regOrganIdId.
        rgBranchType.setOnCheckedChangeListener((group, checkedId) -> {
            // Local mode: the branch data are looked up through btnQuery instead of typed, so the
            // edit fields are disabled.
            if (checkedId == R.id.rbLocal) {
                curEtpsBranch.branchTypeId = BranchType.PROVINCE.toString();
                btnQuery.setVisibility(View.VISIBLE);
                setInputEditable(false);
                clearAllInput();

                // Runs on a later user switch, after setOnClickListener has made the row
                // clickable, so this does stop taps on the establish-time row; only the clickable
                // flag changes, not rlRegOrgan's visibility.
                rlRegOrgan.setClickable(false);
                rlEstablishTime.setClickable(false);
            } else if (checkedId == R.id.rbOther) {
                // Manual mode sets branchTypeId to null rather than to a second type value.
                curEtpsBranch.branchTypeId = null;
                curEtpsBranch.regOrganIdId = null;
                curEtpsBranch.branchPriPid = "";
                btnQuery.setVisibility(View.GONE);

                setInputEditable(true);
                clearAllInput();


                rlRegOrgan.setClickable(true);
                rlEstablishTime.setClickable(true);
            }
        });
        /*选择日期*/
        rlEstablishTime.setOnClickListener(v -> {
            // Opens a date picker seeded with the current text; the pick callback sets the text as
            // year, month and day joined by hyphens, e.g. 2020, 3, 5 gives "2020-3-5", and the
            // clear callback empties both the text and establishTime.
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvEstablishTime), (year, month, day) ->
            {
                tvEstablishTime.setText(year + "-" + month + "-" + day);
                // Runs after setText, whose watcher has just stored the raw text, so the
                // fixFullTime result is the value that stays in establishTime.
                curEtpsBranch.establishTime = ViewHelper.fixFullTime(ViewHelper.getText(tvEstablishTime));
            }, () -> {
                tvEstablishTime.setText("");
                curEtpsBranch.establishTime = "";
            }, "");
        });

        // The dialog hands back its query parameters, and loading is shown before the presenter
        // request; updateQueryBranch fills the form from an EtpsBaseInfo result.
        btnQuery.setOnClickListener(v -> {
            QueryBranchDialog dialog = QueryBranchDialog.newInstance();
            dialog.setOnQueryBranchClickListener(etpsParams -> {
                showLoading();
                getPresenter().requestQueryBranch(etpsParams);
            });
            dialog.show(getChildFragmentManager(), "QUERY_BRANCH_DIALOG");
        });


        /*选择日期*/
        rlRepealDate.setOnClickListener(v -> {
            // Same picker flow as the establishment date, but with "2100-12-31" as the last
            // argument instead of an empty string; repealDate likewise ends up as the fixFullTime
            // result.
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvRepealDate), (year, month, day) ->
            {
                tvRepealDate.setText(year + "-" + month + "-" + day);
                curEtpsBranch.repealDate = ViewHelper.fixFullTime(ViewHelper.getText(tvRepealDate));
            }, () -> {
                tvRepealDate.setText("");
                curEtpsBranch.repealDate = "";
            }, "2100-12-31");
        });

        tvOk.setOnClickListener(v -> {
            // Checks run in the order name, leader name, address, etRegOrgan and stop at the first
            // empty one with a toast; they read the views, not curEtpsBranch, and the other fields
            // may be left empty.
            if (TextUtils.isEmpty(ViewHelper.getText(etName))) {
                ToastUtil.showShort("请输入分支机构名称");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etLeaderName))) {
                ToastUtil.showShort("请输入负责人名称");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etAddress))) {
                ToastUtil.showShort("请输入分支机构营业场所");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etRegOrgan))) {
                ToastUtil.showShort("请输入登记机关");
                return;
            }

            // Editing: fields are copied one by one into the passed-in object rather than
            // replacing it, so etpsBranch stays the same instance and keeps the values of any
            // fields not listed here.
            if (etpsBranch != null) {
                etpsBranch.branchTypeId = curEtpsBranch.branchTypeId;
                etpsBranch.name = curEtpsBranch.name;
                etpsBranch.leaderName = curEtpsBranch.leaderName;
                etpsBranch.uniScid = curEtpsBranch.uniScid;
                etpsBranch.regNo = curEtpsBranch.regNo;
                etpsBranch.address = curEtpsBranch.address;
                etpsBranch.establishTime = curEtpsBranch.establishTime;
                etpsBranch.regOrganIdId = curEtpsBranch.regOrganIdId;
                etpsBranch.regOrgan = curEtpsBranch.regOrgan;
                etpsBranch.branchPriPid = curEtpsBranch.branchPriPid;
                etpsBranch.repealDate = curEtpsBranch.repealDate;
                etpsBranch.repealReason = curEtpsBranch.repealReason;
            } else {
                // Adding: the working copy itself becomes the result.
                etpsBranch = curEtpsBranch;
            }
            // 通过BusUtil返回新数据
            BusUtil.post(new Event.AddBranch(etpsBranch, position));
            // This is the only place in this fragment that posts a result; the form closes right
            // after.
            pop();

        });
    }


    //------------------------------填入旧数据--------------------------------------- //
    private void fillOldData () {
        if (etpsBranch != null) {
            // Local mode only when branchTypeId equals BranchType.PROVINCE's string form; any
            // other value, null included, selects rbOther.
            if (TextUtils.equals(etpsBranch.branchTypeId, BranchType.PROVINCE.toString())) {
                // setChecked runs before the radio listener exists, so the inputs are not cleared
                // here.
                rbLocal.setChecked(true);
                btnQuery.setVisibility(View.VISIBLE);
                rlRegOrgan.setVisibility(View.VISIBLE);
                setInputEditable(false);
                curEtpsBranch.regOrganIdId = null;
                curEtpsBranch.branchPriPid = "";
            } else {
                rbOther.setChecked(true);
                rlRegOrgan.setVisibility(View.GONE);
                btnQuery.setVisibility(View.GONE);
                curEtpsBranch.regOrganIdId = null;
                curEtpsBranch.branchPriPid = "";
            }
            // This setText does not reach curEtpsBranch because the watchers are not attached yet;
            // the dates go through formatDate for display.
            etName.setText(etpsBranch.name);
            etLeaderName.setText(etpsBranch.leaderName);
            etUniScid.setText(etpsBranch.uniScid);
            etRegNo.setText(etpsBranch.regNo);
            etAddress.setText(etpsBranch.address);
            tvEstablishTime.setText(ViewHelper.formatDate(etpsBranch.establishTime));
            etRegOrgan.setText(etpsBranch.regOrgan);
            tvRepealDate.setText(ViewHelper.formatDate(etpsBranch.repealDate));
            etRepealReason.setText(etpsBranch.repealReason);

            // So the working copy is filled field by field from the same record, with the stored
            // date strings rather than the formatted display text, and saving an untouched form
            // posts the original values.
            curEtpsBranch.branchTypeId = etpsBranch.branchTypeId;
            curEtpsBranch.name = etpsBranch.name;
            curEtpsBranch.leaderName = etpsBranch.leaderName;
            curEtpsBranch.uniScid = etpsBranch.uniScid;
            curEtpsBranch.regNo = etpsBranch.regNo;
            curEtpsBranch.address = etpsBranch.address;
            curEtpsBranch.establishTime = etpsBranch.establishTime;
            curEtpsBranch.branchPriPid = etpsBranch.branchPriPid;
            curEtpsBranch.regOrganIdId = etpsBranch.regOrganIdId;
            curEtpsBranch.regOrgan = etpsBranch.regOrgan;
            curEtpsBranch.repealDate = etpsBranch.repealDate;
            curEtpsBranch.repealReason = etpsBranch.repealReason;
        }
    }

    /**
     * 设置可输入的状态
     *
     * @param editable true：设置可输入  false：不可输入
     */
    private void setInputEditable (boolean editable) {
        // Only the six typed fields are toggled; the date rows, etRepealReason and the radio group
        // keep their state.
        etName.setEnabled(editable);
        etLeaderName.setEnabled(editable);
        etUniScid.setEnabled(editable);
        etRegNo.setEnabled(editable);
        etAddress.setEnabled(editable);
        etRegOrgan.setEnabled(editable);
    }

    /**
     * 清空所有输入控件的数据
     */
    private void clearAllInput () {
        // branchTypeId, branchPriPid and regOrganIdId have no text view behind them, so clearing
        // leaves them as they are.
        etName.setText("");
        etLeaderName.setText("");
        etUniScid.setText("");
        etRegNo.setText("");
        etAddress.setText("");
        etRegOrgan.setText("");
        tvEstablishTime.setText("");
        tvRepealDate.setText("");
        etRepealReason.setText("");
    }

    @Override
    protected AddBranchContract.IAddBranchPresenter createPresenter() {
        return new AddBranchPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_add_branch;
    }

    @Override
    public void updateQueryBranch(EtpsBaseInfo etpsInfo) {
        // Text fields reach curEtpsBranch through the watchers, while priPid and regOrganIdId have
        // no view and are set directly below.
        etName.setText(etpsInfo.etpsName);
        etLeaderName.setText(etpsInfo.leaderName);
        etUniScid.setText(etpsInfo.uniscid);
        etRegNo.setText(etpsInfo.regNo);
        etAddress.setText(etpsInfo.address);
        tvEstablishTime.setText(ViewHelper.formatDate(etpsInfo.establishDate));
        // Runs after the watcher has stored the formatted text, so the fixFullTime result is what
        // establishTime keeps.
        curEtpsBranch.establishTime = ViewHelper.fixFullTime(ViewHelper.getText(tvEstablishTime));
        curEtpsBranch.branchPriPid = etpsInfo.priPid;
        curEtpsBranch.regOrganIdId = etpsInfo.regOrganIdId;
        // etRegOrgan shows regOrganIdIdName, so through its watcher regOrgan holds the name while
        // regOrganIdId holds the value set above.
        etRegOrgan.setText(etpsInfo.regOrganIdIdName);
    }

    @Override
    public void showLoading() {
        // Shown just before the query request is sent from the dialog.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }
}
