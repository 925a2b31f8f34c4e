package br.com.dalvetec.appmeditacao.domain.common;

import rx.Observable;

/**
 * A use case of the domain layer: runs its job on the given repository and emits the result.
 *
 * @param <T> the emitted result
 * @param <P> the params of a run
 * @param <R> the repository it works on
 */
public abstract class BaseUseCase<T, P, R> {

    protected R repository;

    public BaseUseCase(R repository) {
        this.repository = repository;
    }

    public abstract Observable<T> execute(P params);
}
