/*
 * Connects itself to the invite-friends view at construction, setting both itself and the
 * navigation manager on the view. Its lifecycle methods start and resume do nothing.
 */
package br.com.dalvetec.appmeditacao.invitefriends.presentation.presenter;

import android.support.annotation.NonNull;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;

import com.google.common.base.Preconditions;

public class InviteFriendsPresenter implements InviteFriendsContract.Presenter {


    private InviteFriendsContract.View view;

    public InviteFriendsPresenter(@NonNull InviteFriendsContract.View inviteFriendsFragment,
                                      @NonNull NavigationManager navigationManager) {

        // A null view fails immediately with a NullPointerException carrying this message.
        this.view = Preconditions.checkNotNull(inviteFriendsFragment, "Terms And Conditions fragment cannot be null");
        // The view gets its presenter before its navigation manager.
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
