/*
 * Runs account operations by calling the remote data source first and, once it emits, saving or
 * clearing session data in local storage. Each step is an RxJava Observable chained with flatMap,
 * so a later step runs only after the earlier one emits, and an error ends the chain. Login and
 * register share saveUser, which writes the token, then the name, then the email and password.
 * changePassword and changeEmail each update one stored value. logout uses only local sources: it
 * wipes progress, resets exercises, then deletes the stored token, name and user.
 */
package br.com.dalvetec.appmeditacao.data.account;

import br.com.dalvetec.appmeditacao.data.account.mappers.AccountUseCaseToAccountRepositoryMapper;
import br.com.dalvetec.appmeditacao.data.account.remote.AccountRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangeEmailRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangePasswordRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ForgotPasswordRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.LoginRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.LoginResponseModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.RegisterRequestModel;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.common.repository.BaseRepository;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.domain.account.models.ChangeEmailParams;
import br.com.dalvetec.appmeditacao.domain.account.models.ChangePasswordParams;
import br.com.dalvetec.appmeditacao.domain.account.models.ForgotPasswordParams;
import br.com.dalvetec.appmeditacao.domain.account.models.LoginParams;
import br.com.dalvetec.appmeditacao.domain.account.models.RegisterUserParams;

import com.fernandocejas.arrow.optional.Optional;

import rx.Observable;

public class AccountRepository extends BaseRepository {

    /**
     * Injected through the constructor and never reassigned here. Only the remote source reaches
     * the server; the other three hold local state.
     */
    private AccountRemoteDataSource accountRemoteDataSource;
    private SharedPreferencesLocalDataSource sharedPreferencesLocalDataSource;
    private ProgressLocalDataSource progressLocalDataSource;
    private ExerciseLocalDataSource exerciseLocalDataSource;

    public AccountRepository(AccountRemoteDataSource accountRemoteDataSource,
                             SharedPreferencesLocalDataSource sharedPreferencesDataSource,
                             ProgressLocalDataSource progressLocalDataSource,
                             ExerciseLocalDataSource exerciseLocalDataSource) {
        this.accountRemoteDataSource = accountRemoteDataSource;
        this.sharedPreferencesLocalDataSource = sharedPreferencesDataSource;
        this.progressLocalDataSource = progressLocalDataSource;
        this.exerciseLocalDataSource = exerciseLocalDataSource;
    }

    public Observable<EmptyResult> login(LoginParams loginParams) {
        LoginRequestModel requestModel = AccountUseCaseToAccountRepositoryMapper.map(loginParams);

        // The password passed on comes from the mapped request model, not from the response,
        // because saveUser stores the email and password for the session.
        return accountRemoteDataSource.login(requestModel)
                .flatMap(loginResponseModel -> saveUser(loginResponseModel, requestModel.getPassword()));
    }

    public Observable<EmptyResult> forgotPassword(ForgotPasswordParams forgotPasswordParams) {
        ForgotPasswordRequestModel forgotPasswordRequestModel = AccountUseCaseToAccountRepositoryMapper.map(forgotPasswordParams);

        // The server's response value is discarded; the inherited getGenericResultObservable
        // supplies the EmptyResult the caller receives.
        return accountRemoteDataSource.forgotPassword(forgotPasswordRequestModel)
                .flatMap(forgotPasswordResponseModel -> getGenericResultObservable());
    }

    public Observable<EmptyResult> changePassword(ChangePasswordParams changePasswordParams) {
        ChangePasswordRequestModel changePasswordRequestModel = AccountUseCaseToAccountRepositoryMapper.map(changePasswordParams);

        // The stored password changes only after the server call emits. The last flatMap swaps
        // updatePassword's result for the generic EmptyResult.
        return accountRemoteDataSource.changePassword(changePasswordRequestModel)
                .flatMap(changePasswordResponseModel -> updatePassword(changePasswordParams.getNewPassword()))
                .flatMap(emptyResult -> getGenericResultObservable());
    }

    public Observable<EmptyResult> changeEmail(ChangeEmailParams changeEmailParams) {
        ChangeEmailRequestModel changeEmailRequestModel = AccountUseCaseToAccountRepositoryMapper.map(changeEmailParams);

        // Unlike changePassword, updateEmail's own EmptyResult is returned directly to the caller.
        return accountRemoteDataSource.changeEmail(changeEmailRequestModel)
                .flatMap(changeEmailResponseModel -> sharedPreferencesLocalDataSource.updateEmail(changeEmailParams.getEmail()));
    }

    public Observable<EmptyResult> register(RegisterUserParams registerUserParams) {
        RegisterRequestModel registerRequestModel = AccountUseCaseToAccountRepositoryMapper.map(registerUserParams);

        // Registration saves the session exactly as login does, so a successful register also
        // leaves the user logged in locally. The password comes from registerUserParams here
        // rather than from the request model.
        return accountRemoteDataSource.register(registerRequestModel)
                .flatMap(loginResponseModel -> saveUser(loginResponseModel, registerUserParams.getPassword()));
    }

    public Observable<EmptyResult> logout() {
        // Steps run strictly in sequence and ignore the values passed along (progress, exercise
        // list). An error stops the rest; for example, if cleanProgress fails, the token, name and
        // user stay stored.
        return progressLocalDataSource.cleanProgress()
                .flatMap(progressDB -> exerciseLocalDataSource.resetExercises())
                .flatMap(list -> sharedPreferencesLocalDataSource.deleteUserToken())
                .flatMap(emptyResult -> sharedPreferencesLocalDataSource.deleteUserName())
                .flatMap(emptyResult -> sharedPreferencesLocalDataSource.deleteUser());
    }

    /**
     * Salva informação de usuário logado de acordo com a resposta do servidor,
     * em seguida salva as informações necessárias no shared preferences
     */
    private Observable<EmptyResult> saveUser(LoginResponseModel loginResponse, String password) {
        // getData and getUser are read without null checks. A response lacking either throws
        // inside the caller's flatMap, which RxJava reports as an error on the returned
        // Observable.
        String userName = loginResponse.getData().getUser().getName();
        String userEmail = loginResponse.getData().getUser().getEmail();

        // The order is token, name, then email and password. If a later write fails, the values
        // already written stay in shared preferences.
        return saveToken(loginResponse.getData().getToken())
                .flatMap(emptyResult -> saveUserName(userName))
                .flatMap(emptyResult -> saveAccount(userEmail, password));
    }

    private Observable<EmptyResult> saveToken(String token) {
        // Optional.of requires a non-null token, so a response without one fails here instead of
        // storing an empty value.
        return sharedPreferencesLocalDataSource.setUserToken(Optional.of(token));
    }

    private Observable<EmptyResult> saveUserName(String userName) {
        return sharedPreferencesLocalDataSource.setUserName(Optional.of(userName));
    }

    private Observable<EmptyResult> updatePassword(String password) {
        return sharedPreferencesLocalDataSource.updatePassword(password);
    }

    private Observable<EmptyResult> saveAccount(String email, String password) {
        return sharedPreferencesLocalDataSource.saveUserInfo(email, password);
    }
}
