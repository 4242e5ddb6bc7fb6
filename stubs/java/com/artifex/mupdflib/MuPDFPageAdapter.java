/*
 * Plain stand-in for a renderer: MuPDF's page adapter (com.artifex.mupdflib.MuPDFPageAdapter),
 * written from the app's calls.
 */
package com.artifex.mupdflib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Makes one view per reader position: the core's display-pages count of pages side by side, each
 * an ImageView of the rendered page.
 */
public class MuPDFPageAdapter extends BaseAdapter {

    private final Context context;
    private final MuPDFCore core;

    /**
     * The pages are plain images without form fields, so filePickerSupport is never asked to pick
     * (see FilePicker).
     */
    public MuPDFPageAdapter(Context context, FilePicker.FilePickerSupport filePickerSupport, MuPDFCore core) {
        this.context = context;
        this.core = core;
    }

    @Override
    public int getCount() {
        int perView = Math.max(core.getDisplayPages(), 1);
        return (core.countPages() + perView - 1) / perView;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int perView = Math.max(core.getDisplayPages(), 1);
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(context);
        row.removeAllViews();
        row.setOrientation(LinearLayout.HORIZONTAL);
        int width = parent != null && parent.getWidth() > 0
                ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int pageWidth = width / perView;
        int first = position * perView;
        for (int page = first; page < Math.min(first + perView, core.countPages()); page++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(core.drawPage(page, pageWidth));
            row.addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
