// Stand-in for the Fragmentation library (me.yokeyword.fragmentation 1.3.x): written from the
// app's calls, not the library's source.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Activity that hosts a stack of SupportFragments in its FragmentManager. Every fragment is added
 * with its class name as tag, and every stack entry is named the same way.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Adds the first fragment of the stack to containerId. It gets a back stack entry of its own,
     * so back presses pop only while more than this root is on the stack.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Finds a fragment of the given class in this activity's FragmentManager, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * The visible fragments get the press first (innermost child, then its parents); only when
     * none consumes it does onBackPressedSupport run.
     */
    @Override
    public void onBackPressed() {
        if (dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * Back press that no fragment consumed: pops the top fragment while more than the root is on
     * the stack, otherwise finishes the activity.
     */
    public void onBackPressedSupport() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Returns the transition style for this activity's fragments; subclasses override it.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /**
     * Offers the press to the visible fragment of fragmentManager, after its own visible children.
     */
    static boolean dispatchBackPressed(FragmentManager fragmentManager) {
        ISupportFragment active = getActiveFragment(fragmentManager);
        if (active == null) {
            return false;
        }
        Fragment fragment = (Fragment) active;
        if (fragment.isAdded() && dispatchBackPressed(fragment.getChildFragmentManager())) {
            return true;
        }
        return active.onBackPressedSupport();
    }

    /**
     * The topmost ISupportFragment of fragmentManager that the user currently sees, or null.
     */
    static ISupportFragment getActiveFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && ((ISupportFragment) fragment).isSupportVisible()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }
}
