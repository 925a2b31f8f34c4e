/*
 * A thin use case. execute passes the id straight to CategoryRepository.getCategory and returns
 * its Observable unchanged, so the lookup, the threading and the handling of an unknown id are all
 * decided by the repository.
 */
package br.com.dalvetec.appmeditacao.domain.category.usecase;

import br.com.dalvetec.appmeditacao.data.category.CategoryRepository;
import br.com.dalvetec.appmeditacao.domain.category.models.Category;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;

import rx.Observable;

/**
 * Reads one stored category by its id.
 */
public class GetCategoryUseCase extends BaseUseCase<Category, String, CategoryRepository> {

    public GetCategoryUseCase(CategoryRepository repository) {
        super(repository);
    }

    @Override
    public Observable<Category> execute(String id) {
        return repository.getCategory(id);
    }
}
