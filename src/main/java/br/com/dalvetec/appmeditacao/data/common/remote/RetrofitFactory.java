/*
 * Builds Retrofit instances wrapped in Observables, configured with RxJava call adapters, Gson
 * conversion and the base URL from Constants. The authenticated variant reads the user token from
 * Toolbox and attaches a new OkHttpClient carrying a MediteseInterceptor for that token. The plain
 * variant uses Retrofit's default client. Each call creates a new builder and, when authenticated,
 * a new client and interceptor, so nothing is shared between instances.
 */
package br.com.dalvetec.appmeditacao.data.common.remote;

import android.content.Context;

import br.com.dalvetec.appmeditacao.Constants;
import br.com.dalvetec.appmeditacao.data.common.toolbox.Toolbox;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RetrofitFactory {

    public static Observable<Retrofit> getRetrofitAuthenticated(Context context) {
        return getRetrofit(context, true);
    }

    public static Observable<Retrofit> getRetrofit(Context context) {
        return getRetrofit(context, false);
    }

    private static Observable<Retrofit> getRetrofit(Context context, boolean shouldBeAuthenticated) {
        Observable<Retrofit.Builder> observableBuilder;

        if (shouldBeAuthenticated) {
            // The builder is produced only when Toolbox emits a token; an error from that read
            // propagates to the subscriber instead.
            observableBuilder = new Toolbox(context).getUserToken()
                    .flatMap(token -> {
                        OkHttpClient client = getAuthenticatedClient(token, context);
                        Retrofit.Builder builder = getRetrofitBuilder().client(client);
                        return Observable.just(builder);
                    });

        } else {
            observableBuilder = Observable.just(getRetrofitBuilder());
        }

        return observableBuilder.flatMap(retrofitBuilder -> {
            Retrofit retrofit = retrofitBuilder.build();
            return Observable.just(retrofit);
        });
    }

    private static Retrofit.Builder getRetrofitBuilder() {
        // The base URL is read each time a builder is made, so it is not cached.
        final String baseURL = new Constants().getBaseURL();

        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseURL);
    }

    private static OkHttpClient getAuthenticatedClient(String token, Context context) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The interceptor receives the token read at this moment; it refreshes on expiry by
        // itself.
        httpClient.addInterceptor(new MediteseInterceptor(token, context));
        OkHttpClient client = httpClient.build();

        return client;
    }
}
