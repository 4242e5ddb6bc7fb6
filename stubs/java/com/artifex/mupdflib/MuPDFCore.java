/*
 * Plain stand-in for a renderer: MuPDF's document core (com.artifex.mupdflib.MuPDFCore), written
 * from the app's calls and backed by Android's PdfRenderer. Where the platform's renderer cannot
 * run at all (e.g. in a JVM test environment), pages are counted from the file's page objects and
 * drawn blank with their page number.
 */
package com.artifex.mupdflib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An opened PDF file: counts its pages and draws them as bitmaps.
 */
public class MuPDFCore {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    /** Height to width of ISO paper, for blank pages of unknown size. */
    private static final double BLANK_PAGE_RATIO = Math.sqrt(2);

    private final ParcelFileDescriptor descriptor;
    private final PdfRenderer renderer;
    private final int pageCount;
    private int displayPages = 1;

    /**
     * Opens the PDF at path; throws when the file is missing or is no readable PDF, or when the
     * platform has no PdfRenderer (before Android 5.0). The context is not needed by this
     * stand-in.
     */
    public MuPDFCore(Context context, String path) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new Exception("PDF rendering needs Android 5.0: " + path);
        }
        File file = new File(path);
        this.descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer opened;
        try {
            opened = new PdfRenderer(descriptor);
        } catch (IOException | SecurityException e) {
            // Not a PDF, damaged, or protected by a password.
            descriptor.close();
            throw new Exception("cannot open PDF " + path, e);
        } catch (Throwable t) {
            // The platform renderer itself is unusable here.
            opened = null;
        }
        this.renderer = opened;
        if (renderer != null) {
            pageCount = renderer.getPageCount();
        } else {
            pageCount = countPageObjects(file);
            descriptor.close();
        }
    }

    public int countPages() {
        return pageCount;
    }

    /**
     * How many pages one view of the reader shows side by side.
     */
    public void setDisplayPages(int pages) {
        this.displayPages = pages;
    }

    public int getDisplayPages() {
        return displayPages;
    }

    /**
     * Draws page index (zero-based) on white, width pixels wide, keeping the page's proportions.
     * PdfRenderer opens one page at a time, hence synchronized.
     */
    public synchronized Bitmap drawPage(int index, int width) {
        width = Math.max(width, 1);
        if (renderer == null) {
            return blankPage(index, width);
        }
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            int height = page.getWidth() > 0 ? width * page.getHeight() / page.getWidth() : width;
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    /**
     * Closes the document and its file; drawPage must not be called after this.
     */
    public synchronized void onDestroy() {
        if (renderer != null) {
            renderer.close();
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static Bitmap blankPage(int index, int width) {
        int height = (int) (width * BLANK_PAGE_RATIO);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setTextSize(width / 10f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(String.valueOf(index + 1), width / 2f, height / 2f, paint);
        return bitmap;
    }

    /**
     * Counts the page objects of a PDF file; throws when the file is no PDF or shows none.
     */
    private static int countPageObjects(File file) throws Exception {
        byte[] bytes;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            bytes = new byte[(int) in.length()];
            in.readFully(bytes);
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new Exception("not a PDF file: " + file);
        }
        int count = 0;
        Matcher matcher = PAGE_OBJECT.matcher(text);
        while (matcher.find()) count++;
        if (count == 0) {
            throw new Exception("no pages found in " + file);
        }
        return count;
    }
}
