/*
 * Container fragment for one tab that keeps its own stack of BaseFragments in a child
 * FragmentManager, drawn inside the frame R.id.fragment_roottab_main. createInstance stores the
 * root fragment, onAttach commits it without a back stack entry, addFragment pushes with an entry,
 * and backPressed or reset pop them. Around each change the outgoing fragment gets willDisappear
 * and the incoming one willAppear. After a pop, the incoming fragment is known only once the back
 * stack has changed, so the tab registers itself as a one-shot back stack listener to deliver
 * willAppear then.
 */
package br.com.nornedex.android.cleanbase.presentation.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import br.com.nornedex.android.cleanbase.R;

import static com.google.common.base.Preconditions.checkNotNull;

public class RootTabFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {

    private FrameLayout mRootFrame;
    /**
     * Set only by createInstance; it stays null when the fragment is recreated any other way, so
     * onAttach then adds nothing.
     */
    private BaseFragment mInitialFragment;

    public static RootTabFragment createInstance(BaseFragment initialFragment) {
        RootTabFragment fragment = new RootTabFragment();
        fragment.mInitialFragment = checkNotNull(initialFragment, "InitialFragment cannot be null!");
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_roottab, container, false);
        mRootFrame = (FrameLayout) root.findViewById(R.id.fragment_roottab_main);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Added without addToBackStack, so backPressed and reset never pop the root. A tab rebuilt
        // after a restore has no initial fragment; its child fragment manager restores the stack.
        if (mInitialFragment != null)
            addDefaultFragment(mInitialFragment);
    }

    public void addFragment(BaseFragment newFragment) {
        // The current fragment is looked up before the commit, so it is still the outgoing one.
        if (getCurrentFragment() != null)
            getCurrentFragment().willDisappear();

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_transition_forward_enter, R.anim.fragment_transition_forward_exit,
                R.anim.fragment_transition_pop_enter, R.anim.fragment_transition_pop_exit);
        ft.addToBackStack(null);
        ft.add(R.id.fragment_roottab_main, newFragment);
        // commit is asynchronous, so willAppear below runs before the new fragment is attached or
        // has a view.
        ft.commit();

        newFragment.willAppear();

    }

    /**
     * isDestroyed was added in API 17, the level this annotation names.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void replaceFragment(BaseFragment newFragment) {

        // Nothing to replace without a living host activity
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        if (getCurrentFragment() != null) {
            getCurrentFragment().willDisappear();
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_transition_forward_enter, R.anim.fragment_transition_forward_exit,
                R.anim.fragment_transition_pop_enter, R.anim.fragment_transition_pop_exit);
        ft.detach(getCurrentFragment());
        // Unlike addFragment, this records no back stack entry, so backPressed cannot undo this
        // swap.
        ft.replace(R.id.fragment_roottab_main, newFragment);
        ft.commit();

        // Forces the transaction to run now, so the new fragment is in place before it receives
        // willAppear.
        getChildFragmentManager().executePendingTransactions();
        newFragment.willAppear();

    }

    private void addDefaultFragment(BaseFragment defaultFragment) {

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fragment_roottab_main, defaultFragment);
        ft.commit();
    }

    public void willBeHidden() {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.willDisappear();
        }

        if (mRootFrame != null) {

            // Reuses the forward-exit transition as the hide animation; mRootFrame is null before
            // onCreateView, and the animation is then skipped.
            Animation fadeOut = AnimationUtils.loadAnimation(getContext(),
                    R.anim.fragment_transition_forward_exit);
            mRootFrame.startAnimation(fadeOut);
        }
    }

    public void willBeShown() {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.willAppear();
        }

        if (mRootFrame != null) {
            Animation fadeIn = AnimationUtils.loadAnimation(getContext(),
                    R.anim.fragment_transition_forward_enter);
            mRootFrame.startAnimation(fadeIn);
        }

    }

    public boolean backPressed() {
        boolean wasPopped = false;
        // A count of 0 means only the root is left, because it was added without a back stack
        // entry; returning false lets the caller handle back.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getCurrentFragment().willDisappear();
            getChildFragmentManager().popBackStack();
            // The full cycle onAppear will happen when the fragment committed to display
            getChildFragmentManager().addOnBackStackChangedListener(this);
            wasPopped = true;
        }
        return wasPopped;
    }

    public boolean refresh() {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            return currentFragment.refresh();
        }
        else return false;
    }

    public void reset() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getCurrentFragment().willDisappear();
            // The full cycle onAppear will happen when the fragment committed to display
            getChildFragmentManager().addOnBackStackChangedListener(this);
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry: with three pushed
            // fragments, all three go and the root added in onAttach shows again.
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private BaseFragment getCurrentFragment() {
        // Returns the fragment most recently added to the frame, which is the top of this tab's
        // stack; the cast assumes only BaseFragments are put there.
        return (BaseFragment) getChildFragmentManager().findFragmentById(R.id.fragment_roottab_main);
    }

    @Override
    public void onBackStackChanged() {
        if (getCurrentFragment() != null) {
            getCurrentFragment().willAppear();
        }
        // Removed after one call so that later stack changes, such as addFragment pushes, do not
        // trigger willAppear a second time.
        getChildFragmentManager().removeOnBackStackChangedListener(this);
    }

    /**
     * Called through BottomNavViewPagerAdapter.onResume and onPause and forwarded to the tab's
     * current fragment.
     */
    public void willAppear() {
        if (getCurrentFragment() != null) {
            getCurrentFragment().willAppear();
        }
    }

    public void willDisappear() {
        if (getCurrentFragment() != null) {
            getCurrentFragment().willDisappear();
        }
    }


}
