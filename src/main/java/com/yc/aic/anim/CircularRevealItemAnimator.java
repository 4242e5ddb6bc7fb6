package com.yc.aic.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Item animator whose added rows appear in a circle growing from the row's centre. Removals,
 * moves and changes keep DefaultItemAnimator's animations. Below Lollipop, or for a row that is
 * not laid out yet, adds fall back to the default fade-in.
 */
public class CircularRevealItemAnimator extends DefaultItemAnimator {

    /**
     * Reveals now running, by holder.
     */
    private final Map<RecyclerView.ViewHolder, Animator> reveals = new HashMap<>();

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        int width = view.getWidth();
        int height = view.getHeight();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || !ViewCompat.isAttachedToWindow(view) || width == 0 || height == 0) {
            return super.animateAdd(holder);
        }
        endAnimation(holder);
        float radius = (float) Math.hypot(width / 2f, height / 2f);
        Animator reveal = ViewAnimationUtils.createCircularReveal(view, width / 2, height / 2, 0, radius);
        reveal.setDuration(getAddDuration());
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                reveals.remove(holder);
                dispatchAddFinished(holder);
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }
        });
        reveals.put(holder, reveal);
        reveal.start();
        // Already started: nothing is left for runPendingAnimations.
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        Animator reveal = reveals.get(item);
        if (reveal != null) {
            // end() runs onAnimationEnd, which reports the add as finished.
            reveal.end();
        }
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        List<Animator> running = new ArrayList<>(reveals.values());
        for (Animator reveal : running) {
            reveal.end();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !reveals.isEmpty() || super.isRunning();
    }
}
