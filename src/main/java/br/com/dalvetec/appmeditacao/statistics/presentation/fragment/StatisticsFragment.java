/*
 * Shows the user's meditation statistics. On view creation it labels five stat tiles and hides
 * them, then subscribes to the presenter's statistics stream on an IO thread with results
 * delivered on the main thread. A check one second later shows loading placeholders only if
 * nothing has arrived yet. A result fills the tiles, the streak counter and the avatar, and starts
 * a second subscription for the user name. Both subscriptions live in one CompositeSubscription
 * that onDestroyView cancels. setPresenter must be called before the view is created, since
 * setupStatistics uses the presenter immediately.
 */
package br.com.dalvetec.appmeditacao.statistics.presentation.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.base.presentation.PresenterError;
import br.com.dalvetec.appmeditacao.base.presentation.mappers.DatasourceErrorToPresenterErrorMapper;
import br.com.dalvetec.appmeditacao.buttons.TemplateButton;
import br.com.dalvetec.appmeditacao.data.common.toolbox.Toolbox;
import br.com.dalvetec.appmeditacao.misc.statsticscomponent.StatisticsComponent;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.dalvetec.appmeditacao.statistics.presentation.presenter.StatisticsContract;
import br.com.dalvetec.appmeditacao.statistics.presentation.viewmodel.StatisticViewModel;
import br.com.dalvetec.appmeditacao.utils.SpringAnimator;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StatisticsFragment extends BaseFragment {

    /**
     * The bound views are assigned by ButterKnife.bind in onCreateView through
     * StatisticsFragment_ViewBinding. They stay null until then and again after unbind.
     */
    @BindView(R.id.fragment_statistics_average_session)
    StatisticsComponent averageSession;

    @BindView(R.id.fragment_statistics_total_session)
    StatisticsComponent totalSession;

    @BindView(R.id.fragment_statistics_total_duration)
    StatisticsComponent totalDuration;

    @BindView(R.id.fragment_statistics_meditaram)
    StatisticsComponent totalMeditaram;

    @BindView(R.id.fragment_statistics_total_days)
    StatisticsComponent totalDays;

    @BindView(R.id.fragment_statistics_image)
    ImageView meditationEmoticon;

    @BindView(R.id.fragment_statistics_name)
    CustomTextView userName;

    @BindView(R.id.fragment_statistics_total_days_in_row)
    CustomTextView totalDaysInRow;

    @BindView(R.id.fragment_statistics_total_days_in_row_text)
    CustomTextView totalDaysInRowText;

    @BindView(R.id.fragment_statistics_header)
    LinearLayout header;

    @BindView(R.id.fragment_statistics_invite_button)
    TemplateButton inviteFriends;


    private NavigationManager navigationManager;
    private StatisticsContract.Presenter presenter;
    private CustomToolbar customToolbar;
    /**
     * Holds the statistics and user-name subscriptions so that onDestroyView can cancel both. Each
     * callback removes its own subscription when it finishes or fails.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Kept as fields so the lambdas can remove their own subscription. The delayed loading check
     * also reads statisticsSubscription to see whether the request has ended.
     */
    private Subscription toolboxSubscription;
    private Subscription statisticsSubscription;
    /**
     * Set by setStatisticsData and read by the delayed check in handleLoadingState, which skips
     * the placeholders once it is true.
     */
    private boolean isDataLoaded = false;
    /**
     * Created in setupView over the emoticon image and played after each result is shown.
     */
    private SpringAnimator imageSpringAnimator;

    public static StatisticsFragment newInstance(){
        return new StatisticsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_statistics, container, false);
        // Binding must come before setupView and setupStatistics, because both write to the bound
        // tile fields.
        ButterKnife.bind(this, root);

        // A fresh CompositeSubscription is made on every view creation. In RxJava 1, one that has
        // been unsubscribed in onDestroyView immediately unsubscribes anything added to it later.
        compositeSubscription = new CompositeSubscription();

        // Creates the animator that setStatisticsData later plays, as well as setting the tile
        // labels.
        setupView();

        setupStatistics();

        return root;
    }

    private void setupToolbar() {
        // getToolbar can be null. The CustomToolbar is looked up once and cached, and the title is
        // reapplied on every call from willAppear.
        if (getActivity() != null && getToolbar() != null) {

            if (customToolbar == null) {
                customToolbar = getToolbar(CustomToolbar.class);
            }

            customToolbar.setTitle(getResources().getString(R.string.fragment_statistics_title));
        }
    }

    private void setupStatistics() {

        // Tiles and header start INVISIBLE, which keeps their layout space, until the delayed
        // placeholders or a result reveals them.
        hideStatisticsComponents();

        // The request runs on the IO scheduler. Callbacks are delivered on the main thread so they
        // can touch views.
        statisticsSubscription = presenter.getStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statisticViewModel -> {
                            setStatisticsData(statisticViewModel);
                        }, throwable -> {
                            // The error is mapped to a PresenterError and shown. The subscription
                            // then removes itself, which also leaves it unsubscribed for the
                            // delayed check.
                            PresenterError uiError = DatasourceErrorToPresenterErrorMapper.map(throwable);
                            handleStatisticsError(uiError);
                            removeSubscription(statisticsSubscription);
                        }, () -> {
                            removeSubscription(statisticsSubscription);
                        });

        // observeOn delivers every callback through the main thread, so the callbacks that remove
        // this subscription run only after this add.
        compositeSubscription.add(statisticsSubscription);
        // Schedules the one-second check that may show placeholders.
        handleLoadingState();
    }

    private void removeSubscription(Subscription subscription){
        // In RxJava 1, removing a subscription from a CompositeSubscription also unsubscribes it.
        compositeSubscription.remove(subscription);
    }

    public void handleStatisticsError(PresenterError presenterError){

        // Each of the three known error types shows its own message. Any other type shows nothing.
        switch(presenterError.getErrorType()){

            case NoConnection:
                showError(getContext().getResources().getString(R.string.error_connection_message));
                break;

            case InvalidData:
                showError(getContext().getResources().getString(R.string.fragment_statistics_data_error));

                break;

            case Unknown:
                showError(getContext().getResources().getString(R.string.error_generic_message));
                break;

            default:
                break;
        }

    }

    public void showError(String message) {
        showSnackbar(message, 0);
    }

    private void setupView(){
        averageSession.setLabelText(getResources().getString(R.string.fragment_statistics_session_avarage_title));
        totalSession.setLabelText(getResources().getString(R.string.fragment_statistics_session_total_title));
        totalDuration.setLabelText(getResources().getString(R.string.fragment_statistics_time_total_title));
        totalMeditaram.setLabelText(getResources().getString(R.string.fragment_statistics_people_total_title));
        totalDays.setLabelText(getResources().getString(R.string.fragment_statistics_total_days));
        imageSpringAnimator = new SpringAnimator(meditationEmoticon);

        // Shares plain text through a chooser. The text is the invite string followed by the app's
        // store page address, which ends in this app's package name.
        inviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getText(R.string.fragment_invite_friends_share_text) + "http://play.google.com/store/apps/details?id="+ getContext().getPackageName());
                startActivity(
                        Intent.createChooser(
                                sendIntent,
                                getResources().getText(R.string.fragment_invite_friends_send_button)
                        )
                );
            }
        });
    }

    /**
     * For a streak of 3, this picks the happy avatar, counts the streak text from 0 to 3, and uses
     * the plural form for 3. Each tile then gets its value and unit. Setting isDataLoaded stops
     * the placeholders from appearing. showDataState reveals the header, and a model read from the
     * database also triggers a snackbar saying the data is local.
     */
    public void setStatisticsData(StatisticViewModel statisticViewModel){
        setUsername();
        setupMeditationEmoticonImage(statisticViewModel.daysInARowMeditating);
        animateTextView(0, statisticViewModel.daysInARowMeditating, totalDaysInRow);
        totalDaysInRowText.setText(getResources().getQuantityString(R.plurals.fragment_statistics_days_text, statisticViewModel.daysInARowMeditating));
        averageSession.setValue(statisticViewModel.averageSessionTime);
        averageSession.setUnits(statisticViewModel.averageSessionTimeUnit);
        totalSession.setValue(statisticViewModel.totalSessions);
        totalSession.setUnits(statisticViewModel.totalSessionsUnit);
        totalDuration.setValue(statisticViewModel.totalMeditationTime);
        totalDuration.setUnits(statisticViewModel.totalMeditationTimeUnit);
        totalMeditaram.setValue(statisticViewModel.alreadyMeditated);
        totalMeditaram.setUnits(statisticViewModel.alreadyMeditatedUnit);
        totalDays.setValue(statisticViewModel.totalMeditatingDays);
        totalDays.setUnits(statisticViewModel.totalMeditatingDaysUnit);
        isDataLoaded = true;
        showDataState();
        showStatisticsComponents();
        if (statisticViewModel.isFromDB()){
            showError(getResources().getString(R.string.fragment_statistics_data_local_error));
        }
        imageSpringAnimator.animate();
    }

    private void setUsername(){
        // Builds a new Toolbox for each call and fetches the name off the main thread. On error
        // the name is left unchanged and the subscription is only removed.
        Toolbox toolbox = new Toolbox(getContext());
        // Each call replaces toolboxSubscription. An earlier one stays in the composite until it
        // terminates.
        toolboxSubscription = toolbox.getUserName()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(username -> {
                            userName.setText(username);
                        }, throwable -> {
                            removeSubscription(toolboxSubscription);
                        }, () -> {
                            removeSubscription(toolboxSubscription);
                        });

        compositeSubscription.add(toolboxSubscription);
    }

    private void showLoadingState() {
        averageSession.setLoadingState();
        totalSession.setLoadingState();
        totalDuration.setLoadingState();
        totalMeditaram.setLoadingState();
        totalDays.setLoadingState();
    }

    private void showDataState() {
        // Only this method and hideStatisticsComponents change the header's visibility, so the
        // header appears only once data has arrived.
        header.setVisibility(View.VISIBLE);
        averageSession.showDataState();
        totalSession.showDataState();
        totalDuration.showDataState();
        totalMeditaram.showDataState();
        totalDays.showDataState();
    }

    private void hideStatisticsComponents(){
        averageSession.setVisibility(View.INVISIBLE);
        totalSession.setVisibility(View.INVISIBLE);
        totalDuration.setVisibility(View.INVISIBLE);
        totalMeditaram.setVisibility(View.INVISIBLE);
        header.setVisibility(View.INVISIBLE);
        totalDays.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike showDataState, this leaves the header as it is. The placeholder path therefore shows
     * the tiles without the header.
     */
    private void showStatisticsComponents(){
        averageSession.setVisibility(View.VISIBLE);
        totalSession.setVisibility(View.VISIBLE);
        totalDuration.setVisibility(View.VISIBLE);
        totalMeditaram.setVisibility(View.VISIBLE);
        totalDays.setVisibility(View.VISIBLE);
    }

    /**
     * Only a strictly positive streak gets the happy avatar. For example, 0 shows the sad one.
     */
    private void setupMeditationEmoticonImage(int totalDays){
        if(totalDays > 0){
            meditationEmoticon.setImageResource(R.drawable.avatar_happy);
        }
        else{
            meditationEmoticon.setImageResource(R.drawable.avatar_sad);
        }
    }

    public void handleLoadingState() {
        // new Handler() binds to the calling thread's looper, which here is the main thread from
        // onCreateView, so the runnable can touch views.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If data or an error arrived within the 1000 ms delay, the placeholders are
                // skipped entirely, so a fast load never flashes them and a failed one never
                // keeps them.
                if (!isDataLoaded && !statisticsSubscription.isUnsubscribed()) {
                    // Makes the five tiles visible before switching them to their loading state.
                    showStatisticsComponents();
                    showLoadingState();
                }
            }
        }, 1000);
    }

    public void animateTextView(int initialValue, int finalValue, final CustomTextView textview){
        // ofInt steps through whole numbers over 1500 ms, and each frame writes the current value
        // as text. For 0 to 3 the view shows 0, 1, 2, then 3, and for 0 to 0 it shows just 0.
        ValueAnimator valueAnimator =  ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textview.setText(animation.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }


    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getPlaceholderViewContainerId() {
        return 0;
    }

    /**
     * Sets the toolbar title each time the fragment is about to appear.
     */
    @Override
    public void willAppear() {
        setupToolbar();
    }

    @Override
    public void willDisappear() {

    }

    /**
     * Must be called before onCreateView, because setupStatistics calls presenter.getStatistics()
     * during view creation.
     */
    public void setPresenter(StatisticsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setNavigationManager(NavigationManager navigationManager) {
        this.navigationManager = navigationManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes every pending request, so no callback touches views after they are gone.
        // A stop cancels nothing, so statistics requested before it still show on return.
        compositeSubscription.unsubscribe();
    }
}
