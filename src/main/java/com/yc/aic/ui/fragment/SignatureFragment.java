/*
 * Shows a drawing canvas for a handwritten signature, turned a quarter turn so it is drawn in
 * landscape, and hands the drawn image back over the event bus. Its handlers eraseCanvas, close
 * and saveImage are public because the view binding calls them; it has no presenter.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ScreenUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.PaletteView;

public class SignatureFragment extends BaseFragment implements PaletteView.Callback {
    ImageView ivErase;
    ImageView ivClose;
    PaletteView paletteView;
    Toolbar toolbar;
    FrameLayout flSignArea;
    TextView toolbarTitle;

    public static SignatureFragment newInstance() {
        return new SignatureFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("添加签字");
        initToolbarNav(toolbar);
        // Posting to the toolbar defers the measurement until after layout, when flSignArea has
        // real sizes. The area then gets swapped dimensions and a 90 degree rotation, and
        // setX/setY shift it so its center matches the old one. For width 1080 and height 1500,
        // the new box is 1500 by 1080, X is -210 and Y is 210.
        toolbar.post(() -> {
            int width = flSignArea.getWidth();
            int height = flSignArea.getHeight();
            flSignArea.setLayoutParams(new LinearLayout.LayoutParams(height, width));
            flSignArea.setRotation(90);
            flSignArea.setX((width - height) / 2);
            flSignArea.setY((height - width) / 2);
        });
        ViewHelper.setTouchDelegate(ivErase, ScreenUtil.dp2px(getActivity(), 10));
        ViewHelper.setTouchDelegate(ivClose, ScreenUtil.dp2px(getActivity(), 10));
        paletteView.setCallback(this);
        paletteView.setPenRawSize(10);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    public void close() {
        ViewHelper.performRotateAnimation(ivClose, 0, 360, 300);
        pop();
    }

    public void saveImage() {
        // canUndo being false means the palette holds no stroke, which is treated as an empty
        // signature.
        if (!paletteView.canUndo()) {
            ToastUtil.showShort("您还没有签字呢....");
            return;
        }
        BusUtil.post(new Event.SignImage(paletteView.buildBitmap()));
        pop();
    }

    /**
     * 删除画布
     */
    public void eraseCanvas() {
        ViewHelper.performShakeAnimation(ivErase, 10, 600);
        paletteView.clear();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onUndoRedoStatusChanged() {

    }
}
