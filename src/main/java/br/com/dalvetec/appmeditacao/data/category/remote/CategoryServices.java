/*
 * Retrofit interface for the categories endpoint; a GET to exercise/modules/ is wrapped in a
 * Result observable.
 */
package br.com.dalvetec.appmeditacao.data.category.remote;

import br.com.dalvetec.appmeditacao.data.category.remote.models.CategoryListResponseModel;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.GET;

import rx.Observable;

public interface CategoryServices {
    @GET("exercise/modules/")
    Observable<Result<CategoryListResponseModel>> list();
}
