/*
 * Registers a new user by passing RegisterUserParams straight to AccountRepository.register, which
 * BaseUseCase holds as repository.
 */
package br.com.dalvetec.appmeditacao.domain.account.usecase;

import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.domain.account.models.RegisterUserParams;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;

import rx.Observable;

public class RegisterUseCase extends BaseUseCase<EmptyResult, RegisterUserParams, AccountRepository> {

    public RegisterUseCase(AccountRepository repository) {
        super(repository);
    }

    @Override
    public Observable<EmptyResult> execute(RegisterUserParams params) {
        return this.repository.register(params);
    }
}
