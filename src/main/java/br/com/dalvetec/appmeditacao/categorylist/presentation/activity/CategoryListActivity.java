/*
 * Builds the signed-in home screen for the DrawerActivity base: its layout and view ids, the
 * category list fragment, that fragment's presenter and the drawer. getPresenter wires the
 * fragment with a presenter over a repository of remote and local category sources, and gives it
 * the same local source for storing images. The drawer view and its presenter are made lazily and
 * then reused.
 */
package br.com.dalvetec.appmeditacao.categorylist.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.categorylist.presentation.drawer.CategoryListDrawerView;
import br.com.dalvetec.appmeditacao.categorylist.presentation.drawer.DrawerMenuPresenter;
import br.com.dalvetec.appmeditacao.categorylist.presentation.fragment.CategoryListFragment;
import br.com.dalvetec.appmeditacao.categorylist.presentation.presenter.CategoryListContract;
import br.com.dalvetec.appmeditacao.categorylist.presentation.presenter.CategoryListPresenter;
import br.com.dalvetec.appmeditacao.data.category.CategoryRepository;
import br.com.dalvetec.appmeditacao.data.category.local.CategoryLocalDataSource;
import br.com.dalvetec.appmeditacao.data.category.remote.CategoryRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.source.drawer.DrawerMenuItemsLocalDataSource;
import br.com.dalvetec.appmeditacao.domain.category.usecase.ListCategoriesUseCase;
import br.com.nornedex.android.cleanbase.presentation.activity.DrawerActivity;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

/**
 * The home of a signed-in user: the category list, with a drawer that opens the other screens.
 */
public class CategoryListActivity extends DrawerActivity {

    /**
     * Set by getFragment; getPresenter writes into it, so getFragment must run first or
     * getPresenter throws NullPointerException.
     */
    private CategoryListFragment fragment;
    private CategoryListDrawerView drawerView;
    private DrawerMenuPresenter drawerPresenter;

    /**
     * Starts the home as the only screen of the task, so back leaves the app.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // Reuses a fragment already in the container, such as one the manager restored, so the
        // screen never holds two lists; a new one is made only when none is there.
        CategoryListFragment fragment = (CategoryListFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment == null)
            fragment = CategoryListFragment.newInstance();

        this.fragment = fragment;
        return this.fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // One instance shared by the repository and the fragment, so images the fragment saves go
        // to the same source the repository reads.
        CategoryLocalDataSource localDataSource = new CategoryLocalDataSource();
        CategoryRepository repository = new CategoryRepository(new CategoryRemoteDataSource(this), localDataSource);
        CategoryListContract.Presenter presenter = new CategoryListPresenter(new ListCategoriesUseCase(repository));
        fragment.setPresenter(presenter);
        fragment.setCategoryLocalDataSource(localDataSource);
        return presenter;
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_category_list;
    }

    @Override
    public int getToolbarId() {
        return R.id.activity_category_list_toolbar;
    }

    @Override
    public int getAppBarLayoutId() {
        return R.id.activity_category_list_app_bar;
    }

    @Override
    public int getFABId() {
        return 0;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.activity_category_list_container;
    }

    @Override
    public int getDrawerLayoutId() {
        return R.id.activity_category_list_drawer_layout;
    }

    @Override
    public int getStatusBarBackgroundColor() {
        return R.color.category_list_status_bar;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View & DrawerStateListener> T getDrawerView() {
        // Built once and reused; it takes the drawer presenter through getDrawerPresenter, so both
        // share one presenter, and this activity as the DrawerManager that its rows close.
        if (drawerView == null) {
            drawerView = new CategoryListDrawerView(this, getDrawerPresenter(), this);
        }
        // Unchecked cast: it holds for callers that treat T only as a View and a
        // DrawerStateListener, which CategoryListDrawerView is.
        return (T) drawerView;
    }

    @Override
    public DrawerMenuPresenter getDrawerPresenter() {
        if (drawerPresenter == null) {
            // Made once on first request, so the drawer view and any other caller share this
            // presenter.
            drawerPresenter = new DrawerMenuPresenter(new DrawerMenuItemsLocalDataSource(this));
        }
        return drawerPresenter;
    }

    @Override
    public int getDrawerContainerId() {
        return R.id.activity_category_list_drawer_container;
    }

    @Override
    public int getDrawerMenuIcon() {
        return R.drawable.ic_drawer_menu;
    }
}
