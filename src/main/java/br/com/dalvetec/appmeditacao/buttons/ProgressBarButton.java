/*
 * Custom button whose background is a progress bar that fills while an action loads. Construction
 * inflates the layout, binds the child views, attaches click handling and reads drawables and
 * texts from XML, then shows the default state. showLoadingState disables clicks, swaps the
 * drawable and text, and fills the bar over the loading time. completeLoadingFast restarts the
 * fill from the current progress with a shorter duration. Each fill reports start, cancel and
 * finish to an optional listener, and a finished fill resets the bar to zero, while returning to
 * the default look is left to the caller.
 */
package br.com.dalvetec.appmeditacao.buttons;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import br.com.nornedex.android.textviews.CustomTextView;

public class ProgressBarButton extends FrameLayout {

    /**
     * Duration in milliseconds for a fill started by showLoadingState; setLoadingTime overrides
     * it.
     */
    private static final int PROGRESS_BAR_LOADING_TIME = 15000;

    /**
     * Duration in milliseconds used by completeLoadingFast to race the bar to full;
     * setFastLoadingTime overrides it.
     */
    private static final int PROGRESS_BAR_FAST_LOADING_TIME = 500;

    private static final int INCREMENT_AMOUNT = 100;

    /**
     * Holds the current fill; animateBar cancels and replaces it each time.
     */
    private ObjectAnimator mObjectAnimator;

    private Drawable mDefaultProgressBarDrawable;

    private Drawable mLoadingProgressBarDrawable;

    private int mLoadingTime = PROGRESS_BAR_LOADING_TIME;

    private int mFastLoadingTime = PROGRESS_BAR_FAST_LOADING_TIME;

    private String mDefaultButtonText;

    private String mLoadingButtonText;

    private ProgressBar mProgressBar;

    private FrameLayout mRoot;

    private CustomTextView mButtonText;

    private ProgressBarButtonButtonListener mButtonListener;

    private ProgressBarButtonAnimationListener mAnimationListener;

    public ProgressBarButton(Context context) {
        super(context);
        init(null, 0);
    }

    public ProgressBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ProgressBarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * bindViews must run first, because setupBarAnimation sets a click listener on mRoot and
     * showDefaultState writes into the views. XML values are read before the default state so its
     * drawable and text are applied.
     */
    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater factory = LayoutInflater.from(getContext());
        factory.inflate(R.layout.component_progress_bar_button, this, true);

        bindViews();
        setupBarAnimation();
        getXmlResources(attrs);
        showDefaultState();
    }

    private void getXmlResources(AttributeSet attrs) {
        // With the code-only constructor attrs is null, so the texts and drawables read here come
        // back null.
        TypedArray attributesFromXmlLayout = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressBarButton);

        if (attributesFromXmlLayout != null) {
            mDefaultProgressBarDrawable = attributesFromXmlLayout.getDrawable(R.styleable.ProgressBarButton_TQ_progress_bar_default_drawable);
            mDefaultButtonText = attributesFromXmlLayout.getString(R.styleable.ProgressBarButton_TQ_progress_bar_default_text);
            mLoadingProgressBarDrawable = attributesFromXmlLayout.getDrawable(R.styleable.ProgressBarButton_TQ_progress_bar_loading_drawable);
            mLoadingButtonText = attributesFromXmlLayout.getString(R.styleable.ProgressBarButton_TQ_progress_bar_loading_text);
            // Returns the TypedArray to the system; it must not be read after this.
            attributesFromXmlLayout.recycle();
        }
    }

    private void bindViews() {
        mProgressBar = (ProgressBar) findViewById(R.id.component_progress_bar_progress_bar);
        mButtonText = (CustomTextView) findViewById(R.id.component_progress_bar_button_text);
        mRoot = (FrameLayout) findViewById(R.id.component_progress_bar_button_root);
    }

    public void setupBarAnimation() {
        // Unstarted placeholder so the first animateBar call has an animator to cancel.
        mObjectAnimator = new ObjectAnimator();

        setupAnimatorListeners();

        mRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonListener != null) {
                    mButtonListener.onButtonClicked();
                }
            }
        });
    }

    /**
     * Fills from the current progress to 100, so a fast completion at progress 40 with 500 ms
     * covers the remaining 60 in that time rather than starting over.
     */
    public void animateBar(int duration) {
        // Stops any running fill first so two animators never drive the bar at once. The old
        // animator's listeners receive the cancel; its end then leaves the bar where it is.
        mObjectAnimator.cancel();
        mObjectAnimator = ObjectAnimator
                .ofInt(mProgressBar, "progress",
                        mProgressBar.getProgress(), 100).setDuration(duration);

        // Each new animator needs its own listener, and each listener keeps its own canceled flag,
        // so the old fill's cancel cannot silence the new fill's end.
        setupAnimatorListeners();

        mObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int progress = (int) valueAnimator.getAnimatedValue();
                mProgressBar.setProgress(progress);
            }
        });

        mObjectAnimator.start();
    }

    /**
     * Metodo para adicionar os listeners ao ObjectAnimator
     */
    public void setupAnimatorListeners() {
        mObjectAnimator.addListener(new Animator.AnimatorListener() {

            // Set when animateBar replaces this fill, whose end then neither resets nor finishes.
            private boolean mCanceled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (mAnimationListener != null) {
                    mAnimationListener.onLoadingStarted();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd right after onAnimationCancel, so this check is
                // what stops a replaced fill from reporting a finish.
                if (mCanceled) {
                    return;
                }
                // The bar is reset to empty before the listener is told, so the listener sees it
                // at zero.
                mProgressBar.setProgress(0);
                if (mAnimationListener != null) {
                    mAnimationListener.onLoadingFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
                if (mAnimationListener != null) {
                    mAnimationListener.onLoadingCanceled();
                }
            }
        });
    }

    /**
     * Metodo para completar o loading rapidamente
     */
    public void completeLoadingFast() {
        animateBar(mFastLoadingTime);
    }

    public void showLoadingState() {
        // Disabling the root blocks further taps during loading; it stays disabled until
        // showDefaultState.
        mRoot.setEnabled(false);
        mProgressBar.setProgressDrawable(mLoadingProgressBarDrawable);
        // Falls back to the default text when no loading text was set in XML.
        if (mLoadingButtonText == null)
            mButtonText.setText(mDefaultButtonText);
        else
            mButtonText.setText(mLoadingButtonText);

        mButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
        // Starts from the bar's current progress: zero after a finished fill, but partial if an
        // earlier fill was cancelled midway.
        animateBar(mLoadingTime);
    }

    public void showDefaultState() {
        mRoot.setEnabled(true);
        // Does not cancel a running fill or reset progress; only the look and clickability change.
        mProgressBar.setProgressDrawable(mDefaultProgressBarDrawable);
        mButtonText.setText(mDefaultButtonText);
        mButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
    }

    /**
     * Takes effect at the next showLoadingState; a fill already running keeps its duration.
     */
    public void setLoadingTime(int loadingTime) {
        mLoadingTime = loadingTime;
    }

    public void setFastLoadingTime(int time) {
        mFastLoadingTime = time;
    }

    /**
     * Expects a color resource id, not a color value, because it is resolved through
     * ContextCompat.
     */
    public void setButtonTextColor(int color) {
        mButtonText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Changes only the text shown now; showDefaultState still applies the text read from XML.
     */
    public void setButtonDefaultText(String text) {
        mButtonText.setText(text);
    }

    /**
     * Changes only the text shown now; showLoadingState still applies the text read from XML.
     */
    public void setButtonLoadingText(String text) {
        mButtonText.setText(text);
    }

    public void setButtonListener(ProgressBarButtonButtonListener progressBarButtonButtonListener) {
        mButtonListener = progressBarButtonButtonListener;
    }

    public void setAnimationListener(
            ProgressBarButtonAnimationListener animationListener) {
        this.mAnimationListener = animationListener;
    }

    public interface ProgressBarButtonButtonListener {

        void onButtonClicked();
    }

    /**
     * Fill lifecycle callbacks; a fill replaced by animateBar reports canceled and never finished.
     */
    public interface ProgressBarButtonAnimationListener {

        void onLoadingStarted();

        void onLoadingRepeat();

        void onLoadingFinished();

        void onLoadingCanceled();
    }

}
