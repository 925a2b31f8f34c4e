package br.com.nornedex.android.utils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

public class RotationEffectHelper {

    private static final long ROTATION_DURATION = 200;

    private RotationEffectHelper() {
    }

    /**
     * Animates the view's rotation from one angle to another (degrees).
     */
    public static void rotateView(View view, float fromDegrees, float toDegrees) {
        ObjectAnimator.ofFloat(view, View.ROTATION, fromDegrees, toDegrees)
                .setDuration(ROTATION_DURATION)
                .start();
    }
}
