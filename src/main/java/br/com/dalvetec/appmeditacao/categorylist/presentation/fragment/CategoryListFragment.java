/*
 * Shows the category list and routes taps. On view creation it sets up the recycler with an
 * adapter, then asks the presenter for categories on an I/O thread and hands them to the adapter
 * on the main thread, or shows a generic error snackbar. A tapped category opens its meditation
 * list for the free-list type, its timeline otherwise. Images the cells load are saved through the
 * local data source in the background.
 */
package br.com.dalvetec.appmeditacao.categorylist.presentation.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.base.presentation.fragment.BaseRxFragment;
import br.com.dalvetec.appmeditacao.categorylist.presentation.adapter.CategoryListAdapter;
import br.com.dalvetec.appmeditacao.categorylist.presentation.presenter.CategoryListContract;
import br.com.dalvetec.appmeditacao.data.category.local.CategoryLocalDataSource;
import br.com.dalvetec.appmeditacao.home.presentation.activity.HomeActivity;
import br.com.dalvetec.appmeditacao.home.presentation.activity.MeditationListActivity;
import br.com.dalvetec.appmeditacao.listings.viewmodels.CategoryListViewModel;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the categories. A program category opens its timeline, a free-list category its
 * meditation list.
 */
public class CategoryListFragment extends BaseRxFragment implements CategoryListAdapter.CategoryListAdapterListener {

    /**
     * Category type of a free list of meditations; the other type is a sequential program.
     */
    public static final int CATEGORY_TYPE_FREE_LIST = 2;

    /**
     * Must be set before onCreateView, which asks it for categories straight away.
     */
    private CategoryListContract.Presenter presenter;
    private CategoryLocalDataSource categoryLocalDataSource;
    private CategoryListAdapter adapter;

    public static CategoryListFragment newInstance() {
        return new CategoryListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_category_list, container, false);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.fragment_category_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CategoryListAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        loadCategories();
        return root;
    }

    private void loadCategories() {
        // Loaded on Schedulers.io and delivered on the main thread, since the adapter may only be
        // changed there.
        Subscription subscription = presenter.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> adapter.setDataSet(categories),
                        throwable -> showSnackbar(getString(R.string.error_generic_message), Snackbar.LENGTH_LONG));
        // Kept in the base fragment's composite with the screen's other subscriptions.
        addSubscriptionToComposite(subscription);
    }

    @Override
    public void onCategoryClicked(CategoryListViewModel category) {
        // A null type, like any type other than 2, opens the timeline; only 2 opens the meditation
        // list.
        if (category.getCategoryType() != null && category.getCategoryType() == CATEGORY_TYPE_FREE_LIST) {
            MeditationListActivity.navigate(getActivity(), category.getId());
        } else {
            HomeActivity.navigate(getActivity(), category.getId());
        }
    }

    @Override
    public void onCategoryImageLoaded(CategoryListViewModel category, Bitmap bitmap) {
        // Stored so the next screens and visits show the image without loading it again.
        Observable.defer(() -> categoryLocalDataSource.updateImage(category.getId(), bitmap))
                .subscribeOn(Schedulers.io())
                .subscribe(categoryDB -> {}, throwable -> {});
    }

    @Override
    public void willAppear() {
        // Skipped while detached or when the activity has no toolbar, where getString or the title
        // would fail.
        if (getActivity() != null && getToolbar() != null) {
            getToolbar(CustomToolbar.class).setTitle(getString(R.string.fragment_category_list_title));
        }
    }

    public void setPresenter(CategoryListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setCategoryLocalDataSource(CategoryLocalDataSource categoryLocalDataSource) {
        this.categoryLocalDataSource = categoryLocalDataSource;
    }
}
