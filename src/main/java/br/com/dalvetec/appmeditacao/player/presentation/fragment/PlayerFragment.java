/*
 * Plays an exercise's audio and/or video inside a fragment and reports the outcome to the hosting
 * activity. On view creation it asks the presenter for the exercise's player data, adds an audio
 * and/or video player component to the root layout, starts the video first when there is one, and
 * records the exercise as seen. The state field tracks which component is active, so lifecycle
 * callbacks pause and resume the right one. When a video ends or is closed and audio exists,
 * playback switches to audio, and the video's time is carried in videoCursorPosition into the
 * later progress save. setPresenter must run before onCreateView, because loading goes through the
 * presenter.
 */
package br.com.dalvetec.appmeditacao.player.presentation.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.app.CustomBackgroundFragment;
import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.remote.ExerciseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.media.local.MediaDataSource;
import br.com.dalvetec.appmeditacao.data.playdata.PlayDataLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.ProgressRepository;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.remote.ProgressRemoteDataSource;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseParams;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.UpdateExerciseDoneUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.UpdateExerciseSeenUseCase;
import br.com.dalvetec.appmeditacao.domain.progress.models.PlayDataParams;
import br.com.dalvetec.appmeditacao.domain.progress.usecase.SaveProgressUseCase;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.dalvetec.appmeditacao.player.presentation.presenter.PlayerContract;
import br.com.dalvetec.appmeditacao.player.presentation.viewmodel.PlayerViewModel;

import butterknife.ButterKnife;

import java.io.IOException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayerFragment extends CustomBackgroundFragment implements PlayerContract.View, AudioPlayerComponent.Listener,
        VideoPlayerComponent.Listener, VideoPlayerComponent.VideoPlayerComponentListener {
    /**
     * Values held by state; VIDEO_PLAYER_MODE wins whenever the exercise has a video, and
     * AUDIO_PLAYER_MODE is set again once the video gives way to audio.
     */
    private static final int AUDIO_PLAYER_MODE = 0;
    private static final int VIDEO_PLAYER_MODE = 1;

    /**
     * Set in onCreateView and used later by closeVideoStartAudio to detach the video view.
     */
    private FrameLayout root;

    private PlayerContract.Presenter presenter;
    private VideoPlayerComponent videoPlayer;
    private AudioPlayerComponent audioPlayer;

    /**
     * Each subscription is added to the superclass composite when started and removed again on any
     * terminal event.
     */
    private Subscription playerDataUseCaseSubscription;
    private Subscription updateExerciseSeenUseCaseSubscription;
    private Subscription updateExerciseDoneUseCaseSubscription;
    private Subscription saveProgressUseCaseSubscription;
    private PlayerViewModel playerViewModel;
    /**
     * Video time to add to the audio's position when progress is saved; it stays 0 for video-only
     * saves because it is assigned only after the save call.
     */
    private int videoCursorPosition;
    /**
     * Defaults to 0, which equals AUDIO_PLAYER_MODE before any media starts; wasPlaying is still
     * false then, so onResume does nothing.
     */
    private int state;
    /**
     * Set by onPause only when audio was actually playing, so onResume restarts audio only if the
     * user had not paused it.
     */
    private boolean wasPlaying;
    private UpdateExerciseSeenUseCase updateExerciseSeenUseCase;
    private UpdateExerciseDoneUseCase updateExerciseDoneUseCase;
    private SaveProgressUseCase saveProgressUseCase;
    private ExerciseRemoteDataSource exerciseRemoteDataSource;
    private ProgressRemoteDataSource progressRemoteDataSource;
    private ExerciseLocalDataSource exerciseLocalDataSource;
    private MediaDataSource mediaDataSource;
    private ExerciseRepository exerciseRepository;
    private ProgressLocalDataSource progressLocalDataSource;
    private PlayDataLocalDataSource playDataLocalDataSource;
    private ProgressRepository progressRepository;

    public static PlayerFragment newInstance() {
        PlayerFragment fragment = new PlayerFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass builds the view; it is cast because the players are added as FrameLayout
        // children.
        root = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(root);
        // Starts the asynchronous load that builds the players; the view is returned before any
        // media exists.
        setupViewModel(root);
        return root;
    }

    /**
     * Builds the exerciseRepository that setupUpdateDoneUseCase reuses, so it must run first.
     */
    private void setupUpdateSeenUseCase() {
        exerciseRemoteDataSource = new ExerciseRemoteDataSource(getContext());
        exerciseLocalDataSource = new ExerciseLocalDataSource();
        mediaDataSource = new MediaDataSource(getContext());
        exerciseRepository = new ExerciseRepository(exerciseRemoteDataSource, exerciseLocalDataSource, mediaDataSource);
        updateExerciseSeenUseCase = new UpdateExerciseSeenUseCase(exerciseRepository);
    }

    private void setupUpdateDoneUseCase() {
        updateExerciseDoneUseCase = new UpdateExerciseDoneUseCase(exerciseRepository);
    }

    /**
     * Requires playerViewModel to be loaded, because the exercise id comes from it.
     */
    private void executeUpdateDoneUseCase() {
        ExerciseParams exerciseParams = new ExerciseParams(playerViewModel.getId());

        updateExerciseDoneUseCaseSubscription = updateExerciseDoneUseCase.execute(exerciseParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(emptyResult -> {
                    removeSubscriptionFromComposite(updateExerciseDoneUseCaseSubscription);
                }, throwable -> {
                    removeSubscriptionFromComposite(updateExerciseDoneUseCaseSubscription);
                }, () -> {
                    removeSubscriptionFromComposite(updateExerciseDoneUseCaseSubscription);
                });

        addSubscriptionToComposite(updateExerciseDoneUseCaseSubscription);
    }

    private void executeUpdateSeenUseCase() {
        ExerciseParams exerciseParams = new ExerciseParams(playerViewModel.getId());

        updateExerciseSeenUseCaseSubscription = updateExerciseSeenUseCase.execute(exerciseParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(emptyResult -> {
                    removeSubscriptionFromComposite(updateExerciseSeenUseCaseSubscription);
                }, throwable -> {
                    removeSubscriptionFromComposite(updateExerciseSeenUseCaseSubscription);
                }, () -> {
                    removeSubscriptionFromComposite(updateExerciseSeenUseCaseSubscription);
                });

        addSubscriptionToComposite(updateExerciseSeenUseCaseSubscription);
    }

    /**
     * Progress is saved in whole seconds using integer division: video closed at 45000 plus audio
     * at 60500 gives (45000 + 60500) / 1000 = 105. The timestamp is currentTimeMillis converted to
     * seconds the same way.
     */
    private void executeSaveProgressUseCase(boolean isComplete, int audioDuration) {
        long time = System.currentTimeMillis();
        PlayDataParams playDataParams = new PlayDataParams(time / 1000, playerViewModel.getId(),
                (videoCursorPosition + audioDuration) / 1000, isComplete);

        saveProgressUseCaseSubscription = saveProgressUseCase.execute(playDataParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(emptyResult -> {
                    removeSubscriptionFromComposite(saveProgressUseCaseSubscription);
                }, throwable -> {
                    removeSubscriptionFromComposite(saveProgressUseCaseSubscription);
                }, () -> {
                    removeSubscriptionFromComposite(saveProgressUseCaseSubscription);
                });

        addSubscriptionToComposite(saveProgressUseCaseSubscription);
    }

    private void setupSaveProgressUseCase() {
        progressLocalDataSource = new ProgressLocalDataSource();
        progressRemoteDataSource = new ProgressRemoteDataSource(getContext());
        playDataLocalDataSource = new PlayDataLocalDataSource();
        progressRepository = new ProgressRepository(progressLocalDataSource, progressRemoteDataSource, playDataLocalDataSource);
        saveProgressUseCase = new SaveProgressUseCase(progressRepository);
    }

    private void setupViewModel(FrameLayout root) {
        // Both values come from the hosting activity's intent; sequence defaults to 0 when absent.
        int sequence = getActivity().getIntent().getIntExtra("sequence", 0);
        String exerciseId = getActivity().getIntent().getStringExtra("exerciseId");

        playerDataUseCaseSubscription = presenter.getExercisePlayerData(exerciseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerViewModel -> {
                    this.playerViewModel = playerViewModel;

                    // An exercise with neither media type cannot be played, so the activity ends
                    // at once with the error result.
                    if (!playerViewModel.hasAudio() && !playerViewModel.hasVideo()) {
                        finishActivityWithError();
                    }
                    else {
                        playerViewModel.setSequence(sequence);
                        // Players must exist before playMedia calls play on them, and the
                        // repositories must exist before executeUpdateSeenUseCase runs.
                        initPlayers(root);
                        playMedia(root);
                        setupUpdateSeenUseCase();
                        setupUpdateDoneUseCase();
                        setupSaveProgressUseCase();
                        executeUpdateSeenUseCase();
                        removeSubscriptionFromComposite(playerDataUseCaseSubscription);
                    }
                }, throwable -> {
                    removeSubscriptionFromComposite(playerDataUseCaseSubscription);
                    finishActivityWithError();
                }, () -> {
                    removeSubscriptionFromComposite(playerDataUseCaseSubscription);
                });

        addSubscriptionToComposite(playerDataUseCaseSubscription);
    }

    /**
     * Ends the activity with result code 3 and an empty intent, unlike finishActivity's code 1
     * with extras.
     */
    private void finishActivityWithError() {
        Intent intent = new Intent();
        getActivity().setResult(3, intent);
        getActivity().finish();
    }

    /**
     * Audio is added before video, so in the FrameLayout the video view is drawn above the audio
     * view while it plays.
     */
    private void initPlayers(FrameLayout root) {
        if (playerViewModel.hasAudio()) {
            initAudioPlayer(root);
        }

        if (playerViewModel.hasVideo()) {
            initVideoPlayer(root);
        }
    }

    private void initAudioPlayer(FrameLayout root) {
        try {
            audioPlayer = new AudioPlayerComponent(getContext());
            root.addView(audioPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            audioPlayer.setPlayer(playerViewModel.getSequence(), playerViewModel.getExerciseName(), playerViewModel.getAudioPath());
            audioPlayer.setListener(this);
        }
        catch (IOException e) {
            finishActivityWithError();
        }
    }

    private void initVideoPlayer(FrameLayout root) {
        videoPlayer = new VideoPlayerComponent(getContext());
        root.addView(videoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoPlayer.setPlayer(playerViewModel.getVideoPath());
        videoPlayer.setListener(this);
        videoPlayer.setVideoPlayerComponentListener(this);
    }

    /**
     * Only one component starts; when both exist, audio waits until the video finishes or is
     * closed.
     */
    private void playMedia(FrameLayout root) {
        if (playerViewModel.hasVideo()) {
            state = VIDEO_PLAYER_MODE;
            videoPlayer.play();
        }
        else if (playerViewModel.hasAudio()) {
            state = AUDIO_PLAYER_MODE;
            audioPlayer.play();
        }
    }

    @Override
    public void willAppear() {
        setupToolbar();
    }

    @Override
    public void willDisappear() {

    }

    @Override
    public int getPlaceholderViewContainerId() {
        return 0;
    }

    private void setupToolbar() {
        // Skipped when the fragment is detached, since the toolbar is reached through the
        // activity.
        if (getActivity() != null) {
            final CustomToolbar toolbar = getToolbar(CustomToolbar.class);
            toolbar.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Video always restarts on resume, but audio restarts only if onPause found it playing.
        if (state == AUDIO_PLAYER_MODE && wasPlaying) {
            audioPlayer.play();
        }
        else if (state == VIDEO_PLAYER_MODE) {
            videoPlayer.play();
        }
    }

    @Override
    public void onPause() {
        // The null checks cover a pause before the player data has loaded; the video branch leaves
        // wasPlaying unchanged.
        if (state == AUDIO_PLAYER_MODE && audioPlayer != null && audioPlayer.isPlaying()) {
            wasPlaying = true;
            audioPlayer.pause();
        }
        else if (state == VIDEO_PLAYER_MODE && videoPlayer != null) {
            videoPlayer.pause();
        }
        else {
            wasPlaying = false;
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Players may never have been created if loading failed or was still running, hence the
        // checks.
        if (playerViewModel != null && playerViewModel.hasVideo() && videoPlayer != null) {
            videoPlayer.release();
        }

        if (playerViewModel != null && playerViewModel.hasAudio() && audioPlayer != null) {
            audioPlayer.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void setPresenter(PlayerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAudioCompletion(int duration) {
        // Reached only in audio mode, so videoCursorPosition already holds any preceding video's
        // time for the save.
        executeUpdateDoneUseCase();
        executeSaveProgressUseCase(true, duration);
        finishActivity(true);
    }

    @Override
    public void onVideoCompletion(int duration) {
        // When audio follows, the exercise is marked done and the play saved only when the audio
        // ends or closes, with the video's time added. Both happen here only for video-only
        // exercises.
        if (playerViewModel.hasAudio()) {
            // Marking done and saving wait for the audio; the video-only branch below handles both
            // here.
            closeVideoStartAudio();
        }
        else {
            // videoCursorPosition is still 0 at this point, so only this duration is saved.
            executeSaveProgressUseCase(true, duration);
            executeUpdateDoneUseCase();
            finishActivity(true);
        }

        // The video's duration goes into the later audio save.
        videoCursorPosition = getVideoDuration();
    }

    @Override
    public void onVideoClose(int currentCursorPosition) {
        if (playerViewModel.hasAudio()) {
            closeVideoStartAudio();
        }
        else {
            // A closed video-only exercise saves partial progress but is not marked done.
            executeSaveProgressUseCase(false, currentCursorPosition);
            finishActivity(false);
        }

        // As in onVideoCompletion, the position is added to the later audio save.
        videoCursorPosition = currentCursorPosition;
    }

    /**
     * Switching state before play keeps onPause and onResume pointed at the audio player from here
     * on.
     */
    private void closeVideoStartAudio() {
        videoPlayer.hide();
        state = AUDIO_PLAYER_MODE;
        root.removeView(videoPlayer);
        audioPlayer.play();
    }

    @Override
    public void onAudioClose(int currentPosition) {
        // Saves the audio position plus any video time, marked incomplete, and leaves the exercise
        // not done.
        executeSaveProgressUseCase(false, currentPosition);
        finishActivity(false);
    }

    /**
     * Returns result code 1 with the sequence read from the intent and whether the exercise was
     * completed.
     */
    private void finishActivity(boolean isDone) {
        Intent intent = new Intent();
        intent.putExtra("sequence", playerViewModel.getSequence());
        intent.putExtra("exerciseDone", isDone);
        getActivity().setResult(1, intent);
        getActivity().finish();
    }

    /**
     * Returns 0 when there is no video player; otherwise rounds the reported duration to a whole
     * number.
     */
    private int getVideoDuration() {
        return videoPlayer != null
            ? Math.round(videoPlayer.getDuration())
                : 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_player;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    @Override
    protected boolean areMountainsVisible() {
        return false;
    }

    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    protected TypedArray getBackgroundAssets() {
        // backgroundState comes from the superclass: 0 picks the morning array, 1 the day array,
        // and any other value the night array.
        return backgroundState == 0
                ? getResources().obtainTypedArray(R.array.bkg_morning_player)
                : backgroundState == 1
                    ? getResources().obtainTypedArray(R.array.bkg_day_player)
                    : getResources().obtainTypedArray(R.array.bkg_night_player);
    }

    @Override
    public void setNavigationManager(NavigationManager navigationManager) {

    }
}
