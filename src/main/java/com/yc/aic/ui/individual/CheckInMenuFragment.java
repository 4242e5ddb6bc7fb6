/*
 * Shows a menu screen with a toolbar and three rows. Two rows open the change and logout contact
 * screens directly. The third row opens a type dialog: one choice just closes it, the other opens
 * the apply screen. No presenter is created, so the screen holds no state beyond its bound views.
 */
package com.yc.aic.ui.individual;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.change.ChangeContactFragment;
import com.yc.aic.ui.individual.logout.LogoutContactFragment;
import com.yc.aic.ui.pb.JustApplyFragment;
import com.yc.aic.ui.pb.PbTypeDialog;
import com.yc.aic.utils.NavigatorUtil;

public class CheckInMenuFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.llChange)
    LinearLayout llChange;
    @BindView(R.id.llLogout)
    LinearLayout llLogout;
    @BindView(R.id.llGuide)
    LinearLayout llGuide;

    public static CheckInMenuFragment newInstance() {
        return new CheckInMenuFragment();
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter backs this screen, because its only actions are navigation and a dialog.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_check_menu;
    }

    @Override
    protected void initView() {

        initToolbarNav(toolbar);
        toolbarTitle.setText("个体户登记");

        ViewHelper.click(llChange, v -> {
            NavigatorUtil.navigate(ChangeContactFragment.newInstance());
        });

        ViewHelper.click(llLogout, v -> {
            NavigatorUtil.navigate(LogoutContactFragment.newInstance());
        });

        ViewHelper.click(llGuide, v -> {
            PbTypeDialog dialog = PbTypeDialog.newInstance();
            // The dialog reports a string key. "CHECK" only dismisses the dialog. "APPLY" opens
            // the apply screen with argument 0 and then dismisses it. Any other value leaves the
            // dialog open.
            dialog.setOnItemClickListener(data -> {
                if (TextUtils.equals(data, "CHECK")) {
                    dialog.dismiss();
                } else if (TextUtils.equals(data, "APPLY")) {
                    NavigatorUtil.navigate(JustApplyFragment.newInstance(0));
                    dialog.dismiss();
                }
            });
            // The dialog is shown through the child fragment manager, so it is tied to this
            // fragment's lifecycle.
            dialog.show(getChildFragmentManager(), "TAG");
        });
    }
}
