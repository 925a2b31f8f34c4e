/*
 * Maps the current hour of the day, read from a Calendar in the default time zone, to one of three
 * integer states. Each hour range includes its lower bound and excludes its upper bound.
 */
package br.com.dalvetec.appmeditacao.utils;

import java.util.Calendar;

public class TimeToStateHelper {
    private static final int DAWN_LOWER_LIMIT = 0;
    private static final int DAWN_UPPER_LIMIT = 4;

    private static final int MORNING_LOWER_LIMIT = 4;
    private static final int MORNING_UPPER_LIMIT = 12;

    private static final int AFTERNOON_LOWER_LIMIT = 12;
    private static final int AFTERNOON_UPPER_LIMIT = 18;

    private static final int EVENING_LOWER_LIMIT = 18;
    private static final int EVENING_UPPER_LIMIT = 24;

    // Returns 2 for evening or dawn, 0 for morning, 1 otherwise
    public static int mapCurrentTimeToState() {
        // HOUR_OF_DAY runs from 0 to 23, so hours 0-3 and 18-23 give 2, hours 4-11 give 0, and
        // only 12-17 fall through to 1; for example, 15 returns 1.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        if (isEvening(hour) || isDawn(hour)) {
            return 2;
        } else if (isMorning(hour)) {
            return 0;
        } else {
            return 1;
        }
    }

    private static boolean isDawn(int hour) {
        return (hour >= DAWN_LOWER_LIMIT && hour < DAWN_UPPER_LIMIT);
    }

    private static boolean isMorning(int hour) {
        return (hour >= MORNING_LOWER_LIMIT && hour < MORNING_UPPER_LIMIT);
    }

    private static boolean isAfternoon(int hour) {
        return (hour >= AFTERNOON_LOWER_LIMIT && hour < AFTERNOON_UPPER_LIMIT);
    }

    private static boolean isEvening(int hour) {
        return (hour >= EVENING_LOWER_LIMIT && hour < EVENING_UPPER_LIMIT);
    }
}
