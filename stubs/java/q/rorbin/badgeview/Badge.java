/*
 * Stand-in for BadgeView (q.rorbin.badgeview): the badge interface with the fluent setters the
 * app calls.
 */
package q.rorbin.badgeview;

import android.view.View;

/**
 * A count drawn over a corner of a target view. Every setter returns the badge for chaining.
 */
public interface Badge {

    /**
     * Shows this number; 0 (or less) hides the badge, over 99 shows "99+".
     */
    Badge setBadgeNumber(int badgeNumber);

    /**
     * Puts the badge over this view. Call it once per badge.
     */
    Badge bindTarget(View targetView);

    /**
     * Corner (or edge centre) of the target the badge sits in, as Gravity flags.
     */
    Badge setBadgeGravity(int gravity);

    /**
     * Distance of the badge from the target's edges given by the gravity, in dp or pixels.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * Space around the number inside the badge, in dp or pixels.
     */
    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    /**
     * Size of the number, in sp or pixels.
     */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    /**
     * With a listener set, the badge can be dragged off its target to clear it.
     */
    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        int STATE_START = 1;
        int STATE_DRAGGING = 2;
        int STATE_DRAGGING_OUT_OF_RANGE = 3;
        int STATE_CANCELED = 4;
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
