/*
 * Stand-in for CheckVersionLib's update dialog activity
 * (com.allenliu.versionchecklib.core.VersionDialogActivity), written from the app's calls: the
 * app's UpdateDialogActivity extends it and calls setDialogDismissListener.
 */
package com.allenliu.versionchecklib.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;

import com.allenliu.versionchecklib.callback.DialogDismissListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shows the update dialog described by the VersionParams extra: title, text, an update button and,
 * unless the update is forced, a cancel button. Update downloads the package into the cache
 * directory with OkHttp, showing the progress, and then hands it to the system installer. When the
 * dialog is dismissed (cancel, back key or install) the listener hears of it and the activity
 * finishes.
 */
public class VersionDialogActivity extends AppCompatActivity {

    /** Intent extra holding the VersionParams. */
    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final OkHttpClient DOWNLOAD_CLIENT = new OkHttpClient();

    protected VersionParams versionParams;
    private DialogDismissListener dialogDismissListener;
    private AlertDialog versionDialog;
    private Call downloadCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity only hosts the dialog: its own window stays invisible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        versionParams = getIntent().getParcelableExtra(VERSION_PARAMS_KEY);
        if (versionParams == null) {
            finish();
            return;
        }
        showVersionDialog();
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    private void showVersionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(versionParams.title)
                .setMessage(versionParams.updateMsg)
                .setPositiveButton("立即更新", null);
        if (!versionParams.isForceUpdate) {
            builder.setNegativeButton("以后再说", null);
        }
        versionDialog = builder.create();
        versionDialog.setCanceledOnTouchOutside(false);
        versionDialog.setOnDismissListener(dialog -> {
            if (downloadCall != null) downloadCall.cancel();
            if (dialogDismissListener != null) {
                dialogDismissListener.dialogDismiss(dialog);
            }
            finish();
        });
        versionDialog.show();
        // Set after show so the click does not dismiss the dialog while downloading.
        versionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> startDownload());
    }

    private void startDownload() {
        final Button updateButton = versionDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        updateButton.setEnabled(false);
        versionDialog.setMessage("正在下载…");
        final File apkFile;
        try {
            apkFile = apkFile();
            downloadCall = DOWNLOAD_CLIENT.newCall(new Request.Builder().url(versionParams.downloadUrl).build());
        } catch (IOException | RuntimeException e) {
            onDownloadFailed(e);
            return;
        }
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) runOnUiThread(() -> onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    writeBody(response, apkFile);
                    runOnUiThread(() -> install(apkFile));
                } catch (IOException e) {
                    if (!call.isCanceled()) runOnUiThread(() -> onDownloadFailed(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void writeBody(Response response, File target) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        long total = body.contentLength();
        long done = 0;
        int shownPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    final int percent = (int) (done * 100 / total);
                    if (percent != shownPercent) {
                        shownPercent = percent;
                        runOnUiThread(() -> versionDialog.setMessage("正在下载… " + percent + "%"));
                    }
                }
            }
            out.flush();
        }
    }

    private void onDownloadFailed(Exception e) {
        if (isFinishing()) return;
        versionDialog.setMessage("下载失败,请重试(" + e.getMessage() + ")");
        versionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
    }

    /**
     * Opens the package with the system installer, then closes the dialog.
     */
    private void install(File apkFile) {
        if (isFinishing()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            // No installer, or file URIs refused by the platform.
            onDownloadFailed(e);
            return;
        }
        versionDialog.dismiss();
    }

    /**
     * The package file in the (external, else internal) cache directory, named after the version
     * code when known, else after the URL.
     */
    private File apkFile() throws IOException {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "update.apk";
        if (versionParams.versionCode >= 0) {
            name = "update_" + versionParams.versionCode + ".apk";
        } else {
            HttpUrl url = HttpUrl.parse(versionParams.downloadUrl);
            List<String> segments = url == null ? null : url.pathSegments();
            if (segments != null && !segments.isEmpty() && segments.get(segments.size() - 1).endsWith(".apk")) {
                name = segments.get(segments.size() - 1);
            }
        }
        return new File(dir, name);
    }

    @Override
    protected void onDestroy() {
        if (downloadCall != null) downloadCall.cancel();
        // Destroyed without a dismissal (e.g. recreated): drop the window quietly.
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.setOnDismissListener(null);
            versionDialog.dismiss();
        }
        super.onDestroy();
    }
}
