/*
 * Converts domain exercises into view models for a list, either one at a time or as a whole list.
 * The list form calls the single-item map for each element, and an empty list yields an empty
 * list.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.mappers;

import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ExerciseViewModel;

import java.util.ArrayList;
import java.util.List;

public class ExerciseToExerciseViewModelMapper {

    /**
     * Keeps list order; each view model starts in the state its flags give.
     */
    public static List<ExerciseViewModel> map(List<Exercise> exercises) {
        List<ExerciseViewModel> viewModels = new ArrayList<>();
        for (Exercise exercise : exercises) {
            viewModels.add(map(exercise));
        }
        return viewModels;
    }

    public static ExerciseViewModel map(Exercise exercise) {
        // A null sequence is passed as 0. The allowed, done and downloaded flags carry over, while
        // the media names, seen and lastUpdatedAt are not passed on.
        return new ExerciseViewModel(exercise.getId(), exercise.getName(),
                exercise.getSequence() == null ? 0 : exercise.getSequence(),
                exercise.isAllowed(), exercise.isDone(), exercise.isDownloaded());
    }
}
