/*
 * Picks the title and description text for a prompt screen from an integer type passed in the
 * arguments. newInstance stores the type under "REGISTER_TYPE", and initData reads it back and
 * chooses one of five fixed text pairs.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;

import com.yc.aic.R;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;

/**
 * 提示信息页面
 */
public class PromptFragment extends BaseFragment {

    /**
     * Read from the arguments in initData. The values 0, 1, 2, 4 and 5 select text; any other
     * value leaves title and desc null.
     */
    private int type;
    private String title;
    private String desc;

    public static PromptFragment newInstance(int type) {
        PromptFragment fragment = new PromptFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("REGISTER_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_prompt;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    protected void initData() {
        // getInt yields 0 when the key is absent, so a bundle without REGISTER_TYPE gets the case
        // 0 text. The arguments themselves must be set, as newInstance does.
        type = getArguments().getInt("REGISTER_TYPE");
        switch (type) {
            case 0:
                title = "验证成功";
                desc = "您已成功通过实名验证\n点击下一步下载数字证书";
                break;
            case 1:
                title = "验证失败";
                desc = "失败原因: 脸部未完全露出";
                break;
            case 2:
                title = "密码重置成功";
                desc = "密码重置成功, 您可以返回\n登录界面使用新密码进行登陆";
                break;
            case 4:
                title = "";
                desc = "您当前有信息尚未填写完整, " +
                        "点击返回可继续填写, 点击确定, 可在待办事项中选择继续.";
                break;
            case 5:
                title = "证书下载完成";
                desc = "证书下载完成, 请设置证书密码.\n" +
                        "证书密码在您办理业务签名的时候需要使用,\n请牢记不要泄露给他人.";
                break;
            default:
                break;
        }
    }
}
