package br.com.dalvetec.appmeditacao.data.exercise;

import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.exercise.remote.models.ExerciseListResponseModel;

import java.util.List;

/**
 * Pairs the stored exercises of a category with the server's list of it, for one update pass.
 */
class ExerciseRepositoryUpdateWrapper {

    final List<ExerciseDB> exercisesDB;
    final ExerciseListResponseModel exerciseListResponseModel;

    ExerciseRepositoryUpdateWrapper(List<ExerciseDB> exercisesDB, ExerciseListResponseModel exerciseListResponseModel) {
        this.exercisesDB = exercisesDB;
        this.exerciseListResponseModel = exerciseListResponseModel;
    }
}
