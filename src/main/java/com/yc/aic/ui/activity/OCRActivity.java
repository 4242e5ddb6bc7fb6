/*
 * Runs ID-card registration in two phases, switched by isOCRRequest. In the first phase the user
 * picks and crops the front and back photos (request codes 101 and 102). onActivityResult uploads
 * each crop through the presenter, and updateFileUpload decodes the returned URL into frontUrl or
 * backUrl. The next button then sends both URLs for OCR. updateOCRIdCard fills the form, keeps
 * fields the form does not show, and switches the button to registration. The second phase
 * validates the form and calls primaryCheckUser, then requestRegisterAfterTCloudOcr.
 * updateRegister decodes the result into a User, saves it and opens the main screen.
 */
package com.yc.aic.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.addapp.pickers.picker.DatePicker;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Durban;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.common.ImageLoader;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.OCRInfo;
import com.yc.aic.model.OCRQuery;
import com.yc.aic.model.PrimaryRegister;
import com.yc.aic.model.User;
import com.yc.aic.mvp.contract.PasswordContract;
import com.yc.aic.mvp.presenter.PasswordPresenter;
import com.yc.aic.mvp.views.BaseActivity;
import com.yc.aic.utils.AES7Util;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.EncryptUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OCRActivity extends BaseActivity<PasswordContract.IPasswordPresenter> implements PasswordContract.IPasswordView, View.OnClickListener {

    public static final String TAG = "OCRActivity";

    /**
     * Shown in tvEnd to mean "no end date"; every reader of tvEnd turns this text, or empty text,
     * into a null end date.
     */
    public static final String LONG_TERM = "长期";

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivCardFront)
    ImageView ivCardFront;
    @BindView(R.id.flCardFront)
    FrameLayout flCardFront;
    @BindView(R.id.ivCardBack)
    ImageView ivCardBack;
    @BindView(R.id.flCardBack)
    FrameLayout flCardBack;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCertNo)
    EditText etCertNo;
    @BindView(R.id.tvBegin)
    TextView tvBegin;
    @BindView(R.id.rlBegin)
    RelativeLayout rlBegin;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.rlEnd)
    RelativeLayout rlEnd;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;

    /**
     * Read from the launching intent in initData; the password is only ever sent encrypted, in
     * requestRegisterAfterTCloudOcr.
     */
    private String phone;
    private String password;
    /**
     * Null until an upload succeeds and decodes; the OCR step refuses to run unless both this and
     * backUrl are non-empty.
     */
    private String frontUrl;
    private String backUrl;

    /**
     * True during the upload and OCR phase; updateOCRIdCard sets it false and nothing sets it
     * back, so tvNext then submits registration.
     */
    private boolean isOCRRequest = true;

    /**
     * Appended to the picked date text so the server receives a date plus midnight, e.g. a begin
     * date becomes that text followed by " 00:00:00".
     */
    public static final String TIME_POST_FIX = " 00:00:00";
    /**
     * These five hold OCR results that the form does not display; they stay null if OCR never
     * succeeded and are sent unchanged on registration.
     */
    private String sex;
    private String nation;
    private String idAddress;
    private String idBirth;
    private String idAuthority;

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("PHONE_NUMBER");
        password = getIntent().getStringExtra("PASSWORD");
        // Paired with the unregister in onDestroy so onFaceAuthFailed only receives events while
        // this activity exists.
        BusUtil.register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("上传身份证照片");
        initToolbarNav(toolbar, this);

        flCardFront.setOnClickListener(this);
        flCardBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        // Preselects today unless tvBegin already holds a picked date. That date is split on "-"
        // and parsed as year, month and day, so it must keep the three-part form the pick listener
        // writes.
        rlBegin.setOnClickListener(v -> {
            DatePicker datePicker = new DatePicker(this);
            datePicker.setCanLoop(false);
            datePicker.setWheelModeEnable(true);
            datePicker.setTopPadding(15);
            datePicker.setCancelText("取消");
            datePicker.setRangeStart(1900, 1, 1);//开始日期
            datePicker.setRangeEnd(2100, 12, 31);//结束日期

            Calendar instance = Calendar.getInstance();
            // Despite its name, type holds the year.
            int type = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH) + 1;
            int day = instance.get(Calendar.DATE);

            String selectedBirth = ViewHelper.getText(tvBegin);
            if (!TextUtils.isEmpty(selectedBirth)) {
                String[] split = selectedBirth.split("-");
                type = Integer.valueOf(split[0]);
                month = Integer.valueOf(split[1]);
                day = Integer.valueOf(split[2]);
            }

            datePicker.setSelectedItem(type, month, day);
            datePicker.setWeightEnable(true);
            datePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (type1, month1, day1) -> {
                String s = type1 + "-" + month1 + "-" + day1;
                tvBegin.setText(s);
            });
            datePicker.show();
        });
        rlEnd.setOnClickListener(v -> {
            DatePicker datePicker = new DatePicker(this);
            datePicker.setCanLoop(false);
            datePicker.setWheelModeEnable(true);
            datePicker.setTopPadding(15);
            // The cancel button is labelled "clear" and writes LONG_TERM, which is how the user
            // marks an ID with no expiry.
            datePicker.setCancelText("清除");
            datePicker.setOnCancelListener(() -> {
                tvEnd.setText(LONG_TERM);
            });
            datePicker.setRangeStart(1900, 1, 1);//开始日期
            datePicker.setRangeEnd(2100, 12, 31);//结束日期

            Calendar instance = Calendar.getInstance();
            int type = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH) + 1;
            int day = instance.get(Calendar.DATE);

            String selectedBirth = ViewHelper.getText(tvEnd);
            // LONG_TERM is excluded because it cannot be split into numbers; in that case the
            // picker opens on today.
            if (!TextUtils.isEmpty(selectedBirth) && !TextUtils.equals(selectedBirth, LONG_TERM)) {
                String[] split = selectedBirth.split("-");
                type = Integer.valueOf(split[0]);
                month = Integer.valueOf(split[1]);
                day = Integer.valueOf(split[2]);
            }

            datePicker.setSelectedItem(type, month, day);
            datePicker.setWeightEnable(true);
            datePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (type1, month1, day1) -> {
                String s = type1 + "-" + month1 + "-" + day1;
                tvEnd.setText(s);
            });
            datePicker.show();
        });
    }

    /**
     * 打开相册
     *
     * @param isFront 是否为身份证正面
     */
    public void openAlbum(boolean isFront) {
        // Single image with camera allowed; cancelling only logs, so the earlier upload state
        // stays in place.
        Album.image(this)
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .widget(
                        Widget.newDarkBuilder(AppContext.getInstance())
                                .title("选择图片")
                                .build()
                ).onResult(result -> {
            showImageCrop(result, isFront);
        }).onCancel(result -> LogUtil.e("用户取消了选择")).start();
    }

    /**
     * singleChoice yields one file, so index 0 is used. The crop is fixed at a 1.6:1 shape and at
     * most 500x500, written to app files. The request code records which side it is for
     * onActivityResult.
     */
    public void showImageCrop(ArrayList<AlbumFile> result, boolean isFront) {
        Durban.with(this)
                .toolBarColor(ContextCompat.getColor(this, R.color.blue_2196F3))
                .statusBarColor(ContextCompat.getColor(this, R.color.blue_1E88E5))
                .navigationBarColor(ActivityCompat.getColor(this, R.color.black_FF2B2B2B))
                .inputImagePaths(result.get(0).getPath())
                .outputDirectory(getFilesDir().getAbsolutePath())
                .aspectRatio(1.6f, 1f)
                .maxWidthHeight(500, 500)
                .requestCode(isFront ? 101 : 102)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result with data is treated as a crop; request code 101 means front and
        // any other code means back.
        if (resultCode == Activity.RESULT_OK && data != null) {
            showLoading();
            ArrayList<String> pathList = Durban.parseResult(data);
            getPresenter().requestFileUpload(pathList.get(0), requestCode == 101);
        }
    }

    @Override
    public void updateFileUpload(AttachFileDesc attachFileDesc, boolean isFront) {
        // A null result means the upload failed, and neither URL field changes.
        if (attachFileDesc == null) {
            ToastUtil.showShort("上传失败");
            return;
        }
        if (isFront) {
            String url = attachFileDesc.url;
            // The server returns the URL encoded. If decoding throws, frontUrl keeps its old value
            // and the undecoded URL is still passed to the image loader.
            try {
                frontUrl = AES7Util.decodeFromBase64(url);
                Log.i(TAG, "updateFileUpload=frontUrl: " + frontUrl);
                attachFileDesc.url = frontUrl;
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageLoader.display(AppContext.getInstance(), attachFileDesc.url, ivCardFront);
        } else {
            String url = attachFileDesc.url;
            // Same decoding as the front side, but stored into backUrl and shown in ivCardBack.
            try {
                backUrl = AES7Util.decodeFromBase64(url);
                Log.i(TAG, "updateFileUpload=backUrl: " + backUrl);
                attachFileDesc.url = backUrl;
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageLoader.display(AppContext.getInstance(), attachFileDesc.url, ivCardBack);
        }
    }

    /**
     * OCR: 身份证识别成功！
     */
    @Override
    public void updateOCRIdCard(OCRInfo ocrInfo) {
        // Kept for requestRegisterAfterTCloudOcr, since the form has no inputs for them.
        this.sex = ocrInfo.sex;
        this.nation = ocrInfo.nation;
        this.idAddress = ocrInfo.idAddress;
        this.idBirth = ocrInfo.idBirth;
        this.idAuthority = ocrInfo.idAuthority;

        etName.setText(ocrInfo.name);
        etCertNo.setText(ocrInfo.idCardNumber);
        // An empty OCR end date means the ID never expires. Otherwise tvEnd is left as is, so the
        // user must still pick the dates that phase two checks.
        if (TextUtils.isEmpty(ocrInfo.idValidDateEnd)) {
            tvEnd.setText(LONG_TERM);
        }
        isOCRRequest = false;
        llInfo.setVisibility(View.VISIBLE);
        tvNext.setText("立即注册");

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("请仔细核对您的证件信息，如有误请手动更改。如有效期为长期，则结束时间不需要进行填写");
        dialog.setPositiveButton("确定", (dialog1, which) -> {
            dialog1.dismiss();
        });
        AlertDialog dialogView = dialog.create();
        // Outside touches cannot dismiss the dialog, so the user must press the button to
        // acknowledge the warning to check the data.
        dialogView.setCanceledOnTouchOutside(false);
        dialogView.show();
    }

    @Override
    public void updatePrimaryCheckUser(PrimaryRegister primaryRegister) {
        // A failed check is not final. The server's description is shown, "是" (yes) continues with
        // registration anyway, and "否" (no) only closes the dialog.
        if (!primaryRegister.isSuccess) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("温馨提示");
            dialog.setMessage(primaryRegister.description);
            dialog.setNegativeButton("否", (dialog1, which) -> {
                dialog1.dismiss();
            });
            dialog.setPositiveButton("是", (dialog1, which) -> {
                dialog1.dismiss();
                showLoading();
                requestRegisterAfterTCloudOcr();
            });
            AlertDialog dialogView = dialog.create();
            dialogView.setCanceledOnTouchOutside(false);
            dialogView.show();
        } else {
            showLoading();
            requestRegisterAfterTCloudOcr();
        }
    }

    @Override
    public void updateAuthSignature(String sign) {
    }

    /**
     * 注册
     */
    @Override
    public void updateRegister(String registrationProtocol) {
        // The response is an encoded JSON user. If decoding throws, the value stays null and the
        // else branch reports failure.
        String decryptRegistrationProtocol = null;
        try {
            decryptRegistrationProtocol = AES7Util.decodeFromBase64(registrationProtocol);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(decryptRegistrationProtocol)) {
            ToastUtil.showShort("注册成功!");
            // 注册完成获取登录信息
            User loginUser = Convert.fromJson(decryptRegistrationProtocol, User.class);
            // The user is saved before navigation so the main screen opens logged in. PopRegister
            // is posted after finish so other screens in the sign-up flow can close.
            UserHelper.saveUser(loginUser);
            NavigatorUtil.navigateToMain(this);
            finish();
            BusUtil.post(new Event.PopRegister());
        } else {
            ToastUtil.showShort("注册失败!");
        }
    }

    @Override
    public PasswordContract.IPasswordPresenter createPresenter() {
        return new PasswordPresenter();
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
    public void onClick(View v) {
        // The three ids match the listeners set in initView; the date rows have their own lambdas.
        switch (v.getId()) {
            case R.id.flCardFront: {
                openAlbum(true);
                break;
            }
            case R.id.flCardBack: {
                openAlbum(false);
                break;
            }
            case R.id.tvNext: {
                // Phase one: both sides must be uploaded and decoded before OCR is requested;
                // front is checked first.
                if (isOCRRequest) {
                    Log.i(TAG, "onClick: OCR识别前：" + frontUrl);
                    Log.i(TAG, "onClick: OCR识别后：" + backUrl);
                    if (TextUtils.isEmpty(frontUrl)) {
                        ToastUtil.showShort("请上传身份证人像面照片");
                        return;
                    } else if (TextUtils.isEmpty(backUrl)) {
                        ToastUtil.showShort("请上传身份证国徽面照片");
                        return;
                    }
                    showLoading();
                    OCRQuery ocrQuery = new OCRQuery();
                    ocrQuery.frontUrl = frontUrl;
                    ocrQuery.backUrl = backUrl;
                    getPresenter().ocrIdCard(ocrQuery);
                } else {
                    // Phase two validates in order: name, ID number present, ID number format via
                    // checkIdCard, begin date. The end date is optional.
                    if (TextUtils.isEmpty(ViewHelper.getText(etName))) {
                        ToastUtil.showShort("请输入姓名");
                        return;
                    } else if (TextUtils.isEmpty(ViewHelper.getText(etCertNo))) {
                        ToastUtil.showShort("请输入身份证号");
                        return;
                    } else if (!ViewHelper.checkIdCard(ViewHelper.getText(etCertNo))) {
                        ToastUtil.showShort("身份证号不正确");
                        return;
                    } else if (TextUtils.isEmpty(ViewHelper.getText(tvBegin))) {
                        ToastUtil.showShort("请选择有效期开始时间");
                        return;
                    }
                    showLoading();

                    OCRInfo ocrInfo = new OCRInfo();
                    ocrInfo.name = ViewHelper.getText(etName);
                    ocrInfo.idCardNumber = ViewHelper.getText(etCertNo);
                    ocrInfo.idValidDateBegin = ViewHelper.getText(tvBegin) + TIME_POST_FIX;
                    String timeEnd = ViewHelper.getText(tvEnd);
                    // Empty or LONG_TERM becomes null so the server treats the ID as long-term.
                    if (TextUtils.isEmpty(timeEnd) || TextUtils.equals(timeEnd, LONG_TERM)) {
                        ocrInfo.idValidDateEnd = null;
                    } else {
                        ocrInfo.idValidDateEnd = timeEnd + TIME_POST_FIX;
                    }
                    // This only checks the user; actual registration follows in
                    // updatePrimaryCheckUser.
                    getPresenter().primaryCheckUser(ocrInfo);
                }
                break;
            }
        }
    }

    /**
     * Builds the registration request from the possibly edited form fields, the stored OCR-only
     * fields, and the phone and password from the intent.
     */
    public void requestRegisterAfterTCloudOcr() {
        OCRInfo ocrInfo = new OCRInfo();
        ocrInfo.name = ViewHelper.getText(etName);
        ocrInfo.sex = this.sex;
        ocrInfo.nation = this.nation;
        ocrInfo.idCardNumber = ViewHelper.getText(etCertNo);
        ocrInfo.idAddress = this.idAddress;
        ocrInfo.idBirth = this.idBirth;
        ocrInfo.idAuthority = this.idAuthority;
        ocrInfo.idValidDateBegin = ViewHelper.getText(tvBegin) + TIME_POST_FIX;
        ocrInfo.phone = phone;
        try {
            // AES output is Base64-encoded without line wrapping. If encryption throws, password
            // stays null and the request is still sent.
            ocrInfo.password = EncryptUtil.Base64Util.encryptBASE64NoWrap(AES7Util.encode(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same end-date rule as the validation branch of onClick.
        String timeEnd = ViewHelper.getText(tvEnd);
        if (TextUtils.isEmpty(timeEnd) || TextUtils.equals(timeEnd, LONG_TERM)) {
            ocrInfo.idValidDateEnd = null;
        } else {
            ocrInfo.idValidDateEnd = timeEnd + TIME_POST_FIX;
        }
        getPresenter().requestRegisterAfterTCloudOcr(ocrInfo);
    }

    @Override
    public void showFailed(int code, String msg) {
        super.showFailed(code, msg);
        ToastUtil.showShort(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceAuthFailed(Event.FaceAuthFailed faceAuthFailed) {
        // Hides the progress bar that showLoading left visible and shows the failure message from
        // the event.
        pbLoading.setVisibility(View.GONE);
        ToastUtil.showShort(faceAuthFailed.message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtil.unregister(this);

    }

    //region 无用数据
    @Override
    public void updateFaceRecognitionSwitch(FaceRecognitionResult result) {

    }

    @Override
    public void updateForget() {

    }
    //endregion
}
