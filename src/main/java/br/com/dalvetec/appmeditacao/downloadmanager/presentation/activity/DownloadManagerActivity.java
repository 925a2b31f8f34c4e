/*
 * Hosts the download manager screen and wires its dependencies by hand. getFragment finds the
 * fragment already in the container, or creates one, and stores it in a field. getPresenter and
 * onBackPressed both dereference that field, so getFragment has to run before either of them.
 * getPresenter builds the exercise, media and category data sources and repositories, hands the
 * remove-media use case directly to the fragment, and builds the presenter from the two listing
 * use cases before attaching it to the fragment.
 */
package br.com.dalvetec.appmeditacao.downloadmanager.presentation.activity;

import android.content.Context;
import android.content.Intent;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.data.category.CategoryRepository;
import br.com.dalvetec.appmeditacao.data.category.local.CategoryLocalDataSource;
import br.com.dalvetec.appmeditacao.data.category.remote.CategoryRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.remote.ExerciseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.media.local.MediaDataSource;
import br.com.dalvetec.appmeditacao.domain.category.usecase.ListCategoriesUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.ListDownloadedMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.RemoveMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.fragment.DownloadManagerFragment;
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.presenter.DownloadManagerPresenter;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public class DownloadManagerActivity extends TemplateBackActivity {

    private DownloadManagerFragment fragment;

    @Override
    public DownloadManagerFragment getFragment() {
        // Reusing a fragment already in the container, as after the activity is recreated, avoids
        // adding a second copy; a new instance is made only when none is found.
        DownloadManagerFragment downloadManagerFragment = (DownloadManagerFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());

        if (downloadManagerFragment == null) {
            downloadManagerFragment = DownloadManagerFragment.newInstance();
        }

        fragment = downloadManagerFragment;

        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        ExerciseRemoteDataSource exerciseRemoteDataSource =
                new ExerciseRemoteDataSource(this);

        ExerciseLocalDataSource exerciseLocalDataSource =
                new ExerciseLocalDataSource();

        MediaDataSource mediaDataSource =
                new MediaDataSource(this);

        ExerciseRepository exerciseRepository =
                new ExerciseRepository(exerciseRemoteDataSource, exerciseLocalDataSource, mediaDataSource);

        CategoryRepository categoryRepository =
                new CategoryRepository(new CategoryRemoteDataSource(this), new
                        CategoryLocalDataSource());

        // Removal is given to the fragment itself rather than the presenter, which only receives
        // the two listing use cases.
        RemoveMediaExerciseUseCase removeMediaExerciseUseCase = new RemoveMediaExerciseUseCase(exerciseRepository);
        fragment.setRemoveMediaExerciseUseCase(removeMediaExerciseUseCase);

        ListDownloadedMediaExerciseUseCase listDownloadedMediaExerciseUseCase =
                new ListDownloadedMediaExerciseUseCase(exerciseRepository);

        ListCategoriesUseCase listCategoriesUseCase =
                new ListCategoriesUseCase(categoryRepository);

        DownloadManagerPresenter presenter =
                new DownloadManagerPresenter(listDownloadedMediaExerciseUseCase, listCategoriesUseCase);

        fragment.setPresenter(presenter);

        return presenter;
    }

    /**
     * Launches the screen from any Context; the intent carries no extras, so the screen takes no
     * input.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The fragment navigates to the home activity before the inherited back handling runs.
        fragment.goToHomeActivity();
        super.onBackPressed();
    }
}
