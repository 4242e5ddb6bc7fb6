/*
 * Writes the bitmap shown in an ImageView to the public DCIM folder as a full-quality JPEG, asks
 * the media scanner to index the new file, and reports the outcome with a toast.
 */
package com.yc.aic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class PhotoUtils {
    /**
     * 保存图片到图库
     */
    public static void saveImageToGallery(Context context, ImageView img) {
        // 首先保存图片
        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
        String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // A random UUID name means each save creates a new file instead of overwriting an earlier
        // one.
        String fileName = UUID.randomUUID() + ".jpg";
        File appDir = new File(storePath, fileName);

        try {
            OutputStream fos = new FileOutputStream(appDir);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // 最后通知图库更新
            MediaScannerConnection.scanFile(context, new String[]{appDir.getPath()}, null, null);
            // The success toast is shown only after the file was written, closed and handed to the
            // scanner.
            Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from opening, writing or closing ends here, with a failure toast and
            // no media scan.
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
