// Stand-in for the Fragmentation library (me.yokeyword.fragmentation 1.3.x): written from the
// app's calls, not the library's source.
package me.yokeyword.fragmentation.anim;

/**
 * Vertical transition style: pages come in from the bottom and leave downwards.
 */
public class DefaultVerticalAnimator extends FragmentAnimator {
}
