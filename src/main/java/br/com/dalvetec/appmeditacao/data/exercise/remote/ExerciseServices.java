/*
 * Retrofit endpoints for exercises. Each id fills the path's {id}, and replies come wrapped in
 * Result, so network failures arrive as values to unwrap.
 */
package br.com.dalvetec.appmeditacao.data.exercise.remote;

import br.com.dalvetec.appmeditacao.data.exercise.remote.models.DownloadMediaResponseModel;
import br.com.dalvetec.appmeditacao.data.exercise.remote.models.ExerciseListResponseModel;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ExerciseServices {

    @GET("exercise/list/{id}")
    Observable<Result<ExerciseListResponseModel>> list(@Path("id") String id);

    @GET("exercise/download/{id}")
    Observable<Result<DownloadMediaResponseModel>> downloadURL(@Path("id") String id);

}
