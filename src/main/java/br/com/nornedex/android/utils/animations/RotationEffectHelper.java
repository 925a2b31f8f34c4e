package br.com.nornedex.android.utils.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RotationEffectHelper {

    private static final long ROTATION_DURATION = 200;

    private RotationEffectHelper() {
    }

    /**
     * Plays a turn of the view through (toDegrees - fromDegrees) degrees about its centre, ending
     * where the view already stands: the view's own rotation is left as its caller set it.
     */
    public static void rotateView(View view, float fromDegrees, float toDegrees) {
        RotateAnimation rotation = new RotateAnimation(fromDegrees - toDegrees, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(ROTATION_DURATION);
        view.startAnimation(rotation);
    }
}
