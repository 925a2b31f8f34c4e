/*
 * A mutable domain bean filled through its setters. The boolean flags start false and
 * lastUpdatedAt starts at 0, while the strings and the boxed sequence start null until they are
 * set.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.models;

/**
 * An exercise (meditation) of a category. Allowed means unlocked; next to play means allowed and
 * not yet done.
 */
public class Exercise {

    private String id;
    private String name;
    /**
     * Id of the owning category. DownloadManagerPresenter compares it with Category.getId to group
     * downloaded exercises under their category.
     */
    private String categoryId;
    private String audioName;
    private String videoName;
    /**
     * Boxed, so it can be null. ExerciseToExerciseViewModelMapper turns a null sequence into 0,
     * and UpdateExerciseDoneUseCaseToExerciseRepositoryMapper copies it as it is.
     */
    private Integer sequence;
    /**
     * A primitive, unlike sequence, so an exercise built without this value reads 0 and never
     * null.
     */
    private long lastUpdatedAt;
    private boolean seen;
    private boolean done;
    /**
     * Copied to the list view model and to ExerciseDB together with allowed and done, so changes
     * to these flags show up in both.
     */
    private boolean downloaded;
    private boolean allowed;
    /**
     * Has a setter but no getter here. The mappers in this package copy neither it nor any value
     * derived from it.
     */
    private boolean nextToPlay;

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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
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

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void setNextToPlay(boolean nextToPlay) {
        this.nextToPlay = nextToPlay;
    }
}
