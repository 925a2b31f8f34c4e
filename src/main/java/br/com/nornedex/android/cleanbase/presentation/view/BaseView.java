/*
 * Contract for a view in the presenter pattern, typed by its presenter and navigation manager,
 * which are injected through the two setters. The remaining methods match ones BaseFragment
 * already provides.
 */
package br.com.nornedex.android.cleanbase.presentation.view;

import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public interface BaseView<T extends BasePresenter, N extends BaseNavigationManager> {

    void setPresenter(T presenter);
    void setNavigationManager(N navigationManager);
    void showLoading();
    void hideLoading();
    boolean isActive();
}
