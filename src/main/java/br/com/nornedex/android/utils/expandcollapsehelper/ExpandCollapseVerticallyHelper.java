/*
 * Animates a view's layout height with a ValueAnimator. expand measures the view's natural height
 * first, then grows it from 0 to that height. collapse shrinks it from its current height to 0 and
 * then makes it GONE. Every frame writes the height through setHeight, and both animations end by
 * restoring WRAP_CONTENT, so later content changes resize the view normally. A new duration
 * affects only animations started after it is set.
 */
package br.com.nornedex.android.utils.expandcollapsehelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a view by growing its height from 0 to its measured height, and hides it by shrinking it
 * back to 0 and setting it GONE.
 */
public class ExpandCollapseVerticallyHelper {

    private int mAnimationDuration = 200;

    public void setAnimationDuration(int animationDuration) {
        mAnimationDuration = animationDuration;
    }

    public void expand(final View view) {
        // Measuring at the parent's width makes wrapped content report its real height. Before
        // layout, the parent width is 0, and the width is then left unspecified.
        int width = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        // The height is 0 before the view becomes VISIBLE, so the view never shows at full size
        // for a frame before the animation starts.
        setHeight(view, 0);
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.addUpdateListener(animation -> setHeight(view, (int) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the animation ends, WRAP_CONTENT replaces the fixed pixel height, so the
                // view can grow or shrink with its content afterwards.
                setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        animator.setDuration(mAnimationDuration).start();
    }

    public void collapse(final View view) {
        // Starts from the laid-out height. A view that has not been laid out has height 0, so it
        // simply turns GONE at the end.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0);
        animator.addUpdateListener(animation -> setHeight(view, (int) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // WRAP_CONTENT is restored after GONE, so the view is not stuck at height 0 if it
                // is made visible by other means.
                setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        animator.setDuration(mAnimationDuration).start();
    }

    /**
     * The view must already have layout params. Setting them again asks for a new layout, which is
     * what makes each frame visible.
     */
    private void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
