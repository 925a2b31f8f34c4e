/*
 * Hosts a HomeFragment and wires it to a HomePresenter built from newly created exercise data
 * objects. getFragment reuses a fragment already in the container or makes a new one, and keeps it
 * in a field. getPresenter then builds remote, local and media sources, one ExerciseRepository and
 * two use cases over it. It then injects the presenter and a NavigationHelper into that cached
 * fragment. Because getPresenter and onActivityResult both read the field, getFragment has to run
 * before either of them. The loading callbacks have empty bodies.
 */
package br.com.dalvetec.appmeditacao.home.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.remote.ExerciseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.media.local.MediaDataSource;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.DownloadMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.ListExercisesUseCase;
import br.com.dalvetec.appmeditacao.home.presentation.fragment.HomeFragment;
import br.com.dalvetec.appmeditacao.home.presentation.presenter.HomeContract;
import br.com.dalvetec.appmeditacao.home.presentation.presenter.HomePresenter;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.LoadingHandler;

public class HomeActivity extends TemplateBackActivity implements LoadingHandler {

    private HomeFragment fragment;


    /**
     * Starts this screen with the id put under the "categoryId" extra; no intent flags are set, so
     * the context should be an Activity.
     */
    public static void navigate(Context context, String categoryId) {
        Intent intent = new Intent(context, HomeActivity.class);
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
        // Passes every result on to the hosted fragment after the base class has seen it; the
        // fragment field must already be set by getFragment.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Fragment getFragment() {
        // Reuses any fragment already attached to the container, such as one the FragmentManager
        // restored after recreation, and only creates one when none is found.
        HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment == null)
            fragment = HomeFragment.newInstance();

        this.fragment = fragment;
        return this.fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Every call builds new sources and a new repository; nothing is kept between calls.
        ExerciseRepository repository = getExerciseRepository(getExerciseRemoteDataSource(),
                getExerciseLocalDataSource(),
                getMidiaDataSource());

        ListExercisesUseCase listExercisesUseCase = getListExercisesUseCase(repository);
        // Both use cases share this single repository.
        DownloadMediaExerciseUseCase downloadMediaExerciseUseCase = getDownloadMediaExerciseUseCase(repository);

        HomeContract.Presenter presenter = new HomePresenter(listExercisesUseCase, downloadMediaExerciseUseCase);
        // Injecting into the cached fragment ties the presenter and navigator to the instance
        // getFragment returned.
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

    private MediaDataSource getMidiaDataSource() {
        return new MediaDataSource(this);
    }

    private ExerciseRepository getExerciseRepository(ExerciseRemoteDataSource remoteDataSource,
                                                     ExerciseLocalDataSource localDataSource,
                                                     MediaDataSource midiaDataSource) {
        return new ExerciseRepository(remoteDataSource, localDataSource, midiaDataSource);
    }

    private ListExercisesUseCase getListExercisesUseCase(ExerciseRepository repository) {
        return new ListExercisesUseCase(repository);
    }

    private DownloadMediaExerciseUseCase getDownloadMediaExerciseUseCase(ExerciseRepository repository) {
        return new DownloadMediaExerciseUseCase(repository);
    }
}
