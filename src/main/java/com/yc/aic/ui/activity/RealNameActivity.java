/*
 * Validates a real name and an ID card number entered for a password reset, then passes them with
 * the phone number from the intent to the forget-password navigation. The screen uses no
 * presenter. All checks run on the Next click and stop at the first failure.
 */
package com.yc.aic.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseActivity;
import com.yc.aic.utils.IDCardUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.text.ParseException;

/**
 * 输入真实姓名和身份证号码验证
 */
public class RealNameActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.etRealName) EditText etRealName;
    @BindView(R.id.etIdCardNumber) EditText etIdCardNumber;
    @BindView(R.id.tvNext) TextView tvNext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_name;
    }

    /**
     * Read under the literal key "PHONE_NUMBER", the same value as PasswordActivity.PHONE_NUMBER,
     * with no null check here.
     */
    private String phoneNumber;

    @Override
    protected void initData() {
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("密码重置");
        initToolbarNav(toolbar, this);

        // The phone keypad, an 18-character cap and ViewHelper.idCardNumberLimitChars together
        // limit what can be typed into the ID field.
        etIdCardNumber.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        etIdCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        ViewHelper.limitCharsInput(etIdCardNumber, ViewHelper.idCardNumberLimitChars);
        tvNext.setOnClickListener(v -> {
            String realName = ViewHelper.getText(etRealName);
            String idCardNumber = ViewHelper.getText(etIdCardNumber);
            // Empty means null or zero length; whitespace-only text counts as filled.
            if (TextUtils.isEmpty(realName)) {
                ToastUtil.showShort("姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(idCardNumber)) {
                ToastUtil.showShort("身份证号不能为空");
                return;
            }
            // A false result or a ParseException (a birth date that does not exist) blocks the
            // next step with the same toast.
            try {
                boolean valid = IDCardUtil.IDCardValidate(idCardNumber);
                if (!valid) {
                    ToastUtil.showShort("身份证号不正确");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtil.showShort("身份证号不正确");
                return;
            }
            // The fields are read again here, holding the same text that was just validated.
            NavigatorUtil.navigateToForgetPassword(this, phoneNumber, ViewHelper.getText(etRealName), ViewHelper.getText(etIdCardNumber));
        });
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
