/*
 * Static helpers for a media player that convert between played time and percent progress, and
 * format remaining time as a negative minutes:seconds label.
 */
package br.com.dalvetec.appmeditacao.utils;

public class PlayerHelper {
    public static final int SECONDS_IN_MINUTE = 60;
    public static final String DURATION_LABEL_FORMAT = "-%02d:%02d";
    public static final String TIME_SEPARATOR = ":";
    public static final String MINUS_SYMBOL = "-";

    public static int getProgress(long playedMediaTime, long fileSize) {
        if(fileSize != 0){
            // Example: 30000 played of 120000 gives 25; a zero total returns 0 instead of
            // dividing.
            return Math.round((playedMediaTime * 100) / fileSize);
        }
        return 0;
    }

    public static String getTimeToEnd(long playedMediaTime, long fileSize) {
        long delta = fileSize - playedMediaTime;
        return formatTimeToMinuteAndSecond(Math.round(delta));
    }

    public static String formatTimeToMinuteAndSecond(int delta) {
        // The input is in milliseconds, so 125000 becomes 125 seconds and the label "-02:05".
        int deltaInSeconds = delta / 1000;
        return String.format(DURATION_LABEL_FORMAT,
                deltaInSeconds / SECONDS_IN_MINUTE,
                deltaInSeconds % SECONDS_IN_MINUTE);
    }

    public static int getTargetDurationFromProgress(int progress, long fileSize) {
        // Inverse of getProgress: progress 25 of 120000 gives 30000.
        return Math.round((progress * fileSize) / 100);
    }
}
