/*
 * Declares the two Retrofit endpoints for progress: a GET that fetches it and a POST that sends
 * play data as the request body. Each returns an Observable of Retrofit's Result, which carries
 * either the response or the error.
 */
package br.com.dalvetec.appmeditacao.data.progress.remote;

import br.com.dalvetec.appmeditacao.data.progress.remote.models.ProgressResponseModel;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.SavePlayDataListRequestModel;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.SavePlayResponseModel;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ProgressService {
    @GET("exercise/progress/")
    Observable<Result<ProgressResponseModel>> progress();

    @POST("exercise/play")
    Observable<Result<SavePlayResponseModel>> saveProgress(@Body SavePlayDataListRequestModel saved);
}
