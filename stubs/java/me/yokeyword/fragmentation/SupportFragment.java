// Stand-in for the Fragmentation library (me.yokeyword.fragmentation 1.3.x): written from the
// app's calls, not the library's source.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that lives in a stack of fragments sharing one container. start adds a fragment on top
 * and hides the current top in the same transaction, so popping the back stack (here or straight
 * through the FragmentManager) shows the one below again. Fragments are tagged, and stack entries
 * named, with their class name.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    private boolean supportVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the transaction that added this fragment has finished.
        final Bundle state = savedInstanceState;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getView() != null) {
                    onEnterAnimationEnd(state);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canBeSupportVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchSupportVisible(false);
        } else if (isResumed() && canBeSupportVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (!isVisibleToUser) {
            dispatchSupportVisible(false);
        } else if (canBeSupportVisible()) {
            dispatchSupportVisible(true);
        }
    }

    /**
     * Hook: this fragment became the one the user sees (after start, pop, showHideFragment or the
     * activity resuming).
     */
    @Override
    public void onSupportVisible() {
        // overridden by subclasses
    }

    /**
     * Hook: this fragment stopped being the one the user sees.
     */
    @Override
    public void onSupportInvisible() {
        // overridden by subclasses
    }

    @Override
    public boolean isSupportVisible() {
        return supportVisible;
    }

    /**
     * Hook: called once on the main looper after the transaction that showed this fragment.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // overridden by subclasses
    }

    /**
     * Back press offered to this fragment; returning true consumes it. Not consumed by default.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Adds toFragment on top of the stack this fragment lives in and hides the current top.
     */
    public void start(ISupportFragment toFragment) {
        FragmentManager fragmentManager = requireFragmentManager();
        // A pop asked for just before (e.g. pop() then start()) must have run, or the fragment
        // it removes would be taken for the top.
        fragmentManager.executePendingTransactions();
        List<Fragment> stack = getStack(fragmentManager);
        Fragment top = stack.isEmpty() ? this : stack.get(stack.size() - 1);
        commitStart(fragmentManager, top, (Fragment) toFragment);
    }

    /**
     * Pops the top of the stack this fragment lives in and starts toFragment in its place.
     */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fragmentManager = requireFragmentManager();
        fragmentManager.executePendingTransactions();
        List<Fragment> stack = getStack(fragmentManager);
        // After the pop, the fragment below the current top is the one to hide.
        Fragment below = stack.size() > 1 ? stack.get(stack.size() - 2) : null;
        fragmentManager.popBackStack();
        commitStart(fragmentManager, below, (Fragment) toFragment);
    }

    /**
     * Pops the top of the stack this fragment lives in.
     */
    public void pop() {
        requireFragmentManager().popBackStack();
    }

    /**
     * Pops every fragment above the last one of targetFragmentClass, and that one too when
     * includeTargetFragment is true.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        int flags = includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0;
        requireFragmentManager().popBackStack(targetFragmentClass.getName(), flags);
    }

    /**
     * Adds child fragments to containerId; only the one at showPosition stays shown.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows one child fragment and hides another.
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .show((Fragment) showFragment)
                .hide((Fragment) hideFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Finds a child fragment of the given class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Hides the soft keyboard from the focused view, or from this fragment's view.
     */
    protected void hideSoftInput() {
        View focus = _mActivity.getCurrentFocus();
        View target = focus != null ? focus : getView();
        if (target == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Focuses view and shows the soft keyboard for it once the view is ready.
     */
    protected void showSoftInput(final View view) {
        view.requestFocus();
        final InputMethodManager inputMethodManager =
                (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        view.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Adds to on top of from's container and hides from (if any), as one back stack entry.
     * Reordering lets a pop and a start that run together skip showing the page in between.
     */
    private void commitStart(FragmentManager fragmentManager, @Nullable Fragment from, Fragment to) {
        String tag = to.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(getId(), to, tag);
        if (from != null) {
            transaction.hide(from);
        }
        transaction.addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * The ISupportFragments sharing this fragment's container, bottom first.
     */
    private List<Fragment> getStack(FragmentManager fragmentManager) {
        List<Fragment> stack = new ArrayList<>();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ISupportFragment && fragment.getId() == getId()) {
                stack.add(fragment);
            }
        }
        return stack;
    }

    /**
     * Shown, marked visible to the user, and inside a parent that is itself visible.
     */
    private boolean canBeSupportVisible() {
        if (isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || !parent.isHidden();
    }

    /**
     * Records the new state, calls the hook, and passes the change on to shown child fragments.
     */
    private void dispatchSupportVisible(boolean visible) {
        if (supportVisible == visible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                SupportFragment supportChild = (SupportFragment) child;
                if (!visible) {
                    supportChild.dispatchSupportVisible(false);
                } else if (child.isResumed() && supportChild.canBeSupportVisible()) {
                    supportChild.dispatchSupportVisible(true);
                }
            }
        }
    }
}
