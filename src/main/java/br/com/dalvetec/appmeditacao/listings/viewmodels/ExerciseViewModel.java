/*
 * View model for an exercise row. It holds the exercise's id, name, sequence and flags plus a
 * cached state for the timeline component. The state is computed from the allowed, done and
 * downloaded flags in the constructor and by updateState. The flag setters do not recompute it, so
 * after changing a flag the caller uses isStateOutDated to see whether the cached state differs
 * and updateState to refresh it. setState can store any value, and progress, the recycled flag and
 * the duration never affect the state.
 */
package br.com.dalvetec.appmeditacao.listings.viewmodels;

import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.ITimelineCellViewModel;
import br.com.dalvetec.appmeditacao.misc.timelinecomponent.TimelineComponent;

/**
 * One exercise row of the timeline or the meditation list. The state holds the TimelineComponent
 * values: 0 locked, 1 downloading, 2 done (seen), 3 player.
 */
public class ExerciseViewModel implements IListViewModel, ITimelineCellViewModel {

    private String id;
    private String name;
    private int sequence;
    /**
     * Cached result of computeState, or whatever setState last stored. It can disagree with the
     * flags until updateState is called.
     */
    private int state;
    private boolean allowed;
    private boolean done;
    private boolean downloaded;
    private int progress;
    private boolean hasRecycled;
    private Integer duration;

    public ExerciseViewModel(String id, String name, int sequence, boolean allowed, boolean done, boolean downloaded) {
        this.id = id;
        this.name = name;
        this.sequence = sequence;
        this.allowed = allowed;
        this.done = done;
        this.downloaded = downloaded;
        // The state is derived only after all three flags are assigned, because computeState reads
        // each of them.
        updateState();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getSequence() {
        return sequence;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public boolean isAllowed() {
        return allowed;
    }

    @Override
    public void setIsAllowed(boolean isAllowed) {
        // Changes the flag without touching state; pair it with updateState to keep the row in
        // sync.
        this.allowed = isAllowed;
    }

    public boolean isDone() {
        return done;
    }

    public void setIsDone(boolean isDone) {
        this.done = isDone;
    }

    @Override
    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public void setIsDownloaded(boolean isDownloaded) {
        this.downloaded = isDownloaded;
    }

    /**
     * The next exercise to play is allowed and not done yet.
     */
    public boolean isNext() {
        return allowed && !done;
    }

    public void updateState() {
        state = computeState();
    }

    /**
     * Compares the cached state with a fresh computation. Example: state PLAYER, then
     * setIsDone(true) makes computeState return DONE, so this returns true until updateState runs.
     */
    public boolean isStateOutDated() {
        return state != computeState();
    }

    /**
     * A locked row is decided by allowed alone. For an allowed row, PLAYER needs both isNext and
     * downloaded; otherwise the row is DONE. Example: allowed, not done, not downloaded gives
     * DONE, and allowed, not done, downloaded gives PLAYER.
     */
    private int computeState() {
        if (!allowed) {
            return TimelineComponent.LOCK;
        }
        return isNext() && downloaded ? TimelineComponent.PLAYER : TimelineComponent.DONE;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean getHasRecycled() {
        return hasRecycled;
    }

    public void setHasRecycled(boolean hasRecycled) {
        this.hasRecycled = hasRecycled;
    }

    /**
     * Minutes, or null while unknown.
     */
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
