/*
 * Gson mapping for the "data" object of a progress response, which groups six progress figures,
 * each held as its own nested model. Each field is filled from the JSON key named in its
 * @SerializedName, and @Expose keeps the field in play when Gson is built to skip fields without
 * that annotation. A key missing from the JSON leaves its field null, so callers must check each
 * getter's result before reading the nested values. The setters let the whole tree be built by
 * hand, for example in tests or local fallbacks.
 */
package br.com.dalvetec.appmeditacao.data.progress.remote.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgressDataResponseModel {

    /**
     * The key string, not the field name, decides the JSON binding, so renaming a field is safe
     * but changing a key breaks parsing.
     */
    @SerializedName("daysInARowMeditating")
    @Expose
    private DaysInARowMeditatingResponseModel daysInARowMeditating;

    @SerializedName("averageSessionTime")
    @Expose
    private AverageSessionTimeResponseModel averageSessionTime;

    @SerializedName("totalSessions")
    @Expose
    private TotalSessionsResponseModel totalSessions;

    @SerializedName("totalMeditationTime")
    @Expose
    private TotalMeditationTimeResponseModel totalMeditationTime;

    @SerializedName("alreadyMeditated")
    @Expose
    private AlreadyMeditatedResponseModel alreadyMeditated;

    /**
     * Bound like the other five fields, so its getter likewise returns null when
     * "totalMeditatingDays" is absent.
     */
    @SerializedName("totalMeditatingDays")
    @Expose
    private TotalMeditatingDays totalMeditatingDays;

    public DaysInARowMeditatingResponseModel getDaysInARowMeditating() {
        return daysInARowMeditating;
    }

    public void setDaysInARowMeditating(DaysInARowMeditatingResponseModel daysInARowMeditating) {
        this.daysInARowMeditating = daysInARowMeditating;
    }

    public AverageSessionTimeResponseModel getAverageSessionTime() {
        return averageSessionTime;
    }

    public void setAverageSessionTime(AverageSessionTimeResponseModel averageSessionTime) {
        this.averageSessionTime = averageSessionTime;
    }

    public TotalSessionsResponseModel getTotalSessions() {
        return totalSessions;
    }

    public void setTotalSessions(TotalSessionsResponseModel totalSessions) {
        this.totalSessions = totalSessions;
    }

    public TotalMeditationTimeResponseModel getTotalMeditationTime() {
        return totalMeditationTime;
    }

    public void setTotalMeditationTime(TotalMeditationTimeResponseModel totalMeditationTime) {
        this.totalMeditationTime = totalMeditationTime;
    }

    public AlreadyMeditatedResponseModel getAlreadyMeditated() {
        return alreadyMeditated;
    }

    public void setAlreadyMeditated(AlreadyMeditatedResponseModel alreadyMeditated) {
        this.alreadyMeditated = alreadyMeditated;
    }

    public TotalMeditatingDays getTotalMeditatingDays() {
        return totalMeditatingDays;
    }

    public void setTotalMeditatingDays(TotalMeditatingDays totalMeditatingDays) {
        this.totalMeditatingDays = totalMeditatingDays;
    }

}
