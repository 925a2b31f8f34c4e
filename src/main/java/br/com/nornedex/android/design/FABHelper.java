/*
 * Wraps one floating action button of an activity. setupFAB looks the button up by ID, show and
 * hide forward to it, and setFABListener relays clicks and show or hide completions to a single
 * listener. setupFAB must run before setFABListener, because the click handler is attached only to
 * a button that has already been found. Show, hide and the click hookup do nothing while no button
 * is set, isFABShown then returns false, and onDestroy drops the button and both listeners.
 */
package br.com.nornedex.android.design;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.google.common.base.Preconditions;

public class FABHelper {

    @NonNull
    private final Activity                                mContext;
    @Nullable
    private       FABHelperListener                       mListener;
    @Nullable
    private       FloatingActionButton                    mFAB;
    private FloatingActionButton.OnVisibilityChangedListener mFABVisibilityChangedListener;
    @IdRes
    private int mFABResourceId;

    public FABHelper(@NonNull Activity activity) {
        this.mContext = Preconditions.checkNotNull(activity, "Context can' be null");
    }

    public void onDestroy() {
        mFAB = null;
        mListener = null;
        mFABVisibilityChangedListener = null;
    }

    private void setupFABListeners() {
        setupFABClickListener();
        setupFABShowHideListener();
    }

    private void setupFABClickListener() {
        if (mFAB != null) {
            mFAB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so clicks after onDestroy or setFABListener(null) are
                    // ignored rather than failing.
                    if (mListener != null) {
                        mListener.onFABClick();
                    }
                }
            });
        }
    }

    private void setupFABShowHideListener() {
        // Built even when there is no button or listener. Its callbacks check mListener only when
        // they fire.
        mFABVisibilityChangedListener = new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onShown(FloatingActionButton fab) {
                super.onShown(fab);
                if (mListener != null) {
                    mListener.onFABShown();
                }
            }

            @Override
            public void onHidden(FloatingActionButton fab) {
                super.onHidden(fab);
                if (mListener != null) {
                    mListener.onFABHidden();
                }
            }
        };
    }

    /***
     * Used to initialize a FAB.
     * @param fabResId resource ID of the FAB, or 0 for none
     */
    public void setupFAB(@IdRes int fabResId) {
        mFABResourceId = fabResId;
        if (mFABResourceId != 0) {
            // findViewById returns null when the ID is not in the activity's current layout, which
            // leaves the helper inert. A view of another type fails the cast with
            // ClassCastException.
            mFAB = (FloatingActionButton) mContext.findViewById(mFABResourceId);
        } else {
            mFAB = null;
        }
    }

    public void showFAB() {
        if (mFAB != null) {
            // Null only before setFABListener or after onDestroy. In that case the button shows
            // without telling any listener.
            if (mFABVisibilityChangedListener != null) {
                mFAB.show(mFABVisibilityChangedListener);
            } else {
                mFAB.show();
            }
        }
    }

    public void hideFAB() {
        if (mFAB != null) {
            if (mFABVisibilityChangedListener != null) {
                mFAB.hide(mFABVisibilityChangedListener);
            } else {
                mFAB.hide();
            }
        }
    }

    public boolean isFABShown() {
        if (mFAB != null) {
            // isShown is true only if this view and every ancestor are VISIBLE and the view is
            // attached to a window.
            return mFAB.isShown();
        } else {
            return false;
        }
    }

    /***
     * Will call subscribe listeners automatically so this must be called after setting up the FAB
     * @param listener your fab events listeners
     */
    public void setFABListener(@Nullable FABHelperListener listener) {
        this.mListener = listener;
        // A later setupFAB call replaces the button without wiring the click handler, so this
        // method must be called again after it.
        setupFABListeners();
    }

    public interface FABHelperHostManager {

        @IdRes
        int getFABId();

        FABHelper getFABHelper();

    }

    /**
     * onFABShown and onFABHidden fire only for show and hide calls made through this helper after
     * setFABListener.
     */
    public interface FABHelperListener {

        void onFABClick();

        void onFABShown();

        void onFABHidden();

    }
}
