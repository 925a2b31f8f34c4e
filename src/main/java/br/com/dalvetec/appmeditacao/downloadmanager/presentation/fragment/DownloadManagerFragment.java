/*
 * Lists the downloads the presenter returns and lets the user remove them one at a time. When the
 * view is created, it asks the presenter for the downloads on an IO thread. Back on the main
 * thread, it either builds the adapter from the returned map or shows the empty placeholder. Item
 * clicks from the adapter run the removal use case, reload the list and record the removed id.
 * Leaving through the toolbar's navigation button hands those ids back to the hosting activity.
 * All Rx work is held in one CompositeSubscription.
 */
package br.com.dalvetec.appmeditacao.downloadmanager.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.RemoveMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.adapter.DownloadManagerAdapter;
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.presenter.DownloadManagerContract;
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.viewmodel.DownloadManagerViewModel;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DownloadManagerFragment extends BaseFragment implements DownloadManagerAdapter.DownloadManagerListener {

    /**
     * Intent extra key under which the ids of successfully removed exercises are returned to the
     * calling activity.
     */
    public static final String EXCLUDED_DOWNLOADS = "EXCLUDED_DOWNLOADS";

    @BindView(R.id.fragment_download_manager_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_download_manager_empty_text)
    CustomTextView noDownloadsPlaceholderText;

    private CustomToolbar customToolbar;
    /**
     * Last non-empty result from the presenter, handed to the adapter; it stays null if the first
     * load comes back empty.
     */
    private HashMap<String, List<DownloadManagerViewModel>> mediaMap;
    private CompositeSubscription compositeSubscription;
    /**
     * Handle of the latest list load, kept so it can be taken out of the composite once it
     * finishes; each reload overwrites it.
     */
    private Subscription subscription;
    private DownloadManagerAdapter recyclerAdapter;
    private RemoveMediaExerciseUseCase removeMediaExerciseUseCase;
    private DownloadManagerContract.Presenter presenter;

    /**
     * Ids whose removal succeeded, in click order. It is created empty with each new view, so ids
     * gathered before the view is recreated are lost.
     */
    private ArrayList<String> excludedExercises;

    public DownloadManagerFragment(){}

    public static DownloadManagerFragment newInstance() {
        return new DownloadManagerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_download_manager, container, false);

        ButterKnife.bind(this, fragmentView);

        // Must exist before setDownloadsList, which adds its subscription to it. setPresenter must
        // already have been called, because the load uses the presenter at once.
        compositeSubscription = new CompositeSubscription();
        setDownloadsList();

        excludedExercises = new ArrayList<>();
        setNavigationOnClickListener();
        return fragmentView;
    }

    private void setNavigationOnClickListener() {
        getToolbar().setNavigationOnClickListener((v) -> {
            goToHomeActivity();
        });
    }

    public void goToHomeActivity(){

        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXCLUDED_DOWNLOADS, excludedExercises);

        // Result code 2 tells the caller which downloads were removed
        getActivity().setResult(2, intent);
        getActivity().finish();
    }

    private void setupRecyclerView () {
        // A fresh adapter is built over the current map each time a load returns data, so a reload
        // after a removal replaces the whole list rather than updating it.
        recyclerAdapter = new DownloadManagerAdapter(getContext(), mediaMap);
        recyclerAdapter.setListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setDownloadsList () {
        // Loads on the IO scheduler and delivers on the main thread. The view updates therefore
        // run on the UI thread, and the subscription field is already assigned when a callback
        // clears it.
        subscription = presenter.getDownloads(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        downloadManagerViewModels -> {
                            // An empty map shows the placeholder instead. A reload that returns
                            // nothing after the last removal leaves the previous adapter in place
                            // but hides the list.
                            if (downloadManagerViewModels.size() > 0) {
                                mediaMap = downloadManagerViewModels;
                                setupRecyclerView();
                            } else {
                                showEmptyState();
                            }

                            removeSubscription();
                        },
                        throwable -> {
                            // On failure no adapter is created, and the list keeps whatever it
                            // showed before.
                            showError(getResources().getString(R.string.download_manager_error_text));
                            removeSubscription();
                        }, () -> {}
                );

        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any load or removal still in flight once the view goes, so none of their
        // callbacks reaches a detached fragment. A stop cancels nothing, so a load or removal
        // started before it still shows its result once the screen is back.
        compositeSubscription.clear();
    }

    private void removeSubscription () {
        // Removing from the composite also unsubscribes the finished load and keeps the composite
        // from growing with each reload.
        compositeSubscription.remove(subscription);
        subscription = null;
    }

    public void showError (String message) {
        showSnackbar(message, 0);
    }

    public void showEmptyState () {
        noDownloadsPlaceholderText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void setPresenter(DownloadManagerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    public void willAppear() {
        // Skips the title when there is no activity or toolbar yet. Otherwise it looks up the
        // typed toolbar once, caches it, and sets the title on every appearance.
        if(getActivity() != null && getToolbar() != null) {
            if (customToolbar == null) {
                customToolbar = getToolbar(CustomToolbar.class);
            }
            customToolbar.setTitle(getResources().getString(R.string.fragment_download_manager_title));
        }
    }

    @Override
    public void willDisappear() {

    }
    @Override public int getPlaceholderViewContainerId() { return 0; }


    public void setRemoveMediaExerciseUseCase(RemoveMediaExerciseUseCase removeMediaExerciseUseCase) {
        this.removeMediaExerciseUseCase = removeMediaExerciseUseCase;
    }

    @Override
    public void onItemClicked(String exerciseId) {
        // The removal runs off the main thread. Only after it succeeds is the list reloaded and
        // the id recorded, so a failed removal shows the error and is not reported back to the
        // caller.
        compositeSubscription.add(removeMediaExerciseUseCase.execute(exerciseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (EmptyResult emptyResult) -> {
                            setDownloadsList();
                            excludedExercises.add(exerciseId);
                        },
                        throwable -> {
                            showError(getResources().getString(R.string.download_manager_error_text));
                        }, () -> {
                }
                ));
    }
}
