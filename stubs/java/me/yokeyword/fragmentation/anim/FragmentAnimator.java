// Stand-in for the Fragmentation library (me.yokeyword.fragmentation 1.3.x): written from the
// app's calls, not the library's source.
package me.yokeyword.fragmentation.anim;

/**
 * The transition style an activity asks for in onCreateFragmentAnimator. This stand-in runs its
 * fragment transactions without animation, so each one settles in a single pass of the main
 * looper; the animator only names the style.
 */
public class FragmentAnimator {
}
