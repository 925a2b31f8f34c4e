/*
 * Holds six meditation statistics keyed by DataType, plus a flag telling whether they came from
 * the database or the server. setData records the flag, replaces the map with a fresh empty one
 * and fills it by array position. The map exists only after the first setData call, so
 * getProgressData returns null before that. Each Data pairs a nullable integer quantity with a
 * unit string.
 */
package br.com.dalvetec.appmeditacao.domain.progress.models;

import java.util.HashMap;

public class Progress {

    /**
     * setData must receive an array of exactly this length for any statistic to be stored.
     */
    private static final int NUMBER_OF_STATISTICS = 6;

    private HashMap<DataType, Data> progressData;
    private boolean fromDatabase;

    public void setData(Data[] data, boolean fromDatabase) {
        this.fromDatabase = fromDatabase;

        createProgressData(data);
    }

    private void createProgressData(Data... args) {
        setupProgressData();
        addData(args);
    }

    private void addData(Data... args) {
        // Any other length, including zero, leaves the fresh map empty rather than partly filled,
        // so the statistics from an earlier call are still discarded.
        if (args.length == NUMBER_OF_STATISTICS) {
            // Array positions follow this order, not the enum's declaration order: for example,
            // args[1] becomes AlreadyMeditated even though AverageSessionTime is declared second.
            progressData.put(DataType.DaysInARowMeditating, args[0]);
            progressData.put(DataType.AlreadyMeditated, args[1]);
            progressData.put(DataType.AverageSessionTime, args[2]);
            progressData.put(DataType.TotalMeditationTime, args[3]);
            progressData.put(DataType.TotalSessions, args[4]);
            progressData.put(DataType.TotalMeditatingDays, args[5]);
        }
    }

    /**
     * Returns if the progress object is from database or from server.
     *
     * @return A boolean to check it the progress object is from database or from server
     */
    public boolean isFromDatabase() {
        return fromDatabase;
    }

    /**
     * Sets if the progress object is from database or from server.
     *
     * @param fromDatabase The boolean to set.
     */
    public void setFromDatabase(boolean fromDatabase) {
        this.fromDatabase = fromDatabase;
    }

    private void setupProgressData() {
        progressData = new HashMap<>();
    }

    public HashMap<DataType, Data> getProgressData() {
        return progressData;
    }

    public static class Data {
        private Integer quantity;
        private String unit;

        public Data(Integer quantity, String unit) {
            this.quantity = quantity;
            this.unit = unit;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public enum DataType {
        DaysInARowMeditating, AverageSessionTime, TotalSessions, TotalMeditationTime, AlreadyMeditated, TotalMeditatingDays
    }
}
