/*
 * Use case that exposes the seeding repository through BaseUseCase, holding no logic of its own.
 */
package br.com.dalvetec.appmeditacao.data.seed;

import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;

import rx.Observable;

public class SeedUseCase extends BaseUseCase<EmptyResult, Void, DatabaseSeedRepository> {
    public SeedUseCase(DatabaseSeedRepository databaseSeedRepository) {
        super(databaseSeedRepository);
    }

    @Override
    public Observable<EmptyResult> execute(Void params) {
        return repository.execute();
    }
}
