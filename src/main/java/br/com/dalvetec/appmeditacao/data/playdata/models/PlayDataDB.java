/*
 * A DBFlow table row for one play. The annotations map each field to a column, and id is the
 * auto-incremented primary key. The no-argument constructor and the setters let the library build
 * rows it reads back. The five-argument constructor builds a new row and leaves id at its default
 * 0.
 */
package br.com.dalvetec.appmeditacao.data.playdata.models;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;

/**
 * One play of an exercise, kept until it is sent to the server.
 */
public class PlayDataDB {

    /**
     * With autoincrement the database chooses this key when the row is inserted, so callers leave
     * it at 0 for new rows.
     */
    @PrimaryKey(autoincrement = true) private int id;
    @Column private long playDate;
    @Column private String exerciseId;
    @Column private int duration;
    @Column private boolean done;
    /**
     * False until the row has gone to the server. Together with the autoincrement id, it lets the
     * stored plays be told apart from those already sent.
     */
    @Column private boolean sent;

    public PlayDataDB() {
    }

    public PlayDataDB(long playDate, String exerciseId, int duration, boolean done, boolean sent) {
        this.playDate = playDate;
        this.exerciseId = exerciseId;
        this.duration = duration;
        this.done = done;
        this.sent = sent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getPlayDate() {
        return playDate;
    }

    public void setPlayDate(long playDate) {
        this.playDate = playDate;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }
}
