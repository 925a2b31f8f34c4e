/*
 * Reconciles a remote exercise list with locally stored ExerciseDB records and returns, per public
 * method, the records to refresh state on, re-store, delete or create. Records are matched by id,
 * compared without regard to case, and change is detected by comparing the remote lastUpdatedAt
 * (cut to int) with the stored one. The public methods share no state and can be called in any
 * order. updateDBExerciseStates edits the matched local objects in place, while the other paths
 * build fresh ExerciseDB objects through map, which keeps only the downloaded flag from an
 * existing record.
 */
package br.com.dalvetec.appmeditacao.data.exercise.mappers;

import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.exercise.remote.models.ExerciseListResponseModel;
import br.com.dalvetec.appmeditacao.data.exercise.remote.models.ExerciseResponseModel;

import java.util.ArrayList;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import static java8.util.stream.Collectors.toList;

public class ExerciseRemoteDataSourceToExerciseLocalDataSourceMapper {

    /**
     * With no local records the same empty list comes back. Otherwise there is one entry per
     * remote item that has a local match: that local object, edited in place, so the result shares
     * instances with the input. Remote items with no match yield null and are filtered out.
     */
    public static List<ExerciseDB> updateDBExerciseStates(ExerciseListResponseModel exerciseListResponseModel, List<ExerciseDB> exercises) {
        List<ExerciseDB> retVal = exercises;
        if (!exercises.isEmpty()) {
            retVal = StreamSupport.stream(exerciseListResponseModel.getData())
                .map(exerciseResponseModel -> updateExerciseState(exercises, exerciseResponseModel))
                .filter(exerciseDB -> exerciseDB != null)
                .collect(toList());
        }
        return retVal;
    }

    /**
     * With no local records every remote item is mapped as a fresh record with downloaded false.
     * Otherwise only remote items whose match is older are kept: local 100 against remote 150 is
     * kept, but remote 100 is skipped, and so is a remote item with no match.
     */
    public static List<ExerciseDB> getExerciseDBNeedsUpdate(List<ExerciseDB> exercises, ExerciseListResponseModel exerciseListResponseModel) {

        List<ExerciseResponseModel> remoteObjectsNeedsUpdate;
        if (exercises.isEmpty()) {
            remoteObjectsNeedsUpdate = exerciseListResponseModel.getData();
        } else {
            remoteObjectsNeedsUpdate = StreamSupport.stream(exerciseListResponseModel.getData()).filter(
                exerciseResponseModel -> dbExerciseNeedsUpdate(exerciseResponseModel, exercises)
            ).collect(toList());
        }

        return StreamSupport.stream(remoteObjectsNeedsUpdate)
            .map(exerciseResponseModel -> getExerciseUpdated(exercises, exerciseResponseModel))
            .collect(toList());
    }

    /**
     * Returns local records whose id appears in no remote item, so an empty remote list marks
     * every local record for removal. An empty local list gives a new empty list.
     */
    public static List<ExerciseDB> deleteExerciseIfNeeded(List<ExerciseDB> exercises, ExerciseListResponseModel exerciseListResponseModel) {
        List<ExerciseDB> exerciseToRemove = new ArrayList<>();
        if (!exercises.isEmpty()){
            exerciseToRemove = StreamSupport.stream(exercises)
                .map(exerciseDB -> getExerciseToRemove(exerciseDB, exerciseListResponseModel))
                .filter(exerciseDB -> exerciseDB != null)
                .collect(toList());
        }
        return exerciseToRemove;
    }

    /**
     * An empty local list yields nothing here, not every remote item; getExerciseDBNeedsUpdate is
     * the method that maps all remote items in that case.
     */
    public static List<ExerciseDB> createExerciseIfNeeded(List<ExerciseDB> exercises, ExerciseListResponseModel exerciseListResponseModel) {
        List<ExerciseDB> exerciseToCreate = new ArrayList<>();
        if (!exercises.isEmpty()) {
            exerciseToCreate = StreamSupport.stream(exerciseListResponseModel.getData())
                .map(exerciseResponseModel -> getExerciseCreate(exercises, exerciseResponseModel))
                .filter(exerciseDB -> exerciseDB != null)
                .collect(toList());
        }
        return exerciseToCreate;
    }


    /***************************************************************************************************************************************************/
    /**********************************************              PRIVATE METHODS                      **************************************************/

    private static boolean dbExerciseNeedsUpdate(ExerciseResponseModel exerciseResponseModel, List<ExerciseDB> exerciseDBs) {

        // Both filters must pass on the same record, so a match whose stored stamp is equal or
        // newer returns false.
        Optional<ExerciseDB> maybeExerciseDB = StreamSupport.stream(exerciseDBs)
            .filter(exerciseDB -> isEqualToRemoteObject(exerciseDB, exerciseResponseModel))
            .filter(exerciseDB -> needsUpdate(exerciseDB, exerciseResponseModel))
            .findFirst();

        return maybeExerciseDB.isPresent();
    }

    private static boolean isEqualToRemoteObject(ExerciseDB exerciseDB, ExerciseResponseModel exerciseResponseModel){
        // Ids "AB" and "ab" count as the same exercise.
        return exerciseDB.getId().equalsIgnoreCase(exerciseResponseModel.getId());
    }

    private static boolean needsUpdate(ExerciseDB exerciseDB, ExerciseResponseModel exerciseResponseModel){
        // The comparison is strict, so equal stamps mean no update.
        return exerciseResponseModel.getLastUpdatedAt().intValue() > exerciseDB.getLastUpdatedAt();
    }

    private static ExerciseDB getExerciseToRemove(ExerciseDB exerciseDB, ExerciseListResponseModel exerciseListResponseModel) {

        Optional<ExerciseResponseModel> exerciseResponseModelOptional = findExerciseResponseModelForId(exerciseDB, exerciseListResponseModel);

        // The result is inverted: null means a remote counterpart exists and the record stays, and
        // the caller filters that null out.
        return exerciseResponseModelOptional.isPresent() ? null : exerciseDB;
    }

    private static ExerciseDB getExerciseCreate(List<ExerciseDB> exerciseDBs, ExerciseResponseModel exerciseResponseModel) {

        Optional<ExerciseDB> exerciseDBOptional = findExerciseForId(exerciseDBs, exerciseResponseModel);

        // Null marks an exercise already stored; a new one is passed no existing record, so its
        // downloaded flag starts false.
        return exerciseDBOptional.isPresent() ? null : map(exerciseResponseModel, new ExerciseDB());
    }

    private static ExerciseDB getExerciseUpdated(List<ExerciseDB> exercises, ExerciseResponseModel exerciseResponseModel) {

        ExerciseDB exercise;
        // With no match, map receives null and the result has downloaded false.
        Optional<ExerciseDB> exerciseOptional = findExerciseForId(exercises, exerciseResponseModel);
        if (exerciseOptional.isPresent()){

            exercise = map(exerciseResponseModel, exerciseOptional.get());
        } else {

            exercise = map(exerciseResponseModel, null);
        }
        return exercise;
    }

    private static ExerciseDB updateExerciseState(List<ExerciseDB> exercises, ExerciseResponseModel exerciseResponseModel) {

        Optional<ExerciseDB> exerciseDBOptional = findExerciseForId(exercises, exerciseResponseModel);
        ExerciseDB exercise = null;
        if (exerciseDBOptional.isPresent()){
            exercise = exerciseDBOptional.get();
            // A missing remote done leaves the stored value, whereas allowed, seen and sequence
            // are always overwritten.
            if (exerciseResponseModel.getDone() != null) {
                exercise.setDone(exerciseResponseModel.getDone());
            }
            exercise.setAllowed(exerciseResponseModel.getAllowed());
            exercise.setSeen(exerciseResponseModel.getSeen());
            exercise.setSequence(exerciseResponseModel.getSequence());
        }

        return exercise;
    }

    private static Optional<ExerciseDB> findExerciseForId(List<ExerciseDB> exercises, ExerciseResponseModel exerciseResponseModel){

        // The first match wins, so with duplicate local ids only the earliest is used.
        return StreamSupport.stream(exercises)
            .filter(exercise -> exerciseResponseModel.getId().equalsIgnoreCase(exercise.getId()))
            .findFirst();
    }

    private static Optional<ExerciseResponseModel> findExerciseResponseModelForId(ExerciseDB exerciseDB, ExerciseListResponseModel exerciseListResponseModel) {

        return StreamSupport.stream(exerciseListResponseModel.getData())
            .filter(exerciseResponseModel -> exerciseDB.getId().equalsIgnoreCase(exerciseResponseModel.getId()))
            .findFirst();
    }

    private static ExerciseDB map(ExerciseResponseModel exerciseResponseModel, ExerciseDB exercise) {
        ExerciseDB exerciseUpdated = new ExerciseDB();
        // Unlike updateExerciseState, an absent remote done resets the flag to false rather than
        // keeping a stored value.
        exerciseUpdated.setDone(false);
        if (exerciseResponseModel.getDone() != null) {
            exerciseUpdated.setDone(exerciseResponseModel.getDone());
        }
        exerciseUpdated.setId(exerciseResponseModel.getId());
        exerciseUpdated.setName(exerciseResponseModel.getName());
        exerciseUpdated.setModuleId(exerciseResponseModel.getModuleId());
        // Cut to int before storing, as needsUpdate cuts the remote value it compares with it.
        exerciseUpdated.setLastUpdatedAt(exerciseResponseModel.getLastUpdatedAt().intValue());
        exerciseUpdated.setSeen(exerciseResponseModel.getSeen());
        exerciseUpdated.setVideoName(exerciseResponseModel.getVideoName());
        exerciseUpdated.setAudioName(exerciseResponseModel.getAudioName());
        exerciseUpdated.setSequence(exerciseResponseModel.getSequence());
        exerciseUpdated.setAllowed(exerciseResponseModel.getAllowed());
        exerciseUpdated.setDownloaded(false);

        // Downloaded is the only field taken from the existing record; every other field comes
        // from the remote item.
        if(exercise != null) {
            exerciseUpdated.setDownloaded(exercise.isDownloaded());
        }
        return exerciseUpdated;
    }
}
