/*
 * Drives the account screen: initView wires each row's click handler, and most handlers call the
 * presenter, whose results come back through the IMineView callbacks such as updateTotalMessage,
 * appUpdate and updateFaceRecognitionSwitch. Three badges over the to-do, message and license
 * frames show counts from the presenter and are cleared locally when their frame is tapped. The
 * cert and auth rows share one face-recognition path, where isDoResetCertAction decides whether
 * the auth fragment leads on to cert reset when it finishes. The customer-service row fetches a
 * contact model, then opens a dialog whose buttons copy the QQ text to the clipboard or place a
 * call once the CALL_PHONE permission is held.
 */
package com.yc.aic.ui.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.enums.FaceRecSwitchType;
import com.yc.aic.enums.UserType;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AddRealNameLogReq;
import com.yc.aic.model.AppUpdateReq;
import com.yc.aic.model.AppUpdateResp;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.FaceRecord;
import com.yc.aic.model.TotalMessage;
import com.yc.aic.model.TxFace;
import com.yc.aic.model.customerService.TelAndPhoneDataModel;
import com.yc.aic.mvp.contract.MineContract;
import com.yc.aic.mvp.presenter.MinePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.activity.WebViewActivity;
import com.yc.aic.ui.auth.StartAuthFragment;
import com.yc.aic.ui.dialog.CustomerServiceDialog;
import com.yc.aic.ui.login.LoginActivity;
import com.yc.aic.utils.AppInfoUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.StringUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.UpdateUtils;

import java.io.IOException;

import butterknife.BindView;
import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends BaseFragment<MineContract.IMinePresenter> implements MineContract.IMineView, Badge.OnDragStateChangedListener, View.OnTouchListener {
    private static final String TAG = "Max";

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected MineContract.IMinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.flMessageCenter)
    FrameLayout flMessageCenter;

    @BindView(R.id.flToDoList)
    FrameLayout flToDoList;

    @BindView(R.id.flLicense)
    FrameLayout flLicense;

    @BindView(R.id.rlCheckVersion)
    RelativeLayout rlCheckVersion;

    @BindView(R.id.rlLogout)
    RelativeLayout rlLogout;

    @BindView(R.id.tvCurrentVersion)
    TextView tvCurrentVersion;

    @BindView(R.id.rlAuth)
    RelativeLayout rlAuth;

    @BindView(R.id.rlPersonInfo)
    RelativeLayout rlPersonInfo;

    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;

    @BindView(R.id.rlCert)
    RelativeLayout rlCert;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.rlPrivacyPolicy)
    RelativeLayout rlPrivacyPolicy;

    @BindView(R.id.commonProblem)
    RelativeLayout commonProblem;

    @BindView(R.id.customerService)
    RelativeLayout customerService;

    /**
     * Created in initView, so updateTotalMessage and the frame click handlers depend on initView
     * having run first.
     */
    private Badge scheduleBadge;
    private Badge messageBadge;
    private Badge licenseBadge;

    /**
     * Set to true only by checkCertExistSuccess and to false by the auth row's click, and read by
     * updateFaceRecognitionSwitch to decide whether StartAuthFragment chains to cert reset when it
     * finishes.
     */
    private boolean isDoResetCertAction = false;
    private boolean isCurrentFragment = false;

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onSupportVisible() {
        // Asks for fresh badge counts every time the fragment becomes visible; the counts arrive
        // in updateTotalMessage.
        getPresenter().requestTotalMessage();
        isCurrentFragment = false;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("个人中心");
        // Prefixes the local version name with v, so 1.2.0 is shown as v1.2.0.
        String versionName = String.format("v%s", AppInfoUtil.getLocalVersionName(AppContext.getInstance()));
        tvCurrentVersion.setText(versionName);
        // Each badge starts at 0 until updateTotalMessage supplies the real counts.
        scheduleBadge = getBadgeView(this.flToDoList).setBadgeNumber(0);
        messageBadge = getBadgeView(this.flMessageCenter).setBadgeNumber(0);
        licenseBadge = getBadgeView(this.flLicense).setBadgeNumber(0);
        this.rlLogout.setOnClickListener((v) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("温馨提示");
            builder.setMessage("是否要退出登录");
            // Clears the once-authed flag and the stored user state before opening the login
            // screen, so the next session starts without them.
            builder.setPositiveButton("确定", (dialog, which) -> {
                ToastUtil.showShort("退出登录成功");
                AppContext.setIsOnceAuthed(false);
                UserHelper.reset();
                NavigatorUtil.toActivity(getActivity(), LoginActivity.class);
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        });

        // Tapping clears the badge only on screen; the next onSupportVisible request can set it
        // again from the server total.
        ViewHelper.click(flLicense, unused -> {
            this.licenseBadge.setBadgeNumber(0);
            ToastUtil.showShort("敬请期待");
        });
        ViewHelper.click(this.flMessageCenter, unused -> {
            this.messageBadge.setBadgeNumber(0);
            NavigatorUtil.navigateToMessageList();
        });

        ViewHelper.click(this.flToDoList, unused -> {
                    this.scheduleBadge.setBadgeNumber(0);
                    NavigatorUtil.navigateToScheduleBatch(1);
                }
        );

        ViewHelper.click(this.rlCert, unused -> {
            // Company-type users are turned away before any loading indicator or request starts.
            if (TextUtils.equals(UserHelper.getUserType(), UserType.company.name())) {
                ToastUtil.showShort("电子营业执照用户,不能使用该功能");
                return;
            }

            showLoading();

            // Success arrives in checkCertExistSuccess; failure arrives in showFailed, where
            // errorCode 2 means no certificate was found.
            getPresenter().checkCertExist(UserHelper.getIdCardNumber());

        });

        // The row is hidden here, so its click handler only runs if the row is made visible again.
        this.rlCert.setVisibility(View.GONE);

        ViewHelper.click(this.commonProblem, unused -> {
                    Log.i(TAG, "commonProblem: " + unused);
                    NavigatorUtil.navigateToOnlineService();
                }
        );

        ViewHelper.click(this.customerService, unused -> {
                    Log.i(TAG, "customerService: " + unused);
                    this.getPresenter().getTelAndQQ();
                }
        );

        // Sends osType 1 with the local version name; the server's answer is handled in appUpdate.
        this.rlCheckVersion.setOnClickListener(v -> {
            AppUpdateReq request = new AppUpdateReq();
            request.osType = 1;
            request.version = AppInfoUtil.getLocalVersionName(AppContext.getInstance());

            getPresenter().requestAppUpdate(request);

            ToastUtil.showShort("正在检查版本信息");
        });

        this.rlAuth.setOnClickListener(v -> {
            if (TextUtils.equals(UserHelper.getUserType(), UserType.company.name())) {
                ToastUtil.showShort("电子营业执照用户,不能使用该功能");
                return;
            }

            showLoading();

            // A plain auth run, so after face recognition the auth fragment does not chain to cert
            // reset.
            isDoResetCertAction = false;

            getPresenter().requestFaceRecognitionSwitch();
        });

        this.rlAuth.setVisibility(View.GONE);

        this.rlProgress.setOnClickListener(v -> NavigatorUtil.navigateToQueryProgress());

        this.rlPersonInfo.setOnClickListener(v -> NavigatorUtil.navigateToPersonalInfo());

        this.rlPrivacyPolicy.setOnClickListener(v -> {
            Intent intent = new Intent(this.getActivity(), WebViewActivity.class);
            intent.putExtra("url", "https://privacy.example/CA/privacy.html");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        });
    }

    /**
     * Set by updateTelAndQQModel before the dialog is built; showInfoDialog hands it to the dialog
     * builder.
     */
    TelAndPhoneDataModel telQQModel;

    /**
     * Stores the contact model, then opens the dialog; an IOException while building it is only
     * printed, and no dialog appears.
     */
    @Override
    public void updateTelAndQQModel(TelAndPhoneDataModel model) {
        this.telQQModel = model;
        try {
            showDialog();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors a badge to the view's top-end corner; the true flags mark the offset, padding and
     * text size as dp values, with blue text on white, no shadow, and this fragment as drag
     * listener.
     */
    public Badge getBadgeView(View view) {
        return new QBadgeView(getActivity())
                .bindTarget(view)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(23, 25, true)
                .setBadgePadding(3, true)
                .setShowShadow(false)
                .setBadgeTextSize(13, true)
                .setBadgeTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1C7DEE))
                .setBadgeBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white_FFFFFF))
                .setOnDragStateChangedListener(this);
    }

    @Override
    public void updateTotalMessage(TotalMessage totalMessage) {

        // Negative totals are clamped to 0, so a total of -1 is shown as no items rather than a
        // negative count.
        scheduleBadge.setBadgeNumber(Math.max(totalMessage.scheduleTotal, 0));
        messageBadge.setBadgeNumber(Math.max(totalMessage.messageTotal, 0));
        licenseBadge.setBadgeNumber(Math.max(totalMessage.businessTotal, 0));
    }

    @Override
    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

    }

    @Override
    public void appUpdate(AppUpdateResp result) {
        // An empty version or download URL from the server is treated as no update available.
        if (TextUtils.isEmpty(result.version) || TextUtils.isEmpty(result.downloadUrl)) {
            ToastUtil.showShort("当前已是最新版本");
            return;
        }

        String currentVersionName = AppInfoUtil.getLocalVersionName(AppContext.getInstance());

        if (TextUtils.isEmpty(currentVersionName)) {
            ToastUtil.showShort("当前已是最新版本");
            return;
        }

        // A result of 0 or more is treated as up to date; only a negative result opens the update
        // dialog.
        int compareResult = AppInfoUtil.compareVersion(currentVersionName, result.version);

        if (compareResult >= 0) {
            ToastUtil.showShort("当前已是最新版本");
        } else {
            // A null or empty description becomes an empty string, and isForce counts as forced
            // only when it equals YES, ignoring case.
            UpdateUtils.newInstance().update(
                    result.downloadUrl,
                    "检测到新版本",
                    TextUtils.isEmpty(result.description) ? "" : result.description,
                    "YES".equalsIgnoreCase(result.isForce),
                    -1,
                    null, null);
        }
    }

    @Override
    public void updateAuthSignature(String signature) {

    }

    @Override
    public void checkCertExistSuccess() {
        // The certificate exists, so the flag is set before the switch request to make the auth
        // fragment lead on to cert reset when it finishes.
        showLoading();
        isDoResetCertAction = true;
        getPresenter().requestFaceRecognitionSwitch();
    }

    @Override
    public void updateFaceRecognitionSwitch(FaceRecognitionResult result) {
        // A TX switch type requests a TX face id, answered in updateGetTxFaceId; any other value,
        // null included, opens StartAuthFragment directly.
        if (TextUtils.equals(result.faceRecSwitchType, FaceRecSwitchType.TX.name())) {
            showLoading();
            getPresenter().requestGetTxFaceId();
        } else {
            StartAuthFragment fragment = StartAuthFragment.newInstance(false);
            if (isDoResetCertAction) {
                fragment.setOnFinishListener(NavigatorUtil::navigateToCertReset);
            }
            NavigatorUtil.navigate(fragment);
        }
    }

    @Override
    public void updateGetTxFaceId(TxFace result) {

    }

    /**
     * Reports one face-recognition outcome for an order, with the boolean sent as the string YES
     * or NO.
     */
    private void requestAddFaceRecord(String orderId, boolean isSuccess) {
        FaceRecord faceRecord = new FaceRecord();
        faceRecord.orderNo = orderId;
        faceRecord.isSuccess = isSuccess ? "YES" : "NO";
        getPresenter().requestAddFaceRecord(faceRecord);
    }

    @Override
    public void updateAddFaceRecord() {
        Log.i(TAG, "记录实名记录返回");
    }

    /**
     * Reports a real-name outcome, with the boolean sent as the string YES or NO.
     */
    private void requestAddRealNameLog(boolean isSuccess) {
        AddRealNameLogReq request = new AddRealNameLogReq();
        request.isSuccess = isSuccess ? "YES" : "NO";
        getPresenter().requestAddRealNameLog(request);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isCurrentFragment = true;
    }

    @Override
    public void showFailed(int errorCode, String msg) {
        // Error code 2 gets a fixed no-certificate toast; every other code shows the message as
        // given.
        if (errorCode == 2) {
            ToastUtil.showShort("未检测到证书");
            return;
        }

        ToastUtil.showShort(msg);
    }

    @Override
    public void showLoading() {
        // Adds the screen's own progress bar to the base loading behaviour; hideLoading hides
        // both.
        super.showLoading();
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        pbLoading.setVisibility(View.GONE);
    }

    CustomerServiceDialog customerServiceDialog;

    /**
     * Opens the contact dialog with three listeners: QQ copy, phone call, and a confirm listener
     * whose body is empty.
     */
    private void showDialog() throws IOException {
        this.showInfoDialog(
                "13000000000",
                "100000000",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: qq" + v);
                        // Copies the QQ text the dialog displays, not a value taken from the
                        // model.
                        TextView tvQq = customerServiceDialog.findViewById(R.id.tv_qq);
                        ClipboardManager myClipboard = (ClipboardManager) _mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("HSFAppDemoClip", tvQq.getText());
                        myClipboard.setPrimaryClip(myClip);
                        ToastUtil.showShort("已复制QQ:" + tvQq.getText().toString());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without CALL_PHONE the click only asks for it under request code 1; the
                        // call is then placed in onRequestPermissionsResult once the permission is
                        // granted.
                        if (ContextCompat.checkSelfPermission(_mActivity.getApplicationContext(), Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            //若未授权，则请求权限
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            call(getPhone());
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );

    }

    // 获取打电话的电话号
    private String getPhone() {
        // Reads the number shown in the dialog; when it is empty a toast is shown and an empty
        // string is returned, which call then ignores.
        TextView phone_text = (TextView) customerServiceDialog.findViewById(R.id.tv_phone);
        String phone = phone_text.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            phone = "";
            ToastUtil.showShort("拨打的号码不能为空");
        }
        return phone;
    }

    private void call(String phone) {
        // An empty number returns here, before any intent is built.
        if (StringUtil.isEmpty(phone)) {
            return;
        }
        // ACTION_CALL dials at once; a SecurityException raised if the permission is missing at
        // that moment is only printed.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, used by the phone button, is handled; an empty grantResults array
        // counts as denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予
                call(getPhone());
            } else {
                // 权限被拒绝
                Toast.makeText(getContext(), "You denied the permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Keeps the created dialog in customerServiceDialog, which the QQ and phone listeners read
     * their text from, so the field is set before any button can be clicked.
     */
    protected void showInfoDialog(String phoneNum, String QQ, View.OnClickListener clickListenerQQ, View.OnClickListener clickListenerPhone, View.OnClickListener clickListenerConfirm) throws IOException {
        CustomerServiceDialog.Builder builder = new CustomerServiceDialog.Builder(getContext(), this.telQQModel);
        builder.setTitle("客服热线");
        builder.setActivity(getActivity());
        builder.setContext(getActivity().getApplicationContext());

        builder.setPhoneBtn(clickListenerPhone);
        builder.setQQBtn(clickListenerQQ);
        builder.setConfirmBtn(clickListenerConfirm);
        customerServiceDialog = builder.create();

        customerServiceDialog.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch event passed to it.
        return true;
    }
}
