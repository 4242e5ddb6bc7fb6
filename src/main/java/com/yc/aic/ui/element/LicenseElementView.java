/*
 * Form row showing the front and back pictures of a business license. renderUI tags the container
 * with the item's tag, loads any saved image URLs and hands both taps to listeners supplied by the
 * item. Picture results arrive as LicensePicture events, which every attached row receives. The
 * tag comparison picks the matching row, which then shows the new picture and saves its URL into
 * the shared FormElement.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.common.ImageLoader;
import com.yc.aic.model.element.LicenseElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.utils.BusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 营业执照
 */
public class LicenseElementView extends BaseFormElementView<LicenseElementItem> {
    @BindView(R.id.ivCardFront)
    ImageView ivCardFront;
    @BindView(R.id.flCardFront)
    FrameLayout flCardFront;
    @BindView(R.id.ivCardBack)
    ImageView ivCardBack;
    @BindView(R.id.flCardBack)
    FrameLayout flCardBack;
    @BindView(R.id.rlLicenseContainer)
    RelativeLayout rlLicenseContainer;
    private FormElement formElement;

    public LicenseElementView(Context context) {
        super(context);
    }

    public LicenseElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LicenseElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_license, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusUtil.unregister(this);
    }

    @Override
    public void renderUI(LicenseElementItem item) {
        formElement = item.formElement;
        // The tag is the only link between this row and incoming picture events; two rows with the
        // same tag would both take the same picture.
        rlLicenseContainer.setTag(item.tag);
        // An empty URL leaves the image view as laid out, so nothing is loaded for an unset side.
        if (!TextUtils.isEmpty(item.formElement.frontUrl)) {
            ImageLoader.display(AppContext.getInstance(), item.formElement.frontUrl, ivCardFront);
        }
        if (!TextUtils.isEmpty(item.formElement.backUrl)) {
            ImageLoader.display(AppContext.getInstance(), item.formElement.backUrl, ivCardBack);
        }
        // Taps on the back and front are handled outside this view; this row only displays the
        // results.
        flCardBack.setOnClickListener(item.onRightClickListener);
        flCardFront.setOnClickListener(item.onLeftClickListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicensePicture(Event.LicensePicture event) {
        // TextUtils.equals treats two nulls as equal, so an untagged event matches an untagged
        // row.
        if (TextUtils.equals(event.tag, (String) rlLicenseContainer.getTag())) {
            ImageLoader.display(AppContext.getInstance(), event.licensePicUrl, event.isFront ? ivCardFront : ivCardBack);
            if (formElement != null) {
                // isFront selects both the image view and the FormElement field, so the displayed
                // picture and the saved URL stay on the same side.
                if (event.isFront) {
                    formElement.frontUrl = event.licensePicUrl;
                } else {
                    formElement.backUrl = event.licensePicUrl;
                }
            }
        }
    }
}
