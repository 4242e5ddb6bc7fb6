/*
 * Collects the missing parts of an entrusted agent's record and writes them back into the agent
 * held by the EtpsInvididual argument: the authorization end date, postal code, residence, and
 * front and back photos of the certificate. initData reads the argument and takes its agent, then
 * initView pre-fills the widgets through fillOldData and wires the click handlers. A card tap
 * opens the Album picker and the chosen image goes to Durban for cropping; onActivityResult then
 * gives the cropped path to the presenter for upload, and updateLicenseFile keeps the returned URL
 * in curEtpsAgent. tvOk checks every field and copies them onto etpsAgent only when all pass, then
 * pops back.
 */
package com.yc.aic.ui.etpschange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Durban;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.ImageLoader;
import com.yc.aic.enums.CetfType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.EtpsAgent;
import com.yc.aic.mvp.contract.AppendIdCardContact;
import com.yc.aic.mvp.presenter.AppendIdCardPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AppendAgentInfoFragment extends BaseFragment<AppendIdCardContact.IAppendIdCardPresenter> implements AppendIdCardContact.IAppendIdCardView{

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvAgentInfo)
    TextView tvAgentInfo;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.flCardFront)
    FrameLayout flCardFront;
    @BindView(R.id.flCardBack)
    FrameLayout flCardBack;
    @BindView(R.id.ivCardFront)
    ImageView ivCardFront;
    @BindView(R.id.ivCardBack)
    ImageView ivCardBack;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.rlNatDate)
    RelativeLayout rlNatDate;
    @BindView(R.id.tvNatDate)
    TextView tvNatDate;
    @BindView(R.id.etPostalCode)
    EditText etPostalCode;
    @BindView(R.id.etDom)
    EditText etDom;
    @BindView(R.id.tvPop)
    TextView tvPop;

    /**
     * Read from the arguments in initData; etpsAgent refers to the same object as its etpsAgent
     * field, so the writes in tvOk land on that object.
     */
    EtpsInvididual etpsInvididual;
    public EtpsAgent etpsAgent;
    /**
     * Holds photo URLs while editing: it is seeded from etpsAgent, replaced by each upload and
     * copied to etpsAgent only on a valid confirm, so leaving through tvPop keeps the stored URLs
     * as they were.
     */
    public EtpsAgent curEtpsAgent;
    /**
     * Must be non-empty for tvOk to accept; the picker's clear action resets it to empty, which
     * blocks confirmation again.
     */
    String natDate;

    public static AppendAgentInfoFragment newInstance(EtpsInvididual etpsInvididual){
        AppendAgentInfoFragment appendIdCardFragment=new AppendAgentInfoFragment();
        Bundle bundle=new Bundle();
        // Stored under the same key that initData reads back.
        bundle.putSerializable("etpsInvididual",etpsInvididual);
        appendIdCardFragment.setArguments(bundle);
        return appendIdCardFragment;
    }
    @Override
    protected AppendIdCardContact.IAppendIdCardPresenter createPresenter() {

        return new AppendIdCardPresenter();
    }

    @Override
    protected void initData() {
        // Created before the argument check so that fillOldData and updateLicenseFile have an
        // object to write URLs into.
        curEtpsAgent=new EtpsAgent();
        etpsInvididual=(EtpsInvididual)getArguments().getSerializable("etpsInvididual");
        if (etpsInvididual!=null){
            etpsAgent=etpsInvididual.etpsAgent;
        }else {
            // Without an individual there is no agent to edit, so the user is told and the
            // fragment is popped.
            ToastUtil.showShort("委托代理人数据异常");
            pop();
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("委托代理人授权委托书补充");
        initToolbarNav(toolbar);
        fillOldData();
        // natDate is set from this picker, or from the date pre-filled by fillOldData, so tvOk
        // accepts a pre-filled date without picking it again.
        rlNatDate.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvNatDate),
                (year, monthOfYear, dayOfMonth) -> {
                    tvNatDate.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                    natDate=ViewHelper.fixFullTime(ViewHelper.getText(tvNatDate));
                }, () -> {
                    tvNatDate.setText("");
                    natDate="";
                }, ""));
        tvPop.setOnClickListener(v -> pop());
        flCardFront.setOnClickListener(v -> openAlbum(true));
        flCardBack.setOnClickListener(v -> openAlbum(false));
        // Checks run in a fixed order: date, postal code present, postal code format, residence,
        // front photo, back photo. The first failure shows a toast and returns, so etpsAgent is
        // written only when all six pass.
        tvOk.setOnClickListener(view -> {
            if (TextUtils.isEmpty(natDate)) {
                ToastUtil.showShort("请选择委托的有效期至");
                return;
            }

            String postCode = ViewHelper.getText(etPostalCode);
            if (TextUtils.isEmpty(postCode)) {
                ToastUtil.showShort("请填写邮编");
                return;
            }
            // The format is tested only after the emptiness check, so an empty field gets its own
            // message.
            if (!RegexUtil.checkPostcode(postCode)) {
                ToastUtil.showShort("请输入正确的邮政编码");
                return;
            }

            String dom = ViewHelper.getText(etDom);
            if (TextUtils.isEmpty(dom)) {
                ToastUtil.showShort("委托代理人住所");
                return;
            }

            if (TextUtils.isEmpty(curEtpsAgent.frontUrl)) {
                ToastUtil.showShort("请上传证照正面");
                return;
            }
            if (TextUtils.isEmpty(curEtpsAgent.backUrl)) {
                ToastUtil.showShort("请上传证照背面");
                return;
            }
            // Edited values move onto etpsAgent only here, after validation.
            etpsAgent.accreditDateTo = natDate;
            etpsAgent.address = dom;
            etpsAgent.postcode = postCode;
            etpsAgent.frontUrl = curEtpsAgent.frontUrl;
            etpsAgent.backUrl = curEtpsAgent.backUrl;
            pop();
        });
    }

    /**
     * Shows only non-empty photo URLs, but copies both URLs to curEtpsAgent even when they are
     * empty, so a missing side still fails the tvOk photo check.
     */
    private void fillOldData(){
        if (etpsAgent!=null){
            tvAgentInfo.setText(getTitle(etpsAgent));
            if (!TextUtils.isEmpty(etpsAgent.frontUrl)){
                ImageLoader.display(AppContext.getInstance(), etpsAgent.frontUrl, ivCardFront);
            }

            if (!TextUtils.isEmpty(etpsAgent.backUrl)){
                ImageLoader.display(AppContext.getInstance(), etpsAgent.backUrl, ivCardBack);
            }
            curEtpsAgent.frontUrl=etpsAgent.frontUrl;
            curEtpsAgent.backUrl=etpsAgent.backUrl;
            tvNatDate.setText(etpsAgent.accreditDateTo);
            natDate=etpsAgent.accreditDateTo;
            etPostalCode.setText(etpsAgent.postcode);
            etDom.setText(etpsAgent.address);
        }
    }

    /**
     * Allows a single image, from the gallery or the camera, in a three-column grid; isFront is
     * captured by the result lambda and passed on to showImageCrop.
     */
    public void openAlbum(boolean isFront) {
        Album.image(this) // 选择图片。
                .singleChoice() // 单选。
                .camera(true)
                .columnCount(3) // 参数是列数。
                .widget(
                        Widget.newDarkBuilder(AppContext.getInstance())
                                .title("选择图片")
                                .build()
                )
                .onResult(result ->
                        showImageCrop(result, isFront)
                )
                .onCancel(result-> LogUtil.e("用户取消了选择")) // 用户取消了选择回调。
                .start();
    }

    /**
     * Crops only the first picked file and writes the output into the app's private files
     * directory at a 1.6 to 1 aspect ratio, with width and height capped at 500. Request code 101
     * marks the front and 102 the back, and onActivityResult reads them back.
     */
    public void showImageCrop(ArrayList<AlbumFile> result, boolean isFront) {
        Durban
                .with(this)
                .toolBarColor(ContextCompat.getColor(getActivity(), R.color.blue_2196F3))
                .statusBarColor(ContextCompat.getColor(getActivity(), R.color.blue_1E88E5))
                .navigationBarColor(ActivityCompat.getColor(getActivity(), R.color.black_FF2B2B2B))
                .inputImagePaths(result.get(0).getPath())
                .outputDirectory(getActivity().getFilesDir().getAbsolutePath())
                .aspectRatio(1.6f,1f)
                .maxWidthHeight(500, 500)
                .requestCode(isFront?101:102)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled crops or results without data skip the upload; a requestCode of 101 uploads as
        // the front and any other code as the back.
        if (resultCode == Activity.RESULT_OK && data != null) {
            showLoading();
            List<String> pathList = Durban.parseResult(data);
            getPresenter().uploadLicenseFile(pathList.get(0), requestCode == 101);
        }
    }

    /**
     * Builds the header line as name, four spaces, a certificate label, a colon with two spaces,
     * and the certificate number. If cetfTypeId is null or matches none of the five types, the
     * label is left out, giving "name    :  number".
     */
    public String getTitle(EtpsAgent agent) {
        StringBuilder builder = new StringBuilder();
        builder.append(agent.agentName);
        builder.append("    ");
        if (agent.cetfTypeId != null) {
            if (agent.cetfTypeId == CetfType.ID_CARD.getId()) {
                builder.append("身份证号码");
            } else if (agent.cetfTypeId == CetfType.OFFICER_CARD.getId()) {
                builder.append("军官证号码");
            } else if (agent.cetfTypeId == CetfType.POLICE_CARD.getId()) {
                builder.append("警官证号码");
            } else if (agent.cetfTypeId == CetfType.FOREIGN_PASSPORT.getId()) {
                builder.append("外国（地区）护照号码");
            } else if (agent.cetfTypeId == CetfType.OTHER_CARD.getId()) {
                builder.append("其他证件号码");
            }
        }
        builder.append(":  ");
        builder.append(agent.cetfId);
        return builder.toString();
    }

    @Override
    public void updateLicenseFile(AttachFileDesc attachFileDesc, boolean isFront) {
        if (isFront) {
            curEtpsAgent.frontUrl = attachFileDesc.url;
            ImageLoader.display(AppContext.getInstance(), attachFileDesc.url, ivCardFront);
        } else {
            curEtpsAgent.backUrl = attachFileDesc.url;
            ImageLoader.display(AppContext.getInstance(), attachFileDesc.url, ivCardBack);
        }
    }

    @Override
    public void showFailed(int code, String msg) {
        // Shows only the message; the code is not used.
        ToastUtil.showShort(msg);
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
    protected int getLayoutResId() {
        return R.layout.fragment_change_append_agent;
    }

}
