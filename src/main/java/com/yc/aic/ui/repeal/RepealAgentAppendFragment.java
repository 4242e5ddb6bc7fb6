/*
 * Screen for completing the authorised agent's details on an EtpsPbLogout. It shows the agent's
 * existing data, takes a validity date, a postcode and an address, and lets the user pick, crop
 * and upload front and back ID images. Images go from the Album picker to Durban cropping (request
 * code 101 for the front, 102 for the back), then onActivityResult sends the cropped path to the
 * presenter, and the updateLicenseFile callback stores the returned URL in curEtpsAgent. Nothing
 * is written to etpsAgent until OK passes every check, so backing out leaves it unchanged.
 */
package com.yc.aic.ui.repeal;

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
import com.yc.aic.ui.individual.logout.EtpsPbLogout;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 委托代理人授权委托书补充
 */
public class RepealAgentAppendFragment extends BaseFragment<AppendIdCardContact.IAppendIdCardPresenter> implements AppendIdCardContact.IAppendIdCardView {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvAgentInfo)
    TextView tvAgentInfo;
    @BindView(R.id.ivCardFront)
    ImageView ivCardFront;
    @BindView(R.id.flCardFront)
    FrameLayout flCardFront;
    @BindView(R.id.ivCardBack)
    ImageView ivCardBack;
    @BindView(R.id.flCardBack)
    FrameLayout flCardBack;
    @BindView(R.id.tvPop)
    TextView tvPop;
    @BindView(R.id.tvOk)
    TextView tvOk;
    /**
     * The agent taken from the passed EtpsPbLogout; OK edits it in place.
     */
    public EtpsAgent etpsAgent;
    @BindView(R.id.rlNatDate)
    RelativeLayout rlNatDate;
    @BindView(R.id.tvNatDate)
    TextView tvNatDate;
    @BindView(R.id.etPostalCode)
    EditText etPostalCode;
    @BindView(R.id.etDom)
    EditText etDom;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;


    /**
     * Read from the arguments in initData; when it is null the screen shows an error and pops.
     */
    private EtpsPbLogout pbLogout;

    /**
     * The record goes into the Bundle as a Serializable under the pbLogout key, the same key
     * initData reads.
     */
    public static RepealAgentAppendFragment newInstance(EtpsPbLogout pbLogout) {
        RepealAgentAppendFragment fragment = new RepealAgentAppendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pbLogout", pbLogout);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected AppendIdCardContact.IAppendIdCardPresenter createPresenter() {
        return new AppendIdCardPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repeal_agent_append;
    }

    @Override
    protected void initData() {
        // curEtpsAgent is created first so that fillOldData and the upload callback always have an
        // object to hold the image URLs.
        curEtpsAgent = new EtpsAgent();
        //获取参数
        pbLogout = (EtpsPbLogout) (getArguments().getSerializable("pbLogout"));
        // When the record is missing, etpsAgent stays null and fillOldData skips prefilling.
        if (pbLogout != null) {
            etpsAgent = pbLogout.etpsAgent;
        } else {
            ToastUtil.showShort("委托代理人数据异常");
            pop();
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("委托代理人授权委托书补充");
        initToolbarNav(toolbar);

        // Prefills the form and seeds natDate and curEtpsAgent's URLs from the saved agent, so OK
        // can pass without uploading again images that already exist.
        fillOldData();

        rlNatDate.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvNatDate), (year, month, day) -> {
                tvNatDate.setText(year + "-" + month + "-" + day);
                // natDate holds the shown text after it passes through ViewHelper.fixFullTime, not
                // the raw text.
                natDate = ViewHelper.fixFullTime(ViewHelper.getText(tvNatDate));
            }, () -> {
                // Clearing the date empties both the label and natDate, so OK refuses to continue
                // until a date is picked again.
                tvNatDate.setText("");
                natDate = "";
            }, "");
        });

        tvPop.setOnClickListener(v -> {
            pop();
        });

        flCardFront.setOnClickListener(v -> {
            openAlbum(true);
        });

        flCardBack.setOnClickListener(v -> {
            openAlbum(false);
        });

        tvOk.setOnClickListener(v -> {
            // Checks run in a fixed order and stop at the first failure with a toast: date,
            // postcode present, postcode format, address, front image, back image.
            if (TextUtils.isEmpty(natDate)) {
                ToastUtil.showShort("请选择委托的有效期至");
                return;
            }

            String postalCode = ViewHelper.getText(etPostalCode);
            if (TextUtils.isEmpty(postalCode)) {
                ToastUtil.showShort("请填写邮编");
                return;
            }

            if (!RegexUtil.checkPostcode(postalCode)) {
                ToastUtil.showShort("请输入正确的邮政编码");
                return;
            }

            String dom = ViewHelper.getText(etDom);
            if (TextUtils.isEmpty(dom)) {
                ToastUtil.showShort("委托代理人住所");
                return;
            }

            // Image URLs are checked on curEtpsAgent, which holds the prefilled URLs or those from
            // the latest upload.
            if (TextUtils.isEmpty(curEtpsAgent.frontUrl)) {
                ToastUtil.showShort("请上传证照正面");
                return;
            }

            if (TextUtils.isEmpty(curEtpsAgent.backUrl)) {
                ToastUtil.showShort("请上传证照背面");
                return;
            }

            // Once every check passes, these five values are copied onto etpsAgent; the agent's
            // other fields stay as they were.
            etpsAgent.accreditDateTo = natDate;
            etpsAgent.address = dom;
            etpsAgent.postcode = postalCode;
            etpsAgent.frontUrl = curEtpsAgent.frontUrl;
            etpsAgent.backUrl = curEtpsAgent.backUrl;

            pop();
        });
    }

    /**
     * 填充旧的数据
     */
    private void fillOldData() {
        if (etpsAgent != null) {
            tvAgentInfo.setText(getTitle(etpsAgent));
            if (!TextUtils.isEmpty(etpsAgent.frontUrl))
                ImageLoader.display(AppContext.getInstance(), etpsAgent.frontUrl, ivCardFront);
            if (!TextUtils.isEmpty(etpsAgent.backUrl))
                ImageLoader.display(AppContext.getInstance(), etpsAgent.backUrl, ivCardBack);
            curEtpsAgent.frontUrl = etpsAgent.frontUrl;
            curEtpsAgent.backUrl = etpsAgent.backUrl;
            tvNatDate.setText(etpsAgent.accreditDateTo);
            natDate = etpsAgent.accreditDateTo;
            etPostalCode.setText(etpsAgent.postcode);
            etDom.setText(etpsAgent.address);
        }
    }

    /**
     * Working copy that holds only the front and back image URLs until OK copies them onto
     * etpsAgent.
     */
    public EtpsAgent curEtpsAgent;
    /**
     * The chosen validity date, either from the picker or from the saved agent; null or empty
     * blocks OK.
     */
    String natDate;

    public void openAlbum(boolean isFront) {
        // Single choice means the result holds at most one file, and showImageCrop reads only
        // index 0.
        Album.image(this) // 选择图片。
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .widget(Widget.newDarkBuilder(AppContext.getInstance())
                        .title("选择图片")
                        .build())
                .onResult(result -> {
                    showImageCrop(result, isFront);
                })
                .onCancel(result -> {
                    // Cancelling only logs, so the earlier image and URL for that side stay in
                    // place.
                    LogUtil.e("用户取消了选择");
                })
                .start();
    }

    public void showImageCrop(ArrayList<AlbumFile> albumFiles, boolean isFront) {
        Durban.with(this)
                .toolBarColor(ContextCompat.getColor(getActivity(), R.color.blue_2196F3))
                .statusBarColor(ContextCompat.getColor(getActivity(), R.color.blue_1E88E5))
                .navigationBarColor(ActivityCompat.getColor(getActivity(), R.color.black_FF2B2B2B))
                .inputImagePaths(albumFiles.get(0).getPath())
                .outputDirectory(getActivity().getFilesDir().getAbsolutePath())

                // Image options, size/rotation...
                .aspectRatio(1.6f, 1f)
                .maxWidthHeight(500, 500)
                .requestCode(isFront ? 101 : 102)
                .start();
    }

    /**
     * 获取结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled crops or results without data are ignored, and the previous image stays.
        if (resultCode == Activity.RESULT_OK && data != null) {
            showLoading();
            String path = Durban.parseResult(data).get(0);
            getPresenter().uploadLicenseFile(path, requestCode == 101);
        }
    }

    /**
     * Builds the header as the agent name, four spaces, a label for the certificate type, a colon
     * and cetfId; a null or unknown type id adds no label.
     */
    public String getTitle(EtpsAgent item) {
        StringBuilder sb = new StringBuilder();
        sb.append(item.agentName).append("    ");
        if (item.cetfTypeId != null) {
            if (item.cetfTypeId == CetfType.ID_CARD.getId()) {
                sb.append("身份证号码");
            } else if (item.cetfTypeId == CetfType.OFFICER_CARD.getId()) {
                sb.append("军官证号码");
            } else if (item.cetfTypeId == CetfType.POLICE_CARD.getId()) {
                sb.append("警官证号码");
            } else if (item.cetfTypeId == CetfType.FOREIGN_PASSPORT.getId()) {
                sb.append("外国（地区）护照号码");
            } else if (item.cetfTypeId == CetfType.OTHER_CARD.getId()) {
                sb.append("其他证件号码");
            }
        }
        sb.append(":  ").append(item.cetfId);
        return sb.toString();
    }

    @Override
    public void updateLicenseFile(AttachFileDesc fileDesc, boolean isFront) {
        if (isFront) {
            curEtpsAgent.frontUrl = fileDesc.url;
            ImageLoader.display(AppContext.getInstance(), fileDesc.url, ivCardFront);
        } else {
            curEtpsAgent.backUrl = fileDesc.url;
            ImageLoader.display(AppContext.getInstance(), fileDesc.url, ivCardBack);
        }
    }

    @Override
    public void showFailed(int status, String msg) {
        // Only the message is shown; status is ignored and the current images are kept.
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
}
