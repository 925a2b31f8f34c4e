/*
 * DBFlow row of one exercise, keyed by id. moduleId holds the id of its category, which
 * ExerciseLocalDataSource filters on. The media names, sequence and lastUpdatedAt describe the
 * exercise, and the four booleans hold its local state. All four booleans are false on a new row.
 * resetExercises clears allowed, seen and done but keeps downloaded.
 */
package br.com.dalvetec.appmeditacao.data.exercise.local.models;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;

/**
 * An exercise of a module (category) as stored locally, with its media names and progress flags.
 */
public class ExerciseDB {

    @PrimaryKey private String id;
    @Column private String name;
    @Column private String moduleId;
    /**
     * May be null. Such an exercise sorts last, getNextBySequence never returns it, and asking for
     * the one after it fails with NoResults.
     */
    @Column private Integer sequence;
    @Column private String videoName;
    @Column private String audioName;
    /**
     * A primitive, so it holds 0 when never set.
     */
    @Column private long lastUpdatedAt;
    @Column private boolean allowed;
    @Column private boolean seen;
    @Column private boolean done;
    /**
     * The only flag that survives resetExercises. findAllDownloaded selects rows on it.
     */
    @Column private boolean downloaded;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Only checks for null, so any non-null audio name counts as audio.
     */
    public boolean hasAudio() {
        return audioName != null;
    }

    /**
     * Only checks for null, so any non-null video name counts as video.
     */
    public boolean hasVideo() {
        return videoName != null;
    }
}
