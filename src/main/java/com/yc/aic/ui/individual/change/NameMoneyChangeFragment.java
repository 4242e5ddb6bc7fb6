/*
 * Shows a business's name and fund amount from the "before" copy of the change data, and writes
 * the user's edits into a separate "after" copy. newInstance puts both copies into the fragment
 * arguments, and initData reads them back into fields. initView reads those fields, so it depends
 * on initData having run first. initView fills the views, sends a name query through the presenter
 * when the button is clicked, and copies typed amounts into the after copy.
 * getCompanyChangeNameSuccess receives the queried name and stores it in the after copy only, so
 * the before copy keeps the original values.
 */
package com.yc.aic.ui.individual.change;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.contract.ChangeContact;
import com.yc.aic.mvp.presenter.ChangeContactPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.individual.logout.LogoutQuery;

public class NameMoneyChangeFragment extends BaseFragment<ChangeContact.IChangeContactPresenter> implements ChangeContact.IChangeContactView{
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.btnQuery)
    Button btnQuery;
    private EtpsInvididual beforeEtpsInvididualChange,afterEtpsInvididualChange;
    /**
     * Both copies are stored as Serializable arguments under fixed keys, and initData must read
     * them back with the same keys.
     */
    public static NameMoneyChangeFragment newInstance(EtpsInvididual etpsInvididualChange,EtpsInvididual etpsInvididualAfterChange) {
        NameMoneyChangeFragment nameMoneyChangeFragment = new NameMoneyChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("beforeEtpsInvididualChange", etpsInvididualChange);
        bundle.putSerializable("afterEtpsInvididualChange", etpsInvididualAfterChange);
        nameMoneyChangeFragment.setArguments(bundle);
        return nameMoneyChangeFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_name_money_change;
    }

    @Override
    protected void initData() {
        // The casts assume the keys written in newInstance; an absent key yields null here.
        beforeEtpsInvididualChange= (EtpsInvididual) getArguments().getSerializable("beforeEtpsInvididualChange");
        afterEtpsInvididualChange= (EtpsInvididual) getArguments().getSerializable("afterEtpsInvididualChange");
    }

    @Override
    protected ChangeContact.IChangeContactPresenter createPresenter() {
        return new ChangeContactPresenter();
    }

    @Override
    protected void initView() {
        tvName.setText(beforeEtpsInvididualChange.etpsPbBaseinfo.traname);
        // A null fundam shows an empty field instead of the text "null", and + "" turns a number
        // such as 500 into "500".
        etMoney.setText(beforeEtpsInvididualChange.etpsPbBaseinfo.fundam == null ? "" : beforeEtpsInvididualChange.etpsPbBaseinfo.fundam + "");
        ViewHelper.click(btnQuery, (view) ->{
            RegNo regNo = new RegNo();
            // The query is keyed only by the pripId of the before copy; its result comes back
            // through getCompanyChangeNameSuccess.
            regNo.pripid = beforeEtpsInvididualChange.etpsPbBaseinfo.pripId;
            getPresenter().queryCompanyChangeName(regNo);
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text leaves the previous amount in place, so clearing the field never
                // resets fundam to null. Non-empty text that does not parse as an int also leaves
                // the previous amount in place.
                if (TextUtils.isEmpty(editable.toString())){
                    return;
                }
                try {
                    // Only the after copy changes: typing "120" sets fundam to 120, while
                    // "9999999999" is beyond int range and is ignored like any other unparseable
                    // text.
                    afterEtpsInvididualChange.etpsPbBaseinfo.fundam = Integer.parseInt(editable.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                Log.e("zuoquan",beforeEtpsInvididualChange.etpsPbBaseinfo.fundam + "ggg");
            }
        });
    }

    @Override
    public void updateSendSmsVerifyCode() {

    }

    @Override
    public void updateCheckSmsVerifyCode() {

    }

    @Override
    public void getPbInfoSuccess(EtpsInvididual data) {
        // Only hides the loading indicator; the data passed in is not stored.
        hideLoading();
    }

    @Override
    public void QueryContactSuccess(LogoutQuery model) {

    }

    @Override
    public void getCompanyChangeNameSuccess(ChangeNameModel model) {
        // The new name replaces traname in the after copy and on screen, while the before copy
        // keeps the original name.
        afterEtpsInvididualChange.etpsPbBaseinfo.traname = model.entName;
        tvName.setText(model.entName);
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
