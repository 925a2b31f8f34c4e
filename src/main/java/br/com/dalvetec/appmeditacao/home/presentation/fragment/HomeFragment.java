/*
 * Shows one category's exercises as a vertical timeline, with separator rows between them, and
 * runs each exercise's download-and-play life cycle over an animated sky background. The presenter
 * loads the list once the views are set up. The result is decorated with separators and handed to
 * TimelineAdapter, and every later step finds rows by scanning the shared timelineModelList by
 * sequence or id. Taps from the adapter either start a download through the presenter, with
 * progress sampled and pushed back into the same view model, or open the player through
 * NavigationManager. Player and download-manager results come back through onActivityResult.
 * Download subscriptions are tracked per view model so that each can be dropped when it finishes,
 * and all of them are released in onDestroy.
 */
package br.com.dalvetec.appmeditacao.home.presentation.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.fragment.DownloadManagerFragment;
import br.com.dalvetec.appmeditacao.home.presentation.component.HomeConnectionPlaceholder;
import br.com.dalvetec.appmeditacao.home.presentation.presenter.HomeContract;
import br.com.dalvetec.appmeditacao.listings.adapters.TimelineAdapter;
import br.com.dalvetec.appmeditacao.listings.decorators.VerticalItemDecoratorBuilder;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ExerciseViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ListSeparatorLargeViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ListSeparatorViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListViewModel;
import br.com.dalvetec.appmeditacao.misc.timelinecomponent.TimelineComponent;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment that owns the timeline list, its downloads and the background animations, and acts as
 * the listener for both the adapter's cell and player taps and the connection placeholder's retry
 * button.
 */
public class HomeFragment
    extends CustomBackgroundFragment
    implements TimelineAdapter.TimelineAdapterTimelineCellListener,
    TimelineAdapter.TimelineAdapterPlayerListener, HomeConnectionPlaceholder.HomeConnectionPlaceholderListener{

    /**
     * How long one comet pass lasts, in milliseconds.
     */
    private static final int COMET_DURATION = 500;
    private static final int FIRST_CLOUD = 0;
    private static final int SECOND_CLOUD = 1;
    private static final int THIRD_CLOUD = 2;
    /**
     * One full cloud pass takes 300000 ms, which is five minutes, and then repeats forever.
     */
    private static final int CLOUD_TRANSLATION_ANIMATION_DURATION = 300000;
    private static final int COMET_INTERVAL = 180000;
    /**
     * Returned by the position lookups when no exercise row matches.
     */
    private static final int NOT_FOUND = 0;
    private static final int ZERO_PERCENT = 0;
    private static final int ONE_HUNDRED_PERCENT = 100;
    /**
     * Download progress reaches the UI at most once per 150 ms window, which limits how often
     * notifyItemChanged runs.
     */
    private static final int EVENT_SAMPLING_INTERVAL = 150;

    @BindView(R.id.fragment_home_root)
    FrameLayout root;
    @BindView(R.id.fragment_home_first_cloud)
    ImageView firstCloud;
    @BindView(R.id.fragment_home_second_cloud)
    ImageView secondCloud;
    @BindView(R.id.fragment_home_third_cloud)
    ImageView thirdCloud;
    @BindView(R.id.fragment_home_comet)
    ImageView comet;
    @BindView(R.id.fragment_home_back)
    ImageButton backButton;
    @BindView(R.id.fragment_home_loading_component)
    HomeLoadingComponent homeLoadingComponent;
    @BindView(R.id.fragment_home_connection_placeholder)
    HomeConnectionPlaceholder homeConnectionPlaceholder;
    @BindView(R.id.fragment_home_timeline)
    RecyclerView timeline;

    /**
     * Kept as a field so that scrollAndSetNextExerciseToPlay can call scrollToPositionWithOffset
     * on it.
     */
    LinearLayoutManager linearLayoutManager;

    private HomeContract.Presenter presenter;
    private NavigationManager navigationManager;

    private TimelineAdapter timelineAdapter;
    /**
     * Mixes ExerciseViewModel rows with separator rows. Every position used in this class is an
     * index into this list, and it is the same list the adapter holds, so list indexes and adapter
     * positions match.
     */
    private ArrayList<IListViewModel> timelineModelList;

    private Handler cometHandler;
    /**
     * Set to true when the highest-sequence exercise is already done at load time.
     */
    private Boolean isAllDone = false;

    private ProgressLocalDataSource progressLocalDataSource;
    private ProgressRemoteDataSource progressRemoteDataSource;
    private PlayDataLocalDataSource playDataLocalDataSource;
    private ProgressRepository progressRepository;
    private SyncProgressUseCase syncProgressUseCase;

    private Subscription exerciseListUseCaseSubscription;
    private Subscription syncDataUseCaseSubscription;
    private CompositeSubscription downloadCompositeSubscription;
    /**
     * Maps each exercise whose download is running to its subscription, so that the completion and
     * error paths can drop exactly that one.
     */
    private HashMap<ExerciseViewModel, Subscription> downloadUseCaseSubscriptions;
    /**
     * Filled from the hosting activity's "categoryId" extra. It becomes null when that extra is
     * absent, and it is passed as is to presenter.getExercises.
     */
    private String categoryId = "";

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
        savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Reads the category before setupViews, because setupViews ends by requesting the exercise
        // list for this id.
        categoryId = getActivity().getIntent().getStringExtra("categoryId");

        // setPresenter must have been called before this point, because setupRecyclerView starts
        // presenter.getExercises right away.
        setupViews();
        setupSubscriptionHash();
        setupSyncProgressUseCase();

        // Created after the list request has already started. The list's callbacks only touch the
        // inherited composite helpers, not this one.
        downloadCompositeSubscription = new CompositeSubscription();

        return root;
    }

    private void setupViews() {
        setupToolbar();
        setupRecyclerView();
        setupPlaceholderListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The use case is built in onCreateView, so it already exists on every resume that
        // follows. Progress is then synced each time the fragment comes back to the foreground.
        if(syncProgressUseCase != null) {
            executeSyncProgressUseCase();
        }
    }

    private void setupSubscriptionHash() {
        downloadUseCaseSubscriptions = new HashMap<>();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cloud positions and sizes are read from the views at this moment, so the animation paths
        // depend on whatever has been measured by now.
        translateXCloud(FIRST_CLOUD);
        translateXCloud(SECOND_CLOUD);
        translateXCloud(THIRD_CLOUD);

        // Created here, before onStart posts the comet runnable to it.
        cometHandler = new Handler();
    }

    private void setupToolbar() {
        // Runs again from willAppear. It does nothing while the fragment has no activity or no
        // toolbar.
        if(getActivity() != null && getToolbar() != null) {
            getToolbar(CustomToolbar.class).hide();
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button closes the whole hosting activity, not just this fragment.
                    getActivity().finish();
                }
            });
        }
    }

    private void setupRecyclerView() {
        setupList();
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout draws index 0 at the bottom, so the timeline grows upward and the last
        // index sits at the top.
        linearLayoutManager.setReverseLayout(true);
        timeline.setLayoutManager(linearLayoutManager);
        // The adapter is created here but is only attached to the RecyclerView once the exercise
        // data arrives.
        timelineAdapter = new TimelineAdapter();
        setDecoratedTimelineModelList();
        ((SimpleItemAnimator) timeline.getItemAnimator()).setSupportsChangeAnimations(false);
        // A pool size of 0 for the CELL view type means those views are never reused from the
        // pool, so each bind gets a freshly created cell.
        timeline.getRecycledViewPool().setMaxRecycledViews(TimelineAdapter.CELL, 0);
    }

    private void setupList() {
        timelineModelList = new ArrayList<>();
    }

    /**
     * Wires the two progress data sources and the play-data source into one repository, and builds
     * the sync use case on top of that repository.
     */
    private void setupSyncProgressUseCase(){

        progressLocalDataSource = new ProgressLocalDataSource();
        progressRemoteDataSource = new ProgressRemoteDataSource(getContext());
        playDataLocalDataSource = new PlayDataLocalDataSource();

        progressRepository = new ProgressRepository(progressLocalDataSource,
                progressRemoteDataSource, playDataLocalDataSource);

        syncProgressUseCase = new SyncProgressUseCase(progressRepository);
    }

    private void executeSyncProgressUseCase(){

        // Subscription happens on the io scheduler and results arrive on the main thread. Both
        // success and failure only drop the subscription, so a failed sync is silent.
        syncDataUseCaseSubscription = syncProgressUseCase.execute(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        emptyResult -> {
                            removeSubscriptionFromComposite(syncDataUseCaseSubscription);
                        },
                        throwable -> {
                            removeSubscriptionFromComposite(syncDataUseCaseSubscription);
                        }
                );

        // Registered after subscribe returns. The callbacks above read the field, which holds this
        // subscription by the time they run asynchronously.
        addSubscriptionToComposite(syncDataUseCaseSubscription);
    }

    /**
     * Requests the category's exercises and shows the loading state. It also serves as the retry
     * path from the placeholder button, and each call replaces exerciseListUseCaseSubscription.
     */
    private void setDecoratedTimelineModelList() {
        homeConnectionPlaceholder.hide();
        homeLoadingComponent.show();

        // Of the two observeOn calls, the one closest to subscribe decides where the callbacks
        // run, which is the main thread. The io scheduler applies to the request itself.
        exerciseListUseCaseSubscription =  presenter.getExercises(categoryId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                exerciseViewModelList -> {
                    homeLoadingComponent.hide();
                    homeConnectionPlaceholder.stop();
                    timeline.setVisibility(View.VISIBLE);
                    ArrayList<IListViewModel> listViewModels = new ArrayList<IListViewModel>(exerciseViewModelList);
                    // Separators are inserted here, so exercise rows no longer sit at their
                    // original indexes. Later lookups therefore scan by sequence or id instead of
                    // computing positions.
                    timelineModelList = buildTimelineModelList(listViewModels);

                    timelineAdapter.setDataSet(timelineModelList);
                    timeline.setAdapter(timelineAdapter);
                    setupTimelineListeners();
                    // Downloads start before scrolling, and both read the freshly built list.
                    startNextDownload();
                    scrollAndSetNextExerciseToPlay();
                    removeSubscriptionFromComposite(exerciseListUseCaseSubscription);
                },
                throwable -> {
                    // The error and completion handlers only act while the fragment is still
                    // attached to an activity.
                    if (getActivity()!=null) {
                        homeLoadingComponent.hide();
                        handleListError(DatasourceErrorToPresenterErrorMapper.map(throwable));
                        removeSubscriptionFromComposite(exerciseListUseCaseSubscription);
                    }
                },
                () -> {
                    if (getActivity()!=null) {
                        removeSubscriptionFromComposite(exerciseListUseCaseSubscription);
                    }
                }
            );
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

    private void scrollAndSetNextExerciseToPlay() {
        ExerciseViewModel exerciseViewModel = getLastExercise();
        // Uses the exercise with the highest sequence. If it is done, the timeline scrolls to the
        // top and that exercise is either shown as the player or downloaded first.
        if (exerciseViewModel.isDone()) {
            isAllDone = true;
            if (exerciseViewModel.isDownloaded()) {
                exerciseViewModel.setState(TimelineComponent.PLAYER);
            } else {
                // The row is found by id here, because the view model itself comes from
                // getLastExercise rather than from a position.
                executeDownload(exerciseViewModel, getSelectedCellPositionById(exerciseViewModel.getId()));
            }
            timeline.scrollToPosition(timelineModelList.size()-1);
        } else  {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // On a 1920-pixel-high screen the offset is 960, so the next exercise to play lands
            // about half a screen from the layout's starting edge.
            int offset = dm.heightPixels / 2;
            linearLayoutManager.scrollToPositionWithOffset(getNextExerciseToPlay(), offset);
        }
    }

    private void setupTimelineListeners() {
        timelineAdapter.setPlayerListener(this);
        timelineAdapter.setTimelineCellListener(this);
    }

    private void setupPlaceholderListener() {
        homeConnectionPlaceholder.setListener(this);
    }

    /**
     * Delegates to the builder, passing one normal and one large separator model. The parameter
     * shadows the field of the same name.
     */
    private ArrayList<IListViewModel> buildTimelineModelList(ArrayList<IListViewModel> timelineModelList) {
        return VerticalItemDecoratorBuilder
            .getListWithSeparators(timelineModelList, new ListSeparatorViewModel(), new ListSeparatorLargeViewModel());
    }

    /**
     * Reposts itself every three minutes, starting with the immediate post in onStart. The
     * comet only flies in the backgroundState that selects the night background.
     */
    private Runnable cometRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable always reposts itself, so the loop keeps running in every background
            // state and only draws the comet in state 2.
            if (backgroundState == 2) runCometAnimation();
            cometHandler.postDelayed(cometRunnable, COMET_INTERVAL);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Starts the loop, and restarts the one that onStop removed.
        cometHandler.post(cometRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the pending callback stops the comet loop while the fragment is not visible.
        cometHandler.removeCallbacks(cometRunnable);
    }

    /**
     * Animates a view horizontally from initialX to finalX and, at the same time, down to the
     * bottom of the root view. Both end deltas are made relative to the view's current on-screen
     * position.
     */
    private void translateXViewAcrossScreen(View view, int initialX, int finalX) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The gap between the screen height and the root's measured height. With a 1920-pixel
        // screen and a 1860-pixel root it is 60.
        int statusBarOffset = dm.heightPixels - root.getMeasuredHeight();

        final int[] originalPos = new int[2];
        view.getLocationOnScreen(originalPos);
        // This works out to the root's measured height. Continuing the example, yDest is 1860, and
        // a view at y 300 moves down by 1560.
        int yDest = dm.heightPixels - statusBarOffset;

        TranslateAnimation anim = new TranslateAnimation(initialX, finalX - originalPos[0], 0, yDest - originalPos[1]);
        anim.setDuration(CLOUD_TRANSLATION_ANIMATION_DURATION);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        // Fill-after keeps each pass at its end point instead of snapping back to the start.
        anim.setFillAfter(true);

        view.startAnimation(anim);
    }

    /**
     * Picks the start and end x for one of the three clouds from the screen width, the cloud width
     * dimension and the view's measured width. It then hands those values to
     * translateXViewAcrossScreen.
     */
    private void translateXCloud(int cloudViewId) {
        // Pushes the second cloud's start to the right and the third cloud's start to the left by
        // three cloud widths, so the three clouds do not move in step.
        int cloudOffsetMultiplier = 3;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        switch (cloudViewId) {
            case FIRST_CLOUD:
                int xDestination = dm.widthPixels;
                xDestination -= firstCloud.getMeasuredWidth();

                // The first cloud starts one cloud width off the left edge. It heads to the screen
                // width minus its own width, made relative to where it already sits.
                translateXViewAcrossScreen(firstCloud, -(int)getResources().getDimension(R.dimen.fragment_home_cloud_width),
                        xDestination);
                break;

            case SECOND_CLOUD:
                // The second cloud is the only one that travels leftward, toward minus the screen
                // width.
                translateXViewAcrossScreen(secondCloud, (int)getResources().getDimension(R.dimen.fragment_home_cloud_width) *
                        cloudOffsetMultiplier, -dm.widthPixels);
                break;

            case THIRD_CLOUD:
                // Reuses the variable declared in the FIRST_CLOUD case, which Java allows because
                // all the cases share one switch scope.
                xDestination = dm.widthPixels;
                xDestination -= thirdCloud.getMeasuredWidth();

                translateXViewAcrossScreen(thirdCloud, -cloudOffsetMultiplier *
                        (int)getResources().getDimension(R.dimen.fragment_home_cloud_width), xDestination);
                break;
        }
    }

    private void runCometAnimation() {
        comet.setVisibility(View.VISIBLE);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // On a 1080 by 1920 screen the comet moves x from 540 to −540 minus the margin, and y from
        // 0 down to 1440. Integer division truncates both halves and the quarter.
        TranslateAnimation anim = new TranslateAnimation(dm.widthPixels/2,
                -(dm.widthPixels/2) - getResources().getDimension(R.dimen.fragment_home_comet_margin_animation),0, (dm.heightPixels/4)*3 );
        anim.setDuration(COMET_DURATION);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(true);

        comet.startAnimation(anim);
    }

    /**
     * Linear scan that returns the index of the first exercise row with this sequence. Separator
     * rows are skipped by the instanceof check.
     */
    private int getSelectedCellPosition(int sequence) {

        int selectedModelPosition = NOT_FOUND;
        for(int i = 0; i < timelineModelList.size(); i++) {
            IListViewModel listCellViewModel = timelineModelList.get(i);
            if(listCellViewModel instanceof ExerciseViewModel) {
                if(((ExerciseViewModel) listCellViewModel).getSequence() == sequence) {
                    selectedModelPosition = i;
                    break;
                }
            }
        }

        return selectedModelPosition;
    }

    private ExerciseViewModel getSelectedCell(int position) {
        // The position must point at an ExerciseViewModel row. A separator index would fail this
        // cast with a ClassCastException.
        return (ExerciseViewModel) timelineModelList.get(position);
    }

    @Override
    public void onPlayerClickListener(int sequence) {
        // The player button opens the exercise directly, with no download check at this point.
        navigateToExercise(sequence);
    }

    @Override
    public void onLockedStateClick(final int sequence) {
        int selectedModelPosition = getSelectedCellPosition(sequence);
        ExerciseViewModel exerciseViewModel = getSelectedCell(selectedModelPosition);
        // A tap on a locked cell only starts its download when it is missing. It never opens the
        // player.
        if(!exerciseViewModel.isDownloaded())
            executeDownload(exerciseViewModel, selectedModelPosition);
    }

    @Override
    public void onDownloadingStateClick(final int sequence) {

    }

    /**
     * Responsible for handle action when seen state is selected
     * @param sequence exercise sequence
     */
    @Override
    public void onSeenStateClick(final int sequence) {
        int selectedModelPosition = getSelectedCellPosition(sequence);
        ExerciseViewModel exerciseViewModel = getSelectedCell(selectedModelPosition);

        // A first tap on a cell that is not downloaded starts the download. A tap after it
        // completes opens the player.
        if (exerciseViewModel.isDownloaded()) {
            navigateToExercise(exerciseViewModel.getSequence());
        } else {
            executeDownload(exerciseViewModel, selectedModelPosition);
        }
    }

    private void navigateToExercise(final int sequence) {
        int position = getSelectedCellPosition(sequence);
        ExerciseViewModel exerciseViewModel = getSelectedCell(position);

        // Opening the current next exercise prefetches the one after it, so it is ready once this
        // exercise is finished.
        if(exerciseViewModel.isNext()) {
            downloadNextIfExist(sequence);
        }
        navigationManager.showPlayerUI(exerciseViewModel.getId(), exerciseViewModel.getSequence());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 reports a finished player run, code 2 returns the ids deleted in the
        // download manager, and code 3 reports a player failure. Only code 1 checks data for null.
        if (resultCode == 1 && data != null) {
            // A missing sequence extra falls back to 0 and a missing exerciseDone extra falls back
            // to false, and in that case updateExerciseIfDone does nothing.
            int sequence = data.getIntExtra("sequence", 0);
            boolean exerciseDone = data.getBooleanExtra("exerciseDone", false);
            updateExerciseIfDone(exerciseDone, sequence);
        } else if (resultCode == 2) {
            List<String> excludedExerciseIds = data.getStringArrayListExtra(DownloadManagerFragment.EXCLUDED_DOWNLOADS);
            setExcludedDownloads(excludedExerciseIds);
        } else if (resultCode == 3) {
            showPlayerErrorMessage();
        }
        // The progress sync runs after every activity result, whatever the result code was.
        executeSyncProgressUseCase();
    }

    private void setExcludedDownloads(List<String> excludedDownloadsIds) {
        // Each id is marked not downloaded and reset to 0 if not allowed, or to 2 otherwise. A
        // repeated id just repeats the reset; an id of another category is skipped.
        for(String id : excludedDownloadsIds) {
            int position = getSelectedCellPositionById(id);
            if (position == NOT_FOUND) continue;
            ExerciseViewModel exerciseViewModel = getSelectedCell(position);
            exerciseViewModel.setIsDownloaded(false);
            if (!exerciseViewModel.isAllowed()) {
                exerciseViewModel.setState(TimelineComponent.LOCK);
            } else {
                exerciseViewModel.setState(TimelineComponent.DONE);
            }
            timelineAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Same scan as getSelectedCellPosition, but it matches by id with equals. The id argument can
     * be null, because it is only the argument to equals.
     */
    private int getSelectedCellPositionById(String id) {

        int selectedModelPosition = NOT_FOUND;
        for (int i = 0; i < timelineModelList.size(); i++) {
            IListViewModel listCellViewModel = timelineModelList.get(i);
            if (listCellViewModel instanceof ExerciseViewModel) {
                if(((ExerciseViewModel) listCellViewModel).getId().equals(id)) {
                    selectedModelPosition = i;
                    break;
                }
            }
        }

        return selectedModelPosition;
    }

    private void showPlayerErrorMessage() {
        // Uses a generic error text. The second argument to showSnackbar is passed as 0.
        showSnackbar(getString(R.string.error_generic_message), 0);
    }

    /**
     * Puts the cell in DOWNLOADING and redraws it, then subscribes to the presenter's progress
     * stream. Each sampled percentage is written into the same view model and redrawn at the same
     * position.
     */
    private void executeDownload(final ExerciseViewModel exerciseViewModel, final int selectedModelPosition) {
        exerciseViewModel.setState(TimelineComponent.DOWNLOADING);
        timelineAdapter.notifyItemChanged(selectedModelPosition);
        Subscription downloadUseCaseSubscription = presenter.download(exerciseViewModel.getId())
            .sample(EVENT_SAMPLING_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(progress -> {

                exerciseViewModel.setProgress(progress);
                // Marks the model as not recycled on every progress tick.
                exerciseViewModel.setHasRecycled(false);

                // Only an exact 100 finishes the download. The progress is then reset to 0, so the
                // cell no longer shows a bar.
                if (progress == ONE_HUNDRED_PERCENT) {
                    exerciseViewModel.setIsDownloaded(true);
                    exerciseViewModel.updateState();
                    exerciseViewModel.setProgress(ZERO_PERCENT);
                    // CompositeSubscription.remove also unsubscribes, so the progress stream is
                    // released here.
                    removeDownloadSubscription(exerciseViewModel);

                    // This if/else overrides whatever updateState chose. The identity comparison
                    // gives PLAYER only to the highest-sequence allowed exercise, LOCK to an
                    // exercise that is not allowed, and DONE to the rest.
                    if(exerciseViewModel == getLastExerciseAllowed())
                        exerciseViewModel.setState(TimelineComponent.PLAYER);
                    else if (!exerciseViewModel.isAllowed())
                        exerciseViewModel.setState(TimelineComponent.LOCK);
                    else exerciseViewModel.setState(TimelineComponent.DONE);
                }

                timelineAdapter.notifyItemChanged(selectedModelPosition);
            }, throwable -> {
                showDownloadErrorMessage();
                // On failure the state is recomputed from the model's own flags, which replaces
                // DOWNLOADING, and the progress value is left as it was.
                exerciseViewModel.updateState();
                timelineAdapter.notifyItemChanged(selectedModelPosition);
                removeDownloadSubscription(exerciseViewModel);
            });
        // Stored after subscribe returns, keyed by the view model, so that the callbacks above can
        // later find and drop it.
        addDownloadSubscription(exerciseViewModel, downloadUseCaseSubscription);
    }

    private void addDownloadSubscription(ExerciseViewModel exerciseViewModel, Subscription subscription) {
        downloadUseCaseSubscriptions.put(exerciseViewModel, subscription);
        addSubscriptionToDownloadComposite(subscription);
    }

    private void removeDownloadSubscription(ExerciseViewModel exerciseViewModel) {
        // A model with no stored subscription gives null here, and that null is passed on to
        // remove.
        Subscription downloadSubscription = downloadUseCaseSubscriptions.get(exerciseViewModel);
        removeSubscriptionFromDownloadComposite(downloadSubscription);
        downloadUseCaseSubscriptions.remove(exerciseViewModel);
    }

    private void showDownloadErrorMessage() {
        showSnackbar(getString(R.string.error_generic_message), 0);
    }

    /**
     * Unlocks the exercise that follows the given sequence. Its state is only recomputed when it
     * is out of date and not downloading, so a running download keeps its DOWNLOADING cell.
     */
    private void updateNextExerciseIfExists(final int sequence) {
        if(getSelectedCellPosition(sequence + 1) != NOT_FOUND) {
            int nextPosition = getSelectedCellPosition(sequence + 1);
            ExerciseViewModel nextExerciseViewModel = getSelectedCell(nextPosition);
            nextExerciseViewModel.setIsAllowed(true);
            if(nextExerciseViewModel.isStateOutDated()
                    && nextExerciseViewModel.getState() != TimelineComponent.DOWNLOADING) {
                nextExerciseViewModel.updateState();
                timelineAdapter.notifyItemChanged(nextPosition);
            }
        }
    }

    /**
     * Only a done result for an exercise that is not yet done changes anything, so repeated
     * results for the same sequence are ignored.
     */
    private void updateExerciseIfDone(final boolean done, final int sequence) {
        if(done) {
            int position = getSelectedCellPosition(sequence);
            ExerciseViewModel exerciseViewModel = getSelectedCell(position);
            if(!exerciseViewModel.isDone()) {
                exerciseViewModel.setIsDone(true);
                exerciseViewModel.updateState();

                // Every exercise except the one with the highest sequence is forced to DONE. The
                // last one keeps the state that updateState gave it.
                if (exerciseViewModel != getLastExercise())
                    exerciseViewModel.setState(TimelineComponent.DONE);

                timelineAdapter.notifyItemChanged(position);
                updateNextExerciseIfExists(sequence);
            }
        }
    }

    /**
     * Prefetches the exercise after currentSequence, but only while it is still locked, not
     * downloaded and not already downloading.
     */
    private void downloadNextIfExist(int currentSequence) {
        if(getSelectedCellPosition(currentSequence + 1) != NOT_FOUND) {
            int position = getSelectedCellPosition(currentSequence + 1);
            ExerciseViewModel exerciseViewModel = getSelectedCell(position);
            if(!exerciseViewModel.isAllowed() && !exerciseViewModel.isDownloaded()
                    && exerciseViewModel.getState() != TimelineComponent.DOWNLOADING) {
                executeDownload(getSelectedCell(position), position);
            }
        }
    }

    @Override
    protected TypedArray getBackgroundAssets() {
        // Background state 0 picks the morning array, 1 picks the day array, and any other value
        // picks the night array.
        int resourceId = (backgroundState == 0) ? R.array.bkg_morning_home : (backgroundState == 1) ?
                R.array.bkg_day_home : R.array.bkg_night_home;
        return getResources().obtainTypedArray(resourceId);
    }

    @Override
    protected boolean areMountainsVisible() {
        return true;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean refresh() {
        // Always reports that nothing was refreshed.
        return false;
    }

    @Override
    public void willAppear() {
        setupToolbar();
    }

    @Override
    public void willDisappear() {}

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
        setDecoratedTimelineModelList();
    }

    @Override public void onDestroy() {
        // Cancels every running download stream, the list request and the sync, and then asks the
        // shared DownloadManager, when one exists, to cancel its downloads too.
        downloadCompositeSubscription.unsubscribe();
        exerciseListUseCaseSubscription.unsubscribe();
        syncDataUseCaseSubscription.unsubscribe();
        if(DownloadManager.getInstance() != null) {
            DownloadManager.getInstance().cancelAllDownloads();
        }
        super.onDestroy();
    }

    /**
     * Starts downloading the next exercise; when it is the second one, the first one is downloaded too
     */
    public void startNextDownload() {

        // Relies on the sequence lookups below. The partner download at sequence 1 starts whatever
        // that cell's downloaded state is.
        int position = getNextExercise();
        ExerciseViewModel exerciseViewModel;
        if (position != NOT_FOUND) {
            exerciseViewModel = getSelectedCell(position);
            executeDownload(exerciseViewModel, position);
            if(position == getSelectedCellPosition(2)) {
                position = getSelectedCellPosition(1);
                exerciseViewModel = getSelectedCell(position);
                executeDownload(exerciseViewModel, position);
            }
        }
    }

    /**
     * Scans the whole list without breaking, so it returns the highest index that is next and not
     * yet downloaded.
     */
    private int getNextExercise() {
        int position = NOT_FOUND;
        for (int i = 0; i < timelineModelList.size(); i++) {
            IListViewModel iListViewModel = timelineModelList.get(i);
            if (iListViewModel instanceof ExerciseViewModel && ((ExerciseViewModel) iListViewModel).isNext() && !((ExerciseViewModel) iListViewModel).isDownloaded()) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Like getNextExercise, but it ignores the download state. It returns the highest index
     * flagged as next.
     */
    private int getNextExerciseToPlay() {
        int position = NOT_FOUND;
        for (int i = 0; i < timelineModelList.size(); i++) {
            IListViewModel iListViewModel = timelineModelList.get(i);
            if (iListViewModel instanceof ExerciseViewModel && ((ExerciseViewModel) iListViewModel).isNext()) {
                position = i;
            }
        }
        return position;
    }

    public void addSubscriptionToDownloadComposite(Subscription subscription) {
        downloadCompositeSubscription.add(subscription);
    }

    public void removeSubscriptionFromDownloadComposite(Subscription subscription) {
        // CompositeSubscription.remove unsubscribes the subscription as well as removing it.
        downloadCompositeSubscription.remove(subscription);
    }

    /**
     * Returns the exercise with the highest sequence. On ties the one found first wins, because
     * the comparison is strict. It returns null when the list has no exercise rows.
     */
    private ExerciseViewModel getLastExercise() {
        ExerciseViewModel lastExerciseViewModel = null;
        int lastSequence = 0;
        for (int i = 0; i < timelineModelList.size(); i++) {
            IListViewModel iListViewModel = timelineModelList.get(i);
            if (iListViewModel instanceof ExerciseViewModel) {
                if (lastExerciseViewModel == null) {
                    lastExerciseViewModel = (ExerciseViewModel) iListViewModel;
                    lastSequence = ((ExerciseViewModel) iListViewModel).getSequence();
                } else if (lastSequence < ((ExerciseViewModel) iListViewModel).getSequence()) {
                    lastSequence = ((ExerciseViewModel) iListViewModel).getSequence();
                    lastExerciseViewModel = (ExerciseViewModel) iListViewModel;
                }
            }
        }
        return lastExerciseViewModel;
    }

    private ExerciseViewModel getLastExerciseAllowed() {
        ExerciseViewModel lastExerciseAllowedViewModel = null;
        // Starting at 0 means only allowed exercises with a sequence above 0 can be picked. The
        // method returns null when no allowed exercise qualifies.
        int lastSequence = 0;
        for (int i = 0; i < timelineModelList.size(); i++) {
            IListViewModel iListViewModel = timelineModelList.get(i);
            if (iListViewModel instanceof ExerciseViewModel && ((ExerciseViewModel)iListViewModel).isAllowed()) {
                if (lastSequence < ((ExerciseViewModel) iListViewModel).getSequence()) {
                    lastSequence = ((ExerciseViewModel) iListViewModel).getSequence();
                    lastExerciseAllowedViewModel = (ExerciseViewModel) iListViewModel;
                }
            }
        }
        return lastExerciseAllowedViewModel;
    }
}
