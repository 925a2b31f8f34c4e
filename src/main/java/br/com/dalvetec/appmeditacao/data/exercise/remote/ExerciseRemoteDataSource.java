/*
 * Remote source that lists a category's exercises and fetches an exercise's media download
 * details. Both calls flatMap over one authenticated service Observable built at construction.
 * Each Retrofit Result then goes through the base class's asResponseModel, and asResultError runs
 * as a side effect when an error passes through.
 */
package br.com.dalvetec.appmeditacao.data.exercise.remote;

import android.content.Context;

import br.com.dalvetec.appmeditacao.data.common.remote.BaseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.remote.ServiceFactory;
import br.com.dalvetec.appmeditacao.data.exercise.remote.models.DownloadMediaResponseModel;
import br.com.dalvetec.appmeditacao.data.exercise.remote.models.ExerciseListResponseModel;

import rx.Observable;

public class ExerciseRemoteDataSource extends BaseRemoteDataSource {

    private Observable<ExerciseServices> exerciseServicesObservable;

    public ExerciseRemoteDataSource(Context applicationContext) {

        exerciseServicesObservable = ServiceFactory.getObservableServiceAuthenticated(applicationContext, ExerciseServices.class);
    }

    /**
     * categoryId fills the {id} path segment of the list endpoint.
     */
    public Observable<ExerciseListResponseModel> list(String categoryId) {
        return exerciseServicesObservable
                .flatMap(exerciseServices -> exerciseServices.list(categoryId))
                .flatMap(this::asResponseModel)
                .doOnError(this::asResultError);
    }

    public Observable<DownloadMediaResponseModel> downloadExercise(String id) {

        return exerciseServicesObservable
                .flatMap(exerciseServices -> exerciseServices.downloadURL(id))
                .flatMap(this::asResponseModel)
                .doOnError(this::asResultError);
    }

}
