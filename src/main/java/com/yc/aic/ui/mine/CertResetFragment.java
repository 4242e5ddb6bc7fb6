/*
 * Certificate reset screen that shows the user's name, phone and masked ID number, takes a new
 * certificate PIN, and drives a presenter chain that replaces the local certificate. When a
 * certificate exists for the ID, the tap first refreshes the customer on the server.
 * updateRefreshCustomerByCert then deletes the certificate, deleteCertSuccess downloads a new one,
 * and downloadCertSuccess closes the screen. With no certificate present, the download starts
 * directly. The download button stays disabled and grey until showFailed restores it.
 */
package com.yc.aic.ui.mine;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.Name;
import com.yc.aic.model.TxFace;
import com.yc.aic.mvp.contract.CertDownloadContract;
import com.yc.aic.mvp.presenter.CertDownloadPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.ToastUtil;

public class CertResetFragment extends BaseFragment<CertDownloadContract.ICertDownloadPresenter>
        implements CertDownloadContract.ICertDownloadView {

    TextView toolbarTitle;
    Toolbar toolbar;
    TextView tvName;
    TextView tvPhone;
    TextView tvIdCardNumber;
    EditText etPIN;
    TextView tvDownload;
    ProgressBar pbLoading;

    /**
     * Kept in a field because downloadCert may run later from the deleteCertSuccess callback,
     * after the click handler has returned.
     */
    private String certPIN;

    public static CertResetFragment newInstance() {
        return new CertResetFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cert_reset;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("证书重置");
        initToolbarNav(toolbar);

        tvName.setText(UserHelper.getRealName());
        tvPhone.setText(UserHelper.getPhoneNumber());
        String idCardNumber = UserHelper.getIdCardNumber();
        // Shows the first 3 and last 1 characters with 14 asterisks between them; for example,
        // 123456789012345678 becomes 123**************8.
        if (!TextUtils.isEmpty(idCardNumber))
            tvIdCardNumber.setText(idCardNumber.substring(0, 3) + "**************" + idCardNumber
                    .substring(idCardNumber.length() - 1));

        tvDownload.setOnClickListener(view -> {
            certPIN = ViewHelper.getText(etPIN);
            if (TextUtils.isEmpty(certPIN)) {
                ToastUtil.showShort("请设置证书密码");
                return;
            }
            // Accepted lengths are 6 to 12 inclusive, so 5 or 13 characters are rejected.
            if (certPIN.length() < 6 || certPIN.length() > 12) {
                ToastUtil.showShort("密码长度应为6~12位");
                return;
            }

            // Disabled and greyed so the chain cannot be started twice; showFailed re-enables it,
            // while success closes the screen instead.
            tvDownload.setEnabled(false);
            tvDownload.setBackgroundResource(R.drawable.shape_round_corner_grey_25dp);

            showLoading();
            // 必须先删除证书
            if (CertHelper.checkCertExist(idCardNumber)) {
                Name name = new Name();
                name.idCard = UserHelper.getIdCardNumber();
                getPresenter().refreshCustomerByCert(name);
            } else {
                downloadCert();
            }
        });
    }

    @Override
    protected CertDownloadContract.ICertDownloadPresenter createPresenter() {
        return new CertDownloadPresenter();
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void deleteCertSuccess() {
        downloadCert();
    }

    public void downloadCert() {
        // Shown here as well because this method is also reached from deleteCertSuccess after the
        // delete step.
        showLoading();
        getPresenter().downloadCert(UserHelper.getIdCardNumber(), UserHelper.getRealName(), UserHelper
                .getPhoneNumber(), certPIN);
    }

    @Override
    public void downloadCertSuccess() {
        // The screen is popped on success, so the button is not restored here.
        ToastUtil.showShort("证书下载成功!");
        pop();
    }

    @Override
    public void checkCertExistSuccess() {
    }

    @Override
    public void showFailed(int to, String message) {
        // Codes are 0 for a failed delete, 1 for a failed download, 2 for no certificate found
        // (which also closes the screen) and 3 to show the presenter's message; any other code
        // shows nothing but still restores the button.
        switch (to) {
            case 1:
                ToastUtil.showShort("证书下载失败");
                break;
            case 2:
                ToastUtil.showShort("未检测到证书");
                pop();
                break;
            case 0:
                ToastUtil.showShort("证书删除失败");
                break;
            case 3:
                ToastUtil.showShort(message);
                break;
        }
        tvDownload.setEnabled(true);
        tvDownload.setBackgroundResource(R.drawable.selector_blue_btn);
    }

    @Override
    public void updateRefreshCustomerByCert() {
        // 服务器请求成功后就删除证书
        getPresenter().deleteCert(UserHelper.getIdCardNumber());
    }

    @Override
    public void updateAddFaceRecord() {

    }

    @Override
    public void updateFaceRecognitionCheck() {

    }

    @Override
    public void updateGetTxFaceId(TxFace mTxFace) {

    }

    @Override
    public void updateAuthSignature(String mResp) {

    }


}
