package br.com.dalvetec.appmeditacao.app;

/**
 * App-wide constants of the screens.
 */
public class Constants {

    /**
     * A tapped control grows to 105% over SCALE_ANIMATION_DURATION ms, then returns to 100%.
     */
    public static final float INCREASE_FACTOR = 1.05f;
    public static final float DECREASE_FACTOR = 1.0f;
    public static final long SCALE_ANIMATION_DURATION = 50L;

    private Constants() {
    }
}
