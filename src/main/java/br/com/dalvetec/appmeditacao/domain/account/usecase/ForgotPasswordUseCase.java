/*
 * Starts password recovery by passing ForgotPasswordParams straight to
 * AccountRepository.forgotPassword, which BaseUseCase holds as repository.
 */
package br.com.dalvetec.appmeditacao.domain.account.usecase;

import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.domain.account.models.ForgotPasswordParams;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;

import rx.Observable;

public class ForgotPasswordUseCase extends BaseUseCase<EmptyResult, ForgotPasswordParams, AccountRepository> {

    public ForgotPasswordUseCase(AccountRepository repository) {
        super(repository);
    }

    @Override
    public Observable<EmptyResult> execute(ForgotPasswordParams params) {
        return this.repository.forgotPassword(params);
    }
}
