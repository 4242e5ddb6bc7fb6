// Stand-in for the Fragmentation library's swipe-back add-on (me.yokeyword.fragmentation_swipeback
// 1.3.x): written from the app's calls, not the library's source.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * SupportFragment whose page can be wrapped for swipe-back. The wrapper here is a plain
 * FrameLayout holding the page; it tracks no drag gesture, so the page leaves through pop or back.
 */
public class SwipeBackFragment extends SupportFragment {
    /**
     * Wraps view in the swipe-back layout; the fragment returns the wrapper from onCreateView.
     */
    protected View attachToSwipeBack(View view) {
        FrameLayout swipeBackLayout = new FrameLayout(view.getContext());
        swipeBackLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeBackLayout.addView(view);
        return swipeBackLayout;
    }

    /** Share of the swipe distance the page underneath moves; with no drag here, nothing moves. */
    public void setParallaxOffset(float offset) {
    }
}
