/*
 * Default progress values: a quantity of zero, plus Portuguese unit labels for days in a row,
 * minutes, persons and sessions.
 */
package br.com.dalvetec.appmeditacao.data.common.local;

public class Constants {
    public static final Integer DEFAULT_PROGRESS_QUANTITY = 0;
    public static final String DEFAULT_PROGRESS_UNITY_DAYS = "dias seguidos";
    public static final String DEFAULT_PROGRESS_UNITY_MINUTES = "minuto";
    public static final String DEFAULT_PROGRESS_UNITY_PERSONS = "pessoas";
    public static final String DEFAULT_PROGRESS_UNITY_SESSIONS = "sessões";
}
