/*
 * Fixes the BaseUseCase type parameters to an EmptyResult emission, ChangeEmailParams input and
 * AccountRepository. The Observable it returns is the repository's own, so threading, errors and
 * when work starts all follow that repository.
 */
package br.com.dalvetec.appmeditacao.domain.account.usecase;

import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.domain.account.models.ChangeEmailParams;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;

import rx.Observable;

/**
 * Forwards the params straight to AccountRepository.changeEmail. No validation or scheduling is
 * applied here.
 */
public class ChangeEmailUseCase extends BaseUseCase<EmptyResult, ChangeEmailParams, AccountRepository> {

    public ChangeEmailUseCase(AccountRepository repository) {
        super(repository);
    }

    @Override
    public Observable<EmptyResult> execute(ChangeEmailParams params) {
        // The repository field is inherited from BaseUseCase and set through the constructor.
        return this.repository.changeEmail(params);
    }
}
