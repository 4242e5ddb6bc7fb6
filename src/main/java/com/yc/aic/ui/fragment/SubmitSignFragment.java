package com.yc.aic.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yc.aic.R;
import com.yc.aic.anim.CircularRevealItemAnimator;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.enums.FaceRecSwitchType;
import com.yc.aic.enums.UserType;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.model.Apply;
import com.yc.aic.model.ApplyAttach;
import com.yc.aic.model.AttachExpandChild;
import com.yc.aic.model.AttachExpandParent;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.AuthReq;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.FaceRecord;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.Refusal;
import com.yc.aic.model.SignModel;
import com.yc.aic.model.TxFace;
import com.yc.aic.model.UploadSign;
import com.yc.aic.model.ebl.EblReq;
import com.yc.aic.model.ebl.EblResp;
import com.yc.aic.mvp.contract.SubmitSignContract;
import com.yc.aic.mvp.presenter.SubmitSignPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.AttachExpandAdapter;
import com.yc.aic.ui.auth.StartAuthFragment;
import com.yc.aic.ui.dialog.InputCertPINDialog;
import com.yc.aic.utils.BitmapUtil;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ScreenUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.WXUtils;
import com.yc.aic.widget.ItemDecorationHelper;

import butterknife.BindView;
import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of SubmitSignContract: every network result arrives through the overridden
 * update and showFailed callbacks, and the fragment itself is the pull-to-refresh listener.
 */
public class SubmitSignFragment extends BaseFragment<SubmitSignContract.ISubmitSignPresenter> implements SubmitSignContract.ISubmitSignView, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "Max";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_apply_attach)
    RecyclerView rvApplyAttach;
    @BindView(R.id.srl_apply_attach)
    SwipeRefreshLayout srlApplyAttach;
    @BindView(R.id.tv_add_sign)
    TextView tvAddSign;
    @BindView(R.id.tv_etp_name)
    TextView tvEtpName;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.btn_previous)
    TextView btnPrevious;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.pagecontrolbox)
    LinearLayout pageControlBox;
    @BindView(R.id.prepage_btn)
    Button prePageBtn;
    @BindView(R.id.nextpage_btn)
    Button nextPageBtn;

    @BindView(R.id.tv_toast)
    TextView tvToast;

    @BindView(R.id.tv_showdetail)
    TextView tvShowDetail;
    @BindView(R.id.cert_mg_btn)
    TextView certMgBtn;

    @BindView(R.id.pb_sign)
    ProgressBar progressBar;
    @BindView(R.id.pb_showtext)
    TextView progressBarText;

    /**
     * Id used by every request and navigation; in multi mode it follows currentIndex when paging
     * and is reassigned for each id while signatureHandler runs.
     */
    private int applyId;

    /**
     * True for the single-id factory, and also forced true in initData when the id list holds
     * fewer than two entries.
     */
    private boolean isSingle;
    private AttachExpandAdapter attachExpandAdapter;
    /**
     * Rows given to the adapter; updateCompanyApplyAttach replaces this reference on each load and
     * hands the new list over with setNewData.
     */
    private ArrayList<MultiItemEntity> list;

    /**
     * File descriptors for the page now shown only; cleared and rebuilt on each load, and the list
     * that single-mode signing works on.
     */
    private List<AttachFileDesc> attachFileDescList;
    /**
     * The user's ID card number, used as the key for the certificate check, the PIN check, signing
     * and the certificate export.
     */
    private String certAlias;
    // 位图文件base64
    private String imageBase64 = "";
    /**
     * Blocks a second pull-to-refresh request until resetRefreshStatus runs in a presenter
     * callback.
     */
    private boolean isRefreshing;
    /**
     * Ids recorded by signHandler after each successful batch upload; only its size is used, to
     * compute progress and to detect completion.
     */
    private List<Integer> overApplyIds = new ArrayList<>();

    //++++++++++++++翻页用++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private List<Integer> applyIds;
    /**
     * Index into applyIds of the page shown; starts at 0 to match initData, which takes
     * applyIds.get(0).
     */
    private Integer currentIndex = 0;
    private List<ApplyAttach> applyAttaches = new ArrayList<>();
    /**
     * Keyed by enterprise name, so two pages with the same name add only one entry here and in
     * applyAttaches.
     */
    private List<String> appNoStrings = new ArrayList<>(); //当前业务
    /**
     * Rows cached per application id as a string; its size is compared with applyIds.size() before
     * signing is allowed.
     */
    Map<String, ArrayList<MultiItemEntity>> arrayListMap = new HashMap<>();
    private ArrayList<Map<String, ArrayList<MultiItemEntity>>> multiList = new ArrayList<>();

    /**
     * Descriptors per application id, filled only in multi mode with at least two ids;
     * signatureHandler signs from this map, not from attachFileDescList.
     */
    private Map<Integer, List<AttachFileDesc>> attachFileDescListWithKey = new HashMap<>();

    /**
     * Percentage written by signHandler and shown in the progress bar and its label.
     */
    int progress = 0;
    //++++++++++++++翻页用++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    private boolean onlyNeedAuth = false;

    /**
     * Builds a fragment for one application; IS_SINGLE true makes initData read APPLY_ID and hide
     * the paging controls.
     */
    public static SubmitSignFragment newInstance(int applyId) {
        SubmitSignFragment fragment = new SubmitSignFragment();
        Bundle args = new Bundle();
        args.putInt("APPLY_ID", applyId);
        args.putBoolean("IS_SINGLE", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment for several applications; initData still falls back to single mode when
     * the list has fewer than two ids.
     */
    public static SubmitSignFragment newInstance(ArrayList<Integer> applyIds) {
        SubmitSignFragment fragment = new SubmitSignFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("APPLY_IDS", applyIds);
        args.putBoolean("IS_SINGLE", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        BusUtil.register(this);
        isSingle = getArguments().getBoolean("IS_SINGLE");
        if (isSingle) {
            applyId = getArguments().getInt("APPLY_ID");
            pageControlBox.setVisibility(View.INVISIBLE);//隐藏翻页
            tvToast.setVisibility(View.INVISIBLE); //隐藏提示
        } else {
            applyIds = getArguments().getIntegerArrayList("APPLY_IDS");
            if (applyIds.size() < 2) {
                isSingle = true;
                pageControlBox.setVisibility(View.INVISIBLE);//隐藏翻页
                tvToast.setVisibility(View.INVISIBLE); //隐藏提示
            }
            applyId = applyIds.get(0);
        }
        list = new ArrayList<>();
        attachFileDescList = new ArrayList<>();
        certAlias = UserHelper.getIdCardNumber();
    }

    @Override
    protected void loadData() {
        // Both requests go out at once without waiting for each other, so their callbacks can
        // arrive in either order.
        showLoading();
        Message message = Message.obtain();
        message.what = 1112;
        message.obj = 10;
        requestCompanyApplyAttach();
        requestNeedSign();//判断要不要签名
    }

    /**
     * Asks whether the current application needs a signature; the answer arrives in
     * updateNeedSign.
     */
    public void requestNeedSign() {
        Apply apply = new Apply();
        apply.appId = applyId;
        getPresenter().requestNeedSign(apply);
    }

    /**
     * Loads attachments for the current applyId; the result arrives in updateCompanyApplyAttach,
     * also used for paging and refresh.
     */
    public void requestCompanyApplyAttach() {
        IdWrapper idWrapper = new IdWrapper();
        idWrapper.id = applyId;
        getPresenter().requestCompanyApplyAttach(idWrapper);
    }


    @Override
    protected SubmitSignContract.ISubmitSignPresenter createPresenter() {
        return new SubmitSignPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRevWxCode(Event.RevWxCode event) {
        LogUtil.e("--------------------------------");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您已授权对此业务签章，稍后会自动改为已签字状态");
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            pop();
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Uploads only when every entry in attachList is signed, so a caller that invokes it after
     * each file sends exactly one request, after the last. An empty list passes the check and
     * uploads an application with no attachments; the request carries imageBase64 as its
     * signature.
     */
    public void requestSubmitSignBatch(String signature, List<AttachFileDesc> attachList, int applyId) {
        for (AttachFileDesc file : attachList) {
            if (!file.isSigned) {
                return;
            }
        }
        showLoading();
        UploadSign uploadSign = new UploadSign();
        uploadSign.appId = applyId;
        // The certificate is exported as Base64 by alias, so certAlias must already hold a
        // certificate, which checkCertValidate confirms first.
        uploadSign.cert = CertHelper.getCertBase64(certAlias);
        uploadSign.signature = imageBase64;
        uploadSign.etpsAppendixAttachList = attachList;
        getPresenter().requestUploadSign(uploadSign);
    }

    /**
     * Single-mode upload for the current page; it returns silently unless every descriptor in
     * attachFileDescList has been signed.
     */
    public void requestSubmitSign() {
        for (AttachFileDesc file : attachFileDescList) {
            if (!file.isSigned) {
                return;
            }
        }
        showLoading();
        UploadSign uploadSign = new UploadSign();
        uploadSign.appId = applyId;
        uploadSign.cert = CertHelper.getCertBase64(certAlias);
        uploadSign.signature = imageBase64;
        uploadSign.etpsAppendixAttachList = attachFileDescList;
        getPresenter().requestUploadSign(uploadSign);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_submit_sign;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("业务详情");
        tvShowDetail.setVisibility(View.VISIBLE);
        tvShowDetail.setText("签字情况");
        initToolbarNav(toolbar);
        initSwipeRefreshLayout();
        initExpandableRecyclerView();
        ViewHelper.setButtonEnabledStatus(btnNext, false);
        btnPrevious.setEnabled(false);
        btnPrevious.setBackgroundResource(R.drawable.shape_round_corner_grey_25dp);
        btnPrevious.setTextColor(Color.WHITE);

        // Company users sign through the business licence, so only other user types get the
        // certificate-management entry.
        if (TextUtils.equals(UserHelper.getUserType(), UserType.company.name())) {
            certMgBtn.setVisibility(View.GONE);
        } else {
            certMgBtn.setVisibility(View.VISIBLE);
        }

        prePageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: 点击网上翻页:" + String.valueOf(currentIndex));
                Log.i(TAG, "onClick: 点击网上翻页applyIds:" + String.valueOf(applyIds));
                // At index 0 the index stays 0 and the same page is requested again.
                currentIndex = (currentIndex == 0) ? 0 : (currentIndex - 1);
                applyId = applyIds.get(currentIndex);
                Log.i(TAG, "onClick: 点击网上翻页-到上一页:" + String.valueOf(currentIndex));
                requestCompanyApplyAttach();
            }
        });
        nextPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: 点击往下翻页:" + String.valueOf(currentIndex));
                Log.i(TAG, "onClick: 点击网上翻页applyIds:" + String.valueOf(applyIds));
                // Wraps around: with three ids, index 2 goes back to 0.
                currentIndex = (currentIndex < applyIds.size() - 1) ? (currentIndex + 1) : 0;
                applyId = applyIds.get(currentIndex);
                Log.i(TAG, "onClick: 点击往下翻页-到下一页:" + String.valueOf(currentIndex));
                requestCompanyApplyAttach();
            }
        });
        certMgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigatorUtil.navigateToCertManage(applyId);
            }
        });
        tvAddSign.setOnClickListener(v -> {
            if (!isSingle) {
                // Every page must have been loaded before signing. arrayListMap is keyed by
                // application id, so each loaded id counts as one page.
                if (applyIds.size() != arrayListMap.size()) {
                    ToastUtil.showShort("请查看完所有的企业内容才能签字");
                    return;
                }
            }
            // Company users get a licence-signing request for the current applyId; others open the
            // signature screen, whose bitmap comes back as Event.SignImage.
            if (TextUtils.equals(UserHelper.getUserType(), UserType.company.name())) {
                showLoading();
                EblReq eblReq = new EblReq();
                eblReq.appId = applyId + "";
                getPresenter().requestEblSign(eblReq);
            } else {
                NavigatorUtil.navigateToSignature();
            }
        });
        btnNext.setOnClickListener(v -> {
            // The company path uploads nothing here: after 1500 ms it shows success and returns to
            // ScheduleBatchFragment, keeping that screen in the stack.
            if (TextUtils.equals(UserType.company.name(), UserHelper.getUserType())) {
                showLoading();
                ViewHelper.setButtonEnabledStatus(btnNext, false);
                new Handler().postDelayed((Runnable) () -> {
                    hideLoading();
                    ToastUtil.showShort("提交成功");
                    popTo(ScheduleBatchFragment.class, false);
                }, 1500);
            } else {
                // imageBase64 is filled only by showSignImage, so this blocks the certificate path
                // until a handwritten signature exists.
                if (TextUtils.isEmpty(imageBase64)) {
                    ToastUtil.showShort("请先添加签名");
                    return;
                }
                checkCertValidate();
            }
        });
        tvShowDetail.setOnClickListener(view -> NavigatorUtil.navigateToSignListDetail(applyId));
    }

    /**
     * Not cancelable, so the user must press OK, which closes the screen and asks the schedule
     * page to refresh.
     */
    public void showAlreadyAuthDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您已完成身份认证");
        builder.setPositiveButton("确定", (dialog, which) -> {
            pop();
            BusUtil.post(new Event.RefreshSchedulePage());
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Sends an auth-signature request with a fixed method and app id; the result goes to
     * updateAuthSignature.
     */
    private void startRequestAuthSignature() {
        showLoading();
        AuthReq authReq = new AuthReq();
        authReq.method = "appauth";
        authReq.appId = "4941";
        getPresenter().requestAuthSignature(authReq);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isCurrentFragment = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isCurrentFragment = false;
    }

    /**
     * The PIN is not checked inside the dialog callback; it is queued to checkPINHandler as
     * message 1112, and the dialog is dismissed before the check runs.
     */
    private void checkCertValidate() {
        if (CertHelper.checkSpecialCertExist(certAlias)) {
            InputCertPINDialog dialog = new InputCertPINDialog(getActivity(), R.style.dialog, "");
            dialog.setDialogValueListener((dialog1, pin) -> {
                Message message = Message.obtain();
                message.what = 1112;
                message.obj = pin;
                checkPINHandler.sendMessage(message);
                dialog1.dismiss();
            });
            dialog.show();
        } else {
            ToastUtil.showShort("未检测到证书,请先进行身份认证后下载证书");
        }
    }

    /**
     * Message 1111 is the only what value signatureHandler acts on.
     */
    private void sendCertPINMessage(String pin) {
        Message message = Message.obtain();
        message.what = 1111;
        message.obj = pin;
        signatureHandler.sendMessage(message);
    }


    /**
     * The adapter is built on the first list instance; later loads pass their new list with
     * setNewData.
     */
    private void initExpandableRecyclerView() {
        rvApplyAttach.setLayoutManager(new LinearLayoutManager(getActivity()));
        attachExpandAdapter = new AttachExpandAdapter(list);
        rvApplyAttach.addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(), 14, 0));
        rvApplyAttach.setItemAnimator(ViewHelper.checkLollipop() ? new CircularRevealItemAnimator() : new DefaultItemAnimator());
        rvApplyAttach.setAdapter(attachExpandAdapter);
    }

    private void initSwipeRefreshLayout() {
        srlApplyAttach.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Moves the refresh spinner down by 45dp, converted to pixels.
        srlApplyAttach.setProgressViewOffset(false, 0, ScreenUtil.dp2px(AppContext.getInstance(), 45f));
        srlApplyAttach.setColorSchemeResources(android.R.color.holo_red_light);
        srlApplyAttach.setOnRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        BusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showFailed(int code, String message) {
        resetRefreshStatus();
        ToastUtil.showShort(message);
        if (code == 4 && !onlyNeedAuth) {
            ViewHelper.setButtonEnabledStatus(btnNext, true);
            setOtherButtonEnabled(true);
        }
    }

    @Override
    public void updateGetTxFaceId(TxFace txFace) {

    }

    @Override
    public void updateCompanyApplyAttach(ApplyAttach applyAttach) {
        resetRefreshStatus();
        list.clear();
        list = new ArrayList<>();
        ArrayList<MultiItemEntity> singerList = new ArrayList<>();
        attachFileDescList.clear();

        //判断当前业务是否存在
        if (!appNoStrings.contains(applyAttach.etpsApp.etpsName)) {
            appNoStrings.add(applyAttach.etpsApp.etpsName);
            applyAttaches.add(applyAttach);
            Log.i(TAG, "updateCompanyApplyAttach_applyAttaches: " + Convert.toJson(applyAttaches));
        }

        tvEtpName.setText(applyAttach.etpsApp.etpsName);
        if (applyAttach.etpsAppendixList != null && applyAttach.etpsAppendixList.size() > 0) {
            for (int i = 0; i < applyAttach.etpsAppendixList.size(); i++) {
                ApplyAttach.EtpsAppendixListItem attach = applyAttach.etpsAppendixList.get(i);
                AttachExpandParent parent = new AttachExpandParent();
                parent.title = attach.appendixName;
                if (attach.etpsAppendixAttachList != null && attach.etpsAppendixAttachList.size() > 0) {
                    int len = attach.etpsAppendixAttachList.size();

                    List<AttachFileDesc> aList = new ArrayList<>();
                    for (int j = 0; j < len; j++) {
                        ApplyAttach.EtpsAppendixListItem.EtpsAppendixAttachListItem childAttach = attach.etpsAppendixAttachList.get(j);
                        AttachExpandChild child = new AttachExpandChild();
                        child.attachName = "附件" + (j + 1);
                        child.url = childAttach.url;
                        child.appFilePath = childAttach.appFilePath;
                        parent.addSubItem(child);

                        // Each descriptor starts unsigned with an empty signature;
                        // signatureHandler fills in both.
                        AttachFileDesc desc = new AttachFileDesc(1);
                        desc.etpsAppendixAttachId = childAttach.etpsAppendixAttachId;
                        desc.code = childAttach.code;
                        desc.signature = "";
                        desc.url = childAttach.url;
                        desc.isSigned = false;
                        attachFileDescList.add(desc);

                        aList.add(desc);
                    }

                    // Descriptors are stored under the id at currentIndex, which matches applyId
                    // because paging sets both together.
                    if (!isSingle) {
                        if (applyIds.size() > 1) {
                            attachFileDescListWithKey.put(applyIds.get(currentIndex), aList);
                        }
                    }
                }
                list.add(parent);
                singerList.add(parent);
            }
        }

        //判断当前业务是否存在
        if (!arrayListMap.containsKey(String.valueOf(applyId))) {
            // Only the first load of an id is kept, so this map's size counts distinct ids viewed,
            // as the add-signature check requires.
            arrayListMap.put(String.valueOf(applyId), singerList);
            Log.i(TAG, "updateCompanyApplyAttach_multiList: " + Convert.toJson(multiList));
        }

        attachExpandAdapter.setNewData(list);
        // Set here, so refusal is reachable only after attachments have loaded; it closes this
        // screen and opens refusal for one id or for a copy of all ids.
        btnPrevious.setOnClickListener(v -> {
            if (isSingle) {
                pop();
                NavigatorUtil.navigateToRefusal(applyId);
            } else {
                pop();
                NavigatorUtil.navigateToRefusalWithAppids(new ArrayList<>(applyIds));
            }
        });

    }


    /**
     * Builds a refusal carrying the ids as strings with empty remark and content; in multi mode
     * every id is included and the finished-upload record is cleared first.
     */
    private void requestRefusal() {
        if (isSingle) {
            Refusal refusal = new Refusal();
            List<String> appIds = new ArrayList<>();
            appIds.add(String.valueOf(applyId));
            refusal.appId = appIds;
            refusal.remark = "";
            refusal.content = "";
            getPresenter().requestRefusal(refusal);
        } else {
            overApplyIds.clear();
            Refusal refusal = new Refusal();
            List<String> appIds = new ArrayList<>();
            for (Integer id : applyIds) {
                appIds.add(String.valueOf(id));
            }
            refusal.appId = appIds;
            refusal.remark = "";
            refusal.content = "";
            getPresenter().requestRefusal(refusal);
        }
    }

    @Override
    public void updateUploadSign() {
        if (isSingle) {
            hideLoading();
            if (onlyNeedAuth) {
                showAlreadyAuthDialog();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("签名信息提交成功");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    pop();
                    BusUtil.post(new Event.RefreshSchedulePage());
                });
                builder.show();
            }
        } else {
            Message message = Message.obtain();
            message.what = 1111;
            message.obj = applyId;
            signHandler.sendMessage(message);
        }
    }

    private boolean isCurrentFragment = false;

    /**
     * Runs on the main looper, so each rawSign call and each upload request happen on the UI
     * thread, one file after another.
     */
    private Handler signatureHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1111) {
                String pin = (String) msg.obj;
                if (isSingle) {
                    // Clears all signatures first so a retry starts clean; requestSubmitSign after
                    // each success uploads only after the last file. If the second of three files
                    // fails, the loop breaks with one file signed and nothing is uploaded.
                    if (attachFileDescList != null && attachFileDescList.size() > 0) {
                        for (AttachFileDesc file : attachFileDescList) {
                            file.isSigned = false;
                            file.signature = "";
                        }

                        for (AttachFileDesc file : attachFileDescList) {
                            String signature = CertHelper.rawSign(file.code, certAlias, pin);
                            if (!TextUtils.isEmpty(signature)) {
                                file.signature = signature;
                                LogUtil.e("签名结果:" + signature);
                                file.isSigned = true;
                                requestSubmitSign();
                            } else {
                                giveButtonsBack("签名失败,请重试");
                                break;
                            }
                        }
                    }
                } else {
                    // Clears the record of finished ids so the progress restarts at zero for this
                    // run.
                    overApplyIds.clear();
                    if (attachFileDescListWithKey.size() > 0 && attachFileDescListWithKey != null) {
                        // Walks every entry of applyIds in order. applyId is
                        // switched to each id before its files are signed and submitted.
                        for (int i = 0; i < applyIds.size(); i++) {
                            // An id with no stored descriptors still gets an upload with an empty
                            // attachment list, which requestSubmitSignBatch lets through.
                            List<AttachFileDesc> files = attachFileDescListWithKey.get(applyIds.get(i));
                            applyId = applyIds.get(i);
                            if (files != null && files.size() > 0) {
                                for (AttachFileDesc file : files) {
                                    file.isSigned = false;
                                    file.signature = "";
                                }

                                for (AttachFileDesc file : files) {
                                    String signature = CertHelper.rawSign(file.code, certAlias, pin);
                                    if (!TextUtils.isEmpty(signature)) {
                                        file.signature = signature;
                                        LogUtil.e("签名结果:" + signature);
                                        file.isSigned = true;
                                        requestSubmitSignBatch(signature, files, applyId);
                                    } else {
                                        giveButtonsBack("签名失败,请重试");
                                        // Stops at the first failed signature: ids earlier in
                                        // applyIds have already been sent, and later ones are not.
                                        return true;
                                    }
                                }
                            } else {
                                requestSubmitSignBatch("", new ArrayList<>(), applyId);
                            }
                        }
                    }
                }
            }
            return true;
        }
    });

    @Override
    public void updateRefusal(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", (dialog, which) -> pop());
        builder.show();

    }

    @Override
    public void updateAuthSignature(String certSignature) {

    }

    @Override
    public void updateFaceRecognitionSwitch(FaceRecognitionResult faceRecognitionResult) {
        if (TextUtils.equals(faceRecognitionResult.faceRecSwitchType, FaceRecSwitchType.TX.name())) {
            showLoading();
            getPresenter().requestGetTxFaceId();
        } else {
            NavigatorUtil.navigate(StartAuthFragment.newInstance(onlyNeedAuth));
        }
    }

    /**
     * Records a face-verification attempt, sending the result as the string YES or NO.
     */
    private void requestAddFaceRecord(String transactionId, boolean isSuccess) {
        FaceRecord faceRecord = new FaceRecord();
        faceRecord.orderNo = transactionId;
        faceRecord.isSuccess = isSuccess ? "YES" : "NO";
        getPresenter().requestAddFaceRecord(faceRecord);
    }

    @Override
    public void updateAddFaceRecord() {
        Log.i(TAG, "记录实名记录返回");
    }

    @Override
    public void updateNeedSign(SignModel model) {
        if (TextUtils.equals(model.needSign, "NO")) {
            // 不需要签名,隐藏签名
            onlyNeedAuth = true;
            tvAddSign.setText("身份认证");
            btnPrevious.setEnabled(false);
            btnPrevious.setBackgroundResource(R.drawable.shape_round_corner_grey_25dp);
            btnPrevious.setTextColor(Color.WHITE);

        } else if (TextUtils.equals(model.needSign, "YES")) {
            // 需要签名展示
            onlyNeedAuth = false;
            tvAddSign.setText("添加签名");
            btnNext.setText("提交签名");
            btnPrevious.setEnabled(true);
            btnPrevious.setBackgroundResource(R.drawable.selector_white_btn_stroke_blue);
            btnPrevious.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_3275EA));
            if (TextUtils.equals(UserHelper.getUserType(), UserType.company.name())) {
                tvAddSign.setText("使用电子营业执照签章");
                btnNext.setText("提交");
            } else {
                tvAddSign.setText("添加签名");
                btnNext.setText("提交签名");
            }
        }
    }

    @Override
    public void updateEblSign(EblResp eblResp) {
        if (eblResp.content != null) {
            String parm = eblResp.content.paramelec;
            AppContext.setOriginPath(1);
            WXUtils.startMP(getActivity(), "pages/main-company/company/company", "parm=" + parm);
        } else {
            ToastUtil.showShort("数据获取错误，请重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSignImage(Event.SignImage signImage) {
        ViewHelper.setButtonEnabledStatus(btnNext, true);
        tvAddSign.setText("重新签名");

        imageBase64 = BitmapUtil.bitmapToBase64(signImage.signBitmap);
        Observable.just(signImage.signBitmap)
                .filter(bitmap -> bitmap != null)
                .map(bitmap -> {
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, os);
                    byte[] data = os.toByteArray();
                    return data;
                })
                .filter(bytes -> bytes != null)
                .compose(RxHelper.toUiThread())
                .subscribe(bytes -> Glide.with(AppContext.getInstance())
                        .load(bytes)
                        .into(ivSign));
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
    public void onRefresh() {
        if (!isRefreshing) {
            requestCompanyApplyAttach();
            isRefreshing = true;
        }
    }

    /**
     * Called at the start of each attachment or failure callback, so the spinner stops whether the
     * request succeeded or not.
     */
    public void resetRefreshStatus() {
        isRefreshing = false;
        srlApplyAttach.setRefreshing(false);
    }

    /** Ends a failed PIN check or signature: the message shows and the buttons work again. */
    private void giveButtonsBack(String message) {
        hideLoading();
        ToastUtil.showShort(message);
        ViewHelper.setButtonEnabledStatus(btnNext, true);
        setOtherButtonEnabled(true);
    }

    /**
     * Covers the add-signature and previous buttons; btnNext is switched separately through
     * ViewHelper.
     */
    private void setOtherButtonEnabled(boolean enabled) {
        tvAddSign.setEnabled(enabled);
        btnPrevious.setEnabled(enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceAuthSuccessEvent(Event.FaceAuthSuccessEvent event) {
        if (onlyNeedAuth) {
            showLoading();
            if (isSingle) {
                UploadSign uploadSign = new UploadSign();
                uploadSign.appId = applyId;
                getPresenter().requestUploadSign(uploadSign);
            } else {
                overApplyIds.clear();
                for (Integer id : applyIds) {
                    UploadSign uploadSign = new UploadSign();
                    uploadSign.appId = id;
                    getPresenter().requestUploadSign(uploadSign);
                }
            }
        }
    }

    /**
     * Progress is (100 / count) * finished with integer division: with three ids each step adds
     * 33, so finishing all shows 99, and the completion dialog depends only on the finished count
     * matching the id count.
     */
    private Handler signHandler = new Handler(msg -> {
        overApplyIds.add((Integer) msg.obj);
        int single = 100 / applyIds.size(); //平分进度
        progress = single * overApplyIds.size();
        getActivity().runOnUiThread(() -> {
            progressBar.setProgress(progress);
            progressBarText.setText("当前处理进度" + ((int) progress));
            if (overApplyIds.size() == applyIds.size()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("已全部处理完成");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    showLoading();
                    pop();
                    BusUtil.post(new Event.RefreshSchedulePage());
                });
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.show();
            }
        });

        return true;
    });

    /**
     * Handles only message 1112, sent from the PIN dialog in checkCertValidate.
     */
    private Handler checkPINHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1112) {
                showLoading();
                // The buttons stay disabled while the PIN is checked and the signing runs. Only a
                // wrong PIN, a failed signature, or failure code 4 in showFailed, re-enables them.
                ViewHelper.setButtonEnabledStatus(btnNext, false);
                setOtherButtonEnabled(false);
                String pin = (String) msg.obj;
                // A correct PIN passes it on as message 1111 to signatureHandler, keeping the
                // buttons disabled; a wrong one restores them with an error.
                boolean isCertCorrect = CertHelper.checkPIN(certAlias, pin);
                if (isCertCorrect) {
                    sendCertPINMessage(pin);
                } else {
                    giveButtonsBack("证书密码错误,请重新输入");
                }
            }
            return true;
        }
    });

}
