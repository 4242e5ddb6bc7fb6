/*
 * Plain stand-in for a renderer: MuPDF's reader view (com.artifex.mupdflib.MuPDFReaderView),
 * written from the app's calls.
 */
package com.artifex.mupdflib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows one adapter view at a time, centred; a fling moves to the next or previous one, sideways
 * or up and down as setScrollingDirectionHorizontal says. Subclasses hear of each view through
 * onChildSetup and of each move through onMoveToChild.
 */
public class MuPDFReaderView extends FrameLayout {

    private Adapter adapter;
    private int current;
    private View currentView;
    private boolean horizontal;
    private final GestureDetector gestureDetector;

    public MuPDFReaderView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float along = horizontal ? velocityX : velocityY;
                float across = horizontal ? velocityY : velocityX;
                if (Math.abs(along) <= Math.abs(across)) return false;
                // A fling towards the start shows the next page.
                moveTo(along < 0 ? current + 1 : current - 1);
                return true;
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        current = 0;
        if (adapter.getCount() > 0) {
            showChild(0);
        }
    }

    /**
     * True: pages change by sideways flings; false: by vertical ones.
     */
    public void setScrollingDirectionHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * Called after view i became the one shown.
     */
    protected void onMoveToChild(int i) {
        announceForAccessibility((i + 1) + " / " + adapter.getCount());
    }

    /**
     * Called when view i has been made and added.
     */
    protected void onChildSetup(int i, View v) {
        v.setContentDescription(String.valueOf(i + 1));
    }

    private void moveTo(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount() || index == current) return;
        showChild(index);
    }

    private void showChild(int index) {
        View old = currentView;
        if (old != null) removeView(old);
        currentView = adapter.getView(index, old, this);
        current = index;
        addView(currentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        onChildSetup(index, currentView);
        onMoveToChild(index);
    }

    /**
     * The page views do not take touches, so every gesture arrives here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
