/*
 * Immutable holder of six display statistics, each stored as an int quantity paired with a String
 * unit, plus a flag telling whether the data came from the database. The statistic fields are
 * public and final, so views read them directly after construction; only the flag is private and
 * exposed through isFromDB.
 */
package br.com.dalvetec.appmeditacao.statistics.presentation.viewmodel;

public class StatisticViewModel {
    public final int daysInARowMeditating;
    public final String daysInARowMeditatingUnit;

    public final int averageSessionTime;
    public final String averageSessionTimeUnit;

    public final int totalSessions;
    public final String totalSessionsUnit;

    public final int totalMeditationTime;
    public final String totalMeditationTimeUnit;

    public final int alreadyMeditated;
    public final String alreadyMeditatedUnit;

    public final int totalMeditatingDays;
    public final String totalMeditatingDaysUnit;

    private final boolean fromDB;

    /**
     * Arguments alternate quantity then unit, in the same order as the fields, and end with the
     * flag; the mapper passes them in exactly this order, so reordering here requires changing it
     * too.
     */
    public StatisticViewModel(int daysInARowMeditating, String daysInARowMeditatingUnit,
                              int averageSessionTime, String averageSessionTimeUnit,
                              int totalSessions, String totalSessionsUnit,
                              int totalMeditationTime, String totalMeditationTimeUnit,
                              int alreadyMeditated, String alreadyMeditatedUnit,
                              int totalMeditatingDays, String totalMeditatingDaysUnit,
                              boolean fromDB) {
        this.daysInARowMeditating = daysInARowMeditating;
        this.daysInARowMeditatingUnit = daysInARowMeditatingUnit;

        this.averageSessionTime = averageSessionTime;
        this.averageSessionTimeUnit = averageSessionTimeUnit;

        this.totalSessions = totalSessions;
        this.totalSessionsUnit = totalSessionsUnit;

        this.totalMeditationTime = totalMeditationTime;
        this.totalMeditationTimeUnit = totalMeditationTimeUnit;

        this.alreadyMeditated = alreadyMeditated;
        this.alreadyMeditatedUnit = alreadyMeditatedUnit;

        this.totalMeditatingDays = totalMeditatingDays;
        this.totalMeditatingDaysUnit = totalMeditatingDaysUnit;

        this.fromDB = fromDB;
    }

    /**
     * Reports the origin flag given to the constructor; the object never changes it.
     */
    public boolean isFromDB() {
        return fromDB;
    }
}
