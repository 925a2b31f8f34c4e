/*
 * Logs a user in by passing LoginParams straight to AccountRepository.login, which BaseUseCase
 * holds as repository.
 */
package br.com.dalvetec.appmeditacao.domain.account.usecase;

import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.domain.account.models.LoginParams;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;

import rx.Observable;

public class LoginUseCase extends BaseUseCase<EmptyResult, LoginParams, AccountRepository> {

    public LoginUseCase(AccountRepository repository) {
        super(repository);
    }

    @Override
    public Observable<EmptyResult> execute(LoginParams params) {
        return this.repository.login(params);
    }
}
