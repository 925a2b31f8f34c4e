/*
 * Turns a thrown error or a Retrofit Result into an Observable for remote data sources, handing
 * the Result check to its own ResponseValidator, which decides between emitting the body and
 * failing.
 */
package br.com.dalvetec.appmeditacao.data.common.remote;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;

public class BaseRemoteDataSource {

    private ResponseValidator responseValidator = new ResponseValidator();

    public Observable<ResultError> asResultError(Throwable throwable) {
        return Observable.error(new ResultError(throwable));
    }

    public <T> Observable<T> asResponseModel(Result<T> result) {
        return responseValidator.convertResultToModel(result);
    }
}
