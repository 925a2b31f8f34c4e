package br.com.dalvetec.appmeditacao.data.exercise.local;

import br.com.dalvetec.appmeditacao.data.common.local.GenericCrudDbFlow;
import br.com.dalvetec.appmeditacao.data.common.local.LocalDataSourceResponseError;
import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB_Table;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import rx.Observable;
import rx.functions.Action1;

/**
 * The stored exercises of every category, with this user's state (allowed, seen, done) and whether
 * the media is downloaded.
 */
public class ExerciseLocalDataSource extends GenericCrudDbFlow<ExerciseDB> {

    /**
     * The exercises of one category in sequence order. The query runs when this is called; no row
     * gives an empty list.
     */
    public Observable<List<ExerciseDB>> findAllByModuleId(String moduleId) {
        return Observable.just(sortBySequence(getTable().where(ExerciseDB_Table.moduleId.eq(moduleId)).queryList()));
    }

    /**
     * Looks up the row as soon as this is called. Emits the row, or errors with NoResults.
     */
    public Observable<ExerciseDB> findById(String id) {
        ExerciseDB exerciseDB = objectById(id);
        return exerciseDB != null ?
                Observable.just(exerciseDB) :
                Observable.error(getError(LocalDataSourceResponseError.ErrorType.NoResults));
    }

    public Observable<List<ExerciseDB>> findAllDownloaded() {
        return Observable.just(sortBySequence(getTable().where(ExerciseDB_Table.downloaded.eq(true)).queryList()));
    }

    public Observable<ExerciseDB> updateAsDownloaded(String id, boolean downloaded) {
        return update(id, exerciseDB -> exerciseDB.setDownloaded(downloaded));
    }

    public Observable<ExerciseDB> updateAsDone(String id, boolean done) {
        return update(id, exerciseDB -> exerciseDB.setDone(done));
    }

    public Observable<ExerciseDB> updateAsAllowed(String id, boolean allowed) {
        return update(id, exerciseDB -> exerciseDB.setAllowed(allowed));
    }

    public Observable<ExerciseDB> updateAsSeen(String id, boolean seen) {
        return update(id, exerciseDB -> exerciseDB.setSeen(seen));
    }

    /**
     * The exercise that follows the given one in its category, by sequence. Errors with NoResults
     * when the exercise is unknown or is the last one.
     */
    public Observable<ExerciseDB> getNextBySequence(String currentExerciseId) {
        return Observable.defer(() -> {
            ExerciseDB current = objectById(currentExerciseId);
            if (current == null || current.getSequence() == null) {
                return Observable.error(getError(LocalDataSourceResponseError.ErrorType.NoResults));
            }
            Optional<ExerciseDB> next = StreamSupport
                    .stream(sortBySequence(getTable().where(ExerciseDB_Table.moduleId.eq(current.getModuleId())).queryList()))
                    .filter(exerciseDB -> exerciseDB.getSequence() != null && exerciseDB.getSequence() > current.getSequence())
                    .findFirst();
            return next.isPresent() ?
                    Observable.just(next.get()) :
                    Observable.error(getError(LocalDataSourceResponseError.ErrorType.NoResults));
        });
    }

    /**
     * On logout: clears the user's state of every exercise. The downloaded flag stays, as the files
     * stay on the device.
     */
    public Observable<List<ExerciseDB>> resetExercises() {
        List<ExerciseDB> exerciseDBs = getTable().queryList();
        for (ExerciseDB exerciseDB : exerciseDBs) {
            exerciseDB.setAllowed(false);
            exerciseDB.setSeen(false);
            exerciseDB.setDone(false);
        }
        return saveAll(exerciseDBs);
    }

    /**
     * Reads, changes and saves the row on subscription; emits it once and completes, or errors
     * with NoResults when no row has this id.
     */
    private Observable<ExerciseDB> update(String id, Action1<ExerciseDB> change) {
        return Observable.defer(() -> findById(id))
                .flatMap(exerciseDB -> {
                    change.call(exerciseDB);
                    return save(exerciseDB).take(1);
                });
    }

    private List<ExerciseDB> sortBySequence(List<ExerciseDB> rows) {
        List<ExerciseDB> exerciseDBs = new ArrayList<>(rows);
        Collections.sort(exerciseDBs, new Comparator<ExerciseDB>() {
            @Override
            public int compare(ExerciseDB left, ExerciseDB right) {
                int l = left.getSequence() != null ? left.getSequence() : Integer.MAX_VALUE;
                int r = right.getSequence() != null ? right.getSequence() : Integer.MAX_VALUE;
                return l < r ? -1 : (l == r ? 0 : 1);
            }
        });
        return exerciseDBs;
    }

    @Override
    protected ModelAdapter<ExerciseDB> getModelAdapter() {
        return FlowManager.getModelAdapter(ExerciseDB.class);
    }

    @Override
    protected From<ExerciseDB> getTable() {
        return SQLite.select().from(ExerciseDB.class);
    }

    @Override
    protected ExerciseDB objectById(String id) {
        return getTable().where(ExerciseDB_Table.id.eq(id)).querySingle();
    }
}
