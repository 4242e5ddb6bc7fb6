/*
 * Shows a dialog that asks for the login password plus a picture captcha, and passes both to a
 * caller-supplied listener. onCreate inflates the layout, applies the builder values once, and
 * immediately posts the phone number to the captcha endpoint. The returned Base64 image is decoded
 * into ivCaptchaCode. Tapping the image repeats that request for a fresh picture. Tapping confirm
 * with a non-empty password hands the password and captcha text to the captcha listener, which
 * receives the dialog so it can decide when to dismiss it.
 */
package com.yc.aic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.V2Response;
import com.yc.aic.model.VerifyCodeReq;
import com.yc.aic.utils.StringUtil;
import com.yc.aic.utils.ToastUtil;

public class VerUserPasswordDialog extends Dialog implements View.OnClickListener {

    private OnDialogValueListener listener;
    /**
     * Receives password and captcha on confirm. When null, confirm only runs the empty-password
     * check and otherwise does nothing.
     */
    private OnDialogValueWithCaptchaListener listenerWithCaption;

    private TextView tvYes, tvNo;
    private EditText etContent;
    /**
     * Holds the captcha text the user types. Its value is not validated here and may be passed on
     * empty.
     */
    EditText etCaptchaCode;
    ImageView ivCaptchaCode;
    private TextView tvTitle;

    private String title;
    private String positiveName;
    private String negativeName;
    private String content;
    private String neutralName;//中立的
    /**
     * Sent as the phone field of every captcha request. Only the three-argument constructor sets
     * it, so with the other constructors each request carries a null phone.
     */
    private String phone;
    private Context mContext;

    public VerUserPasswordDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public VerUserPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * The only constructor that fills phone. Use it when the captcha endpoint needs the phone
     * number.
     */
    public VerUserPasswordDialog(Context context, int themeResId, String phone) {
        super(context, themeResId);
        this.mContext = context;
        this.phone = phone;
    }

    protected VerUserPasswordDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Returns this so setters can be chained before show().
     */
    public VerUserPasswordDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public VerUserPasswordDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public VerUserPasswordDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public VerUserPasswordDialog setNeutralButton( String name) {
        this.neutralName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ver_user_password);
        // Taps outside the dialog do not close it. The back key still cancels through the default
        // Dialog behaviour.
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because initView looks up views by id inside the inflated
        // layout.
        initView();
    }

    private void initView() {
        etContent = findViewById(R.id.etContent);
        tvTitle = findViewById(R.id.title);
        tvYes = findViewById(R.id.tvYes);
        tvYes.setOnClickListener(this);
        tvNo = findViewById(R.id.tvNo);
        tvNo.setOnClickListener(this);

        etCaptchaCode = findViewById(R.id.etCaptchaCode);
        ivCaptchaCode = findViewById(R.id.ivCaptchaCode);
        ivCaptchaCode.setOnClickListener(this);

        // Builder values are read only here, when the dialog is first created. Setters called
        // after that do not change the views. The cancel label comes from setNegativeButton;
        // setNeutralButton overrides it when set.
        if(!TextUtils.isEmpty(positiveName))
            tvYes.setText(positiveName);
        if(!TextUtils.isEmpty(negativeName))
            tvNo.setText(negativeName);
        if(!TextUtils.isEmpty(neutralName))
            tvNo.setText(neutralName);
        if(!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        // The first captcha is fetched while the dialog is being created, so an image is already
        // loading before the user taps anything.
        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.phone = phone;
        getCaptcha(verifyCodeReq);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the id of the clicked view. Cancel, captcha image and confirm are the only
        // views wired to this listener.
        switch (v.getId()){
            case R.id.tvNo: //点击取消按钮
               dismiss();
                break;
            case R.id.ivCaptchaCode: //点击图片验证码
                VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
                verifyCodeReq.phone = phone;
                getCaptcha(verifyCodeReq);
                break;
            case R.id.tvYes:    //点击确定按钮

               // The password is required. An empty one shows a toast and returns with the dialog
               // left open. The captcha text is not checked.
               String pwd = ViewHelper.getText(etContent);
               String captchaCode = ViewHelper.getText(etCaptchaCode);

               if(TextUtils.isEmpty(pwd)) {
                   ToastUtil.showShort("请输入登录密码");
                   return;
               }

               // The dialog is not dismissed here. The listener gets this dialog and must dismiss
               // it itself, for example after the server accepts the password.
               if(listenerWithCaption != null){
                   listenerWithCaption.onDialogValue(this, pwd, captchaCode);
               }
                break;

            default:
                break;
        }
    }

    public VerUserPasswordDialog setDialogValueListener(OnDialogValueListener listener) {
        this.listener = listener;
        return this;
    }

     public VerUserPasswordDialog setDialogValueWithCaptchaListener(OnDialogValueWithCaptchaListener listenerWithCaption) {
        this.listenerWithCaption = listenerWithCaption;
        return this;
    }

    public interface OnDialogValueListener {
        void onDialogValue(Dialog dialog, String value);
    }

    public interface OnDialogValueWithCaptchaListener {
        void onDialogValue(Dialog dialog, String password, String captchaCode);
    }

    /**
     * Expects text with a header before the first comma, such as "prefix,payload". Only the part
     * between the first and second comma is Base64-decoded. Null or empty input returns and keeps
     * the previous image. If the bytes are not a valid image, BitmapFactory returns null and the
     * image view is cleared.
     */
    public void updateVertNumberCode (String pictureBase64){
        if(StringUtil.isEmpty(pictureBase64)) {
            return;
        }
        byte[] bytes = Base64.decode(pictureBase64.split(",")[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        ivCaptchaCode.setImageBitmap(bitmap);
    }

    /**
     * Posts the request as JSON, parses the body into V2Response<String> and keeps only its data
     * field. The result is delivered on the UI thread through RxHelper.toUiThread() and drawn with
     * updateVertNumberCode. In RxJava 2 a null data value makes map fail, so that case ends in the
     * failure callback.
     */
    public void getCaptcha (VerifyCodeReq verifyCodeReq){
        OkGo.<V2Response<String>>post(ServerApi.REGISTER_VERT_NUMBER_CODE)
                .upJson(Convert.toJson(verifyCodeReq))
                .converter(new JsonConvert<V2Response<String>>() {})
                .adapt(new ObservableBody<V2Response<String>>())
                .map( response -> response.data)
                .compose(RxHelper.toUiThread())
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        updateVertNumberCode(s);
                    }
                }, new RxOnFail<Throwable>() {
                    // Failures are swallowed. The old captcha image stays and no message is shown,
                    // so the user can tap the image to retry.
                    @Override
                    public void onFailed(String error) {
                    }
                });
    }


}
