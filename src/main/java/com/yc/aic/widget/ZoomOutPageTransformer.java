package com.yc.aic.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages shrink and fade while they slide out, and grow back while they slide in.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    /**
     * Smallest scale of a page, reached when it is one full page away from the centre.
     */
    private static final float MIN_SCALE = 0.85f;

    /**
     * Smallest alpha of a page, reached together with MIN_SCALE.
     */
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1 || position > 1) {
            // Fully off screen on either side.
            page.setAlpha(0f);
            return;
        }

        // position runs from -1 (off to the left) through 0 (centred) to 1 (off to the right).
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float verticalMargin = pageHeight * (1 - scaleFactor) / 2;
        float horizontalMargin = pageWidth * (1 - scaleFactor) / 2;
        // Shifts the shrunk page back towards the centre so the gap between pages stays small.
        if (position < 0) {
            page.setTranslationX(horizontalMargin - verticalMargin / 2);
        } else {
            page.setTranslationX(-horizontalMargin + verticalMargin / 2);
        }

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // Alpha follows the scale: MIN_ALPHA at MIN_SCALE, 1 at full size.
        page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
