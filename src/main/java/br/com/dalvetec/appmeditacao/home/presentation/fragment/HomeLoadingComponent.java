/*
 * A RelativeLayout that cycles a string array of phrases through two labels. In each cycle the
 * vanishing label slides and fades out while the appearing label slides into its place and fades
 * in. The slide distance comes from the labels' laid-out positions, so the animations and the
 * self-reposting Handler task are built only after the first layout pass. Both animation listeners
 * share index, so the vanishing label ends each cycle on the phrase just shown by the appearing
 * one.
 */
package br.com.dalvetec.appmeditacao.home.presentation.fragment;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import br.com.dalvetec.appmeditacao.R;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HomeLoadingComponent extends RelativeLayout {
    /**
     * One cycle is 500 ms of animation plus 3000 ms of rest, so the task reposts itself every 3500
     * ms.
     */
    private static final int ANIMATION_DURATION = 500;
    private static final int STANDBY_DURATION = 3000;

    @BindView(R.id.component_home_loading_vanishing_label)
    CustomTextView vanishingLabel;

    @BindView(R.id.component_home_loading_appearing_label)
    CustomTextView appearingLabel;

    private View root;

    private AnimationSet vanishingLabelAnimation;
    private AnimationSet appearingLabelAnimation;

    private Handler animationHandler;
    private Runnable animationStartTask;

    private String[] phrases;

    /**
     * Position in phrases of the text the appearing label takes next; the modulo steps keep it
     * within 0 to phrases.length - 1.
     */
    private int index;

    public HomeLoadingComponent(Context context) {
        super(context);
        init();
    }

    public HomeLoadingComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        root = LayoutInflater.from(getContext()).inflate(R.layout.component_home_loading, this, true);
        ButterKnife.bind(root);

        // The array must hold at least one phrase, since initLabelsText reads index 0
        // unconditionally; with a single phrase both labels show the same text.
        phrases = getResources().getStringArray(R.array.home_loading_phrases);
        index = 0;

        initLabelsText();

        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Built here because createTranslateAnimation reads the labels' getTop(), which is
                // only meaningful once they have been laid out.
                initLabelsAnimations();
                initAnimationTask();
                startTask();
            }
        });
    }

    private void initLabelsText() {
        vanishingLabel.setText(phrases[index]);
        // With phrases A, B, C this leaves the vanishing label on A, the appearing one on B and
        // index at 1.
        index = (index + 1) % phrases.length;
        appearingLabel.setText(phrases[index]);
    }

    private void initLabelsAnimations() {
        vanishingLabelAnimation = createVanishingAnimation();
        vanishingLabelAnimation.setAnimationListener(buildUpperLabelAnimationListener());
        appearingLabelAnimation = createAppearingAnimation();
        appearingLabelAnimation.setAnimationListener(buildLowerLabelAnimationListener());
    }

    private void initAnimationTask() {
        // Created in the layout callback, so it posts to the UI thread's looper, where the labels
        // may be touched.
        animationHandler = new Handler();
        animationStartTask = () -> {
            vanishingLabel.startAnimation(vanishingLabelAnimation);
            appearingLabel.startAnimation(appearingLabelAnimation);
            animationHandler.postDelayed(animationStartTask, ANIMATION_DURATION + STANDBY_DURATION);
        };
    }

    /**
     * Runs on a later layout pass; each call restarts the one self-posting loop.
     */
    private void startTask() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Clearing any pending run first keeps a single chain alive; otherwise each show()
                // would add another loop and the labels would animate more often.
                stopTask();
                animationStartTask.run();
            }
        });
    }

    private void stopTask() {
        animationHandler.removeCallbacks(animationStartTask);
    }

    private Animation.AnimationListener buildUpperLabelAnimationListener() {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the slide ends, the vanishing label takes the phrase the appearing label
                // just displayed and index moves on; with A, B, C and index 1 it becomes B and
                // index becomes 2.
                vanishingLabel.setText(phrases[index]);
                // Pre-increment then modulo, so the stored value is (index + 1) % phrases.length.
                index = ++index % phrases.length;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    private Animation.AnimationListener buildLowerLabelAnimationListener() {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Loads the next phrase as the slide begins; on the first cycle this repeats the
                // text already set by initLabelsText.
                appearingLabel.setText(phrases[index]);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    private AnimationSet createVanishingAnimation() {
        // true makes both children share the set's interpolator, and the duration set on the set
        // applies to both the slide and the fade.
        AnimationSet vanishingAnimation = new AnimationSet(true);

        vanishingAnimation.addAnimation(createTranslateAnimation());

        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        vanishingAnimation.addAnimation(fadeOut);
        vanishingAnimation.setDuration(ANIMATION_DURATION);

        return vanishingAnimation;
    }

    private AnimationSet createAppearingAnimation() {
        AnimationSet appearingAnimation = createAnimationSetWithTranslateAnimation();

        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        appearingAnimation.addAnimation(fadeIn);
        appearingAnimation.setDuration(ANIMATION_DURATION);

        return appearingAnimation;
    }

    private AnimationSet createAnimationSetWithTranslateAnimation() {
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(createTranslateAnimation());
        return animation;
    }

    private TranslateAnimation createTranslateAnimation() {
        // The vertical offset runs from zero to vanishingLabel.getTop() - appearingLabel.getTop();
        // for example, tops of 0 and 60 give -60, a 60-pixel move upward.
        return new TranslateAnimation(0, 0, 0,
                vanishingLabel.getTop() - appearingLabel.getTop());
    }

    public void show() {
        root.setVisibility(VISIBLE);
        startTask();
    }

    /**
     * Requires the first layout pass to have run, since animationHandler is created there; only
     * the next repost is removed, not an animation already in progress.
     */
    public void hide() {
        root.setVisibility(INVISIBLE);
        stopTask();
    }
}
