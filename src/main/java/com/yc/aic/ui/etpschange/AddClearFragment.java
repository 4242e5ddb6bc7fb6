/*
 * Shows a form for adding or editing one liquidation group member (name, certificate type and
 * number, title, phone, address) and reports the result through an event bus. When an existing
 * EtpsClear arrives in the arguments, the form is prefilled from it and the confirm button writes
 * the edits back into that same object; otherwise a fresh working object is posted. The text
 * watchers and the two selection dialogs keep the working copy curEtpsClear in step with the
 * screen. The confirm button validates the fields in a fixed order, posts an AddEtpsClear event
 * with the record and the list position, and closes the fragment.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.common.Event;
import com.yc.aic.enums.CetfType;
import com.yc.aic.enums.ClearTitle;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsClear;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.IDCardUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;

public class AddClearFragment extends BaseFragment{
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etPersonName)
    EditText etPersonName;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;
    @BindView(R.id.etCetfId)
    EditText etCetfId;
    @BindView(R.id.tvClearTitle)
    TextView tvClearTitle;
    @BindView(R.id.rlClearTitle)
    RelativeLayout rlClearTitle;
    @BindView(R.id.etTelePhone)
    EditText etTelePhone;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * Dictionary entries from DataProvider that back the certificate type and title selection
     * dialogs and are used to turn stored ids back into labels.
     */
    private ArrayList<DictValue> cetfTypeData;
    private ArrayList<DictValue> clearTitleData;
    private EtpsClear etpsClear;;

    /**
     * Id of the certificate type currently selected, or -1 for none; it is passed to the dialog as
     * its preselected value and decides whether the ID card checks run.
     */
    private int curCetfTypeId = -1;
    /**
     * Index of the selected title, or -1 for none; it is set from the dialog or derived from the
     * stored title string in fillOldData.
     */
    private int curClearTitle = -1;

    /**
     * Working copy that collects every edit; it is only copied into etpsClear, or posted itself,
     * once validation passes.
     */
    private EtpsClear curEtpsClear;
    /**
     * List position of the record being edited, forwarded unchanged in the event; -1 when the
     * argument is absent.
     */
    private int position = -1;

    /**
     * Pass a null etpsClear to open the form in add mode and an existing record to open it in edit
     * mode.
     */
    public static AddClearFragment newInstance(EtpsClear etpsClear, int position) {
        AddClearFragment fragment = new AddClearFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_CLEAR", etpsClear);
        args.putInt("POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_add_clear_member;
    }

    @Override
    protected void initData() {
        curEtpsClear = new EtpsClear();
        // A null value here selects add mode for both the toolbar title and the confirm step.
        etpsClear = (EtpsClear) getArguments().getSerializable("ETPS_CLEAR");
        position = getArguments().getInt("POSITION", -1);
        
        cetfTypeData = DataProvider.getCetfTypeData();
        clearTitleData = DataProvider.getClearTitleData();
    }

    @Override
    protected void initView() {
        setToolbarTitle();

        ViewHelper.checkMobilePhoneInput(etTelePhone);
        // Prefill runs before the watchers below are attached, so its setText calls do not reach
        // them; this is why fillOldData also copies every field into curEtpsClear itself.
        fillOldData();

        etPersonName.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsClear.personName = s.toString();
            }
        });
        etCetfId.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsClear.cetfId = s.toString();
            }
        });
        etTelePhone.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsClear.telephone = s.toString();
            }
        });
        etAddress.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsClear.address = s.toString();
            }
        });
        // The chosen entry's id is stored both as the dialog's next preselection and on the
        // working copy, and its name becomes the label that validation later checks.
        rlCetfType.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择证件类型", curCetfTypeId, cetfTypeData, value -> {
                curCetfTypeId = value.id;
                tvCetfType.setText(value.name);
                curEtpsClear.cetfTypeId = value.id;
            });

        });
        rlClearTitle.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择职务", curClearTitle, clearTitleData, value -> {
                curClearTitle = value.id;
                tvClearTitle.setText(value.name);
                // Dictionary ids are mapped to ClearTitle string values: the PRINCIPAL index gives
                // PRINCIPAL, and every other id gives MEMBER.
                if(value.id == ClearTitle.PRINCIPAL.getIndex()){
                    curEtpsClear.clearTitle = ClearTitle.PRINCIPAL.toString();
                } else {
                    curEtpsClear.clearTitle = ClearTitle.MEMBER.toString();
                }
            });

        });
        // Each check shows a toast and returns at the first failure, leaving the form open; the
        // record is posted only when all of them pass.
        tvOk.setOnClickListener(v -> {
            hideSoftInput();
            if(TextUtils.isEmpty(ViewHelper.getText(etPersonName))){
                ToastUtil.showShort("请输入姓名");
                return;
            }
            String mobile = ViewHelper.getText(etTelePhone);
            if(TextUtils.isEmpty(mobile)){
                ToastUtil.showShort("请输入手机号码");
                return;
            }
            if(!RegexUtil.isMobileNumber(mobile)){
                ToastUtil.showShort("手机号码不正确");
                return;
            }
            // The certificate type is judged by its label, which only the dialog callback or a
            // successful prefill match sets.
            if(TextUtils.isEmpty(ViewHelper.getText(tvCetfType))){
                ToastUtil.showShort("请选择证件类型");
                return;
            }
            String cetfId = ViewHelper.getText(etCetfId);
            if(TextUtils.isEmpty(cetfId)){
                ToastUtil.showShort("请输入证件号码");
                return;
            }
            // Only the ID card type gets the extra checks: exactly 18 characters first, then
            // IDCardValidate, with a ParseException reported as an invalid number.
            if(curCetfTypeId == CetfType.ID_CARD.getId()){
                if(cetfId.length() != 18){
                    ToastUtil.showShort("身份证号不正确");
                    return;
                }

                try {
                    if (! IDCardUtil.IDCardValidate(cetfId) ){ //身份证验证
                        ToastUtil.showShort("身份证号不正确");
                        return;
                    }
                } catch (ParseException e) {
                    ToastUtil.showShort("身份证号不正确");
                    e.printStackTrace();
                    return;
                }
            }
            if(TextUtils.isEmpty(ViewHelper.getText(etAddress))){
                ToastUtil.showShort("地址不能为空");
                return;
            }

            // In edit mode the fields are copied into the caller's object rather than replacing
            // it, so that instance receives the changes.
            if(etpsClear != null){
                etpsClear.personName = curEtpsClear.personName;
                etpsClear.cetfTypeId = curEtpsClear.cetfTypeId;
                etpsClear.cetfId = curEtpsClear.cetfId;
                etpsClear.clearTitle = curEtpsClear.clearTitle;
                etpsClear.telephone = curEtpsClear.telephone;
                etpsClear.address = curEtpsClear.address;
            } else {
                etpsClear = curEtpsClear;
            }
            // The event is posted before pop() so the receiver gets the record while this fragment
            // is closing.
            BusUtil.post(new Event.AddEtpsClear(etpsClear, position));
            pop();
        });
    }

    /**
     * Depends on etpsClear, so it must run after initData has read the arguments.
     */
    private void setToolbarTitle() {
        if(etpsClear != null){
            toolbarTitle.setText("编辑清算组成员");
        } else {
            toolbarTitle.setText("添加清算组成员");
        }
        initToolbarNav(toolbar);
    }

    /**
     * 回填数据
     */
    private void fillOldData() {
        if (null != etpsClear) {
            etPersonName.setText(etpsClear.personName);

            // The label and curCetfTypeId are set only when a dictionary entry matches the stored
            // id; with no match both stay empty or -1, and confirming will ask for a type again.
            if (etpsClear.cetfTypeId != null) {
                for (DictValue dictValue : cetfTypeData) {
                    if(dictValue.id == etpsClear.cetfTypeId){
                        tvCetfType.setText(dictValue.name);
                        curCetfTypeId = etpsClear.cetfTypeId;
                        break;
                    }
                }
            }
            etCetfId.setText(etpsClear.cetfId);

            // The stored title string is first mapped back to its enum index and then the label is
            // looked up by that index; an unrecognised string leaves curClearTitle at -1 and the
            // label blank.
            if (!TextUtils.isEmpty(etpsClear.clearTitle)) {
                if(TextUtils.equals(etpsClear.clearTitle, ClearTitle.PRINCIPAL.toString())){
                    curClearTitle = ClearTitle.PRINCIPAL.getIndex();
                } else if(TextUtils.equals(etpsClear.clearTitle, ClearTitle.MEMBER.toString())){
                    curClearTitle = ClearTitle.MEMBER.getIndex();
                }
                for (DictValue dictValue : clearTitleData) {
                    if(dictValue.id == curClearTitle){
                        tvClearTitle.setText(dictValue.name);
                        break;
                    }
                }
            }
            etTelePhone.setText(etpsClear.telephone);
            etAddress.setText(etpsClear.address);
            curEtpsClear.personName = etpsClear.personName;
            curEtpsClear.cetfTypeId = etpsClear.cetfTypeId;
            curEtpsClear.cetfId = etpsClear.cetfId;
            curEtpsClear.clearTitle = etpsClear.clearTitle;
            curEtpsClear.telephone = etpsClear.telephone;
            curEtpsClear.address = etpsClear.address;
        }
    }
}
