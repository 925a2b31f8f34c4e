/*
 * Exposes progress fetches and saves as Rx Observables over an authenticated ProgressService. The
 * service arrives through an Observable built once in the constructor. Each call flatMaps into
 * that Observable, then into the HTTP call, then through asResponseModel from the base class to
 * unwrap the Result. Errors also go to asResultError as a side effect.
 */
package br.com.dalvetec.appmeditacao.data.progress.remote;

import android.content.Context;

import br.com.dalvetec.appmeditacao.data.common.remote.BaseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.remote.ServiceFactory;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.ProgressResponseModel;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.SavePlayDataListRequestModel;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.SavePlayResponseModel;

import rx.Observable;

public class ProgressRemoteDataSource extends BaseRemoteDataSource {
    /**
     * The service is wrapped in an Observable and shared by both methods, so each subscription
     * resolves it before making its request.
     */
    private Observable<ProgressService> progressService;

    public ProgressRemoteDataSource(Context context) {
        this.progressService = ServiceFactory.getObservableServiceAuthenticated(context, ProgressService.class);
    }

    /**
     * Nothing runs until subscribed; doOnError only observes the failure, which still reaches the
     * subscriber.
     */
    public Observable<ProgressResponseModel> getProgress() {
        return progressService
                .flatMap(service -> service.progress())
                .flatMap(response -> asResponseModel(response))
                .doOnError(throwable -> asResultError(throwable));
    }

    /**
     * The lambda captures the request model, and it is sent as the POST body only when the
     * Observable is subscribed.
     */
    public Observable<SavePlayResponseModel> saveProgress(SavePlayDataListRequestModel requestModel) {
        return progressService
                .flatMap(service -> service.saveProgress(requestModel))
                .flatMap(response -> asResponseModel(response))
                .doOnError(throwable -> asResultError(throwable));
    }
}
