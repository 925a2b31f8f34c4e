/*
 * Hosts the player screen. getFragment supplies the PlayerFragment and keeps the screen on.
 * getPresenter builds the data chain (remote, local and media sources into an ExerciseRepository,
 * then GetMediaExerciseUseCase, then PlayerPresenter) and wires that presenter and a
 * NavigationHelper into the fragment. Because getPresenter reads the fragment stored by
 * getFragment, getFragment must run first. Other screens open this one through navigate, which
 * passes the exercise id and sequence as extras.
 */
package br.com.dalvetec.appmeditacao.player.presentation.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.remote.ExerciseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.media.local.MediaDataSource;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.GetMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.dalvetec.appmeditacao.player.presentation.fragment.PlayerFragment;
import br.com.dalvetec.appmeditacao.player.presentation.presenter.PlayerPresenter;
import br.com.nornedex.android.cleanbase.presentation.activity.BaseActivity;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public class PlayerActivity extends TemplateBackActivity {
    /**
     * Set in getFragment and read in getPresenter; it stays null until getFragment runs.
     */
    private PlayerFragment playerFragment;

    @Override
    public Fragment getFragment() {
        // Reusing a fragment already in the container, e.g. one restored after the activity is
        // recreated, avoids adding a second player.
        PlayerFragment fragment = (PlayerFragment) getSupportFragmentManager()
                .findFragmentById(getFragmentContainerId());
        if (fragment == null) {
            fragment = PlayerFragment.newInstance();
        }

        playerFragment = fragment;

        // Keeps the display from sleeping while this window is visible, so the screen doesn't time
        // out during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return playerFragment;
    }


    @Override
    public BasePresenter getPresenter() {
        ExerciseRemoteDataSource exerciseRemoteDataSource = getExerciseRemoteDataSource();
        ExerciseLocalDataSource exerciseLocalDataSource = getExerciseLocalDataSource();
        MediaDataSource mediaDataSource = getMidiaDataSource();
        ExerciseRepository exerciseRepository =
                getExerciseRepository(
                        exerciseRemoteDataSource,
                        exerciseLocalDataSource,
                        mediaDataSource);
        GetMediaExerciseUseCase getMediaExerciseUseCase = new GetMediaExerciseUseCase(exerciseRepository);

        PlayerPresenter playerPresenter = new PlayerPresenter(getMediaExerciseUseCase);
        // Depends on getFragment having run first; otherwise playerFragment is null and this line
        // throws a NullPointerException.
        playerFragment.setPresenter(playerPresenter);
        playerFragment.setNavigationManager(new NavigationHelper(this));

        return playerPresenter;
    }

    public static void navigate(BaseActivity context, String exerciseId, int sequence) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // The extra keys "exerciseId" and "sequence" must match the keys used to read them on the
        // player side.
        intent.putExtra("exerciseId", exerciseId);
        intent.putExtra("sequence", sequence);
        // Started for a result with request code 1, so the calling activity receives any result in
        // onActivityResult under that code.
        context.startActivityForResult(intent, 1);
    }

    private ExerciseRemoteDataSource getExerciseRemoteDataSource() {
        // The remote and media data sources take this activity as their context; the local source
        // takes none.
        return new ExerciseRemoteDataSource(this);
    }

    private ExerciseLocalDataSource getExerciseLocalDataSource() {
        return new ExerciseLocalDataSource();
    }

    private MediaDataSource getMidiaDataSource() {
        return new MediaDataSource(this);
    }

    private ExerciseRepository getExerciseRepository(ExerciseRemoteDataSource exerciseRemoteDataSource,
                                                     ExerciseLocalDataSource exerciseLocalDataSource,
                                                     MediaDataSource midiaDataSource) {
        return new ExerciseRepository(
                exerciseRemoteDataSource,
                exerciseLocalDataSource,
                midiaDataSource
        );
    }
}
