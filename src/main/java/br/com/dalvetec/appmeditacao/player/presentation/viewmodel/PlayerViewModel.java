/*
 * Holds what the player screen needs for one exercise: its id, name, order number, and audio and
 * video paths. The constructor derives hasAudio and hasVideo once from the paths, and no setter
 * touches those flags or the paths afterwards.
 */
package br.com.dalvetec.appmeditacao.player.presentation.viewmodel;

import android.text.TextUtils;

public class PlayerViewModel {

    boolean hasVideo;
    boolean hasAudio;
    String audioPath;
    String videoPath;
    String exerciseName;
    int sequence;
    String exerciseId;

    /**
     * Arguments run id, name, sequence, audio path, video path; both paths are plain strings, so
     * swapping them still compiles but swaps the two flags.
     */
    public PlayerViewModel(String id ,String exerciseName,int sequence,String audioPath, String videoPath) {
        this.exerciseId = id;
        setExerciseName(exerciseName);
        this.sequence = sequence;
        this.audioPath = audioPath;
        this.videoPath = videoPath;

        // TextUtils.isEmpty treats null and an empty string alike, so a null path gives false
        // while a path holding a single space gives true.
        if (TextUtils.isEmpty(videoPath)){
            hasVideo = false;
        }else{
            hasVideo = true;
        }

        if (TextUtils.isEmpty(audioPath)){
            hasAudio = false;
        }else{
            hasAudio = true;
        }
    }

    public boolean hasVideo(){
        return hasVideo;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getVideoPath() {
        return videoPath;
    }


    /**
     * getId and getExerciseId both return the same field.
     */
    public String getId() {
        return exerciseId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setExerciseId(final String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }
}
