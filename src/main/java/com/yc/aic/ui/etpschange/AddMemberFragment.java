/*
 * Shows a form for adding a new company member or editing an existing one, collects the edits in a
 * separate working copy, checks them and hands the result back over the event bus. newInstance
 * packs the member, which is null when adding, and a list position into the arguments. initData
 * reads those arguments and loads the four dictionary lists. initView then fills the form from the
 * member, attaches the listeners and wires the confirm button. Every text watcher, picker and
 * radio listener writes into curEtpsMember, while etpsMember is left alone until confirmation
 * either copies the working values into it or replaces it with the working copy, after which an
 * Event.AddMember is posted and the fragment is popped.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.common.Event;
import com.yc.aic.enums.CetfType;
import com.yc.aic.enums.LeaderSign;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.IDCardUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 添加董事、经理、监事
 */
public class AddMemberFragment extends BaseFragment {

    /**
     * Stores the member under ETPS_MEMBER and the position under POSITION. A null member opens the
     * form for adding, and initView treats a position of -1 as a new entry that gets the default
     * leader-sign value.
     */
    public static AddMemberFragment newInstance(EtpsMember etpsMember, int position) {
        AddMemberFragment addMemberFragment = new AddMemberFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_MEMBER", etpsMember);
        args.putInt("POSITION", position);
        addMemberFragment.setArguments(args);
        return addMemberFragment;
    }
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etPersonName)
    EditText etPersonName;
    @BindView(R.id.rlSex)
    RelativeLayout rlSex;
    @BindView(R.id.rlBirthDay)
    RelativeLayout rlBirthDay;
    @BindView(R.id.rlPosition)
    RelativeLayout rlPosition;
    @BindView(R.id.rlGen)
    RelativeLayout rlGen;
    @BindView(R.id.rlAccreditName)
    RelativeLayout rlAccreditName;
    @BindView(R.id.rlStartDate)
    RelativeLayout rlStartDate;
    @BindView(R.id.rlEndDate)
    RelativeLayout rlEndDate;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;
    @BindView(R.id.etCetfId)
    EditText etCetfId;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthDay)
    TextView tvBirthDay;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvGen)
    TextView tvGen;
    @BindView(R.id.etAccreditName)
    EditText etAccreditName;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.etTelphone)
    EditText etTelphone;
    @BindView(R.id.etMobilePhone)
    EditText etMobilePhone;
    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.rgLeaderSign)
    RadioGroup rgLeaderSign;
    @BindView(R.id.rbLeaderSignNo)
    AppCompatRadioButton rbLeaderSignNo;
    @BindView(R.id.rbLeaderSignYes)
    AppCompatRadioButton rbLeaderSignYes;
    /**
     * 编辑的原始成员数据
     */
    private EtpsMember etpsMember;
    // 记录当前修改过的参数
    private EtpsMember curEtpsMember;
    /**
     * Option lists from DataProvider for the four selectors. fillOldData maps stored ids to
     * display names through them, and each select dialog offers its choices from them.
     */
    private ArrayList<DictValue> sexData;
    private ArrayList<DictValue> memberPositionData;
    private ArrayList<DictValue> positionGenTypeData;
    private ArrayList<DictValue> cetfTypeData;
    /**
     * List position taken from the arguments, -1 when the key is absent; it is passed back
     * unchanged in Event.AddMember.
     */
    private int position;
    /**
     * Currently selected dictionary ids, where -1 means nothing is chosen. The confirm handler
     * rejects any value <= 0, so a stored id that finds no match in fillOldData also forces the
     * user to choose again.
     */
    private int curSexId = -1;
    private int curPositionId = -1;
    private int curPositionGenId = -1;
    private int curCetfTypeId = -1;

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used; all the work happens in this fragment's own listeners.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_add_member;
    }

    @Override
    protected void initData() {
        // A fresh working copy is made here. initView and fillOldData rely on it being non-null,
        // and on etpsMember and position having been read in this method first.
        curEtpsMember = new EtpsMember();
        etpsMember = (EtpsMember) getArguments().getSerializable("ETPS_MEMBER");
        position = getArguments().getInt("POSITION", -1);

        memberPositionData = DataProvider.getMemberPositionData();
        positionGenTypeData = DataProvider.getPositionGenTypeData();
        sexData = DataProvider.getSexData();
        cetfTypeData = DataProvider.getCetfTypeData();
    }

    @Override
    protected void initView() {
        // Runs before fillOldData, so the title depends only on whether a member was passed in,
        // not on its contents.
        setToolbarTitle();
        ViewHelper.checkTelephoneInput(etTelphone);
        ViewHelper.checkMobilePhoneInput(etMobilePhone);
        // 默认初始状态为  否
        if (position == -1) {
            // setChecked runs here before the group listener is attached, so it would not update
            // the working copy by itself; the NO value is therefore stored explicitly.
            rbLeaderSignNo.setChecked(true);
            curEtpsMember.leaderSign = LeaderSign.NO.toString();
        }
        // Runs before any text watcher or radio listener is attached, so the setText and
        // setChecked calls inside it do not pass through them. fillOldData copies the values into
        // curEtpsMember on its own.
        fillOldData();

        // Each watcher writes its field's full text into the working copy after every edit,
        // keeping the copy in step with what the user types in these six fields.
        etPersonName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsMember.personName = s.toString();
            }
        });
        etAccreditName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsMember.accreditName = s.toString();
            }
        });
        etMobilePhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsMember.mobilePhone = s.toString();
            }
        });
        etTelphone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsMember.telphone = s.toString();
            }
        });
        etMail.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsMember.mail = s.toString();
            }
        });
        etCetfId.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsMember.cetfId = s.toString();
            }
        });

        // 出生日期
        rlBirthDay.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(),
                ViewHelper.getText(tvBirthDay), (year, month, dayOfMonth) -> {
                    // Month and day are joined without zero padding, so month 5 and day 3 appear
                    // as -5-3. The stored value comes from ViewHelper.fixFullTime applied to that
                    // label text, not from the raw numbers.
                    tvBirthDay.setText(year + "-" + month + "-" + dayOfMonth);
                    curEtpsMember.birthdate = ViewHelper.fixFullTime(ViewHelper.getText(tvBirthDay));

                }, () -> {
                    // Clearing empties the label and then stores whatever ViewHelper.getText
                    // returns for the now-empty label.
                    tvBirthDay.setText("");
                    curEtpsMember.birthdate = ViewHelper.getText(tvBirthDay);
                }, ""));
        // 性别
        rlSex.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择性别", curSexId, sexData, (DictValue value) -> {
            // The chosen id is kept in curSexId, which preselects it the next time the dialog
            // opens and feeds the confirm checks, and also in the working copy.
            curSexId = value.id;
            tvSex.setText(value.name);
            curEtpsMember.sexIdId = value.id;
        }));

        // 职务
        rlPosition.setOnClickListener(v -> ViewHelper.showSelectDialog(
                getChildFragmentManager(), "请选择职务", curPositionId, memberPositionData,
                (DictValue value) -> {
                    curPositionId = value.id;
                    tvPosition.setText(value.name);
                    curEtpsMember.positionId = value.id;
                    // The name is stored next to the id, so the member carries the position's
                    // display text without another dictionary lookup.
                    curEtpsMember.positionIdName = value.name;
                }));

        // 职务产生方式
        rlGen.setOnClickListener(v -> ViewHelper.showSelectDialog(
                getChildFragmentManager(), "请选择职务产生方式", curPositionGenId, positionGenTypeData,
                (DictValue value) -> {
                    curPositionGenId = value.id;
                    tvGen.setText(value.name);
                    curEtpsMember.genIdId = value.id;
                    // A generation type that needs an appointing unit shows the field and takes
                    // whatever is already typed there. Any other type hides the field and blanks
                    // the stored name, while the text stays in the hidden field.
                    if (ViewHelper.isShowAccreditName(value.id)) {
                        rlAccreditName.setVisibility(View.VISIBLE);
                        curEtpsMember.accreditName = ViewHelper.getText(etAccreditName);
                    } else {
                        rlAccreditName.setVisibility(View.GONE);
                        curEtpsMember.accreditName = "";
                    }
                }));

        // 任职起始时间
        rlStartDate.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(),
                ViewHelper.getText(tvStartDate), (year, month, dayOfMonth) -> {
                    tvStartDate.setText(year + "-" + month + "-" + dayOfMonth);
                    curEtpsMember.startDate = ViewHelper.fixFullTime(ViewHelper.getText(tvStartDate));

                }, () -> {
                    tvStartDate.setText("");
                    // Unlike the birth date, clearing a term date stores an empty string directly.
                    curEtpsMember.startDate = "";
                }, "2100-12-31"));
        // 任职结束时间
        rlEndDate.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(),
                ViewHelper.getText(tvEndDate), (year, month, dayOfMonth) -> {
                    tvEndDate.setText(year + "-" + month + "-" + dayOfMonth);
                    curEtpsMember.endDate = ViewHelper.fixFullTime(ViewHelper.getText(tvEndDate));

                }, () -> {
                    tvEndDate.setText("");
                    curEtpsMember.endDate = "";
                }, "2100-12-31"));
        // 证件类型
        rlCetfType.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "选择证件类型", curCetfTypeId, cetfTypeData, (DictValue value) -> {
            curCetfTypeId = value.id;
            tvCetfType.setText(value.name);
            curEtpsMember.cetfTypeId = value.id;
        }));

        rgLeaderSign.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the yes button, including the no button, stores NO.
            if (checkedId == R.id.rbLeaderSignYes) {
                curEtpsMember.leaderSign = LeaderSign.YES.toString();
            } else {
                curEtpsMember.leaderSign = LeaderSign.NO.toString();
            }
        });

        // 确定按钮
        tvSure.setOnClickListener(v -> {
            // The checks run in a fixed order and stop at the first failure with a toast, so the
            // user sees one problem at a time. The name is read from the field itself, not from
            // the working copy.
            if (TextUtils.isEmpty(ViewHelper.getText(etPersonName))) {
                ToastUtil.showShort("请输入姓名");
                return;
            }
            if (curCetfTypeId <= 0) {
                ToastUtil.showShort("请选择证件类型");
                return;
            }
            // 验证证件号码
            String cetfId = ViewHelper.getText(etCetfId);
            if (TextUtils.isEmpty(cetfId)) {
                ToastUtil.showShort("请输入证件号码");
                return;
            }

            // 身份证号码验证
            if (curCetfTypeId == CetfType.ID_CARD.getId()) {
                try {
                    if (!IDCardUtil.IDCardValidate(cetfId)) {// 身份证合理性校验
                        ToastUtil.showShort("证件号码不正确");
                        return;
                    }
                } catch (ParseException e) {
                    ToastUtil.showShort("证件号码不正确");
                    e.printStackTrace();
                    return;
                }
            }

            // 验证职务
            if (curPositionId <= 0) {
                ToastUtil.showShort("请选择职务");
                return;
            }
            // 验证职务产生方式
            if (curPositionGenId <= 0) {
                ToastUtil.showShort("请选择职务产生方式");
                return;
            }

            // 任命/委派/指定单位输入
            if (ViewHelper.isShowAccreditName(curPositionGenId) && TextUtils.isEmpty(ViewHelper.getText(etAccreditName))) {
                ToastUtil.showShort("请输入任命/委派/指定单位");
                return;
            }

            // Both dates are read from the labels rather than the working copy, and each must be
            // present before they are compared.
            String startDate = ViewHelper.getText(tvStartDate);
            String endDate = ViewHelper.getText(tvEndDate);
            if (TextUtils.isEmpty(startDate)) {
                ToastUtil.showShort("请选择任职起始时间");
                return;
            }

            if (TextUtils.isEmpty(endDate)) {
                ToastUtil.showShort("请选择任职结束时间");
                return;
            }
            // A failed comparison is reported as the end date being earlier than the start date.
            if (!ViewHelper.validateStartEndDate(startDate, endDate, false)) {
                ToastUtil.showShort("任职结束时间不能小于任职起始时间");
                return;
            }

            // 1096 days is three 365-day years plus one leap day (3 × 365 + 1), which the message
            // states as three years.
            if (!ViewHelper.validateOfficeTern(startDate, endDate, 1096)) {// 三年
                ToastUtil.showShort("任职期限不能超过3年");
                return;
            }


            // 请选择性别
            if (curSexId <= 0) {
                // Sex and birth date are checked after the term dates, so a form missing both a
                // date and the sex reports the date first.
                ToastUtil.showShort("请选择性别");
                return;
            }

            // 验证出生日期
            if (TextUtils.isEmpty(ViewHelper.getText(tvBirthDay))) {
                ToastUtil.showShort("请选择出生日期");
                return;
            }

            // 验证邮箱
            if (!TextUtils.isEmpty(ViewHelper.getText(etMail))) {
                if (!RegexUtil.checkEmail(ViewHelper.getText(etMail))) {
                    ToastUtil.showShort("邮箱格式不正确");
                    return;
                }
            }

            // When editing, the working values are written field by field into the object read
            // from the arguments instead of replacing it. These are the same fifteen fields that
            // fillOldData seeds, so any field added to one list must be added to the other. When
            // adding, the working copy itself becomes the result.
            if (etpsMember != null) {
                etpsMember.personName = curEtpsMember.personName;
                etpsMember.sexIdId = curEtpsMember.sexIdId;
                etpsMember.birthdate = curEtpsMember.birthdate;
                etpsMember.positionId = curEtpsMember.positionId;
                etpsMember.positionIdName = curEtpsMember.positionIdName;
                etpsMember.genIdId = curEtpsMember.genIdId;
                etpsMember.cetfTypeId = curEtpsMember.cetfTypeId;
                etpsMember.accreditName = curEtpsMember.accreditName;
                etpsMember.startDate = curEtpsMember.startDate;
                etpsMember.endDate = curEtpsMember.endDate;
                etpsMember.telphone = curEtpsMember.telphone;
                etpsMember.mobilePhone = curEtpsMember.mobilePhone;
                etpsMember.mail = curEtpsMember.mail;
                etpsMember.cetfId = curEtpsMember.cetfId;
                etpsMember.leaderSign = curEtpsMember.leaderSign;

            } else {
                etpsMember = curEtpsMember;
            }
            // The event carries the position exactly as it was received in the arguments.
            BusUtil.post(new Event.AddMember(etpsMember, position));
            pop();
        });
    }


    /**
     * 加载原始数据
     */
    private void fillOldData() {

        // Does nothing when adding. When editing, it shows every stored value and then seeds the
        // working copy from the original.
        if (etpsMember != null) {
            etPersonName.setText(etpsMember.personName);
            // The stored ids are nullable, so each lookup is guarded. An id that is absent from
            // the dictionary leaves the label empty and the current id at -1.
            if (etpsMember.sexIdId != null) {
                for (DictValue sex : sexData) {
                    if (sex.id == etpsMember.sexIdId.intValue()) {
                        curSexId = sex.id;
                        tvSex.setText(sex.name);
                        break;
                    }
                }
            }
            tvBirthDay.setText(ViewHelper.formatDate(etpsMember.birthdate));
            if (etpsMember.positionId != null) {
                for (DictValue positionDict : memberPositionData) {
                    if (positionDict.id == etpsMember.positionId.intValue()) {
                        curPositionId = positionDict.id;
                        tvPosition.setText(positionDict.name);
                        break;
                    }
                }
            }
            if (etpsMember.genIdId != null) {
                for (DictValue positionGenType : positionGenTypeData) {
                    if (positionGenType.id == etpsMember.genIdId.intValue()) {
                        curPositionGenId = positionGenType.id;
                        tvGen.setText(positionGenType.name);
                        break;
                    }
                }
                // Visibility follows the stored generation type even when that type was not found
                // in the dictionary. With no stored type, the row keeps the visibility set by its
                // layout.
                if (ViewHelper.isShowAccreditName(etpsMember.genIdId)) {
                    rlAccreditName.setVisibility(View.VISIBLE);
                } else {
                    rlAccreditName.setVisibility(View.GONE);
                }
            }

            etAccreditName.setText(etpsMember.accreditName);
            if (etpsMember.cetfTypeId != null) {
                for (DictValue cetfTypeDict : cetfTypeData) {
                    if (cetfTypeDict.id == etpsMember.cetfTypeId.intValue()) {
                        curCetfTypeId = cetfTypeDict.id;
                        tvCetfType.setText(cetfTypeDict.name);
                        break;
                    }
                }
            }
            tvStartDate.setText(ViewHelper.formatDate(etpsMember.startDate));
            tvEndDate.setText(ViewHelper.formatDate(etpsMember.endDate));
            etTelphone.setText(etpsMember.telphone);
            etMobilePhone.setText(etpsMember.mobilePhone);
            etMail.setText(etpsMember.mail);
            etCetfId.setText(etpsMember.cetfId);
            // Any leader-sign value other than YES, including null, checks the no button.
            if (TextUtils.equals(etpsMember.leaderSign, LeaderSign.YES.toString())) {
                rbLeaderSignYes.setChecked(true);
            } else {
                rbLeaderSignNo.setChecked(true);
            }

            // 重置编辑的原始数据
            curEtpsMember.personName = etpsMember.personName;
            // The copy is needed because the views were filled before the listeners were attached.
            // Without it, an untouched field would reach the confirm step as null and overwrite
            // the original's value.
            curEtpsMember.sexIdId = etpsMember.sexIdId;
            curEtpsMember.birthdate = etpsMember.birthdate;
            curEtpsMember.positionId = etpsMember.positionId;
            curEtpsMember.positionIdName = etpsMember.positionIdName;
            curEtpsMember.genIdId = etpsMember.genIdId;
            curEtpsMember.cetfTypeId = etpsMember.cetfTypeId;
            curEtpsMember.accreditName = etpsMember.accreditName;
            curEtpsMember.startDate = etpsMember.startDate;
            curEtpsMember.endDate = etpsMember.endDate;
            curEtpsMember.telphone = etpsMember.telphone;
            curEtpsMember.mobilePhone = etpsMember.mobilePhone;
            curEtpsMember.mail = etpsMember.mail;
            curEtpsMember.cetfId = etpsMember.cetfId;
            curEtpsMember.leaderSign = etpsMember.leaderSign;
        }
    }


    /**
     * Adding and editing share this screen. The title is chosen by whether a member was passed in,
     * and initToolbarNav then sets up the toolbar's navigation.
     */
    private void setToolbarTitle() {
        if (etpsMember != null) {
            toolbarTitle.setText("编辑法定代表人、董事、经理、监事");
        } else {
            toolbarTitle.setText("添加法定代表人、董事、经理、监事");
        }
        initToolbarNav(toolbar);
    }
}
