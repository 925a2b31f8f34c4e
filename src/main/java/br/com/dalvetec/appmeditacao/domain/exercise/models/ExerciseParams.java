package br.com.dalvetec.appmeditacao.domain.exercise.models;

/**
 * Names the exercise a use case works on.
 */
public class ExerciseParams {

    private String id;

    public ExerciseParams(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
