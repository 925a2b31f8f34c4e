package br.com.dalvetec.appmeditacao.domain.progress.models;

/**
 * One play of an exercise: when (epoch seconds), for how long (seconds), and whether it was played
 * to the end.
 */
public class PlayDataParams {

    private long playDate;
    private String exerciseId;
    private int duration;
    private boolean seen;

    public PlayDataParams(long playDate, String exerciseId, int duration, boolean seen) {
        this.playDate = playDate;
        this.exerciseId = exerciseId;
        this.duration = duration;
        this.seen = seen;
    }

    public long getPlayDate() {
        return playDate;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * True when the exercise was played to the end; it is stored and sent as "done".
     */
    public boolean isSeen() {
        return seen;
    }
}
