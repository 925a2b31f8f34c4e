package br.com.dalvetec.appmeditacao.domain.category.usecase;

import br.com.dalvetec.appmeditacao.data.category.CategoryRepository;
import br.com.dalvetec.appmeditacao.domain.category.models.Category;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;

import java.util.List;

import rx.Observable;

/**
 * Lists the categories: refreshed from the server, or the stored ones when that fails. Takes Void,
 * so callers pass null.
 */
public class ListCategoriesUseCase extends BaseUseCase<List<Category>, Void, CategoryRepository> {

    public ListCategoriesUseCase(CategoryRepository repository) {
        super(repository);
    }

    @Override
    public Observable<List<Category>> execute(Void params) {
        return repository.listCategories();
    }
}
