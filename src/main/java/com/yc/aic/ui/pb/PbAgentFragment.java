/*
 * Collects the entrusted agent's details for an EtpsPb application and moves on to the writ screen
 * once every required field is filled. The EtpsPb comes in through the fragment arguments, and any
 * agent it already holds is shown again by fillOldData. Text watchers, date pickers, select
 * dialogs and the radio group write into a separate EtpsAgent as the user edits. ID-card photos go
 * through album selection, then cropping, then onActivityResult, which hands the file to the
 * presenter for upload; updateLicenseFile stores the returned URL. The Next button checks the
 * fields in a fixed order, attaches the agent to the EtpsPb and navigates.
 */
package com.yc.aic.ui.pb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Durban;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.DataProvider;
import com.yc.aic.common.ImageLoader;
import com.yc.aic.enums.CetfType;
import com.yc.aic.enums.LicenAcceptType;
import com.yc.aic.enums.PecipientType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsAgent;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.ui.pb.model.PbApproveName;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

public class PbAgentFragment extends BaseFragment<PbContract.IPbContractPresenter> implements PbContract.IPbContractView {

    /**
     * Keys that tell each AgentTextWatcher which EtpsAgent field to write; AGENT_POST_CODE has no
     * matching case in afterTextChanged, so a watcher built with it would write nothing.
     */
    public static final int AGENT_NAME = 1;//委托代理人
    public static final int MOBILE_PHONE = 2;//移动电话
    public static final int CETF_ID = 3;//证件号码
    public static final int ADDRESS = 4;//地址
    public static final int POST_CODE = 5;//邮编
    public static final int AGENT_POST_CODE = 6;//委托代理人邮编
    public static final int TELEPHONE = 7;//联系电话

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etAgentName)
    EditText etAgentName;
    @BindView(R.id.etTelephone)
    EditText etTelephone;
    @BindView(R.id.etMobilePhone)
    EditText etMobilePhone;
    @BindView(R.id.etCetfId)
    EditText etCetfId;
    @BindView(R.id.etPostCode)
    EditText etPostCode;
    @BindView(R.id.rlAccreditDateFrom)
    RelativeLayout rlAccreditDateFrom;
    @BindView(R.id.tvAccreditDateFrom)
    TextView tvAccreditDateFrom;
    @BindView(R.id.rlAccreditDateTo)
    RelativeLayout rlAccreditDateTo;
    @BindView(R.id.tvAccreditDateTo)
    TextView tvAccreditDateTo;
    @BindView(R.id.rgReceiveLicense)
    RadioGroup rgReceiveLicense;
    @BindView(R.id.rbYes)
    AppCompatRadioButton rbYes;
    @BindView(R.id.rbNo)
    AppCompatRadioButton rbNo;
    @BindView(R.id.rlNeedLicense)
    RelativeLayout rlNeedLicense;
    @BindView(R.id.rlReceiveType)
    RelativeLayout rlReceiveType;
    @BindView(R.id.tvLicenAcceptType)
    TextView tvLicenAcceptType;
    @BindView(R.id.rlReceivePerson)
    RelativeLayout rlReceivePerson;
    @BindView(R.id.tvPecipientType)
    TextView tvPecipientType;
    @BindView(R.id.rlReceiveAddress)
    RelativeLayout rlReceiveAddress;
    @BindView(R.id.etPecipientAddress)
    EditText etPecipientAddress;
    @BindView(R.id.flCardFront)
    FrameLayout flCardFront;
    @BindView(R.id.ivCardFront)
    ImageView ivCardFront;
    @BindView(R.id.flCardBack)
    FrameLayout flCardBack;
    @BindView(R.id.ivCardBack)
    ImageView ivCardBack;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Passed in through newInstance; it receives etpsAgent only when Next passes validation.
     */
    private EtpsPb etpsPb;
    /**
     * Working copy edited by this screen, created empty in initData and filled by fillOldData, the
     * watchers and the pickers.
     */
    private EtpsAgent etpsAgent;
    /**
     * Id of the current choice, passed to the select dialog as its preselection; -1 means nothing
     * is chosen yet.
     */
    private int curReceiveTypeId = -1;
    private int curPecipientTypeId = -1;

    /**
     * Stores the EtpsPb under the "ETPS_PB" key, which initData reads back, so the two keys must
     * stay equal.
     */
    public static PbAgentFragment newInstance(EtpsPb etpsPb) {
        PbAgentFragment fragment = new PbAgentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_PB", etpsPb);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected PbContract.IPbContractPresenter createPresenter() {
        return new PbPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pb_agent;
    }

    @Override
    protected void initData() {
        // Cast back from the Serializable stored by newInstance; a fragment created without
        // newInstance has no arguments here.
        etpsPb = (EtpsPb) getArguments().getSerializable("ETPS_PB");
        etpsAgent = new EtpsAgent();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("委托代理人信息");
        initToolbarNav(toolbar);
        ViewHelper.checkTelephoneInput(etTelephone);
        ViewHelper.checkMobilePhoneInput(etMobilePhone);
        ViewHelper.checkPostCodeInput(etPostCode);
        ViewHelper.checkIdCardNumberInput(etCetfId);

        // Runs before any listener is attached, so its setText calls and rbYes.setChecked fire no
        // watcher or radio callback; this is why fillOldData copies each field into etpsAgent
        // itself.
        fillOldData();

        etAgentName.addTextChangedListener(new AgentTextWatcher(AGENT_NAME));
        etTelephone.addTextChangedListener(new AgentTextWatcher(TELEPHONE));
        etMobilePhone.addTextChangedListener(new AgentTextWatcher(MOBILE_PHONE));
        etPostCode.addTextChangedListener(new AgentTextWatcher(POST_CODE));
        etCetfId.addTextChangedListener(new AgentTextWatcher(CETF_ID));
        etPecipientAddress.addTextChangedListener(new AgentTextWatcher(ADDRESS));

        // The picked date is shown as year-month-day without padding, and the stored value is that
        // text passed through ViewHelper.fixFullTime; the clear callback empties both, and
        // "2100-12-31" is handed to the dialog as its date limit.
        rlAccreditDateFrom.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(),
                ViewHelper.getText(tvAccreditDateFrom),
                (year, month, day) -> {
                    tvAccreditDateFrom.setText(year + "-" + month + "-" + day);
                    etpsAgent.accreditDateFrom = ViewHelper.fixFullTime(ViewHelper.getText(tvAccreditDateFrom));
                }, () -> {
                    tvAccreditDateFrom.setText("");
                    etpsAgent.accreditDateFrom = "";
                }, "2100-12-31"));
        rlAccreditDateTo.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(getActivity(),
                    ViewHelper.getText(tvAccreditDateTo),
                    (year, month, day) -> {
                        tvAccreditDateTo.setText(year + "-" + month + "-" + day);
                        etpsAgent.accreditDateTo = ViewHelper.fixFullTime(ViewHelper.getText(tvAccreditDateTo));
                    }, () -> {
                        tvAccreditDateTo.setText("");
                        etpsAgent.accreditDateTo = "";
                    }, "2100-12-31");
        });

        // Checking rbYes shows the accept-type row and hides the recipient rows until an accept
        // type is known; any other checked id clears every licence field.
        rgReceiveLicense.setOnCheckedChangeListener((group, checkId) -> {
            if (checkId == R.id.rbYes) {
                showLicenAcceptTypeLayout(true);
                showPecipientLayout(false);
                // A new watcher is added each time rbYes becomes checked; it shows the recipient
                // rows only while the accept-type text equals the string form of
                // LicenAcceptType.express.
                tvLicenAcceptType.addTextChangedListener(new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (isExpressType()) {
                            showPecipientLayout(true);
                        } else {
                            showPecipientLayout(false);
                        }
                    }
                });
            } else {
                // Resets the licence choice to "none" with no recipient and no address; the post
                // code is re-read from its field so etpsAgent.postcode matches what is on screen.
                hideAllLayout();
                tvLicenAcceptType.setText("");
                tvPecipientType.setText("");
                curReceiveTypeId = -1;
                // Clearing the text also fires the ADDRESS watcher, which writes the same empty
                // address.
                etPecipientAddress.setText("");
                etpsAgent.licenAcceptType = "none";
                etpsAgent.pecipientType = PecipientType.NO.name();
                etpsAgent.pecipientAddress = "";
                etpsAgent.postcode = ViewHelper.getText(etPostCode);
            }
        });

        rlReceiveType.setOnClickListener(v -> {
            // Any id other than express's is stored as window, so the stored accept type is always
            // one of those two enum strings.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择执照领取方式", curReceiveTypeId, DataProvider.getReceiveTypeData(), value -> {
                curReceiveTypeId = value.id;
                tvLicenAcceptType.setText(value.name);
                if (value.id == LicenAcceptType.express.getId()) {
                    showPecipientLayout(true);
                    etpsAgent.licenAcceptType = LicenAcceptType.express+"";
                } else {
                    showPecipientLayout(false);
                    etpsAgent.licenAcceptType = LicenAcceptType.window+"";
                }
            });
        });

        rlReceivePerson.setOnClickListener(v -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择收件人", curPecipientTypeId, DataProvider.getPecipientTypeData(), value -> {
                curPecipientTypeId = value.id;
                tvPecipientType.setText(value.name);
                // Any id other than YES's is stored as NO.name().
                if (value.id == PecipientType.YES.getId()) {
                    etpsAgent.pecipientType = PecipientType.YES.name();
                } else {
                    etpsAgent.pecipientType = PecipientType.NO.name();
                }
            });
        });

        flCardFront.setOnClickListener(v -> openAlbum(true));

        flCardBack.setOnClickListener(v -> openAlbum(false));

        // Checks run in this order and the first failure shows its toast and stops, so only one
        // message appears per tap. For example, with the name filled but the ID number empty, only
        // "请输入身份证号" is shown.
        tvNext.setOnClickListener(v -> {
            if (TextUtils.isEmpty(ViewHelper.getText(etAgentName))) {
                ToastUtil.showShort("请输入委托代理人");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etCetfId))) {
                ToastUtil.showShort("请输入身份证号");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etTelephone))) {
                ToastUtil.showShort("请输入联系电话");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etMobilePhone))) {
                ToastUtil.showShort("请输入移动电话");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etPostCode))) {
                ToastUtil.showShort("请输入邮编");
                return;
            }
            String startDate = ViewHelper.getText(tvAccreditDateFrom);
            if (TextUtils.isEmpty(startDate)) {
                ToastUtil.showShort("请输入委托期限自时间");
                return;
            }
            String endDate = ViewHelper.getText(tvAccreditDateTo);
            if (TextUtils.isEmpty(endDate)) {
                ToastUtil.showShort("请输入委托期限至时间");
                return;
            }
            // The date texts are compared by ViewHelper.validateStartEndDate; a false result means
            // the end date falls before the start date.
            if(!ViewHelper.validateStartEndDate(startDate, endDate, false)){
                ToastUtil.showShort("委托期限至时间不能小于委托期限自时间");
                return;
            }

            // The photo URLs are set only by updateLicenseFile after an upload or by fillOldData,
            // so selecting or cropping an image alone does not pass this check.
            if (TextUtils.isEmpty(etpsAgent.frontUrl)) {
                ToastUtil.showShort("请上传证照正面");
                return;
            }
            if (TextUtils.isEmpty(etpsAgent.backUrl)) {
                ToastUtil.showShort("请上传证照背面");
                return;
            }

            // The certificate type is fixed to an ID card here rather than chosen by the user.
            etpsAgent.cetfTypeId = CetfType.ID_CARD.getId();
            etpsPb.etpsAgent = etpsAgent;
            NavigatorUtil.navigateToPbWrit(etpsPb);
        });

    }

    /**
     * Single-image picker with a camera option; the isFront flag is carried through to
     * showImageCrop so the crop result can be matched to the front or back slot.
     */
    public void openAlbum(boolean isFront) {
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .widget(
                        Widget.newDarkBuilder(AppContext.getInstance())
                                .title("选择图片")
                                .build()
                )
                .onResult(result -> {
                    showImageCrop(result, isFront);
                })
                .onCancel(result -> {
                    LogUtil.e("用户取消了选择");
                })
                .start();
    }

    /**
     * Crops only the first selected file, which is the only one under single choice, to a 1.6:1
     * ratio no larger than 500 by 500, writing into the app's files directory. Request code 101
     * marks the front and 102 the back.
     */
    public void showImageCrop(ArrayList<AlbumFile> result, boolean isFront) {
        Durban.with(this)
                .toolBarColor(ContextCompat.getColor(getActivity(), R.color.blue_2196F3))
                .statusBarColor(ContextCompat.getColor(getActivity(), R.color.blue_1E88E5)) // StatusBar color
                .navigationBarColor(ActivityCompat.getColor(getActivity(), R.color.black_FF2B2B2B)) // NavigationBar color
                .inputImagePaths(result.get(0).getPath())
                .outputDirectory(getActivity().getFilesDir().getAbsolutePath())
                .aspectRatio(1.6f, 1.0f)
                .maxWidthHeight(500, 500)
                .requestCode(isFront ? 101 : 102)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK and data is treated as a crop result; only 101 counts as
        // the front, so 102 or any other code is uploaded as the back.
        if (resultCode == Activity.RESULT_OK && data != null) {
            showLoading();
            // Only the first cropped path is uploaded.
            final ArrayList<String> pathList = Durban.parseResult(data);
            getPresenter().uploadLicenseFile(pathList.get(0), requestCode == 101);
        }
    }

    @Override
    public void updateLicenseFile(AttachFileDesc fileDesc, boolean isFront) {
        if (isFront) {
            etpsAgent.frontUrl = fileDesc.url;
            ImageLoader.display(AppContext.getInstance(), fileDesc.url, ivCardFront);
        } else {
            etpsAgent.backUrl = fileDesc.url;
            ImageLoader.display(AppContext.getInstance(), fileDesc.url, ivCardBack);
        }
    }

    /**
     * Left empty; of the view callbacks, this screen uses only updateLicenseFile.
     */
    @Override
    public void updateCheckName() {

    }

    @Override
    public void updateCompanyPbPreSubmit(PreSubmitResp submitResp) {

    }

    @Override
    public void updateCreateWritOfPb(ChangeWrit writ) {

    }

    @Override
    public void updateSelectApproveName(PbApproveName pbApproveName) {

    }

    @Override
    public void updateFileUpload(AttachFileDesc fileDesc) {

    }

    @Override
    public void updatePbUpdateSubmit(PreSubmitResp submitResp) {

    }

    @Override
    public void updateCompanyPb(EtpsPb etpsPb) {

    }

    /**
     * Shows an earlier agent again and copies its fields into etpsAgent, because no watcher is
     * attached yet to do it. Returns early with the form blank when there is no EtpsPb or agent.
     */
    private void fillOldData() {
        if (etpsPb == null || etpsPb.etpsAgent == null){
            return;
        }
        EtpsAgent agent = etpsPb.etpsAgent;
        etAgentName.setText(agent.agentName);//委托代理人
        etTelephone.setText(agent.telephone);//联系电话
        etMobilePhone.setText(agent.mobilePhone);//移动电话
        etCetfId.setText(agent.cetfId);//证件号码
        etPostCode.setText(agent.postcode);//委托代理人邮编

        // The views show the dates through ViewHelper.formatDate, while the stored fields keep the
        // raw values copied below.
        tvAccreditDateFrom.setText(ViewHelper.formatDate(agent.accreditDateFrom));//委托期限自
        tvAccreditDateTo.setText(ViewHelper.formatDate(agent.accreditDateTo));//委托期限至
        //选择执照领取方式，如本局窗口领取、快递领取
        if (TextUtils.equals(agent.licenAcceptType, LicenAcceptType.window+"")) {
            rbYes.setChecked(true);
            showLicenAcceptTypeLayout(true);
            showPecipientLayout(false);
            tvLicenAcceptType.setText(LicenAcceptType.window.getTitle());
        } else if(TextUtils.equals(agent.licenAcceptType,LicenAcceptType.express+"")){
            rbYes.setChecked(true);
            showLicenAcceptTypeLayout(true);
            showPecipientLayout(true);
            tvLicenAcceptType.setText(LicenAcceptType.express.getTitle());
            //选择收件人
            if(TextUtils.equals(agent.pecipientType,PecipientType.YES+"")) {
                tvPecipientType.setText(PecipientType.YES.getTitle());
            } else {
                tvPecipientType.setText(PecipientType.NO.getTitle());
            }
            etPecipientAddress.setText(agent.pecipientAddress);
        }else {
            hideAllLayout();
        }

        //证件照片正面
        if(!TextUtils.isEmpty(agent.frontUrl)){
            ImageLoader.display(AppContext.getInstance(), agent.frontUrl, ivCardFront);
        }
        //证件照片背面
        if(!TextUtils.isEmpty(agent.backUrl)){
            ImageLoader.display(AppContext.getInstance(), agent.backUrl, ivCardBack);
        }

        etpsAgent.agentName = agent.agentName;
        etpsAgent.cetfId = agent.cetfId;
        etpsAgent.telephone = agent.telephone;
        etpsAgent.mobilePhone = agent.mobilePhone;
        etpsAgent.postcode = agent.postcode;
        etpsAgent.licenAcceptType = agent.licenAcceptType;
        etpsAgent.pecipientType = agent.pecipientType;
        etpsAgent.pecipientAddress = agent.pecipientAddress;

        etpsAgent.accreditDateFrom = agent.accreditDateFrom;
        etpsAgent.accreditDateTo = agent.accreditDateTo;

        etpsAgent.frontUrl = agent.frontUrl;
        etpsAgent.backUrl = agent.backUrl;
    }

    /**
     * One instance per EditText; the type set at construction decides which single etpsAgent field
     * follows that field's text.
     */
    private class AgentTextWatcher extends TextWatcherAdapter {
        private int type;

        public AgentTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (type) {
                case AGENT_NAME:
                    etpsAgent.agentName = s.toString();
                    break;
                case TELEPHONE:
                    etpsAgent.telephone = s.toString();
                    break;
                case MOBILE_PHONE:
                    etpsAgent.mobilePhone = s.toString();
                    break;
                case POST_CODE:
                    etpsAgent.postcode = s.toString();
                    break;
                case CETF_ID:
                    etpsAgent.cetfId = s.toString();
                    break;
                case ADDRESS:
                    etpsAgent.pecipientAddress = s.toString();
                    break;
            }
        }
    }

    /**
     * Compares the displayed text with the enum's string form, not with its title.
     */
    private boolean isExpressType() {
        String tvLicenAcceptTypeStr = ViewHelper.getText(tvLicenAcceptType);
        return TextUtils.equals(tvLicenAcceptTypeStr, LicenAcceptType.express + "");
    }

    private void showLicenAcceptTypeLayout(boolean isShow) {
        rlReceiveType.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The recipient and address rows always change visibility together.
     */
    private void showPecipientLayout(boolean isShow) {
        rlReceivePerson.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rlReceiveAddress.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the accept-type row and both recipient rows.
     */
    private void hideAllLayout() {
        showLicenAcceptTypeLayout(false);
        showPecipientLayout(false);
    }
}
