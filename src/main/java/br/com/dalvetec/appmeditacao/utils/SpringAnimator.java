/*
 * Gives a view a press-and-release scale effect driven by a Rebound spring. The constructor builds
 * the spring and registers this object as the view's touch listener. Touch-down and animate move
 * the spring toward 1, which shrinks the view; release, cancel or animate's delayed reset move it
 * back to 0.
 */
package br.com.dalvetec.appmeditacao.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class SpringAnimator implements View.OnTouchListener {

    private static final double FRICTION = 15;
    private static final double TENSION = 400;
    private static final int PRE_ANIMATION_DELAY = 200;

    private View view;
    private Spring spring;

    public SpringAnimator(View view) {
        this.view = view;
        setupBadgeAnimation();
    }

    private void setupBadgeAnimation() {
        SpringSystem mSpringSystem = SpringSystem.create();

        SpringConfig springConfig = new SpringConfig(TENSION, FRICTION);
        spring = mSpringSystem.createSpring();
        spring.setSpringConfig(springConfig);

        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Maps spring value 0 to full size and 1 to half size, so 0.4 gives a scale of
                // 0.8.
                float scale = 1f - (float) spring.getCurrentValue() * 0.5f;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });

        view.setOnTouchListener(this);
    }

    public void animate() {
        spring.setEndValue(1);
        // The Handler binds to the calling thread's Looper, so animate must be called from a
        // thread that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                spring.setEndValue(0);
            }
        }, PRE_ANIMATION_DELAY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                spring.setEndValue(1);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                spring.setEndValue(0);
                break;
            }
        }

        // Returning true consumes every touch event on the view.
        return true;
    }
}
