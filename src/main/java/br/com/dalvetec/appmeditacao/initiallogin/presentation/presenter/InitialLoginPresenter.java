/*
 * Presenter for the initial-login screen. Its constructor links itself to the view: it checks the
 * view is not null, sets itself as the view's presenter and hands over the navigation manager. It
 * holds no other state, and start and resume do nothing.
 */
package br.com.dalvetec.appmeditacao.initiallogin.presentation.presenter;

import android.support.annotation.NonNull;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;

import com.google.common.base.Preconditions;

/**
 * Wires itself and the navigation manager into the tutorial view on construction.
 */
public class InitialLoginPresenter implements InitialLoginContract.Presenter {

    private final InitialLoginContract.View view;

    public InitialLoginPresenter(@NonNull InitialLoginContract.View initialLoginView,
                                 @NonNull NavigationManager navigationManager) {
        // Guava's checkNotNull throws a NullPointerException with this message when the view is
        // null, before any wiring happens. The navigation manager is passed on without a check.
        this.view = Preconditions.checkNotNull(initialLoginView, "InitialLogin fragment cannot be null");
        this.view.setPresenter(this);
        this.view.setNavigationManager(navigationManager);
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }
}
