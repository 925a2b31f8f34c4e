/*
 * Declares the Retrofit endpoints for account operations, each one a POST that sends its request
 * model as the body. The paths are resolved against the service's base URL. Every method returns
 * an Observable of Result, which wraps either the HTTP response or the failure, so network and
 * HTTP errors arrive as values that the caller unwraps.
 */
package br.com.dalvetec.appmeditacao.data.account.remote;

import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangeEmailRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangeEmailResponseModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangePasswordRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangePasswordResponseModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ForgotPasswordRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ForgotPasswordResponseModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.LoginRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.LoginResponseModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.RegisterRequestModel;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit generates the implementation; AccountRemoteDataSource gets its instances through
 * ServiceFactory.
 */
public interface AccountServices {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path.
     */
    @POST("login")
    Observable<Result<LoginResponseModel>> login(@Body LoginRequestModel loginRequestModel);

    @POST("forgot")
    Observable<Result<ForgotPasswordResponseModel>> forgotPassword(@Body ForgotPasswordRequestModel forgotRequestModel);

    /**
     * Answers with the same LoginResponseModel body type as login.
     */
    @POST("register")
    Observable<Result<LoginResponseModel>> register(@Body RegisterRequestModel registerRequestModel);

    @POST("changePassword")
    Observable<Result<ChangePasswordResponseModel>> changePassword(@Body ChangePasswordRequestModel changePasswordRequestModel);

    /**
     * Nothing in this interface marks changePassword or changeEmail as authenticated; that depends
     * on which service instance the caller goes through.
     */
    @POST("changeEmail")
    Observable<Result<ChangeEmailResponseModel>> changeEmail(@Body ChangeEmailRequestModel changeEmailRequestModel);
}
