/*
 * Presenter for the terms screen. Its constructor wires everything: it checks the view is not
 * null, registers itself as the view's presenter and gives the view the navigation manager. There
 * is no further state, and start and resume are empty.
 */
package br.com.dalvetec.appmeditacao.termsandconditions.presentation.presenter;

import android.support.annotation.NonNull;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;

import com.google.common.base.Preconditions;

/**
 * Wires itself and the navigation manager into the view on construction.
 */
public class TermsAndConditionsPresenter implements TermsAndConditionsContract.Presenter {

    private TermsAndConditionsContract.View view;

    public TermsAndConditionsPresenter(@NonNull TermsAndConditionsContract.View termsAndConditionsFragment,
                                       @NonNull NavigationManager navigationManager) {
        // Guava's checkNotNull throws a NullPointerException with this message for a null view.
        // The navigation manager is not checked and may reach the view as null.
        this.view = Preconditions.checkNotNull(termsAndConditionsFragment, "Terms And Conditions fragment cannot be null");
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
