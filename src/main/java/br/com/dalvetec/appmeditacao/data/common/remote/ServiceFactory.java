/*
 * Creates Retrofit service proxies for a given interface, either with the token-adding client or
 * without it. Each call builds a fresh Retrofit through RetrofitFactory and emits one proxy
 * created from it, so subscribers should reuse the emitted service rather than request a new one
 * per call.
 */
package br.com.dalvetec.appmeditacao.data.common.remote;

import android.content.Context;

import retrofit2.Retrofit;

import rx.Observable;

public class ServiceFactory {

    public static <T> Observable<T> getObservableServiceAuthenticated(final Context context,
                                                                      final Class<T> classService) {
        return RetrofitFactory.getRetrofitAuthenticated(context)
                .flatMap(retrofit -> Observable.just(getService(retrofit, classService)));
    }

    public static <T> Observable<T> getObservableService(final Context context, final Class<T> classService) {
        return RetrofitFactory.getRetrofit(context)
                .flatMap(retrofit -> Observable.just(getService(retrofit, classService)));
    }

    private static <T> T getService(Retrofit retrofit, Class<T> service) {
        return retrofit.create(service);
    }
}
