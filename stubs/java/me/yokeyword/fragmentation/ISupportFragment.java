// Stand-in for the Fragmentation library (me.yokeyword.fragmentation 1.3.x): written from the
// app's calls, not the library's source.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * A fragment that takes part in Fragmentation's stack: it answers back presses and is told when it
 * becomes, or stops being, the fragment the user sees.
 */
public interface ISupportFragment {

    /**
     * Called on the visible fragment when back is pressed, innermost child first.
     *
     * @return true if the press was consumed
     */
    boolean onBackPressedSupport();

    /** Called when this fragment becomes visible to the user. */
    void onSupportVisible();

    /** Called when this fragment stops being visible to the user. */
    void onSupportInvisible();

    /** Whether this fragment is currently visible to the user. */
    boolean isSupportVisible();

    /** Called once the fragment has been shown, after the transaction that added it. */
    void onEnterAnimationEnd(Bundle savedInstanceState);
}
