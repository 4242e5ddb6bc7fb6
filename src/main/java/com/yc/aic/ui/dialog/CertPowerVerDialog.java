/*
 * Shows a certificate-application authorization dialog in which the confirm button only accepts
 * clicks while the "read" checkbox is ticked. The label and title setters only store values, and
 * initView applies them when onCreate first runs. initView also ties the checkbox to the confirm
 * button's clickability and colour, and makes the detail link open the full agreement text in a
 * TwoTipDialog sized to most of the screen width. The two button-click setters work on views that
 * initView creates, so they need the dialog to have been shown first.
 */
package com.yc.aic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yc.aic.R;

/**
 * 描述: 证书申请授权书
 */
public class CertPowerVerDialog extends Dialog implements View.OnClickListener {
    FragmentManager supportFragment;
    private TextView etContent;
    private TextView tvTitle;
    private AppCompatCheckBox readCheckBox;
    private TextView tvYes;
    private TextView tvNo;
    private TextView readDetail;
    private String title;
    private String positiveName;
    private String negativeName;
    private String content;
    private Context mContext;
    private String neutralName;
    /**
     * Full agreement text, passed as the content of the TwoTipDialog opened from the read-detail
     * link.
     */
    String tipContent = "手机证书用于网上作业中的身份识别和信息加密，湖南省数字认证服务中心有限公司（以下简称湖南CA）作为权威的、公正的第三方机构，为移动端用户（以下简称用户）发放手机证书。为确保在网上作业中，手机证书能正确标识用户身份，用户在申请和使用手机证书时必须严格遵循以下规程。\n" +
            "一、\t湖南CA发放的手机证书只能用于在网络（Internet / Intranet/ Extranet）上标识用户身份，各应用系统可以根据该功能对其用途进行定义。手机证书不能作为其他任何用途，湖南CA不承担由此产生的任何责任。\n" +
            "二、\t湖南CA通过手机证书申请页面或APP提供用户的信息录入、身份审核和证书下载工作。用户在申请手机证书时请遵照申请流程进行相关操作。在通过申请页面的录入、审核和证书制作后，用户即可下载手机证书。\n" +
            "三、\t湖南CA将积极响应用户在各申请页面及APP发出的证书申请请求，及时为通过审核的用户签发证书。如果由于湖南CA的设备或网络故障而导致签发手机证书错误、延迟、中断或者无法签发，湖南CA将重新签发证书，但不承担任何赔偿责任。\n" +
            "四、\t由于不可抗力原因（如地震、战争等）而暂停或终止全部或部分证书服务，湖南CA不承担任何赔偿责任。\n" +
            "五、\t湖南CA承诺，在现有的技术条件下，由湖南CA签发的手机证书不会被伪造、篡改。如果发生手机证书被篡改、伪造，用户举报并经确实，湖南CA承担赔偿责任。\n" +
            "六、\t随技术的进步，湖南CA有权要求用户更换手机证书。用户在收到更新通知时，应在规定的期限内及时在相关页面或APP更新证书，若逾期用户没有更新证书，所引起的后果由用户自行承担。\n" +
            "七、\t用户在申请证书时，故意伪造或过失提供不真实资料，导致湖南CA签发证书错误，导致他人损失时，由用户承担一切责任。\n" +
            "八、\t用户应当妥善保管湖南CA所签发的手机证书，不得泄漏或交付他人。如因故意、过失导致他人知道或被盗用、冒用、伪造或者篡改时，用户自行负责一切责任。\n" +
            "九、\t用户手机证书根据各项目具体情况配备有效期，自用户申请之日起计算。建议用户在证书失效前30天向湖南CA提出手机证书更新请求，否则，证书到期将自动失效，湖南CA对此不负任何责任。\n" +
            "十、\t用户证书未到期期间，如果用户主观意愿更改或者终止证书，应提前30天向湖南CA提出请求，湖南CA将酌情给予办理。\n" +
            "十一、\t湖南CA对于下列情况之一，将主动废除所签发的证书，并不承担任何责任：\n" +
            "1.申请初始注册时，提供不真实材料；\n" +
            "2.没有按照规定缴纳证书费用，或者其它相关费用；\n" +
            "3.违反国家法律或者其它规章制度，不应签发手机证书的；\n" +
            "4.有盗用、冒用、伪造或者篡改他人证书的；\n" +
            "5.不履行安全电子业务应承担责任的。\n" +
            "十二、\t本责任书如有修订而涉及用户的权利、义务时，湖南CA会在www.hunca.com.cn网站进行通知。请用户多加关注。 \n" +
            "十三、\t本责任书解释权归湖南CA所有。\n";

    /**
     * Each constructor keeps the context in mContext, which the detail dialog later uses for
     * construction and for reading display metrics.
     */
    public CertPowerVerDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CertPowerVerDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected CertPowerVerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Stored only and applied in initView, so it must be called before the first show(); a call
     * made afterwards leaves the title view unchanged.
     */
    public CertPowerVerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CertPowerVerDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    /**
     * tvYes is assigned only in initView, so call this after show(). The listener passed here
     * replaces this dialog's own onClick on that button, which stays unclickable until the box is
     * ticked.
     */
    public CertPowerVerDialog setYesButtonClick(View.OnClickListener onClickListener) {
        tvYes.setOnClickListener(onClickListener);
        // setOnClickListener makes a view clickable again, so clickability is reset from the
        // checkbox to keep the tick as the gate.
        tvYes.setClickable(readCheckBox.isChecked());
        return this;
    }

    /**
     * tvNo is assigned only in initView, so call this after show(); the given listener replaces
     * the dismiss handling in onClick.
     */
    public CertPowerVerDialog setNoButtonClick(View.OnClickListener onClickListener) {
        tvNo.setOnClickListener(onClickListener);
        return this;
    }


    public CertPowerVerDialog setSupportFragment(FragmentManager supportFragment) {
        this.supportFragment = supportFragment;
        return this;
    }

    public CertPowerVerDialog setNegativeButton(String negative) {
        this.negativeName = negative;
        return this;
    }


    public CertPowerVerDialog setNeutralButton(String neutralName) {
        this.neutralName = neutralName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState
        );
        setContentView(R.layout.dialog_cert_power_ver);
        // Touches outside the dialog do not close it, so the user has to choose one of its
        // buttons.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        etContent = findViewById(R.id.etContent);
        tvTitle = findViewById(R.id.title);
        readCheckBox = findViewById(R.id.read_checkbox);
        // The tick state is the only thing that enables confirm: ticking makes tvYes clickable and
        // blue, and unticking disables it and sets the pressed colour.
        readCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("222", "onCheckedChanged: " + isChecked);
                if (isChecked) {
                    tvYes.setClickable(true);
                    tvYes.setBackgroundResource(R.color.blue_1476D7);
                } else {

                    tvYes.setClickable(false);
                    tvYes.setBackgroundResource(R.color.button_pressed);
                }

            }
        });
        readDetail = findViewById(R.id.read_detail);
        readDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("333", "onClick: " + v);
                // A new detail dialog is built on every tap of the link.
                TwoTipDialog twoTipDialog = new TwoTipDialog(mContext).setTitle("手 机 证 书 申 请 责 任 书").setContent(tipContent);
                Window window = twoTipDialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Width is 80% of the screen width, truncated to an int; for example, a 1080 px
                // screen gives 864 px.
                layoutParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
                // Attributes are written back before show() so the dialog opens at that width.
                window.setAttributes(layoutParams);
                twoTipDialog.show();
            }
        });
        tvYes = findViewById(R.id.tvYes);
        tvYes.setOnClickListener(this);
        // This has to come after setOnClickListener, because attaching a listener makes the view
        // clickable, and confirm must start disabled until the box is ticked.
        tvYes.setClickable(false);

        tvNo = findViewById(R.id.tvNo);
        // The cancel button is always enabled and blue, whatever the checkbox state.
        tvNo.setClickable(true);
        tvNo.setBackgroundResource(R.color.blue_1476D7);
        tvNo.setOnClickListener(this);
        if (!TextUtils.isEmpty(positiveName)) {
            tvYes.setText(positiveName);
        }
        // The cancel button takes its label from negativeName; neutralName overrides it when set.
        if (!TextUtils.isEmpty(negativeName)) {
            tvNo.setText(negativeName);
        }
        if (!TextUtils.isEmpty(neutralName)) {
            tvNo.setText(neutralName);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

    }


    @Override
    public void onClick(View v) {
        // Only tvNo has an action here; a tap on tvYes falls through with no effect unless
        // setYesButtonClick has replaced this listener.
        switch (v.getId()) {
            case R.id.read_detail:
                TipDialog.newInstance("手 机 证 书 申 请 责 任 书", tipContent);
                break;
            case R.id.tvNo:
                dismiss();
                break;
        }


    }
}
