/*
 * Previews an attachment either as a zoomable image or as a horizontally paged PDF. initData
 * classifies the URL with ViewHelper.isPdfFile into type 800 (PDF) or 900 (anything else).
 * initView then shows the matching container and loads images straight into PinchImageView with
 * Glide. Storage permission is always requested. Only a grant for a PDF makes the presenter fetch
 * the file, and the presenter answers through updatePdfFile, which opens it with MuPDF and adds a
 * reader view to rlPdfContainer. muPDFCore is shared between openPdfFile, updatePdfFile and
 * onDestroy, which releases it.
 */
package com.yc.aic.ui.fragment;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.artifex.mupdflib.FilePicker;
import com.artifex.mupdflib.MuPDFCore;
import com.artifex.mupdflib.MuPDFPageAdapter;
import com.artifex.mupdflib.MuPDFReaderView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.mvp.contract.AttachPreviewContract;
import com.yc.aic.mvp.presenter.AttachPreviewPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.PinchImageView;

import java.io.File;
import java.util.List;

public class AttachPreviewFragment extends BaseFragment<AttachPreviewContract.IAttachPreviewPresenter> implements AttachPreviewContract.IAttachPreviewView, FilePicker.FilePickerSupport {

    @BindView(R.id.pinchImageView)
    PinchImageView pinchImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rlPdfContainer)
    RelativeLayout rlPdfContainer;
    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.viewError)
    View viewError;

    private String attachFileUrl;
    private String attachFileName;
    /**
     * 800 for a URL that ViewHelper.isPdfFile accepts, 900 otherwise. initView and
     * getPermissionYes both branch on it.
     */
    private int attachFileType;
    /**
     * Set by openPdfFile and released in onDestroy. It stays null for images or when opening
     * fails.
     */
    private MuPDFCore muPDFCore;
    private MuPDFReaderView muPDFReaderView;

    /**
     * The file name is stored only when it is non-empty. Without it, initData reads null and the
     * toolbar falls back to the default title.
     */
    public static AttachPreviewFragment newInstance(String fileUrl, String fileName) {
        AttachPreviewFragment attachPreviewFragment = new AttachPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ATTACH_FILE_URL", fileUrl);
        if(!TextUtils.isEmpty(fileName)) {
            bundle.putString("ATTACH_FILE_NAME", fileName);
        }
        attachPreviewFragment.setArguments(bundle);
        return attachPreviewFragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_attach_preview;
    }

    @Override
    protected void initData() {
        attachFileUrl = getArguments().getString("ATTACH_FILE_URL");
        attachFileName = getArguments().getString("ATTACH_FILE_NAME");

        attachFileType = ViewHelper.isPdfFile(attachFileUrl) ? 800 : 900;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    protected void initView() {
        // A null or empty name shows the default preview title.
        toolbarTitle.setText(TextUtils.isEmpty(attachFileName) ? "文书附件预览" : attachFileName);
        initToolbarNav(toolbar);
        if(attachFileType == 900) {
            pinchImageView.setVisibility(View.VISIBLE);
            rlPdfContainer.setVisibility(View.GONE);

            Glide.with(this)
                    .load(attachFileUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Shows the error view. Returning false also lets Glide run the
                            // target's own failure handling.
                            viewError.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the drawable into pinchImageView as
                            // usual.
                            return false;
                        }
                    })
                    .into(pinchImageView);
        } else if(attachFileType == 800) {
            pinchImageView.setVisibility(View.GONE);
            rlPdfContainer.setVisibility(View.VISIBLE);
        }

        // Runs for images too, but the image branch does not depend on the result. Only the PDF
        // path waits for the grant.
        requestWriteSDCard();
    }

    public void requestWriteSDCard() {
        AndPermission.with(getActivity())
                .requestCode(600)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(this)
                .start();
    }

    @PermissionYes(600)
    private void getPermissionYes(List<String> grantedPermissions) {
        // The download starts only for a PDF with a non-empty URL. The loading bar stays up until
        // the reader sets up its first page.
        if(attachFileType == 800 && !TextUtils.isEmpty(attachFileUrl)) {
            showLoading();
            getPresenter().requestPdfFile(attachFileUrl);
        }
    }

    @PermissionNo(600)
    private void getPermissionNo(List<String> deniedPermissions) {
        // On denial a PDF is never requested. The screen stays on its empty container and only
        // this toast explains why.
        ToastUtil.showShort("请授权读写存储卡的权限,才能完成附件预览");
    }

    @Override
    public void performPickFor(FilePicker picker) {

    }

    @Override
    protected AttachPreviewContract.IAttachPreviewPresenter createPresenter() {
        return new AttachPreviewPresenter();
    }

    @Override
    public void updatePdfFile(File file) {
        if(file != null) {
            LogUtil.e(file.getAbsolutePath());
            //打开PDF文件
            muPDFCore = openPdfFile(file.getAbsolutePath());
            if (muPDFCore == null) {
                ToastUtil.showShort("打开PDF文件失败");
                // If the file cannot be opened, the preview closes with a toast instead of showing
                // an empty container.
                pop();
                return;
            }
            int totalPageCount = muPDFCore.countPages();
            // A document with zero pages is treated as malformed and the screen is popped. This
            // also keeps the " x / 0 " label from appearing.
            if (totalPageCount == 0) {
                ToastUtil.showShort("PDF文件格式错误");
                pop();
                return;
            }
            muPDFCore.setDisplayPages(1);

            muPDFReaderView = new MuPDFReaderView(getActivity()) {
                @Override
                protected void onMoveToChild(int i) {
                    super.onMoveToChild(i);
                    // MuPDF passes a zero-based index. For example, i = 2 in a 10-page file shows
                    // " 3 / 10 ".
                    tvPageNumber.setText(String.format(" %s / %s ", i + 1, totalPageCount));
                }

                @Override
                protected void onChildSetup(int i, View v) {
                    super.onChildSetup(i, v);
                    // Setting up a page view means the PDF is ready, so the loading bar is hidden
                    // and the page counter appears. Later page setups repeat this harmlessly.
                    hideLoading();
                    tvPageNumber.setVisibility(View.VISIBLE);
                }
            };
            muPDFReaderView.setAdapter(new MuPDFPageAdapter(getActivity(), this, muPDFCore));
            muPDFReaderView.setKeepScreenOn(true);

            // 设置水平方向滑动
            muPDFReaderView.setScrollingDirectionHorizontal(true);

            // The reader view is created only in code, so it is added to fill the container that
            // initView made visible.
            rlPdfContainer.addView(muPDFReaderView, new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Sets the label before any page change, so a 10-page file starts at " 1 / 10 ".
            tvPageNumber.setText(String.format(" %s / %s ", 1, totalPageCount));
        } else {
            // A null file is only logged. No toast is shown and the loading bar is not hidden
            // here.
            LogUtil.e("获取文件失败");
        }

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
    public void showFailed(int code, String msg) {
        // The error view and toast cover both image and PDF failures reported by the presenter.
        viewError.setVisibility(View.VISIBLE);
        ToastUtil.showShort("文件预览出错");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the document held by MuPDF. Nulling the field keeps a second onDestroy from
        // releasing it twice.
        if (muPDFCore != null) {
            muPDFCore.onDestroy();
            muPDFCore = null;
        }
    }

    /**
     * The MuPDFCore constructor throws when the path cannot be opened as a document. That
     * exception is logged and turned into null, and updatePdfFile handles null by toasting and
     * popping.
     */
    private MuPDFCore openPdfFile(String pdfPath) {
        try {
            muPDFCore = new MuPDFCore(getActivity(), pdfPath);
            return muPDFCore;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return null;
        }
    }
}
