/*
 * Edits one entry in a list of other operators: either an existing entry passed in with its index,
 * or a new one when none is passed. initData reads the arguments and the certificate-type, sex and
 * nation dictionaries. fillOldData then seeds the current selections and labels. The picker rows
 * update the selected ids and names, and the sex, nation and date pickers also write into the
 * operator object straight away. The add button validates, copies every field into the operator,
 * posts UpdateOtherOperaiorInfo with the index and pops. Delete, after confirmation, posts the
 * same event with a null operator.
 */
package com.yc.aic.ui.pb;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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
import com.yc.aic.model.individual.OtherPbOperator;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Function: 添加其他经营者
 */
public class AddOtherOperatorFragment extends BaseFragment {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.rlSex)
    RelativeLayout rlSex;
    @BindView(R.id.ivTimePicker)
    ImageView ivTimePicker;
    @BindView(R.id.tvNatDate)
    TextView tvNatDate;
    @BindView(R.id.rlNatDate)
    RelativeLayout rlNatDate;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.rlNation)
    RelativeLayout rlNation;
    @BindView(R.id.etDom)
    EditText etDom;
    @BindView(R.id.rlDom)
    RelativeLayout rlDom;
    @BindView(R.id.etCerNo)
    EditText etCerNo;
    @BindView(R.id.rlCerNo)
    RelativeLayout rlCerNo;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.rlRelation)
    RelativeLayout rlRelation;
    @BindView(R.id.etRelation)
    EditText etRelation;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    /**
     * Option lists for the three pickers, loaded once in initData from DataProvider.
     */
    private ArrayList<DictValue> cetfTypeData;
    private ArrayList<DictValue> sexData;
    private ArrayList<DictValue> nationData;
    /**
     * The entry being edited; fillOldData makes sure it is non-null before any listener can
     * dereference it.
     */
    private OtherPbOperator otherPbOperator;
    /**
     * -1 means nothing chosen yet; the add check rejects it, and fillOldData replaces it with the
     * stored id when editing.
     */
    private int curCetfTypeId = -1;
    private String curCetfType;//证件类型
    private int curSexId = -1;
    private String sex;
    private int curNationId = -1;
    private String nation;
    private String natDate;
    /**
     * Position of the entry, passed back unchanged in both the update and the delete events.
     */
    private int index;
    public static final String INDEX = "INDEX";

    /**
     * otherPbOperator may be null to start a new entry; fillOldData then creates an empty one and
     * hides the delete button.
     */
    public static AddOtherOperatorFragment newInstance(OtherPbOperator otherPbOperator, int index) {
        AddOtherOperatorFragment addOtherOperatorFragment = new AddOtherOperatorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("otherPbOperator", otherPbOperator);
        bundle.putInt(INDEX, index);
        addOtherOperatorFragment.setArguments(bundle);
        return addOtherOperatorFragment;
    }

    @Override
    protected void initData() {
        // Requires the arguments Bundle from newInstance; a fragment built any other way has no
        // arguments and fails here.
        otherPbOperator = (OtherPbOperator) getArguments().getSerializable("otherPbOperator");
        index = getArguments().getInt(INDEX);
        cetfTypeData = DataProvider.getCetfTypeData();
        sexData = DataProvider.getSexData();
        nationData = DataProvider.getNationData();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_other;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is created; this screen reports its result only through the event bus.
        return null;
    }


    @Override
    protected void initView() {
        toolbarTitle.setText("其他经营者");
        initToolbarNav(toolbar);
        // Must run before the listeners are set up, because it may create the operator that the
        // pickers write into.
        fillOldData();
        // Fields are checked in a fixed order (name, relation, certificate type, number, sex,
        // birth date, nation), and the first failure shows a toast and returns without changing
        // the operator.
        tvAdd.setOnClickListener(view -> {
            String name = ViewHelper.getText(etName);
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort("请填写姓名");
                return;
            }
            String relation = ViewHelper.getText(etRelation);
            if (TextUtils.isEmpty(relation)) {
                ToastUtil.showShort("请填写关系");
                return;
            }
            if (curCetfTypeId == -1) {
                ToastUtil.showShort("请选择证件类型");
                return;
            }
            // Certificate types other than the one with the extra check accept any non-empty
            // number.
            String cerNo = ViewHelper.getText(etCerNo);
            if (TextUtils.isEmpty(cerNo)) {
                ToastUtil.showShort("请填写证件号");
                return;
            }
            //身份证200001
            if (curCetfTypeId == 200001 && !ViewHelper.checkIdCard(cerNo)) {
                ToastUtil.showShort("身份证号码不正确");
                return;
            }
            if (curSexId < 0) {
                ToastUtil.showShort("请选择性别");
                return;
            }

            // The date comes from the label text through fixFullTime, and an empty result counts
            // as no date chosen.
            String fixFullTime = ViewHelper.fixFullTime(ViewHelper.getText(tvNatDate));
            if (TextUtils.isEmpty(fixFullTime)) {
                ToastUtil.showShort("请选择出生日期");
                return;
            }

            if (curNationId < 0) {
                ToastUtil.showShort("请选择民族");
                return;
            }
            // The address is optional; it is copied only when non-empty, so clearing the field
            // keeps any address stored earlier.
            String dom = ViewHelper.getText(etDom);

            otherPbOperator.name = name;
            otherPbOperator.relation = relation;
            if (!TextUtils.isEmpty(dom)) {
                otherPbOperator.dom = dom;
            }
            otherPbOperator.cerTypeId = curCetfTypeId;
            otherPbOperator.cerNo = cerNo;
            otherPbOperator.sexId = curSexId;
            otherPbOperator.nationId = curNationId;
            otherPbOperator.natDate = fixFullTime;
            otherPbOperator.nation = nation;
            otherPbOperator.sex = sex;
            otherPbOperator.cerType = curCetfType;
            // Posts before popping, with the filled operator and its original index.
            BusUtil.post(new Event.UpdateOtherOperaiorInfo(otherPbOperator, index));
            pop();

        });

        // Confirming posts the update event with a null operator; cancelling only closes the
        // dialog and leaves the entry untouched.
        tvDelete.setOnClickListener(view -> {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("是否删除其他经营者")
                    .setPositiveButton("确定", (dialog, which) -> {
                        BusUtil.post(new Event.UpdateOtherOperaiorInfo(null, index));
                        pop();
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        });

        rlCetfType.setOnClickListener(view -> {
            // Unlike the sex and nation pickers, this one does not write into the operator; the
            // type reaches it only when add succeeds.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择证件类型", curCetfTypeId, cetfTypeData, dictValue -> {
                curCetfTypeId = dictValue.id;
                tvCetfType.setText(dictValue.name);
                curCetfType = dictValue.name;
            });
        });

        rlSex.setOnClickListener(view -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择组成类型", curSexId, sexData, dictValue -> {
                curSexId = dictValue.id;
                tvSex.setText(dictValue.name);
                sex = dictValue.name;
                otherPbOperator.sexId = dictValue.id;
            });
        });

        rlNatDate.setOnClickListener(view -> {
            // The three values chosen are joined with hyphens into the label, then normalized by
            // fixFullTime into both the operator and natDate; the clear callback empties all
            // three.
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvNatDate), (year, hourOfDay, minute) -> {
                tvNatDate.setText(year + "-" + hourOfDay + "-" + minute);
                otherPbOperator.natDate = ViewHelper.fixFullTime(ViewHelper.getText(tvNatDate));
                natDate = ViewHelper.fixFullTime(ViewHelper.getText(tvNatDate));
            }, () -> {
                tvNatDate.setText("");
                otherPbOperator.natDate = "";
                natDate = "";
            }, "");
        });

        rlNation.setOnClickListener(view -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择民族", curNationId, nationData, dictValue -> {
                curNationId = dictValue.id;
                tvNation.setText(dictValue.name);
                nation = dictValue.name;
                otherPbOperator.nationId = dictValue.id;
            });
        });

    }

    /**
     * When editing, it copies the stored ids and names into the current selection so the add
     * checks pass without picking again, and shows the delete button.
     */
    private void fillOldData() {
        if (otherPbOperator != null) {
            curCetfTypeId = otherPbOperator.cerTypeId;
            curNationId = otherPbOperator.nationId;
            curSexId = otherPbOperator.sexId;
            nation = otherPbOperator.nation;
            sex = otherPbOperator.sex;
            curCetfType = otherPbOperator.cerType;

            etName.setText(otherPbOperator.name);
            etCerNo.setText(otherPbOperator.cerNo);
            etRelation.setText(otherPbOperator.relation);
            tvNation.setText(otherPbOperator.nation);
            tvSex.setText(otherPbOperator.sex);
            tvCetfType.setText(otherPbOperator.cerType);
            etDom.setText(otherPbOperator.dom);
            // The stored date is shown through formatDate, and add later turns the label back into
            // the stored form through fixFullTime.
            tvNatDate.setText(ViewHelper.formatDate(otherPbOperator.natDate));

            tvDelete.setVisibility(View.VISIBLE);
        } else {
            //表示新添加
            otherPbOperator = new OtherPbOperator();
            tvDelete.setVisibility(View.GONE);
        }

    }
}
