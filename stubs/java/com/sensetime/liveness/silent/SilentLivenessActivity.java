/*
 * Plain stand-in for a device SDK: SenseTime silent liveness detection
 * (com.sensetime.liveness.silent.SilentLivenessActivity), written from the app's calls. There is
 * no camera or biometric check: the screen passes every detection and hands back a placeholder
 * image.
 */
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;

import com.sensetime.liveness.silent.util.SimpleImageStore;
import com.yc.aic.type.LivenessDetectionConfiguration;

/**
 * Reads the settings from the extra "extra_liveness_detect_configuration", waits their minimum
 * duration, stores a placeholder face image in SimpleImageStore and finishes with RESULT_OK and
 * the image's key in "result_image_key". Leaving with the back key gives RESULT_CANCELED.
 */
public class SilentLivenessActivity extends Activity {

    public static final String EXTRA_DETECT_CONFIGURATION = "extra_liveness_detect_configuration";
    public static final String RESULT_IMAGE_KEY = "result_image_key";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishDetection = this::finishDetection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("正在进行活体检测");
        setContentView(textView);

        LivenessDetectionConfiguration configuration = getIntent().getParcelableExtra(EXTRA_DETECT_CONFIGURATION);
        int minDuration = configuration == null ? 0 : configuration.getMinDuration();
        handler.postDelayed(finishDetection, Math.max(minDuration, 0));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(finishDetection);
        super.onDestroy();
    }

    private void finishDetection() {
        String key = "liveness_" + System.currentTimeMillis();
        SimpleImageStore.getInstance().put(key, placeholderImage());
        setResult(RESULT_OK, new Intent().putExtra(RESULT_IMAGE_KEY, key));
        finish();
    }

    /**
     * A grey portrait frame, half the screen in each direction, with a face outline.
     */
    private Bitmap placeholderImage() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = Math.max(metrics.widthPixels / 2, 1);
        int height = Math.max(metrics.heightPixels / 2, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(width / 60f, 1f));
        paint.setColor(Color.DKGRAY);
        canvas.drawOval(new RectF(width * 0.25f, height * 0.2f, width * 0.75f, height * 0.7f), paint);
        return bitmap;
    }
}
