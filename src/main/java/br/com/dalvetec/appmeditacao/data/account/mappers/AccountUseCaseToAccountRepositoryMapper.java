/*
 * Converts domain account parameter objects into the request models that the remote account data
 * source sends, with one static overload per operation. Each overload builds a fresh request model
 * and copies the matching fields across unchanged. The class holds no shared state, so the calls
 * can run in any order.
 */
package br.com.dalvetec.appmeditacao.data.account.mappers;

import android.support.annotation.NonNull;

import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangeEmailRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ChangePasswordRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.ForgotPasswordRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.LoginRequestModel;
import br.com.dalvetec.appmeditacao.data.account.remote.models.RegisterRequestModel;
import br.com.dalvetec.appmeditacao.domain.account.models.ChangeEmailParams;
import br.com.dalvetec.appmeditacao.domain.account.models.ChangePasswordParams;
import br.com.dalvetec.appmeditacao.domain.account.models.ForgotPasswordParams;
import br.com.dalvetec.appmeditacao.domain.account.models.LoginParams;
import br.com.dalvetec.appmeditacao.domain.account.models.RegisterUserParams;

/**
 * Java picks the overload from the argument's declared type at compile time, so a LoginParams
 * reference always reaches the login mapper, even though every method is named map.
 */
public class AccountUseCaseToAccountRepositoryMapper {

    public static LoginRequestModel map(@NonNull LoginParams params) {
        LoginRequestModel requestModel = new LoginRequestModel();
        requestModel.setEmail(params.getEmail());
        requestModel.setPassword(params.getPassword());
        return requestModel;
    }

    public static ForgotPasswordRequestModel map(@NonNull ForgotPasswordParams params) {
        ForgotPasswordRequestModel requestModel = new ForgotPasswordRequestModel();
        requestModel.setEmail(params.getEmail());
        return requestModel;
    }

    /**
     * The two fields are independent, so the order of these setters does not matter.
     */
    public static ChangePasswordRequestModel map(@NonNull ChangePasswordParams params) {
        ChangePasswordRequestModel requestModel = new ChangePasswordRequestModel();
        requestModel.setNewPassword(params.getNewPassword());
        requestModel.setOldPassword(params.getOldPassword());
        return requestModel;
    }

    /**
     * getOldEmail goes into oldEmail and getEmail into email; swapping these two lines would send
     * the addresses reversed.
     */
    public static ChangeEmailRequestModel map(@NonNull ChangeEmailParams params) {
        ChangeEmailRequestModel requestModel = new ChangeEmailRequestModel();
        requestModel.setOldEmail(params.getOldEmail());
        requestModel.setEmail(params.getEmail());
        return requestModel;
    }

    /**
     * Copies email, password and name; any of them left null in the params stays null in the
     * request.
     */
    public static RegisterRequestModel map(@NonNull RegisterUserParams registerUserParams) {
        RegisterRequestModel registerRequestModel = new RegisterRequestModel();
        registerRequestModel.setEmail(registerUserParams.getEmail());
        registerRequestModel.setPassword(registerUserParams.getPassword());
        registerRequestModel.setName(registerUserParams.getName());
        return registerRequestModel;
    }
}
