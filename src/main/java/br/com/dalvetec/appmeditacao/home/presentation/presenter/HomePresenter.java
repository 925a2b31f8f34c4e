/*
 * Turns domain use-case streams into home-screen view models: each method runs one use case with
 * the given id and maps every emitted result through a static mapper. Exercise ids are wrapped in
 * ExerciseParams, while category ids go to their use cases as plain strings. The presenter keeps
 * no subscriptions and starts no work itself; the caller subscribes to the returned Observable.
 * Which methods can be used depends on the constructor chosen.
 */
package br.com.dalvetec.appmeditacao.home.presentation.presenter;

import br.com.dalvetec.appmeditacao.domain.category.mappers.CategoryToCategoryListViewModel;
import br.com.dalvetec.appmeditacao.domain.category.usecase.GetCategoryUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.mappers.ExerciseMediaToPlayerViewModelMapper;
import br.com.dalvetec.appmeditacao.domain.exercise.mappers.ExerciseToExerciseViewModelMapper;
import br.com.dalvetec.appmeditacao.domain.exercise.mappers.MediaDownloadToDownloadViewModelMapper;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseParams;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.DownloadMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.GetMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.ListExercisesUseCase;
import br.com.dalvetec.appmeditacao.listings.viewmodels.CategoryListViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ExerciseViewModel;
import br.com.dalvetec.appmeditacao.player.presentation.viewmodel.PlayerViewModel;

import java.util.List;

import rx.Observable;

public class HomePresenter implements HomeContract.Presenter {

    private ListExercisesUseCase listExercisesUseCase;

    private DownloadMediaExerciseUseCase downloadMediaExerciseUseCase;

    private GetMediaExerciseUseCase getMediaExerciseUseCase;

    private GetCategoryUseCase getCategoryUseCase;

    /**
     * Only the list and download use cases are set here, so getExercisePlayerData and getCategory
     * need the four-argument constructor.
     */
    public HomePresenter(ListExercisesUseCase listExercisesUseCase, DownloadMediaExerciseUseCase downloadMediaExerciseUseCase) {
        this.listExercisesUseCase = listExercisesUseCase;
        this.downloadMediaExerciseUseCase = downloadMediaExerciseUseCase;
    }

    public HomePresenter(ListExercisesUseCase listExercisesUseCase,
                         DownloadMediaExerciseUseCase downloadMediaExerciseUseCase,
                         GetMediaExerciseUseCase getMediaExerciseUseCase,
                         GetCategoryUseCase getCategoryUseCase) {
        this.listExercisesUseCase = listExercisesUseCase;
        this.downloadMediaExerciseUseCase = downloadMediaExerciseUseCase;
        this.getMediaExerciseUseCase = getMediaExerciseUseCase;
        this.getCategoryUseCase = getCategoryUseCase;
    }

    /*
     *  Presenter Implementation
     */
    @Override
    public void start() {

    }

    /**
     * Empty like start; with no held subscriptions there is nothing to resume, and all loading
     * happens on demand through the methods below.
     */
    @Override
    public void resume() {

    }

    @Override
    public Observable<Integer> download(String id) {
        // The mapper turns each emitted media download into the Integer the contract promises, one
        // value per emission of the use case.
        return downloadMediaExerciseUseCase.execute(new ExerciseParams(id))
                .map(mediaDownload -> MediaDownloadToDownloadViewModelMapper.map(mediaDownload));
    }

    @Override
    public Observable<List<ExerciseViewModel>> getExercises(String categoryId) {
        // The whole exercise list from one emission is mapped in a single mapper call, so the view
        // receives one list per emission rather than one item at a time.
        return listExercisesUseCase.execute(categoryId)
                .map(exercises -> ExerciseToExerciseViewModelMapper.map(exercises));
    }

    @Override
    public Observable<PlayerViewModel> getExercisePlayerData(String id) {
        // The exercise media is converted into a PlayerViewModel for the player screen, once per
        // emission.
        return getMediaExerciseUseCase.execute(new ExerciseParams(id))
                .map(exerciseMedia -> ExerciseMediaToPlayerViewModelMapper.map(exerciseMedia));
    }

    @Override
    public Observable<CategoryListViewModel> getCategory(String id) {
        // Unlike the exercise methods, the id is not wrapped in ExerciseParams, because
        // GetCategoryUseCase takes the string directly.
        return getCategoryUseCase.execute(id)
                .map(category -> CategoryToCategoryListViewModel.mapCategory(category));
    }

}
