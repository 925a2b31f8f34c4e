/*
 * Changes the user's password by passing ChangePasswordParams straight to
 * AccountRepository.changePassword, which BaseUseCase holds as repository.
 */
package br.com.dalvetec.appmeditacao.domain.account.usecase;

import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.domain.account.models.ChangePasswordParams;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;

import rx.Observable;

public class ChangePasswordUseCase extends BaseUseCase<EmptyResult, ChangePasswordParams, AccountRepository> {

    public ChangePasswordUseCase(AccountRepository repository) {
        super(repository);
    }

    @Override
    public Observable<EmptyResult> execute(ChangePasswordParams params) {
        return this.repository.changePassword(params);
    }
}
