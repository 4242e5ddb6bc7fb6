/*
 * Shows an editable form for the authorized person of one investor (name, ID number, phone),
 * prefilled from the investor passed in the arguments. Tapping OK checks the three fields in order
 * and stops at the first empty one with a toast. When all three pass, it writes them into the
 * investor read from the arguments, calls the optional listener, hides the soft keyboard and pops
 * itself. RepealAuthFragment opens it per investor and passes a listener that refreshes its list.
 */
package com.yc.aic.ui.repeal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.ToastUtil;

public class RepealAuthDetailFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etEtpsName)
    EditText etEtpsName;
    @BindView(R.id.etAccreditName)
    EditText etAccreditName;
    @BindView(R.id.rlAccreditName)
    RelativeLayout rlAccreditName;
    @BindView(R.id.etAccreditNumber)
    EditText etAccreditNumber;
    @BindView(R.id.rlAccreditNumber)
    RelativeLayout rlAccreditNumber;
    @BindView(R.id.etAccreditPhone)
    EditText etAccreditPhone;
    @BindView(R.id.rlAccreditPhone)
    RelativeLayout rlAccreditPhone;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * Read from the arguments in initData; initView reads it for prefilling, and the OK handler
     * writes the three accredit fields into it.
     */
    private EtpsInvestor etpsInvestor;
    /**
     * May stay null; it is called only after all three fields pass validation, and before the
     * fragment pops.
     */
    private OnActionDoneListener onActionDoneListener;

    /**
     * The callback carries no data, so a listener must read the edits from the investor object it
     * already holds.
     */
    public interface OnActionDoneListener{
        void onActionDone();
    }

    public void setOnActionDoneListener(OnActionDoneListener onActionDoneListener) {
        this.onActionDoneListener = onActionDoneListener;
    }

    /**
     * Stores the investor under the key "etpsInvestor"; initData reads the same key, so the two
     * strings must stay equal.
     */
    public static RepealAuthDetailFragment newInstance(EtpsInvestor etpsInvestor){
        RepealAuthDetailFragment authDetailFragment = new RepealAuthDetailFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("etpsInvestor",etpsInvestor);
        authDetailFragment.setArguments(bundle);
        return authDetailFragment;
    }

    @Override
    protected void initData() {
        etpsInvestor = (EtpsInvestor) getArguments().getSerializable("etpsInvestor");
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("添加授权人信息");
        initToolbarNav(toolbar);

        // 添加输入检查
        ViewHelper.limitCharsInput(etAccreditNumber, ViewHelper.idCardNumberLimitChars);
        // 股东名称
        etEtpsName.setText(etpsInvestor.invtName);
        // Null accredit values are fine here, since EditText.setText(null) shows an empty field.
        if(etpsInvestor != null) {
            etAccreditName.setText(etpsInvestor.accreditName);
            etAccreditNumber.setText(etpsInvestor.accreditNumber);
            etAccreditPhone.setText(etpsInvestor.accreditPhone);
        }

        // Checks run name, then ID number, then phone, and each failure returns early. Example:
        // name filled and ID number empty shows the ID-number toast, leaves the phone unchecked
        // and leaves the investor unchanged.
        tvOk.setOnClickListener(v->{
            String accreditName =  ViewHelper.getText(etAccreditName);
            String accreditNumber =  ViewHelper.getText(etAccreditNumber);
            String accreditPhone =  ViewHelper.getText(etAccreditPhone);

            if(TextUtils.isEmpty(accreditName)){
                ToastUtil.showShort("请输入授权人姓名");
                return;
            }else if(TextUtils.isEmpty(accreditNumber)){
                ToastUtil.showShort("请输入授权人身份证号码");
                return;
            }else if(TextUtils.isEmpty(accreditPhone)){
                ToastUtil.showShort("请输入授权人手机号");
                return;
            }
            // Fields are assigned only after every check has passed, so a rejected tap never
            // leaves the investor half-updated.
            etpsInvestor.accreditName = accreditName;
            etpsInvestor.accreditNumber = accreditNumber;
            etpsInvestor.accreditPhone = accreditPhone;

            // The listener runs before pop(), so the caller can refresh while the new values are
            // already in the investor.
            if(onActionDoneListener != null) onActionDoneListener.onActionDone();

            // 隐藏软键盘
            hideSoftInput();
            pop();
        });

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repeal_auth_detail;
    }
}
