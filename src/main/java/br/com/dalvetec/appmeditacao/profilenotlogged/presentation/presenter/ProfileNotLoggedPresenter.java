/*
 * Drives the signed-out profile screen. The constructor rejects any null collaborator and wires
 * this presenter and the navigation manager into the view. After that, signIn just asks the view
 * to show the sign-in UI, and start and resume do nothing.
 */
package br.com.dalvetec.appmeditacao.profilenotlogged.presentation.presenter;

import android.support.annotation.NonNull;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.nornedex.android.cleanbase.domain.BaseUseCaseHandler;

import com.google.common.base.Preconditions;

public class ProfileNotLoggedPresenter implements ProfileNotLoggedContract.Presenter {
    private final ProfileNotLoggedContract.View mView;
    private final BaseUseCaseHandler mUseCaseHandler;

    public ProfileNotLoggedPresenter(@NonNull BaseUseCaseHandler useCaseHandler, @NonNull
    ProfileNotLoggedContract.View profileNotLoggedView, @NonNull NavigationManager navigationManager) {
        mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler, "UseCaseHandler " +
                "cannot be null!");
        mView = Preconditions.checkNotNull(profileNotLoggedView, "ProfileNotLoggedView " +
                "cannot be nulL!");
        // setPresenter runs before the navigation manager is checked, so a null navigation manager
        // throws only after the view already holds this presenter.
        mView.setPresenter(this);
        mView.setNavigationManager(Preconditions.checkNotNull(navigationManager, "NavigationManager " +
                "cannot be null!"));
    }

    @Override
    public void signIn() {
        mView.showSignInUI();
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }
}
