/*
 * Adapts the album picker's image-loading hook to Glide, loading either an album file or a path
 * string into the given view.
 */
package com.yc.aic.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 用于加载相册图片
 */
public class MediaLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // Album files are loaded through their path, so both overloads share the same Glide call.
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String s) {
        Glide.with(imageView.getContext())
                .load(s)
                .into(imageView);
    }
}
