/*
 * Backs a bottom-navigation ViewPager with one RootTabFragment per BottomNavItem, each starting
 * from that item's fragment. The list is built once in the constructor. Every other method takes a
 * tab index into it and forwards to that tab's RootTabFragment, so indices must lie within
 * 0..getCount()-1 or ArrayList throws IndexOutOfBoundsException. For example, three items give
 * positions 0, 1 and 2.
 */
package br.com.nornedex.android.cleanbase.presentation.activity.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import br.com.nornedex.android.cleanbase.presentation.activity.model.BottomNavItem;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;
import br.com.nornedex.android.cleanbase.presentation.view.RootTabFragment;

import java.util.ArrayList;

public class BottomNavViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index-aligned with the items passed to the constructor; instantiateItem may swap entries,
     * but the size never changes after construction.
     */
    private ArrayList<RootTabFragment> mFragments = new ArrayList<>();

    public BottomNavViewPagerAdapter(FragmentManager fm, ArrayList<BottomNavItem> items) {
        super(fm);
        setupInitialAdapter(items);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * After a restore the pager hands back the restored tab, not the one built here, so the list
     * keeps the one that is shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RootTabFragment tab = (RootTabFragment) super.instantiateItem(container, position);
        mFragments.set(position, tab);
        return tab;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    private void setupInitialAdapter(@NonNull ArrayList<BottomNavItem> items) {
        for (BottomNavItem item : items) {
            RootTabFragment tab = RootTabFragment.createInstance(item.getFragment());
            mFragments.add(tab);
        }
        // Called from the constructor once the list is filled, so the pager sees the final count.
        notifyDataSetChanged();
    }

    public void switchFragmentOnTab(BaseFragment newFragment, int tabIndex) {
        // Pushes onto the tab's back stack, so a later backPressed on this tab returns to the
        // previous fragment.
        mFragments.get(tabIndex).addFragment(newFragment);
    }

    public void replaceFragmentOnTab(BaseFragment newFragment, int tabIndex) {
        // Swaps the tab's current fragment without adding a back stack entry.
        mFragments.get(tabIndex).replaceFragment(newFragment);
    }

    public void hideTab(int tabIndex) {
        RootTabFragment tab = mFragments.get(tabIndex);
        tab.willBeHidden();
    }

    public void showTab(int tabIndex) {
        RootTabFragment tab = mFragments.get(tabIndex);
        tab.willBeShown();
    }

    public boolean backPressed(int tabIndex) {
        // Returns false when the tab has nothing left on its back stack, leaving the caller to
        // handle back itself.
        return mFragments.get(tabIndex).backPressed();
    }

    public void refreshTab(int tabIndex) {
        // A tab whose current fragment does not handle refresh, or has no fragment, is reset
        // instead: with two pushed fragments, both are popped and the root is shown again.
        boolean wasRefreshed = mFragments.get(tabIndex).refresh();
        if (!wasRefreshed) {
            mFragments.get(tabIndex).reset();
        }
    }

    public void onResume(int tabIndex) {
        mFragments.get(tabIndex).willAppear();
    }

    public void onPause(int tabIndex) {
        mFragments.get(tabIndex).willDisappear();
    }
}
