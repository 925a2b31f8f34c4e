/*
 * Hosts a MeditationListFragment and wires it to a HomePresenter, following the same order as
 * HomeActivity but with more dependencies. getFragment reuses the fragment in the container or
 * creates one and caches it. getPresenter builds an exercise repository from remote, local and
 * media sources, and a category repository from remote and local sources. It wraps them in four
 * use cases and injects the presenter and a NavigationHelper into the cached fragment.
 * getPresenter and onActivityResult read that field, so getFragment must be called first. The
 * category id passed to navigate travels as the "categoryId" intent extra.
 */
package br.com.dalvetec.appmeditacao.home.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.data.category.CategoryRepository;
import br.com.dalvetec.appmeditacao.data.category.local.CategoryLocalDataSource;
import br.com.dalvetec.appmeditacao.data.category.remote.CategoryRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.remote.ExerciseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.media.local.MediaDataSource;
import br.com.dalvetec.appmeditacao.domain.category.usecase.GetCategoryUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.DownloadMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.GetMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.ListExercisesUseCase;
import br.com.dalvetec.appmeditacao.home.presentation.fragment.MeditationListFragment;
import br.com.dalvetec.appmeditacao.home.presentation.presenter.HomeContract;
import br.com.dalvetec.appmeditacao.home.presentation.presenter.HomePresenter;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.LoadingHandler;

public class MeditationListActivity extends TemplateBackActivity implements LoadingHandler {

    private MeditationListFragment fragment;


    /**
     * Starts the screen with the id under the "categoryId" extra; no intent flags are set, so the
     * context should be an Activity.
     */
    public static void navigate(Context context, String categoryId) {
        Intent intent = new Intent(context, MeditationListActivity.class);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the fragment; throws a NullPointerException if getFragment has
        // not yet filled the field.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Fragment getFragment() {
        // Looking in the container first reuses a fragment restored after recreation; a new one is
        // made only when the container holds none.
        MeditationListFragment fragment = (MeditationListFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment == null)
            fragment = MeditationListFragment.newInstance();

        this.fragment = fragment;
        return this.fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Each call creates fresh sources and repositories, so nothing is shared with earlier
        // calls.
        ExerciseRepository exerciseRepository = getExerciseRepository(getExerciseRemoteDataSource(),
                getExerciseLocalDataSource(),
                getMidiaDataSource());

        // Unlike the exercise repository, the category one takes no media source.
        CategoryRepository categoryRepository = getCategoryRepository(
                getCategoryRemoteDataSource(),
                getCategoryLocalDataSource());

        // The three exercise use cases share exerciseRepository; GetMediaExerciseUseCase is built
        // inline, while the other two come from helpers.
        ListExercisesUseCase listExercisesUseCase = getListExercisesUseCase(exerciseRepository);
        DownloadMediaExerciseUseCase downloadMediaExerciseUseCase = getDownloadMediaExerciseUseCase(exerciseRepository);
        GetMediaExerciseUseCase getMediaExerciseUseCase = new GetMediaExerciseUseCase(exerciseRepository);
        GetCategoryUseCase getCategoryUseCase = new GetCategoryUseCase(categoryRepository);

        // Uses the four-argument HomePresenter constructor, where HomeActivity uses the
        // two-argument one, so this screen's presenter also gets the media and category use cases.
        HomeContract.Presenter presenter = new HomePresenter(listExercisesUseCase,
                downloadMediaExerciseUseCase,
                getMediaExerciseUseCase,
                getCategoryUseCase);
        // The presenter is injected into the fragment before being returned, so the fragment
        // already holds it when the caller receives it.
        fragment.setPresenter(presenter);
        fragment.setNavigationManager(new NavigationHelper(this));
        return presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private ExerciseRemoteDataSource getExerciseRemoteDataSource() {
        return new ExerciseRemoteDataSource(this);
    }

    private ExerciseLocalDataSource getExerciseLocalDataSource() {
        return new ExerciseLocalDataSource();
    }

    /**
     * Remote sources receive this activity as a Context, while the local ones are built without
     * one.
     */
    private CategoryRemoteDataSource getCategoryRemoteDataSource() {
        return new CategoryRemoteDataSource(this);
    }

    private CategoryLocalDataSource getCategoryLocalDataSource() {
        return new CategoryLocalDataSource();
    }

    private MediaDataSource getMidiaDataSource() {
        return new MediaDataSource(this);
    }

    private ExerciseRepository getExerciseRepository(ExerciseRemoteDataSource remoteDataSource,
                                                     ExerciseLocalDataSource localDataSource,
                                                     MediaDataSource midiaDataSource) {
        return new ExerciseRepository(remoteDataSource, localDataSource, midiaDataSource);
    }

    private CategoryRepository getCategoryRepository(CategoryRemoteDataSource remoteDataSource, CategoryLocalDataSource categoryLocalDataSource) {
        return new CategoryRepository(remoteDataSource, categoryLocalDataSource);
    }

    private ListExercisesUseCase getListExercisesUseCase(ExerciseRepository repository) {
        return new ListExercisesUseCase(repository);
    }

    private DownloadMediaExerciseUseCase getDownloadMediaExerciseUseCase(ExerciseRepository repository) {
        return new DownloadMediaExerciseUseCase(repository);
    }
}
