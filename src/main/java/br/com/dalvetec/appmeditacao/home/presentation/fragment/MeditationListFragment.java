/*
 * Shows the exercises of one category, whose id comes from the launching Intent's "categoryId"
 * extra, over a sky background with drifting clouds and a comet that runs at intervals. The
 * presenter supplies the category header, the exercise list, per-exercise downloads and the player
 * data used for durations. The adapter reports row clicks back through the listener methods.
 * Download progress and duration lookups go into one composite subscription, and downloads are
 * also kept in a map keyed by view model. onDestroy unsubscribes all of these and cancels
 * DownloadManager downloads. Progress is synced on every resume and after returning from any
 * started activity.
 */
package br.com.dalvetec.appmeditacao.home.presentation.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.app.CustomBackgroundFragment;
import br.com.dalvetec.appmeditacao.base.presentation.PresenterError;
import br.com.dalvetec.appmeditacao.base.presentation.mappers.DatasourceErrorToPresenterErrorMapper;
import br.com.dalvetec.appmeditacao.data.media.local.DownloadManager;
import br.com.dalvetec.appmeditacao.data.playdata.PlayDataLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.ProgressRepository;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.remote.ProgressRemoteDataSource;
import br.com.dalvetec.appmeditacao.domain.progress.usecase.SyncProgressUseCase;
import br.com.dalvetec.appmeditacao.home.presentation.adapter.MeditationListAdapter;
import br.com.dalvetec.appmeditacao.home.presentation.component.HomeConnectionPlaceholder;
import br.com.dalvetec.appmeditacao.home.presentation.presenter.HomeContract;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ExerciseViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListViewModel;
import br.com.dalvetec.appmeditacao.misc.meditationcomponent.MeditationsHeaderComponent;
import br.com.dalvetec.appmeditacao.misc.timelinecomponent.TimelineComponent;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.dalvetec.appmeditacao.player.presentation.fragment.AudioPlayerComponent;
import br.com.dalvetec.appmeditacao.player.presentation.fragment.VideoPlayerComponent;

import butterknife.BindView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MeditationListFragment extends CustomBackgroundFragment implements HomeConnectionPlaceholder.HomeConnectionPlaceholderListener, MeditationListAdapter.MeditationListAdapterListener {

    private static final int NOT_FOUND = 0;
    /**
     * Indices passed to translateXCloud to pick which cloud view to animate.
     */
    private static final int FIRST_CLOUD = 0;
    private static final int SECOND_CLOUD = 1;
    private static final int THIRD_CLOUD = 2;
    /**
     * Progress value that marks a finished download; progress is then set back to ZERO_PERCENT
     * once the model is flagged as downloaded.
     */
    private static final int ONE_HUNDRED_PERCENT = 100;
    private static final int ZERO_PERCENT = 0;
    /**
     * Five minutes per cloud pass (1000 ms × 60 × 5 = 300000 ms); the pass repeats forever.
     */
    private static final int CLOUD_TRANSLATION_ANIMATION_DURATION = 1000 * 60 * 5;
    private static final int COMET_DURATION = 500;
    /**
     * Three minutes (3 × 60 × 1000 = 180000 ms) between comet checks in cometRunnable.
     */
    private static final int COMET_INTERVAL = 3 * 60 * 1000;
    /**
     * Download progress is sampled every 150 ms, so a row is redrawn at most about once per 150 ms
     * window, however often the source emits.
     */
    private static final int EVENT_SAMPLING_INTERVAL = 150;
    private Boolean isAllDone = false;

    /**
     * Replaced from the Intent in onCreateView; getStringExtra gives null when the extra is
     * missing, and the value goes to the presenter as it is.
     */
    private String categoryId = "";
    /**
     * Created in onViewCreated, which runs before onStart posts cometRunnable to it.
     */
    private Handler cometHandler;
    private Runnable cometRunnable = new Runnable() {
        @Override
        public void run() {
            // State 2 is a value that getBackgroundAssets maps to the night assets, so the comet
            // only flies with the night background.
            if (backgroundState == 2) {
                runCometAnimation();
            }
            // The runnable reposts itself every COMET_INTERVAL whether or not the comet ran.
            // onStop removes it, and onStart posts it again.
            cometHandler.postDelayed(cometRunnable, COMET_INTERVAL);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Runs the check at once, then again every COMET_INTERVAL through the runnable's own
        // repost.
        cometHandler.post(cometRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the callbacks ends the repost chain while the fragment is stopped.
        cometHandler.removeCallbacks(cometRunnable);
    }

    @BindView(R.id.fragment_meditation_list_back)
    ImageButton backButton;
    @BindView(R.id.fragment_meditation_list_header)
    MeditationsHeaderComponent listHeader;
    @BindView(R.id.fragment_meditation_list_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_meditation_list_recycler_container)
    RelativeLayout recyclerContainer;
    @BindView(R.id.fragment_meditation_list_connection_placeholder)
    HomeConnectionPlaceholder homeConnectionPlaceholder;
    @BindView(R.id.fragment_meditation_list_loading_component)
    HomeLoadingComponent homeLoadingComponent;
    @BindView(R.id.fragment_meditation_list_first_cloud)
    ImageView firstCloud;
    @BindView(R.id.fragment_meditation_list_second_cloud)
    ImageView secondCloud;
    @BindView(R.id.fragment_meditation_list_third_cloud)
    ImageView thirdCloud;
    @BindView(R.id.fragment_meditation_list_comet)
    ImageView comet;
    @BindView(R.id.fragment_meditation_list_root)
    FrameLayout root;

    /**
     * Maps each downloading exercise to its subscription, so a finished or failed download can be
     * found and dropped from the composite.
     */
    private HashMap<ExerciseViewModel, Subscription> downloadUseCaseSubscriptions;
    private MeditationListAdapter meditationListAdapter;
    /**
     * Replaced by a fresh copy each time the exercise list loads.
     */
    private ArrayList<IListViewModel> timelineModelList;
    private NavigationManager navigationManager;
    private Subscription exerciseListUseCaseSubscription;
    private Subscription syncDataUseCaseSubscription;
    private HomeContract.Presenter presenter;
    private CustomToolbar customToolbar;
    /**
     * Holds download subscriptions and duration lookups; onDestroy unsubscribes it as a whole.
     */
    private CompositeSubscription downloadCompositeSubscription;
    private ProgressLocalDataSource progressLocalDataSource;
    private ProgressRemoteDataSource progressRemoteDataSource;
    private ProgressRepository progressRepository;
    private PlayDataLocalDataSource playDataLocalDataSource;
    private SyncProgressUseCase syncProgressUseCase;


    public static MeditationListFragment newInstance() {
        return new MeditationListFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupViews calls the presenter straight away, so setPresenter must run before the view
        // is created.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        categoryId = getActivity().getIntent().getStringExtra("categoryId");
        setupViews();
        setupSubscriptionHash();
        setupSyncProgressUseCase();
        // Ready before any row can be clicked, since row listeners are only attached once the list
        // has loaded.
        downloadCompositeSubscription = new CompositeSubscription();
        return root;
    }

    private void setupViews() {
        setupToolbar();
        setupHeader();
        setupRecyclerView();
        setupPlaceholderListener();
    }

    private void setupSubscriptionHash() {
        downloadUseCaseSubscriptions = new HashMap<>();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The clouds start their endless drift as soon as the view exists, using the sizes the
        // views report at this point.
        translateXCloud(FIRST_CLOUD);
        translateXCloud(SECOND_CLOUD);
        translateXCloud(THIRD_CLOUD);


        cometHandler = new Handler();
    }

    private void setupToolbar() {
        // The shared toolbar is hidden and the layout's own back button is wired only when both an
        // activity and a toolbar are present; the button finishes the activity.
        if (getActivity() != null) {
            if (getToolbar() != null) {
                getToolbar(CustomToolbar.class).hide();
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
        }
    }

    private void setupHeader() {
        // The category is read on the io scheduler and applied to the header on the main thread.
        presenter.getCategory(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryViewModel -> {
                    listHeader.setTitle(categoryViewModel.getName());
                    // Picks the Portuguese word by count: a count of 1 gives "1 sessão", a count
                    // of 3 gives "3 sessões".
                    listHeader.setSubtitle(String.format("%d sess%s", categoryViewModel.getExerciseCount(), categoryViewModel.getExerciseCount() == 1 ? "ão" : "ões"));
                    // No image call is made when the category has no image.
                    if(categoryViewModel.getImage() != null){
                        listHeader.setImage(categoryViewModel.getImage());
                    }
                }, throwable -> {
                    // A category that cannot be read leaves the header empty.
                });
    }

    private void setupRecyclerView() {
        // The list and layout manager are set up first; the adapter is attached to the
        // RecyclerView only after the data arrives.
        setupList();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        meditationListAdapter = new MeditationListAdapter();
        setDecoratedTimelineModelList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (syncProgressUseCase != null) {
            executeSyncProgressUseCase();
        }
    }

    private void setupList() {
        timelineModelList = new ArrayList<>();
    }

    /**
     * Builds the progress repository from local, remote and play-data sources; this one
     * SyncProgressUseCase is reused for every sync.
     */
    private void setupSyncProgressUseCase() {
        progressLocalDataSource = new ProgressLocalDataSource();
        progressRemoteDataSource = new ProgressRemoteDataSource(getContext());
        playDataLocalDataSource = new PlayDataLocalDataSource();
        progressRepository = new ProgressRepository(progressLocalDataSource, progressRemoteDataSource, playDataLocalDataSource);
        syncProgressUseCase = new SyncProgressUseCase(progressRepository);
    }

    private void executeSyncProgressUseCase() {
        // The sync result itself is ignored; success and failure both only drop the subscription
        // from the composite.
        syncDataUseCaseSubscription = syncProgressUseCase.execute(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(emptyResult -> removeSubscriptionFromComposite(syncDataUseCaseSubscription),
                        throwable -> removeSubscriptionFromComposite(syncDataUseCaseSubscription));
        addSubscriptionToComposite(syncDataUseCaseSubscription);
    }

    private void setDecoratedTimelineModelList() {

        // Hides the retry placeholder and shows the loader before each attempt, including retries
        // from onPlaceholderButtonClick.
        homeConnectionPlaceholder.hide();
        homeLoadingComponent.show();

        exerciseListUseCaseSubscription = presenter.getExercises(categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exerciseViewModelList -> {
                    homeLoadingComponent.hide();
                    homeConnectionPlaceholder.stop();
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerContainer.setVisibility(View.VISIBLE);
                    // Copies the emitted list into a new list of IListViewModel before giving it
                    // to the adapter.
                    timelineModelList = new ArrayList<>(exerciseViewModelList);
                    meditationListAdapter.setDataSet(timelineModelList);
                    recyclerView.setAdapter(meditationListAdapter);
                    // Row click callbacks are registered only here, so download and play actions
                    // start working once data is shown.
                    setupListeners();
                    removeSubscriptionFromComposite(exerciseListUseCaseSubscription);
                }, throwable -> {
                    // The error UI is skipped when the fragment is no longer attached to an
                    // activity.
                    if (getActivity() != null) {
                        homeLoadingComponent.hide();
                        // The mapper turns the throwable into a PresenterError, and
                        // handleListError switches on its type.
                        handleListError(DatasourceErrorToPresenterErrorMapper.map(throwable));
                        removeSubscriptionFromComposite(exerciseListUseCaseSubscription);
                    }
                }, () -> {
                    if (getActivity() != null) {
                        removeSubscriptionFromComposite(exerciseListUseCaseSubscription);
                    }
                });
    }

    private void handleListError(PresenterError presenterError) {
        // Every error type shows the retry placeholder.
        switch (presenterError.getErrorType()) {
            case NoConnection:
                homeConnectionPlaceholder.show();
                break;
            case NoResults:
            default:
                homeConnectionPlaceholder.show();
                break;
        }
    }


    private void setupListeners() {
        meditationListAdapter.setListener(this);
    }

    private void setupPlaceholderListener() {
        homeConnectionPlaceholder.setListener(this);
    }

    private void translateXViewAcrossScreen(View view, int initialX, int finalX) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen height minus the root's measured height; yDest then equals the root height, so
        // the view slides down to the bottom of the root.
        int statusBarOffset = dm.heightPixels - root.getMeasuredHeight();
        int[] originalPos = new int[2];
        view.getLocationOnScreen(originalPos);
        int yDest = dm.heightPixels - (statusBarOffset);
        // Deltas are in pixels: x goes from initialX to finalX taken relative to the view's
        // current x, and y goes from 0 to yDest relative to its current y. Example: a view at
        // (100, 200) with finalX 900 and root height 1700 ends at x delta 800 and y delta 1500.
        TranslateAnimation anim = new TranslateAnimation(initialX, finalX - originalPos[0], 0, yDest - originalPos[1]);
        anim.setDuration(CLOUD_TRANSLATION_ANIMATION_DURATION);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    private void translateXCloud(int cloudViewId) {
        // The second and third clouds start three cloud widths off, on opposite sides.
        int cloudOffsetMultiplier = 3;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        switch (cloudViewId) {
            case FIRST_CLOUD:
                // The first cloud starts one cloud width to the left and heads for the right edge
                // minus its own width; on a 1080 px screen with a 200 px cloud that target is x =
                // 880.
                int xDestination = dm.widthPixels;
                xDestination -= firstCloud.getMeasuredWidth();
                translateXViewAcrossScreen(firstCloud, -(int) getResources().getDimension(R.dimen.fragment_home_cloud_width), xDestination);
                break;
            case SECOND_CLOUD:
                // The second cloud moves the other way, toward one screen width left of x = 0,
                // taken relative to its own position.
                translateXViewAcrossScreen(secondCloud, cloudOffsetMultiplier * (int) getResources().getDimension(R.dimen.fragment_home_cloud_width), -dm.widthPixels);
                break;
            case THIRD_CLOUD:
                xDestination = dm.widthPixels;
                xDestination -= thirdCloud.getMeasuredWidth();
                // The third cloud takes the same target as the first but starts three cloud widths
                // to the left.
                translateXViewAcrossScreen(thirdCloud, -cloudOffsetMultiplier * (int) getResources().getDimension(R.dimen.fragment_home_cloud_width), xDestination);
                break;
        }
    }

    private void runCometAnimation() {
        // setFillAfter holds the comet at its end point until the next run starts it again from
        // the start point.
        comet.setVisibility(View.VISIBLE);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Halves and quarters use integer division: on a 1080x1920 screen, x goes from 540 to -540
        // minus the margin dimension and y goes from 0 to 1440, over COMET_DURATION ms.
        TranslateAnimation anim = new TranslateAnimation(dm.widthPixels / 2, -(dm.widthPixels / 2) - getResources().getDimension(R.dimen.fragment_home_comet_margin_animation), 0, (dm.heightPixels / 4) * 3);
        anim.setDuration(COMET_DURATION);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(true);
        comet.startAnimation(anim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 signals that the player failed
        if (resultCode == 3) {
            showPlayerErrorMessage();
        }
        // Progress is synced after any returning activity, whatever the request or result code.
        executeSyncProgressUseCase();
    }

    private void showPlayerErrorMessage() {
        showSnackbar(getString(R.string.error_generic_message), 0);
    }

    private void executeDownload(ExerciseViewModel exerciseViewModel, int selectedModelPosition) {
        // The row shows the downloading state before the first progress event arrives.
        exerciseViewModel.setState(TimelineComponent.DOWNLOADING);
        meditationListAdapter.notifyItemChanged(selectedModelPosition);
        Subscription downloadUseCaseSubscription =
                presenter.download(exerciseViewModel.getId())
                        .sample(EVENT_SAMPLING_INTERVAL, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        progress -> {
                            exerciseViewModel.setProgress(progress);
                            exerciseViewModel.setHasRecycled(false);
                            // Only an exact 100 completes the download; sampled values below it
                            // just update the progress.
                            if (progress == ONE_HUNDRED_PERCENT) {
                                exerciseViewModel.setIsDownloaded(true);
                                // updateState recomputes the row state from the downloaded flag
                                // before the progress is reset.
                                exerciseViewModel.updateState();
                                exerciseViewModel.setProgress(ZERO_PERCENT);
                                removeDownloadSubscription(exerciseViewModel);
                                if (isAllDone)
                                    exerciseViewModel.setState(TimelineComponent.PLAYER);
                            }
                            // The row is redrawn after every sampled event, including the final
                            // one.
                            meditationListAdapter.notifyItemChanged(selectedModelPosition);
                        }, throwable -> {
                            // On failure the state is recomputed from the model's current flags,
                            // and the entry leaves both the map and the composite.
                            showDownloadErrorMessage();
                            exerciseViewModel.updateState();
                            meditationListAdapter.notifyItemChanged(selectedModelPosition);
                            removeDownloadSubscription(exerciseViewModel);
                        }
                );
        // Stored right after subscribing; the callbacks are delivered later through the
        // main-thread scheduler, after this method has returned.
        addDownloadSubscription(exerciseViewModel, downloadUseCaseSubscription);
    }

    private void addDownloadSubscription(ExerciseViewModel exerciseViewModel, Subscription subscription) {
        downloadUseCaseSubscriptions.put(exerciseViewModel, subscription);
        addSubscriptionToDownloadComposite(subscription);
    }

    /**
     * The lookup is by view model, so ExerciseViewModel's equals and hashCode decide which entry
     * matches.
     */
    private void removeDownloadSubscription(ExerciseViewModel exerciseViewModel) {
        Subscription downloadSubscription = downloadUseCaseSubscriptions.get(exerciseViewModel);
        removeSubscriptionFromDownloadComposite(downloadSubscription);
        downloadUseCaseSubscriptions.remove(exerciseViewModel);
    }

    private void showDownloadErrorMessage() {
        showSnackbar(getString(R.string.error_generic_message), 0);
    }

    @Override
    protected TypedArray getBackgroundAssets() {
        // Background state 0 picks the morning assets, 1 the day assets, and any other value the
        // night assets.
        return backgroundState == 0
                ? getResources().obtainTypedArray(R.array.bkg_morning_home)
                : backgroundState == 1
                ? getResources().obtainTypedArray(R.array.bkg_day_home)
                : getResources().obtainTypedArray(R.array.bkg_night_home);
    }

    @Override
    protected boolean areMountainsVisible() {
        return false;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_meditation_list;
    }

    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    public void willAppear() {
        // Runs the toolbar setup again each time the screen reappears, so the shared toolbar is
        // hidden again.
        setupToolbar();
    }

    @Override
    public void willDisappear() {
    }

    @Override
    public int getPlaceholderViewContainerId() {
        return R.id.placeholder_view_root;
    }

    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setNavigationManager(NavigationManager navigationManager) {
        this.navigationManager = navigationManager;
    }

    @Override
    public void onPlaceholderButtonClick() {
        // A retry reruns the whole list request, including the loader and placeholder handling.
        setDecoratedTimelineModelList();
    }

    @Override
    public void onDestroy() {
        // Stops downloads, duration lookups, the list request and the sync, then asks
        // DownloadManager to cancel all downloads when an instance exists.
        downloadCompositeSubscription.unsubscribe();
        exerciseListUseCaseSubscription.unsubscribe();
        syncDataUseCaseSubscription.unsubscribe();

        if (DownloadManager.getInstance() != null) {
            DownloadManager.getInstance().cancelAllDownloads();
        }
        super.onDestroy();
    }

    public void addSubscriptionToDownloadComposite(Subscription subscription) {
        downloadCompositeSubscription.add(subscription);
    }

    public void removeSubscriptionFromDownloadComposite(Subscription subscription) {
        downloadCompositeSubscription.remove(subscription);
    }

    @Override
    public void onItemClickedDownload(ExerciseViewModel exercise, int position) {
        executeDownload(exercise, position);
    }

    @Override
    public void onItemClickedPlay(ExerciseViewModel exercise, int position) {
        // navigationManager must have been set through setNavigationManager before a play click.
        navigationManager.showPlayerUI(exercise.getId(), exercise.getSequence());
    }

    @Override
    public void onItemNeedExerciseDuration(ExerciseViewModel exercise, int position) {
        // Held until onDestroy, so no lookup ends on a destroyed screen.
        addSubscriptionToDownloadComposite(presenter.getExercisePlayerData(exercise.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerViewModel -> {
                    // The players' durations are summed in milliseconds.
                    int duration = 0;
                    if (playerViewModel.hasVideo()) {
                        VideoPlayerComponent videoPlayer = new VideoPlayerComponent(getContext());
                        videoPlayer.setPlayer(playerViewModel.getVideoPath());
                        // Each player is released right after its duration is read.
                        duration += (int) videoPlayer.getDuration();
                        videoPlayer.release();
                    }
                    if (playerViewModel.hasAudio()) {
                        try {
                            AudioPlayerComponent audioPlayer = new AudioPlayerComponent(getContext());
                            audioPlayer.setPlayer(playerViewModel.getSequence(),
                                    playerViewModel.getExerciseName(),
                                    playerViewModel.getAudioPath());
                            duration += audioPlayer.getDuration();
                            audioPlayer.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Rounds up to whole minutes: 90000 ms gives 1.5, stored as 2, while 0 ms
                    // stays 0.
                    duration = (int) Math.ceil(duration / 60000.0);
                    exercise.setDuration(duration);
                    // A zero total leaves the row untouched, so no rebind is triggered.
                    if (duration > 0) {
                        meditationListAdapter.notifyItemChanged(position);
                    }
                }, throwable -> {
                    // Without player data the row keeps "-" and asks again on its next bind.
                }));
    }

}
