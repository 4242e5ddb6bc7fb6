/*
 * A form for adding or editing one shareholder: its type, name, either certificate or licence
 * details, and two lists of investment entries whose sums appear as the subscribed and paid
 * totals. initView relies on initData having run, because it uses the working copy
 * curEtpsInvestor, the investment type list and the three dictionaries that initData builds. All
 * edits go into curEtpsInvestor through text watchers, selection dialogs and the entry lists. When
 * an investor was passed in, fillOldData first fills the form and the working copy from it. On OK
 * the form is checked, the working copy is copied into the passed investor (or becomes the
 * result), posted on the bus as Event.AddInvestor with the list position, and the fragment is
 * popped.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.model.EtpsInvtListBean;
import com.yc.aic.model.boxentity.InvestType;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.InvtInfoAdapter;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.dialog.InvtInfoDialog;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.FixedRecyclerView;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates no presenter, so all logic runs in the view callbacks set up in initView.
 */
public class AddStockFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rlEntityTypeGb)
    RelativeLayout rlEntityTypeGb;
    @BindView(R.id.tvEntityTypeGb)
    TextView tvEntityTypeGb;
    @BindView(R.id.etInvtName)
    EditText etInvtName;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.rlCetfId)
    RelativeLayout rlCetfId;
    @BindView(R.id.etCetfId)
    EditText etCetfId;
    @BindView(R.id.rlLicType)
    RelativeLayout rlLicType;
    @BindView(R.id.tvLicType)
    TextView tvLicType;
    @BindView(R.id.rlLicNo)
    RelativeLayout rlLicNo;
    @BindView(R.id.etLicNo)
    EditText etLicNo;
    @BindView(R.id.rlAccreditName)
    RelativeLayout rlAccreditName;
    @BindView(R.id.etAccreditName)
    EditText etAccreditName;
    @BindView(R.id.rlAccreditNumber)
    RelativeLayout rlAccreditNumber;
    @BindView(R.id.etAccreditNumber)
    EditText etAccreditNumber;
    @BindView(R.id.tvCptl)
    TextView tvCptl;
    @BindView(R.id.tvActl)
    TextView tvActl;
    @BindView(R.id.rvCptlInvt)
    FixedRecyclerView rvCptlInvt;
    @BindView(R.id.rvActvInvt)
    FixedRecyclerView rvActvInvt;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.ivAddCptlItem)
    ImageView ivAddCptlItem;
    @BindView(R.id.ivAddActlItem)
    ImageView ivAddActlItem;

    /**
     * A null investor means a new shareholder is being added. The position is returned unchanged
     * in the AddInvestor event. The two bundle keys must match the ones read back in initData.
     */
    public static AddStockFragment newInstance(EtpsInvestor etpsInvestor, int position) {
        AddStockFragment fragment = new AddStockFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_INVESTOR", etpsInvestor);
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ArrayList<DictValue> entityTypeGbData;
    private ArrayList<DictValue> cetfTypeData;
    private ArrayList<DictValue> licTypeData;
    /**
     * The investor passed in, or null when adding. When OK passes validation, its fields and list
     * contents are overwritten in place.
     */
    private EtpsInvestor etpsInvestor;
    private List<InvestType> investTypes;
    private InvtInfoAdapter cptlInfoAdapter;
    private InvtInfoAdapter actlInfoAdapter;
    /**
     * Edits stay here until OK passes validation, so the passed investor is not changed by an
     * abandoned edit.
     */
    private EtpsInvestor curEtpsInvestor; // 当前正在编辑的投资人

    /**
     * All three selector ids use -1 for nothing chosen, and the OK checks treat any value of 0 or
     * less as unselected.
     */
    private int curEntityTypeGbId = -1; // 当前选中的股东类型字典项的ID
    private int curCetfTypeId = -1; // 当前选中的证件类型字典项的ID
    private int curLicTypeId = -1; // 当前选中的证照类型字典项的ID
    /**
     * Stays -1 when no position was passed. initView uses position < 0 to start both totals at 0.
     */
    private int position = -1;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_add_equity;
    }

    @Override
    protected void initData() {
        // The two lists are created empty here so that fillOldData can append the saved entries
        // and the adapters can be built over them.
        curEtpsInvestor = new EtpsInvestor();
        curEtpsInvestor.etpsInvtList = new ArrayList<>();
        curEtpsInvestor.etpsActlList = new ArrayList<>();
        // getArguments() is non-null only when the fragment was created through newInstance.
        etpsInvestor = (EtpsInvestor) getArguments().getSerializable("ETPS_INVESTOR");
        position = getArguments().getInt("POSITION", -1);
        // Must run before initView, which looks up investment type names in investTypes.
        fillInvtTypeData();
        entityTypeGbData = DataProvider.getEntityTypeGbData();
        licTypeData = DataProvider.getLicTypeData();
        cetfTypeData = DataProvider.getCetfTypeData();
    }

    @Override
    protected void initView() {
        setToolbarTitle();
        // 限制授权人身份证号码的长度（18位）和可输入字符
        etAccreditNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        etAccreditNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        ViewHelper.limitCharsInput(etAccreditNumber, ViewHelper.idCardNumberLimitChars);
        // New entries start both totals at 0. In edit mode fillOldData then replaces the displayed
        // totals with the saved ones.
        if (position < 0) {
            tvCptl.setText("0");
            curEtpsInvestor.cptl = 0d;
            tvActl.setText("0");
            curEtpsInvestor.actl = 0d;
        }
        // Runs before any watcher is attached, so its setText calls do not write to
        // curEtpsInvestor. It copies the saved fields into the working copy explicitly instead.
        fillOldData();
        // Marks each subscribed entry with isCptl and fills in its type name by matching ids
        // against investTypes. The loop has no break, so a later match would win. An entry whose
        // id matches nothing keeps its existing name.
        for (EtpsInvtListBean etpsInvtListBean : curEtpsInvestor.etpsInvtList) {
            etpsInvtListBean.isCptl = true;
            for (InvestType investType : investTypes) {
                if (etpsInvtListBean.invtTypeId == investType.id) {
                    etpsInvtListBean.invtTypeName = investType.name;
                }
            }
        }
        for (EtpsInvtListBean etpsInvtListBean : curEtpsInvestor.etpsActlList) {
            etpsInvtListBean.isCptl = false;
            for (InvestType investType : investTypes) {
                if (etpsInvtListBean.invtTypeId == investType.id) {
                    etpsInvtListBean.invtTypeName = investType.name;
                }
            }
        }
        // The adapters are given the working copy's lists. The OK handler later copies these same
        // lists into the result.
        cptlInfoAdapter = new InvtInfoAdapter(curEtpsInvestor.etpsInvtList);
        actlInfoAdapter = new InvtInfoAdapter(curEtpsInvestor.etpsActlList);
        View cptlEmptyView = ViewHelper.getSimpleEmptyView((ViewGroup) rvCptlInvt.getParent());
        View actlEmptyView = ViewHelper.getSimpleEmptyView((ViewGroup) rvActvInvt.getParent());
        // setInvtListView also wires the delete button of each row so that removing an entry
        // recomputes tvCptl or tvActl.
        setInvtListView(rvCptlInvt, cptlInfoAdapter, tvCptl, true);
        cptlInfoAdapter.setEmptyView(cptlEmptyView);
        setInvtListView(rvActvInvt, actlInfoAdapter, tvActl, false);
        actlInfoAdapter.setEmptyView(actlEmptyView);
        // Keeps curEtpsInvestor.cptl in step with the displayed total. Empty text gives 0, and so
        // does unparsable text, which prints a stack trace. For example, "1500.5" gives 1500.5 and
        // "" gives 0.
        tvCptl.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                double cptl = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        cptl = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                curEtpsInvestor.cptl = cptl;
            }
        });
        tvActl.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                double actl = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        actl = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                curEtpsInvestor.actl = actl;
            }
        });
        // Each text field is mirrored into the working copy on every change, so the copy always
        // holds the current text.
        etInvtName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsInvestor.invtName = s.toString();
            }
        });
        etCetfId.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsInvestor.cetfId = s.toString();
            }
        });
        etLicNo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsInvestor.licNo = s.toString();
            }
        });
        etAccreditName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsInvestor.accreditName = s.toString();
            }
        });
        etAccreditNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsInvestor.accreditNumber = s.toString();
            }
        });
        // Picking a shareholder type stores the id both as the selector id and on the working
        // copy. updateUIByShareHolderType then shows one set of fields and clears the other.
        // Switching to a natural-person type, for example, wipes the licence number and the
        // authorised person's details.
        rlEntityTypeGb.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "选择股东类型", curEntityTypeGbId, entityTypeGbData, value -> {
            curEntityTypeGbId = value.id;
            tvEntityTypeGb.setText(value.name);
            curEtpsInvestor.entityTypeGbId = value.id;
            updateUIByShareHolderType(ViewHelper.isNaturalPerson(value.id));
        }));
        rlCetfType.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "选择证件类型", curCetfTypeId, cetfTypeData, value -> {
            curCetfTypeId = value.id;
            tvCetfType.setText(value.name);
            curEtpsInvestor.cetfTypeId = value.id;
        }));
        rlLicType.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "选择证照类型", curLicTypeId, licTypeData, value -> {
            curLicTypeId = value.id;
            tvLicType.setText(value.name);
            curEtpsInvestor.licTypeId = value.id;
        }));
        // Opens the entry dialog in subscribed mode. Each added entry is appended, and the total
        // is recomputed over all rows rather than incremented.
        ivAddCptlItem.setOnClickListener(v -> {
            InvtInfoDialog dialog = InvtInfoDialog.newInstance(true);
            dialog.setOnAddEtpsInvtClickListener(etpsInvtListBean -> {
                cptlInfoAdapter.addData(etpsInvtListBean);
                // This setText also fires the tvCptl watcher. The parse below writes the same
                // value to cptl again.
                tvCptl.setText(calcTotalInvt(cptlInfoAdapter, true));
                double cptl = 0;
                if (!TextUtils.isEmpty(ViewHelper.getText(tvCptl))) {
                    try {
                        cptl = Double.parseDouble(ViewHelper.getText(tvCptl));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                curEtpsInvestor.cptl = cptl;
            });
            dialog.show(getChildFragmentManager(), "CPTL_INVT_DIALOG");
        });
        // The same flow as above for paid entries, using the dialog's false mode and the tvActl
        // total.
        ivAddActlItem.setOnClickListener(v -> {
            InvtInfoDialog dialog = InvtInfoDialog.newInstance(false);
            dialog.setOnAddEtpsInvtClickListener(etpsInvtListBean -> {
                actlInfoAdapter.addData(etpsInvtListBean);
                tvActl.setText(calcTotalInvt(actlInfoAdapter, false));
                double actl = 0;
                if (!TextUtils.isEmpty(ViewHelper.getText(tvActl))) {
                    try {
                        actl = Double.parseDouble(ViewHelper.getText(tvActl));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                curEtpsInvestor.actl = actl;
            });
            dialog.show(getChildFragmentManager(), "ACTL_INVT_DIALOG");
        });
        // The checks run in order: type, name, then the fields of the visible branch, then the
        // amounts. The first failure shows a toast and returns, so nothing is saved or posted.
        tvOk.setOnClickListener(v -> {
            if (curEntityTypeGbId <= 0) {
                ToastUtil.showShort("请选择股东类型");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etInvtName))) {
                ToastUtil.showShort("请输入股东名称或姓名");
                return;
            }
            if (ViewHelper.isNaturalPerson(curEntityTypeGbId)) { // 自然人投资人
                if (curCetfTypeId <= 0) {
                    ToastUtil.showShort("请选择证件类型");
                    return;
                }
                if (TextUtils.isEmpty(ViewHelper.getText(etCetfId))) {
                    ToastUtil.showShort("请输入证件号码");
                    return;
                }
            } else { // 法人投资人
                if (curLicTypeId <= 0) {
                    ToastUtil.showShort("请选择证照类型");
                    return;
                }
                if (TextUtils.isEmpty(ViewHelper.getText(etLicNo))) {
                    ToastUtil.showShort("请输入证照号码");
                    return;
                }
                if (TextUtils.isEmpty(ViewHelper.getText(etAccreditName))) {
                    ToastUtil.showShort("请输入授权人姓名(法人股东授权人)");
                    return;
                }
                if (TextUtils.isEmpty(ViewHelper.getText(etAccreditNumber))) {
                    ToastUtil.showShort("请输入授权人身份证号");
                    return;
                }
            }
            try { // 判断认缴金额和实缴金额输入是否合法
                // The amounts are parsed from the displayed totals. Subscribed must be above 0 and
                // not below paid: subscribed 100 with paid 150 is rejected, and 100 with 100
                // passes. Empty text throws NumberFormatException and shows the conversion toast.
                double cptl = Double.parseDouble(ViewHelper.getText(tvCptl));
                if (cptl <= 0) {
                    ToastUtil.showShort("认缴金额必须大于0");
                    return;
                }
                double actl = Double.parseDouble(ViewHelper.getText(tvActl));
                if (cptl < actl) {
                    ToastUtil.showShort("认缴金额不能小于实缴金额");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtil.showShort("认缴金额和实缴金额转换错误");
                e.printStackTrace();
                return;
            }
            // When editing, every field is copied onto the passed object. Its lists are cleared
            // and refilled, not replaced, so anything already holding those list objects sees the
            // new entries. Null lists are created first.
            if (etpsInvestor != null) {
                etpsInvestor.entityTypeGbId = curEtpsInvestor.entityTypeGbId;
                etpsInvestor.invtName = curEtpsInvestor.invtName;
                etpsInvestor.cetfTypeId = curEtpsInvestor.cetfTypeId;
                etpsInvestor.cetfId = curEtpsInvestor.cetfId;
                etpsInvestor.licTypeId = curEtpsInvestor.licTypeId;
                etpsInvestor.licNo = curEtpsInvestor.licNo;
                etpsInvestor.accreditName = curEtpsInvestor.accreditName;
                etpsInvestor.accreditNumber = curEtpsInvestor.accreditNumber;
                etpsInvestor.cptl = curEtpsInvestor.cptl;
                etpsInvestor.actl = curEtpsInvestor.actl;
                if (etpsInvestor.etpsInvtList != null) {
                    etpsInvestor.etpsInvtList.clear();
                } else {
                    etpsInvestor.etpsInvtList = new ArrayList<>();
                }
                etpsInvestor.etpsInvtList.addAll(curEtpsInvestor.etpsInvtList);
                if (etpsInvestor.etpsActlList != null) {
                    etpsInvestor.etpsActlList.clear();
                } else {
                    etpsInvestor.etpsActlList = new ArrayList<>();
                }
                etpsInvestor.etpsActlList.addAll(curEtpsInvestor.etpsActlList);
            } else {
                // When adding, the working copy itself becomes the investor that is posted.
                etpsInvestor = curEtpsInvestor;
            }
            // The event carries the investor and the unchanged position. pop() then leaves the
            // form.
            BusUtil.post(new Event.AddInvestor(etpsInvestor, position));
            pop();
        });
    }

    /**
     * 填充投资类型数据
     */
    private void fillInvtTypeData() {
        // Builds one unselected InvestType for each dictionary entry, in dictionary order. Its
        // only use here is resolving type names by id.
        investTypes = new ArrayList<>();
        List<DictValue> invtTypeData = DataProvider.getInvtTypeData();
        for (DictValue dictValue : invtTypeData) {
            InvestType investType = new InvestType();
            investType.id = dictValue.id;
            investType.name = dictValue.name;
            investType.isSelected = false;
            investTypes.add(investType);
        }
    }

    /**
     * Does nothing when adding. A saved id that is missing from its dictionary leaves that
     * selector at -1 and its label empty. For the shareholder type, OK then stays blocked until
     * the user chooses a type, even though the working copy holds the saved id.
     */
    private void fillOldData() {
        if (etpsInvestor != null) {
            if (etpsInvestor.entityTypeGbId != null) {
                for (DictValue entityTypeGb : entityTypeGbData) {
                    if (entityTypeGb.id == etpsInvestor.entityTypeGbId.intValue()) {
                        curEntityTypeGbId = entityTypeGb.id;
                        tvEntityTypeGb.setText(entityTypeGb.name);
                        break;
                    }
                }
            }
            etInvtName.setText(etpsInvestor.invtName);
            // Branch-specific fields are restored only when the shareholder type was resolved.
            // Otherwise only the name and the totals are shown.
            if (curEntityTypeGbId > 0) {
                boolean isNaturalPerson = ViewHelper.isNaturalPerson(curEntityTypeGbId);
                // This call resets the hidden branch's fields on the working copy. The copy block
                // further down runs afterwards and sets every working-copy field from the saved
                // investor again.
                updateUIByShareHolderType(isNaturalPerson);
                if (isNaturalPerson) {
                    if (etpsInvestor.cetfTypeId != null) {
                        for (DictValue cetfType : cetfTypeData) {
                            if (cetfType.id == etpsInvestor.cetfTypeId.intValue()) {
                                curCetfTypeId = cetfType.id;
                                tvCetfType.setText(cetfType.name);
                                break;
                            }
                        }
                    }
                    etCetfId.setText(etpsInvestor.cetfId);
                } else {
                    if (etpsInvestor.licTypeId != null) {
                        for (DictValue licType : licTypeData) {
                            if (licType.id == etpsInvestor.licTypeId.intValue()) {
                                curLicTypeId = licType.id;
                                tvLicType.setText(licType.name);
                                break;
                            }
                        }
                    }
                    etLicNo.setText(etpsInvestor.licNo);
                    etAccreditName.setText(etpsInvestor.accreditName);
                    etAccreditNumber.setText(etpsInvestor.accreditNumber);
                }
            }
            // Totals are displayed through ViewHelper.formatDouble2Long. OK later parses these
            // strings back into doubles.
            tvCptl.setText(ViewHelper.formatDouble2Long(etpsInvestor.cptl));
            tvActl.setText(ViewHelper.formatDouble2Long(etpsInvestor.actl));

            // 保存原有的数据到curEtpsInvestor

            curEtpsInvestor.entityTypeGbId = etpsInvestor.entityTypeGbId;
            curEtpsInvestor.invtName = etpsInvestor.invtName;
            curEtpsInvestor.cetfTypeId = etpsInvestor.cetfTypeId;
            curEtpsInvestor.cetfId = etpsInvestor.cetfId;
            curEtpsInvestor.licTypeId = etpsInvestor.licTypeId;
            curEtpsInvestor.licNo = etpsInvestor.licNo;
            curEtpsInvestor.accreditName = etpsInvestor.accreditName;
            curEtpsInvestor.accreditNumber = etpsInvestor.accreditNumber;
            curEtpsInvestor.cptl = etpsInvestor.cptl;
            curEtpsInvestor.actl = etpsInvestor.actl;
            if (etpsInvestor.etpsInvtList != null) {
                curEtpsInvestor.etpsInvtList.addAll(etpsInvestor.etpsInvtList);
            }
            if (etpsInvestor.etpsActlList != null) {
                curEtpsInvestor.etpsActlList.addAll(etpsInvestor.etpsActlList);
            }
        }
    }

    /**
     * The title depends only on whether an investor was passed, not on position.
     */
    private void setToolbarTitle() {
        if (etpsInvestor != null) {
            toolbarTitle.setText("编辑股东(股权)");
        } else {
            toolbarTitle.setText("添加股东(股权)");
        }
        initToolbarNav(toolbar);
    }

    /**
     * 根据是否是自然人投资人调整UI
     */
    private void updateUIByShareHolderType(boolean isNaturalPerson) {
        // 自然人股东，显示证件类型和证件号码，否则，显示证照类型、证照号码和授权人信息
        if (isNaturalPerson) {
            // The selector id of the hidden branch is reset to -1 and its fields are emptied. The
            // OK checks and the saved result then carry no leftovers from the type that is no
            // longer shown. Once the watchers are attached, the setText("") calls also write empty
            // strings through them.
            rlCetfType.setVisibility(View.VISIBLE);
            rlCetfId.setVisibility(View.VISIBLE);
            rlLicType.setVisibility(View.GONE);
            rlLicNo.setVisibility(View.GONE);
            rlAccreditName.setVisibility(View.GONE);
            rlAccreditNumber.setVisibility(View.GONE);
            curLicTypeId = -1;
            tvLicType.setText("");
            etLicNo.setText("");
            etAccreditName.setText("");
            etAccreditNumber.setText("");
            curEtpsInvestor.licTypeId = 0;
            curEtpsInvestor.licNo = "";
            curEtpsInvestor.accreditName = "";
            curEtpsInvestor.accreditNumber = "";
        } else {
            // For other shareholder types the licence fields and the authorised person's name and
            // ID number are shown, and the certificate fields are hidden and cleared.
            rlLicType.setVisibility(View.VISIBLE);
            rlLicNo.setVisibility(View.VISIBLE);
            rlCetfType.setVisibility(View.GONE);
            rlCetfId.setVisibility(View.GONE);
            rlAccreditName.setVisibility(View.VISIBLE);
            rlAccreditNumber.setVisibility(View.VISIBLE);
            curCetfTypeId = -1;
            tvCetfType.setText("");
            etCetfId.setText("");
            curEtpsInvestor.cetfTypeId = 0;
            curEtpsInvestor.cetfId = "";
        }
    }

    /**
     * 计算投资信息总额
     */
    private String calcTotalInvt(InvtInfoAdapter adapter, boolean isCptl) {
        // A null adapter gives "". Otherwise each entry's infoInvt (subscribed) or actlInvt (paid)
        // is summed. Whole sums drop the decimal part: 100 + 50 gives "150" and 100 + 50.5 gives
        // "150.5". A sum beyond int range makes the cast saturate, so the unequal branch returns
        // the double form, such as "3.0E9", which Double.parseDouble still reads.
        if (adapter != null) {
            double total = 0;
            List<EtpsInvtListBean> etpsInvtListBeanList = adapter.getData();
            if (etpsInvtListBeanList != null) {
                for (EtpsInvtListBean bean : etpsInvtListBeanList) {
                    total += Double.valueOf(isCptl ? bean.infoInvt : bean.actlInvt);
                }
            }
            int totalInt = (int) total;
            if (totalInt == total) {
                return String.valueOf(totalInt);
            } else {
                return String.valueOf(total);
            }
        }
        return "";
    }

    /**
     * 设置投资信息列表视图
     */
    private void setInvtListView(RecyclerView recyclerView, InvtInfoAdapter adapter, TextView tv, boolean isCptl) {
        // Nested scrolling is turned off so that the list scrolls with its surrounding layout
        // instead of on its own.
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // The lambda's position parameter is the row index and shadows the fragment's position
        // field.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.flDelete) {
                adapter1.remove(position);
                // After a row is removed, the total is recomputed from the remaining rows. The
                // change to the text view's text then updates cptl or actl through its watcher.
                tv.setText(calcTotalInvt(adapter, isCptl));
            }
        });
    }
}
