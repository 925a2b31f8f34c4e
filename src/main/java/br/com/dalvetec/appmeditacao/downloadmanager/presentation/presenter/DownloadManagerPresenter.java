package br.com.dalvetec.appmeditacao.downloadmanager.presentation.presenter;

import android.content.Context;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.domain.category.models.Category;
import br.com.dalvetec.appmeditacao.domain.category.usecase.ListCategoriesUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.ListDownloadedMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.viewmodel.DownloadManagerViewModel;

import java.util.ArrayList;
import java.util.Collections;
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
        // The context only supplies the section name of exercises whose category is unknown.
        String otherSection = context.getString(R.string.fragment_download_manager_other_section);
        return Observable.zip(listDownloadedMediaExerciseUseCase.execute(null), listCategoriesUseCase.execute(null),
                (exercises, categories) -> group(exercises, categories, otherSection));
    }

    /**
     * Sections follow the categories' sequence and the rows the exercises' sequence. A category
     * with no download gets no section.
     */
    private static HashMap<String, List<DownloadManagerViewModel>> group(List<Exercise> exercises,
                                                                         List<Category> categories,
                                                                         String otherSection) {
        List<Category> sortedCategories = new ArrayList<>(categories);
        Collections.sort(sortedCategories, (a, b) -> compareSequence(a.getSequence(), b.getSequence()));
        List<Exercise> sortedExercises = new ArrayList<>(exercises);
        Collections.sort(sortedExercises, (a, b) -> compareSequence(a.getSequence(), b.getSequence()));

        LinkedHashMap<String, List<DownloadManagerViewModel>> sections = new LinkedHashMap<>();
        for (Category category : sortedCategories) {
            for (Exercise exercise : sortedExercises) {
                if (category.getId().equals(exercise.getCategoryId())) {
                    addRow(sections, category.getName(), exercise);
                }
            }
        }
        for (Exercise exercise : sortedExercises) {
            if (!hasCategory(categories, exercise)) {
                addRow(sections, otherSection, exercise);
            }
        }
        return sections;
    }

    /**
     * A missing sequence sorts last.
     */
    private static int compareSequence(Integer first, Integer second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return first.compareTo(second);
    }

    private static void addRow(HashMap<String, List<DownloadManagerViewModel>> sections, String name, Exercise exercise) {
        if (!sections.containsKey(name)) {
            sections.put(name, new ArrayList<>());
        }
        sections.get(name).add(new DownloadManagerViewModel(exercise.getId(), exercise.getName()));
    }

    private static boolean hasCategory(List<Category> categories, Exercise exercise) {
        for (Category category : categories) {
            if (category.getId().equals(exercise.getCategoryId())) {
                return true;
            }
        }
        return false;
    }
}
