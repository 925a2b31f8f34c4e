/*
 * A RelativeLayout that inflates its own layout into itself, runs a falling-rain particle effect
 * over a child frame and reports taps on its retry button to an optional listener. Construction
 * inflates and binds the children and wires the button. It then waits for the first layout pass
 * before creating the particle system, because emission needs the emitter frame's laid-out
 * position. show() and hide() likewise queue their visibility change for the next layout pass and
 * request one.
 */
package br.com.dalvetec.appmeditacao.home.presentation.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.TemplateButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.plattysoft.leonids.ParticleSystem;

public class HomeConnectionPlaceholder extends RelativeLayout {
    /**
     * Vertical speed range for each drop; the horizontal range is fixed at zero in setupRain, so
     * drops fall straight down.
     */
    private static final float MIN_Y_VELOCITY = 0.2f;
    private static final float MAX_Y_VELOCITY = 0.25f;
    private static final float ACCELERATION = 0.0001f;
    private static final int TIME_TO_LIVE = 8000;
    /**
     * LIMIT caps live particles, while NUMBER_OF_PARTICLES is the emission rate per second: 10 per
     * second, each living 8000 ms, peaks near 80 drops, under the cap of 100.
     */
    private static final int LIMIT = 100;
    private static final int NUMBER_OF_PARTICLES = 10;

    @BindView(R.id.component_connection_placeholder_rain_emitter)
    FrameLayout rainEmitter;

    @BindView(R.id.component_connection_placeholder_try_again)
    TemplateButton placeholderButton;

    private HomeConnectionPlaceholderListener listener;
    private View root;

    private ParticleSystem particleSystem;

    public HomeConnectionPlaceholder(Context context) {
        super(context);
        init();
    }

    public HomeConnectionPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Attaching to this makes inflate return this view itself, so root and the component are
        // the same object and ButterKnife binds this instance's fields.
        root = LayoutInflater.from(getContext()).inflate(R.layout.component_connection_placeholder, this, true);
        ButterKnife.bind(root);

        setupPlaceholderButton();

        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the rain start once; every later layout pass
                // would otherwise build another particle system.
                HomeConnectionPlaceholder.this.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setupRain();
            }
        });
    }

    private void setupPlaceholderButton() {
        placeholderButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setListener, or after it is given null, are ignored.
                if (listener != null) {
                    listener.onPlaceholderButtonClick();
                }
            }
        });
    }

    private void setupRain() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.rain);

        particleSystem = new ParticleSystem(this, LIMIT, drawable, TIME_TO_LIVE);

        // An angle of 90 degrees points down the screen, so drops emitted along the bottom edge of
        // rainEmitter speed up slightly as they fall.
        particleSystem.setSpeedByComponentsRange(0, 0, MIN_Y_VELOCITY, MAX_Y_VELOCITY)
                .setAcceleration(ACCELERATION, 90)
                .emitWithGravity(rainEmitter, Gravity.BOTTOM, NUMBER_OF_PARTICLES);
    }

    public void hide() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                root.setVisibility(INVISIBLE);
            }
        });
        // Asks for the layout pass that applies the change; otherwise it waits for one that may not come.
        root.requestLayout();
    }

    public void show() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                root.setVisibility(VISIBLE);
            }
        });
        root.requestLayout();
    }

    /**
     * Only valid after the first layout pass, because particleSystem stays null until setupRain
     * runs; stopEmitting halts new drops and cancel clears those already falling.
     */
    public void stop() {
        particleSystem.stopEmitting();
        particleSystem.cancel();
    }

    public void setListener(HomeConnectionPlaceholderListener listener) {
        this.listener = listener;
    }

    public interface HomeConnectionPlaceholderListener {
        void onPlaceholderButtonClick();
    }
}
