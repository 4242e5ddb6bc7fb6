/*
 * Runs every login path on one screen. The phone, password and captcha form posts encrypted
 * credentials. Launch extras from another app trigger an automatic login. A WeChat mini-program
 * flow fetches a QR id, opens the mini program, and, when a result comes back through onNewIntent,
 * asks for the login info bound to that id. Every successful path decodes the response in
 * updateLogin, saves the user and opens MainActivity. Shared fields carry state between calls:
 * qrId from updateGetQrCode to onNewIntent, and telQQModel and customerServiceDialog for the
 * customer-service dialog. A stored privacy flag gates SDK initialisation.
 */
package com.yc.aic.ui.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.response.V2Response;
import com.yc.aic.model.User;
import com.yc.aic.model.VerifyCodeReq;
import com.yc.aic.model.customerService.TelAndPhoneDataModel;
import com.yc.aic.model.login.QrCodeReq;
import com.yc.aic.model.login.QrCodeResp;
import com.yc.aic.model.login.SimpleQrCodeResp;
import com.yc.aic.mvp.contract.LoginContract;
import com.yc.aic.mvp.presenter.LoginPresenter;
import com.yc.aic.mvp.views.BaseActivity;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.activity.RegisterActivity;
import com.yc.aic.ui.activity.WebViewActivity;
import com.yc.aic.ui.dialog.CustomerServiceDialog;
import com.yc.aic.ui.dialog.PrivacyDialog;
import com.yc.aic.utils.AES7Util;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.EncryptUtil;
import com.yc.aic.utils.KeyboardUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.SpUtils;
import com.yc.aic.utils.StringUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.WXUtils;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginContract.ILoginPresenter> implements LoginContract.ILoginView {
    private static final String TAG = LoginActivity.class.getName();
    /**
     * Launch extras read by getIntentParams and checked in onEnterAnimationComplete for the
     * third-party login.
     */
    public static final String EXTRA_APP_NO = "appNo";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_ID_CARD_NUMBER = "idCardNumber";
    public static final String EXTRA_SOURCE = "source";

    /**
     * LOGIN is the qrType sent in onNewIntent, and BLANK is the retType for the mini-program QR
     * request. THIRD_PARTY_APP is the source value that enables auto login, and EXTRA_WX_RESP is
     * the int result read in onNewIntent.
     */
    public static final String LOGIN = "login";
    public static final String BLANK = "BLANK";
    public static final String THIRD_PARTY_APP = "ThirdPartyApp";
    public static final String EXTRA_WX_RESP = "EXTRA_WX_RESP";
    /**
     * Set by updateGetQrCode and read in onNewIntent; while it is still null, a returning intent
     * starts no request.
     */
    private String qrId;
    private BroadcastReceiver receiver;
    private IWXAPI api;
    /**
     * Stays -1 when the launch intent lacks EXTRA_APP_NO, which onEnterAnimationComplete treats as
     * invalid.
     */
    private int appNo;
    private String phone;
    private String idCardNumber;
    private String source;
    ProgressBar pbLoading;
    EditText etPhoneNum,etPassword,etCaptchaCode;
    TextView tvLogin,tvRegister,tvForgotPassword,tvCustomerService,tvOpenMiniProgram;
    ImageView ivCaptchaCode;
    RelativeLayout verCodeRel;
    /**
     * Must be set before showInfoDialog runs, because the dialog builder receives it;
     * updateTelAndQQModel assigns it just before showing.
     */
    TelAndPhoneDataModel telQQModel;
    /**
     * Created anew by each showInfoDialog call; the QQ click handler and getPhone read their text
     * views from it, so they work only after it exists.
     */
    CustomerServiceDialog customerServiceDialog;
    V2Response v2Response;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration lets onPopRegister receive bus events; onDestroy unregisters it.
        BusUtil.register(this);
    }

    @Override
    protected void initView() {
        KeyboardUtil.hideKeyboard(etPhoneNum);
        regToWx();
        // The extras must be loaded here so onEnterAnimationComplete can check them afterwards.
        getIntentParams();

        // The dialog is shown only while the stored flag is false. The rest of the view wiring
        // continues regardless.
        if (!SpUtils.getInstance().getBoolean(KEY_PRIVACY_AGREE, false)) {
            showPrivacyDialog();
        }
        ViewHelper.click(tvLogin, v -> {
            if (!checkInput()) {
                return;
            }
            showLoading();
            // Disabling the button blocks repeat submits while a request is in flight; showFailed
            // and updateLogin enable it again.
            tvLogin.setEnabled(false);

            User user = new User();
            user.phone = ViewHelper.getText(etPhoneNum);
            // The password is AES-encoded, then Base64-encoded without line breaks, before it
            // leaves the screen.
            user.password = EncryptUtil.Base64Util.encryptBASE64NoWrap(AES7Util.encode(ViewHelper.getText(etPassword)));
            user.captchaCode = ViewHelper.getText(etCaptchaCode);
            // The second argument is false for this form login and true for the third-party login
            // in onEnterAnimationComplete.
            getPresenter().requestLogin(user, false);
        });
        ViewHelper.click(ivCaptchaCode, v -> {
            //请求图片验证码
            String phone = etPhoneNum.getText().toString();
            Log.i(TAG, "afterTextChanged2: "+phone);
            // A captcha is requested only for a phone that passes the mobile check; the captcha
            // row is revealed at the same time.
            if (RegexUtil.isMobileNumber(phone)) {
                verCodeRel.setVisibility(View.VISIBLE);
                VerifyCodeReq req = new VerifyCodeReq();
                req.phone = phone;
                getPresenter().getVertNumberCode(req);
            }
        });
        // Fires on every edit, so each change that leaves a valid mobile number sends a new
        // captcha request and replaces the image.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = editable.toString();
                Log.i(TAG, "afterTextChanged: "+phone);
                if (RegexUtil.isMobileNumber(phone)) {
                    verCodeRel.setVisibility(View.VISIBLE);
                    VerifyCodeReq req = new VerifyCodeReq();
                    req.phone = phone;
                    getPresenter().getVertNumberCode(req);
                }
            }
        });
        //注册 忘记密码
        ViewHelper.click(tvRegister, v -> {
          Intent intent = new Intent(this, RegisterActivity.class);
          // RegisterActivity is opened with REGISTER_TYPE 1 from the register link and 2 from the
          // forgot-password link below.
          intent.putExtra("REGISTER_TYPE", 1);
          startActivity(intent);
        });
        // Only fetches the contact data; the dialog opens later, when updateTelAndQQModel delivers
        // it.
        ViewHelper.click(tvCustomerService, v -> getPresenter().getTelAndQQ());
        ViewHelper.click(tvForgotPassword, v -> {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("REGISTER_TYPE", 2);
            startActivity(intent);
        });
        // Starts the mini-program login. The QR response arrives in updateGetQrCode, which
        // launches the mini program.
        ViewHelper.click(tvOpenMiniProgram, v -> {
            showLoading();
            QrCodeReq req = new QrCodeReq();
            req.appId = "1";
            req.retType = LoginActivity.BLANK;
            getPresenter().getQrCode(req);
        });
    }

    /**
     * Ignores its argument and delegates to goToMain.
     */
    private void goToMainAction(Object o) throws Exception {
        goToMain();
    }

    private void showDialog() throws IOException {

        // Wires three buttons: QQ copies the shown QQ text to the clipboard, phone dials after a
        // permission check, and confirm has an empty handler.
        showInfoDialog("13000000000", "100000000", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: qq"+v);
                TextView textView = customerServiceDialog.findViewById(R.id.tv_qq);

                //获取剪贴板管理服务
                ClipboardManager cm= (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板中
                cm.setPrimaryClip(ClipData.newPlainText("HSFAppDemoClip", textView.getText()));
                ToastUtil.showShort("已复制QQ:" + textView.getText().toString());

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断权限
                if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    call(getPhone());
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * Reads the number shown in the dialog. When it is empty, it shows a toast and returns an
     * empty string, which makes call return without dialing.
     */
    private String getPhone() {
        TextView textView = customerServiceDialog.findViewById(R.id.tv_phone);

        String phone = textView.getText().toString();
        if(StringUtil.isEmpty(phone)){
            ToastUtil.showShort("拨打的号码不能为空");
            phone = "";
        }
        return phone;
    }

    /**
     * ACTION_CALL dials directly and needs CALL_PHONE; a SecurityException is caught and printed
     * instead of ending the app.
     */
    private void call(String phone) {
        if (StringUtil.isEmpty(phone)) {
            return;
        }
        try {
            // 拨打电话号码，开始一个activity
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch(SecurityException se) {
            se.printStackTrace();
        }
    }
    // 接收授权结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if(requestCode == 1) {
            // An empty grantResults array, as when the request is cancelled, takes the denied
            // branch.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call(getPhone());
            } else {
                Toast.makeText(LoginActivity.this, "You denied the permission",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Builds and shows a fresh dialog, with its content taken from telQQModel, and replaces the
     * customerServiceDialog reference.
     */
    protected void showInfoDialog(String phone, String qq, View.OnClickListener qqBtn, View.OnClickListener phoneBtn, View.OnClickListener confirmBtn) throws IOException {
        CustomerServiceDialog.Builder builder = new CustomerServiceDialog.Builder(LoginActivity.this,telQQModel);
        builder.setTitle("联系我们");
        builder.setActivity(LoginActivity.this);
        builder.setContext(LoginActivity.this);
        builder.setPhoneBtn(phoneBtn);
        builder.setQQBtn(qqBtn);
        builder.setConfirmBtn(confirmBtn);
        customerServiceDialog = builder.create();
        customerServiceDialog.show();
    }

    /**
     * 验证输入数据
     */
    public boolean checkInput() {
        String phone = ViewHelper.getText(etPhoneNum);
        String password = ViewHelper.getText(etPassword);
        String vertNumber = ViewHelper.getText(etCaptchaCode);
        if (!RegexUtil.isMobileNumber(phone)) {
            ToastUtil.showShort("请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入登录密码");
            return false;
        }
        if (TextUtils.isEmpty(vertNumber)) {
            ToastUtil.showShort("请输入图片验证码");
            return false;
        }

        return true;
    }

    @Override
    public void showFailed(int errCode, String errMessage) {
        // Re-enables the login button that the form click disabled, then shows the server message.
        tvLogin.setEnabled(true);
        ToastUtil.showShort(errMessage);
    }

    private void getIntentParams() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        appNo = intent.getIntExtra(EXTRA_APP_NO, -1);
        phone = intent.getStringExtra(EXTRA_PHONE);
        idCardNumber = intent.getStringExtra(EXTRA_ID_CARD_NUMBER);
        source = intent.getStringExtra(EXTRA_SOURCE);
    }

    @Override
    public void onEnterAnimationComplete() {
        // Runs once the enter animation ends, and only for THIRD_PARTY_APP launches. App number,
        // phone and ID number are checked in that order; the first missing one gets a toast, and
        // login is sent only when all three are present.
        if (TextUtils.equals(source, THIRD_PARTY_APP)) {
            if (appNo == -1) {
                ToastUtil.showShort("无效的应用编号");
            } else if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort("手机号为空");
            } else if (TextUtils.isEmpty(idCardNumber)) {
                ToastUtil.showShort("身份证号为空");
            } else if (appNo != -1 && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(idCardNumber)) {
                showLoading();
                User params = new User();
                    params.appNo = appNo;
                    params.phone = phone;
                    params.idCardNumber = idCardNumber;
                    getPresenter().requestLogin(params, true);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopRegister(Event.PopRegister event) {
        // Delivered on the main thread; it closes the login screen.
        finish();
    }

    @Override
    public LoginContract.ILoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Both login routes and the QR route end here. A decode exception leaves content null and
     * yields the failure toast. Loading is not hidden on success because goToMain finishes the
     * activity.
     */
    @Override
    public void updateLogin(String json) {
        String content = null;
        try {
            content = AES7Util.decodeFromBase64(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(content)) {
            tvLogin.setEnabled(true);
            User user = Convert.fromJson(content, User.class);
            UserHelper.saveUser(user);
            goToMain();
        } else {
            tvLogin.setEnabled(true);
            hideLoading();
            ToastUtil.showShort("登录失败");
        }
    }

    /**
     * Creates the WeChat API handle and registers the app. It registers again whenever the refresh
     * broadcast arrives; the receiver is unregistered in onDestroy.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WX_APP_ID", true);
        // 注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        //将该app注册到微信
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WX_APP_ID");
            }
        };
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to -1 when the extra is absent. Only a code of 0 with a known qrId sends the
        // info request, whose result goes to updateGetQrCodeInfo.
        int code = intent.getIntExtra(EXTRA_WX_RESP, -1);

        if (code == 0 && !TextUtils.isEmpty(qrId)) {
            LogUtil.e("-----"+qrId);
            showLoading();
            QrCodeReq req = new QrCodeReq();
            req.qrType = LoginActivity.LOGIN;
            req.qrId = qrId;
            req.appId = "1";
            getPresenter().getQrCodeInfo(req);
        }
    }

    @Override
    public void updateGetQrCode(QrCodeResp qrCodeResp) {
        // qrId is kept for onNewIntent. Only random and sysName are forwarded, as JSON after
        // "parm=" in the mini-program path query.
        qrId = qrCodeResp.qrId;
        SimpleQrCodeResp simpleQrCodeResp = new SimpleQrCodeResp();
        simpleQrCodeResp.random = qrCodeResp.random;
        simpleQrCodeResp.sysName = qrCodeResp.sysName;

        AppContext.setOriginPath(0);
        WXUtils.startMP(this, "pages/main-company/company/company", "parm=" + Convert.toJson(simpleQrCodeResp));
    }

    @Override
    public void updateGetQrCodeInfo(String encryptedInfo) {
        // Reuses updateLogin so QR logins share the same decode, save and navigate steps.
        updateLogin(encryptedInfo);
    }

    @Override
    public void updateCreateQrCode(byte[] bytes) {

    }

    @Override
    public void updateTelAndQQ(V2Response v2Response) {
        this.v2Response = v2Response;
    }

    @Override
    public void updateTelAndQQModel(TelAndPhoneDataModel telAndQQModel) {
       // The model is stored first because showDialog's builder reads telQQModel; an IOException
       // is only printed.
       telQQModel = telAndQQModel;
        try {
            showDialog();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateVertNumberCode(String dataStr) {
        //解析Base64图片验证码
        if (StringUtil.isEmpty(dataStr)) return;
        // Element 1 of the comma split, the text between the first and any second comma, is
        // decoded with Base64 flags 0 (DEFAULT) into image bytes.
        String[] imageStr = dataStr.split(",");
        byte[] decodedByte = Base64.decode(imageStr[1], 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        ivCaptchaCode.setImageBitmap(bitmap);
    }

    @Override
    public void getNewVertNumberCode() {
        //请求图片验证码
        String phone = etPhoneNum.getText().toString();
        Log.i(TAG, "afterTextChanged2: "+phone);
        if (RegexUtil.isMobileNumber(phone)) {
            verCodeRel.setVisibility(View.VISIBLE);
            VerifyCodeReq req = new VerifyCodeReq();
            req.phone = phone;
            getPresenter().getVertNumberCode(req);
        }
    }

    public void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        // Finishing removes the login screen so Back from MainActivity does not return to it.
        finish();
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
    protected void onDestroy() {
        if (receiver != null) {
            // Undoes the receiver registration from regToWx and the bus registration from
            // initData.
            unregisterReceiver(receiver);
        }
        BusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * SharedPreferences key for privacy consent: written true in onAgree, and read in onCreate and
     * initView.
     */
    private static final String KEY_PRIVACY_AGREE = "privacy_agree";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果已经同意，调用SDK初始化
        if (SpUtils.getInstance().getBoolean(KEY_PRIVACY_AGREE, false)) {
            CertHelper.init(this);
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this, new PrivacyDialog.OnPrivacyActionListener() {
            @Override
            public void onAgree() {
                // 保存同意状态
                SpUtils.getInstance().putBoolean(KEY_PRIVACY_AGREE, true);
                // 调用SDK初始化
                CertHelper.init(LoginActivity.this);
            }

            @Override
            public void onReject() {
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity.
                finishAffinity(); // 退出整个应用
            }

            @Override
            public void onViewPrivacy() {
                // 跳转查看隐私政策
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://portal.example/CA/privacy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        dialog.show();
    }
}
