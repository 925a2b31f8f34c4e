/*
 * Fetches the category list from the authenticated remote service as an RxJava chain. The service
 * observable comes from ServiceFactory. Its list call yields a Retrofit Result, which
 * asResponseModel from BaseRemoteDataSource unwraps into the response model. Errors anywhere in
 * the chain are also passed to asResultError as a side effect before they reach the subscriber.
 */
package br.com.dalvetec.appmeditacao.data.category.remote;

import android.content.Context;

import br.com.dalvetec.appmeditacao.data.category.remote.models.CategoryListResponseModel;
import br.com.dalvetec.appmeditacao.data.common.remote.BaseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.remote.ServiceFactory;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CategoryRemoteDataSource extends BaseRemoteDataSource {

    private Observable<CategoryServices> categoryServicesObservable;

    public CategoryRemoteDataSource(Context context) {
        // Only the Observable for the authenticated service is stored here; the service object
        // itself is obtained only when a chain built on it is subscribed.
        this.categoryServicesObservable = ServiceFactory.getObservableServiceAuthenticated(context, CategoryServices.class);
    }

    public Observable<CategoryListResponseModel> list() {
        return categoryServicesObservable
                .flatMap(new Func1<CategoryServices, Observable<Result<CategoryListResponseModel>>>() {
                    @Override
                    public Observable<Result<CategoryListResponseModel>> call(CategoryServices services) {
                        return services.list();
                    }
                })
                .flatMap(new Func1<Result<CategoryListResponseModel>, Observable<CategoryListResponseModel>>() {
                    @Override
                    public Observable<CategoryListResponseModel> call(Result<CategoryListResponseModel> result) {
                        return asResponseModel(result);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        asResultError(throwable);
                    }
                });
    }
}
