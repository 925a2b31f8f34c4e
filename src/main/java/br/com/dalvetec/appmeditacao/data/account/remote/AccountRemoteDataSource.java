/*
 * Performs the account network calls. Each public method takes a request model and subscribes to
 * an Observable that supplies the Retrofit AccountServices proxy. It then issues the matching
 * POST, passes the wrapped Result through the inherited asResponseModel, and reports failures to
 * asResultError. The constructor builds two service observables once, one from the authenticated
 * factory method and one from the plain one, and every call reuses them. Nothing is sent until the
 * returned Observable is subscribed.
 */
package br.com.dalvetec.appmeditacao.data.account.remote;

import android.content.Context;

import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangeEmailRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangeEmailResponseModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangePasswordRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangePasswordResponseModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ForgotPasswordRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ForgotPasswordResponseModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.LoginRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.LoginResponseModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.RegisterRequestModel;
import br.com.dalvetec.appmeditacao.data.common.remote.BaseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.remote.ServiceFactory;

import rx.Observable;

public class AccountRemoteDataSource extends BaseRemoteDataSource {

    /**
     * Only changePassword and changeEmail use the authenticated service; login, forgot password
     * and register must work without a session.
     */
    private Observable<AccountServices> accountServicesAuthenticated;
    private Observable<AccountServices> accountServicesNotAuthenticated;

    /**
     * Both service observables are created eagerly from the given Context, so no further setup is
     * needed before calling the methods; this class does not keep the Context itself.
     */
    public AccountRemoteDataSource(Context context) {
        accountServicesAuthenticated = ServiceFactory.getObservableServiceAuthenticated(context, AccountServices.class);
        accountServicesNotAuthenticated = ServiceFactory.getObservableService(context, AccountServices.class);
    }

    /**
     * The first flatMap swaps the emitted service for the login call's Result stream, and the
     * second turns each Result into the response model through asResponseModel. doOnError only
     * observes: it calls asResultError as a side effect and still forwards the same error
     * downstream, so subscribers must handle onError themselves.
     */
    public Observable<LoginResponseModel> login(LoginRequestModel loginRequestModel) {
        return accountServicesNotAuthenticated
                .flatMap(services -> services.login(loginRequestModel))
                .flatMap(result -> this.asResponseModel(result))
                .doOnError(this::asResultError);
    }

    public Observable<ForgotPasswordResponseModel> forgotPassword(ForgotPasswordRequestModel requestModel) {
        return accountServicesNotAuthenticated
                .flatMap(services -> services.forgotPassword(requestModel))
                .flatMap(result -> this.asResponseModel(result))
                .doOnError(this::asResultError);
    }

    /**
     * Emits a LoginResponseModel, the same type that login produces, because AccountServices
     * declares the register endpoint that way.
     */
    public Observable<LoginResponseModel> register(RegisterRequestModel registerRequestModel) {
        return accountServicesNotAuthenticated
                .flatMap(services -> services.register(registerRequestModel))
                .flatMap(result -> this.asResponseModel(result))
                .doOnError(this::asResultError);
    }

    /**
     * Uses the authenticated service, like changeEmail and unlike the other three calls in this class.
     */
    public Observable<ChangePasswordResponseModel> changePassword(ChangePasswordRequestModel changePasswordRequestModel) {
        // The mapping and error steps match the unauthenticated calls; only the source observable
        // differs, so the request uses whatever service the authenticated factory supplied.
        return accountServicesAuthenticated
                .flatMap(services -> services.changePassword(changePasswordRequestModel))
                .flatMap(result -> this.asResponseModel(result))
                .doOnError(this::asResultError);
    }

    /**
     * Same pipeline as changePassword on the authenticated service; the body carries both email
     * fields as the mapper set them.
     */
    public Observable<ChangeEmailResponseModel> changeEmail(ChangeEmailRequestModel changeEmailRequestModel) {
        return accountServicesAuthenticated
                .flatMap(services -> services.changeEmail(changeEmailRequestModel))
                .flatMap(result -> this.asResponseModel(result))
                .doOnError(this::asResultError);
    }
}
