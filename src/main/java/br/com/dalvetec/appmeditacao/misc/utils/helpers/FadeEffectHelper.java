/*
 * Fades views in or out with alpha animations, making a view VISIBLE before a fade-in and GONE
 * after a fade-out. The shorter overloads fill in a null listener and the default duration, and
 * all of them end in the two three-argument methods. Each call is skipped when the view is null or
 * already in the target state, so repeated calls don't restart the animation.
 */
package br.com.dalvetec.appmeditacao.misc.utils.helpers;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeEffectHelper {

    /**
     * Default fade duration in milliseconds.
     */
    private static final int fadingEffectDuration = 500;

    public static void fadeInView(View view) {
        fadeInView(view, null);
    }

    public static void fadeInView(View view, Animation.AnimationListener listener) {
        fadeInView(view, listener, fadingEffectDuration);
    }

    public static void fadeOutView(View view) {
        fadeOutView(view, null);
    }

    public static void fadeOutView(View view, Animation.AnimationListener listener) {
        fadeOutView(view, listener, fadingEffectDuration);
    }

    public static void fadeInView(View view, final Animation.AnimationListener listener, final long duration) {

        // Runs for both INVISIBLE and GONE views; a view that is already visible is left
        // untouched.
        if (view != null && view.getVisibility() != View.VISIBLE) {

            final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(duration);
            // Decelerating curve: the view appears quickly, then settles.
            fadeIn.setInterpolator(new LinearOutSlowInInterpolator());

            if (listener != null) {
                fadeIn.setAnimationListener(listener);
            }

            // The view has to be visible before the animation starts or nothing would be drawn;
            // the animation begins at alpha 0, so the view doesn't flash at full opacity.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(fadeIn);

        }
    }

    public static void fadeOutView(final View view, final Animation.AnimationListener listener, final long duration) {

        // Only a VISIBLE view fades out; INVISIBLE or GONE views are skipped.
        if (view != null && view.getVisibility() == View.VISIBLE) {

            final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(duration);
            fadeOut.setInterpolator(new FastOutLinearInInterpolator());
            // The caller's listener is wrapped rather than set directly, so the view can be hidden
            // at the end while the caller still receives every callback.
            fadeOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Without this the view would snap back to full opacity once the animation
                    // ends, since an AlphaAnimation doesn't change the view's own alpha. This runs
                    // before the caller's onAnimationEnd, so the caller already sees the view as
                    // GONE.
                    view.setVisibility(View.GONE);

                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }
            });

            view.startAnimation(fadeOut);
        }
    }

}
