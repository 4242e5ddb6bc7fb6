/*
 * Turns a text string into a black-and-white QR code bitmap of the requested size with the ZXing
 * encoder. generateQRCode is an instance method, so callers need an object of the class.
 */
package com.yc.aic.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtils {

    /**
     * 生成二维码图片，编码失败时返回null
     */
    public Bitmap generateQRCode(String text, int width, int height) {

        int QR_WIDTH = width;
        int QR_HEIGHT = height;
        BitMatrix byteMatrix = null;

        // We are going to create our own encoding form, i.e UTF-8
        Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // The UTF-8 hint keeps characters outside the encoder's default character set.
        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        try {
            // Create a qr code with the text as content and a size of WxH px
            byteMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hintMap);

        } catch (WriterException e) {
            e.printStackTrace();
            // An encoding failure returns null, so callers must check the result.
            return null;
        }

        int pixels[] = new int[QR_WIDTH * QR_HEIGHT];
        for (int i = 0; i < QR_HEIGHT; i++) {
            for (int j = 0; j < QR_WIDTH; j++) {
                // get takes the column first and then the row, so j is x and i is y; pixels are
                // stored row by row, so with width 200, row 2 and column 5 land at index 405.
                if (byteMatrix.get(j, i)) {
                    // Set modules become opaque black and all others opaque white.
                    pixels[QR_WIDTH * i + j] = 0xFF000000;
                } else {
                    pixels[QR_WIDTH * i + j] = 0xFFFFFFFF;
                }
            }
        }
        // ARGB_8888 keeps the alpha byte of those colours.
        Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
        return bitmap;

    }
}
