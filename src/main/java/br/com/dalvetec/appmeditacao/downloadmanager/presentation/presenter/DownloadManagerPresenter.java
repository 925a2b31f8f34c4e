/*
 * Builds the download manager's sections from two use cases. Observable.zip waits for one list of
 * downloaded exercises and one list of categories, then group matches each exercise to its
 * category by id. start and resume do nothing and the presenter keeps no state between calls. Each
 * subscription to getDownloads therefore runs both use cases again.
 */
package br.com.dalvetec.appmeditacao.downloadmanager.presentation.presenter;

import android.content.Context;

import br.com.dalvetec.appmeditacao.domain.category.models.Category;
import br.com.dalvetec.appmeditacao.domain.category.usecase.ListCategoriesUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.ListDownloadedMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.viewmodel.DownloadManagerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;

public class DownloadManagerPresenter implements DownloadManagerContract.Presenter {

    private ListDownloadedMediaExerciseUseCase listDownloadedMediaExerciseUseCase;
    private ListCategoriesUseCase listCategoriesUseCase;

    public DownloadManagerPresenter(ListDownloadedMediaExerciseUseCase listDownloadedMediaExerciseUseCase,
                                    ListCategoriesUseCase listCategoriesUseCase) {
        this.listDownloadedMediaExerciseUseCase = listDownloadedMediaExerciseUseCase;
        this.listCategoriesUseCase = listCategoriesUseCase;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public Observable<HashMap<String, List<DownloadManagerViewModel>>> getDownloads(Context context) {
        // Both use cases take Void, so null is passed. zip pairs emissions in order: an error from
        // either source ends the stream, and a source that completes without emitting means no map
        // is emitted.
        return Observable.zip(listDownloadedMediaExerciseUseCase.execute(null), listCategoriesUseCase.execute(null),
                DownloadManagerPresenter::group);
    }

    /**
     * Sections follow the categories' sequence and the rows the exercises' sequence (both lists
     * come sorted). A category with no download gets no section.
     */
    private static HashMap<String, List<DownloadManagerViewModel>> group(List<Exercise> exercises,
                                                                         List<Category> categories) {
        // LinkedHashMap keeps insertion order, so sections come out in the order the categories
        // are visited, even though the declared return type is HashMap.
        LinkedHashMap<String, List<DownloadManagerViewModel>> sections = new LinkedHashMap<>();
        for (Category category : categories) {
            // The nested loops compare every exercise against every category. For example, 5
            // categories and 20 downloads make 100 id checks.
            for (Exercise exercise : exercises) {
                // The equals call is made on the category id, so a null category id throws. A null
                // exercise category id simply never matches, and that exercise appears in no
                // section.
                if (category.getId().equals(exercise.getCategoryId())) {
                    // Sections are keyed by name, not id. Two categories with the same name share
                    // one section, and their rows are appended in visit order.
                    if (!sections.containsKey(category.getName())) {
                        sections.put(category.getName(), new ArrayList<>());
                    }
                    sections.get(category.getName()).add(new DownloadManagerViewModel(exercise.getId(), exercise.getName()));
                }
            }
        }
        return sections;
    }
}
