package br.com.dalvetec.appmeditacao.data.common.repository;

import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;

import rx.Observable;

public class BaseRepository {

    /**
     * The result of a job that has nothing to hand back.
     */
    protected Observable<EmptyResult> getGenericResultObservable() {
        return Observable.just(new EmptyResult());
    }
}
