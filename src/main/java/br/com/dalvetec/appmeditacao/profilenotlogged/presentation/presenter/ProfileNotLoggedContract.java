/*
 * Defines the presenter and view pair for the signed-out profile screen: the presenter's signIn is
 * answered by the view's showSignInUI, and the view takes its presenter and navigation manager
 * through BaseView.
 */
package br.com.dalvetec.appmeditacao.profilenotlogged.presentation.presenter;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.BaseView;

public interface ProfileNotLoggedContract {
    interface Presenter extends BasePresenter {
        void signIn();
    }

    interface View extends BaseView<Presenter, NavigationManager> {
        void showSignInUI();
    }
}
