/*
 * Base fragment that gives subclasses the host activity's loading indicator, FAB helper, toolbar,
 * app bar and snackbar, each found by testing whether the activity implements the matching
 * interface. Loading, FAB and toolbar calls throw RuntimeException when the activity lacks that
 * interface, while snackbar calls do nothing. It also owns a placeholder view, found by id in
 * onViewCreated, that can be shown, hidden or wrapped in a typed object by reflection. Subclasses
 * supply the container id plus refresh, willAppear and willDisappear, which RootTabFragment calls
 * as tabs are pushed, popped, shown and hidden.
 */
package br.com.nornedex.android.cleanbase.presentation.view;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.nornedex.android.design.FABHelper;
import br.com.nornedex.android.design.FABHelper.FABHelperHostManager;
import br.com.nornedex.android.utils.toolbar.ToolbarHostManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import static com.google.common.base.Preconditions.checkNotNull;

public abstract class BaseFragment extends Fragment implements PlaceholderHostManager {
    /**
     * Null until onViewCreated runs, or if the layout has no view with the placeholder container
     * id; show and hide then do nothing, while getPlaceholder throws.
     */
    private View mPlaceholderView;

    @IdRes
    public abstract int getPlaceholderViewContainerId();
    /**
     * Returns true if the fragment handled the refresh; false makes
     * BottomNavViewPagerAdapter.refreshTab reset the tab instead.
     */
    public abstract boolean refresh();
    public abstract void willAppear();
    public abstract void willDisappear();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the lookup searches the fragment's own layout rather than
        // the activity's.
        mPlaceholderView = view.findViewById(checkNotNull(getPlaceholderViewContainerId(), "Should setup placeholder view container!"));
    }

    @Override
    public void showPlaceholder() {
        if (mPlaceholderView != null) {
            mPlaceholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePlaceholder() {
        if (mPlaceholderView != null) {
            mPlaceholderView.setVisibility(View.GONE);
        }
    }

    /*
    // Can be used by any BaseFragment
     */
    public void showLoading() {
        // getActivity is null while the fragment is detached, and instanceof is false for null, so
        // this throws then as well.
        if (!(getActivity() instanceof LoadingHandler)) {
            throw new RuntimeException("The host activity has no loading!");
        }
        LoadingHandler loadingHandler = (LoadingHandler) getActivity();
        loadingHandler.showLoading();
    }

    public void hideLoading() {
        if (!(getActivity() instanceof LoadingHandler)) {
            throw new RuntimeException("The host activity has no loading!");
        }
        LoadingHandler loadingHandler = (LoadingHandler) getActivity();
        loadingHandler.hideLoading();
    }

    public FABHelper getFABHelper() {
        if (!(getActivity() instanceof FABHelperHostManager)) {
            throw new RuntimeException("The host activity has no FAB");
        }
        FABHelperHostManager hostManager = (FABHelperHostManager) getActivity();
        return hostManager.getFABHelper();
    }

    public Toolbar getToolbar() {
        if (!(getActivity() instanceof ToolbarHostManager)) {
            throw new RuntimeException("The host activity has no Toolbar");
        }
        ToolbarHostManager toolbarHostManager = (ToolbarHostManager) getActivity();
        return toolbarHostManager.getToolbar();
    }

    public AppBarLayout getAppBarLayout() {
        // The app bar comes from the same ToolbarHostManager as the toolbar, so the host needs
        // only that one interface for both.
        if (!(getActivity() instanceof ToolbarHostManager)) {
            throw new RuntimeException("The host activity has no AppBarLayout");
        }
        ToolbarHostManager toolbarHostManager = (ToolbarHostManager) getActivity();
        return toolbarHostManager.getAppBarLayout();
    }

    @Override
    public <T> T getPlaceholder(@NonNull Class<T> placeholderClassType) {
        if (mPlaceholderView == null) {
            throw new RuntimeException("The host activity has no Placeholder");
        }

        T instance = null;
        try {
            // getDeclaredConstructor also finds non-public constructors, but newInstance still
            // fails with IllegalAccessException on one that is not accessible.
            Constructor<T> constructor = placeholderClassType.getDeclaredConstructor(View.class);
            instance = constructor.newInstance(mPlaceholderView);
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException("The " + placeholderClassType.toString() + " should have a public constructor receiving a View");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("The " + placeholderClassType.toString() + " should have a public constructor receiving a View");
        } catch (InvocationTargetException e) {
            // A failing constructor is rethrown with its cause
            throw new RuntimeException("The " + placeholderClassType.toString() + " constructor failed", e.getCause());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("The " + placeholderClassType.toString() + " must have a constructor that receives a View");
        }
        return instance;
    }

    /**
     * Uses the same reflective wrapping as getPlaceholder, but around the host's toolbar, which is
     * passed as a View so it fits a constructor taking View.
     */
    public <T> T getToolbar(@NonNull Class<T> toolbarClassType) {
        if (!(getActivity() instanceof ToolbarHostManager)) {
            throw new RuntimeException("The host activity has no Toolbar");
        }

        ToolbarHostManager toolbarHostManager = (ToolbarHostManager) getActivity();
        View toolbarView = toolbarHostManager.getToolbar();

        T instance = null;
        try {
            Constructor<T> constructor = toolbarClassType.getDeclaredConstructor(View.class);
            instance = constructor.newInstance(toolbarView);
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException("The " + toolbarClassType.toString() + " should have a public constructor receiving a View");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("The " + toolbarClassType.toString() + " should have a public constructor receiving a View");
        } catch (InvocationTargetException e) {
            // A failing constructor is rethrown with its cause
            throw new RuntimeException("The " + toolbarClassType.toString() + " constructor failed", e.getCause());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("The " + toolbarClassType.toString() + " must have a constructor that receives a View");
        }
        return instance;
    }

    public void showSnackbar(String text, int duration) {
        // The text and duration are passed to the host unchanged.
        if (getActivity() instanceof SnackbarHostManager) {
            ((SnackbarHostManager) getActivity()).showSnackbar(text, duration);
        }
    }

    public void showSnackbar(String text, String actionText, @ColorInt int actionTextColor, View.OnClickListener actionClickListener,int duration) {
        if (getActivity() instanceof SnackbarHostManager) {
            ((SnackbarHostManager) getActivity()).showSnackbar(text, actionText, actionTextColor, actionClickListener, duration);
        }
    }

    public void hideSnackbar() {
        if (getActivity() instanceof SnackbarHostManager) {
            ((SnackbarHostManager) getActivity()).hideSnackbar();
        }
    }

    public boolean isActive() {
        // Active means currently added to an activity, which matches the isActive signature that
        // BaseView asks of its implementers.
        return isAdded();
    }

}
