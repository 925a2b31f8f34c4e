/*
 * Adds an Authorization header to each outgoing OkHttp request, logging in again when the stored
 * token has expired. The token is checked on every request by reading the expiry claim of the JWT
 * after stripping the Bearer prefix. An expired token triggers a blocking login that uses the
 * email and password from Toolbox, and then a fresh read of the token Toolbox holds. The
 * constructor builds its own AccountRepository for that login.
 */
package br.com.dalvetec.appmeditacao.data.common.remote;

import android.content.Context;

import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.account.remote.AccountRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;
import br.com.dalvetec.appmeditacao.data.common.toolbox.Toolbox;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.domain.account.models.LoginParams;

import com.auth0.android.jwt.JWT;

import java.io.IOException;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

public class MediteseInterceptor implements Interceptor {

    private final String AUTHORIZATION_HEADER = "Authorization";
    private final String TOKEN_PREFIX = "Bearer ";
    /**
     * Set once in the constructor; a refreshed token is used only for the request that fetched it,
     * so this field keeps the old value.
     */
    String token;
    Toolbox toolbox;
    private AccountRepository accountRepository;

    public MediteseInterceptor(String token, Context context) {
        this.token = token;
        toolbox = new Toolbox(context);
        accountRepository = new AccountRepository(new AccountRemoteDataSource(context),
                                                  new SharedPreferencesLocalDataSource(context),
                                                  new ProgressLocalDataSource(),
                                                  new ExerciseLocalDataSource());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;

        if (isValidToken()) {
            response = buildRequest(chain, token);
        } else {
            // Expired token: log in again with the stored credentials and use the refreshed token
            Observable<LoginParams> observable =  Observable.zip(toolbox.getUserEmail(), toolbox.getUserPassword(),
                    (email, password) -> new LoginParams(email, password));

            // toBlocking().first() holds the OkHttp calling thread until login and the token read
            // finish; it throws if the chain ends without emitting a token.
            String newToken = observable
                    .flatMap(accountRepository::login)
                    .flatMap(emptyResult -> toolbox.getUserToken())
                    .toBlocking()
                    .first();

            response = buildRequest(chain, newToken);
        }

        return response;
    }

    private Response buildRequest(Chain chain, String token) throws IOException {
        Request original = chain.request();
        // add() appends rather than replaces, so any Authorization header already on the request
        // stays beside this one; the value is the token string exactly as stored.
        Headers headers = original.headers().newBuilder().add(AUTHORIZATION_HEADER, token).build();
        Request request = original.newBuilder().headers(headers).build();
        return chain.proceed(request);
    }

    private boolean isValidToken() {
        // Only the Bearer prefix is removed before decoding, so a token stored without it decodes
        // unchanged.
        String tokenFormatted = token.replace(TOKEN_PREFIX, "");
        JWT jwt = new JWT(tokenFormatted);
        Date expirationDate = jwt.getExpiresAt();
        return expirationDate.after(new Date());
    }
}
