/*
 * Pairs a view with a presenter. The view is typed with a NavigationManager and adds a
 * no-connection placeholder hook. The presenter adds nothing to BasePresenter.
 */
package br.com.dalvetec.appmeditacao.invitefriends.presentation.presenter;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.BaseView;

public interface InviteFriendsContract {

    interface View extends BaseView<Presenter, NavigationManager> {

        void showNoConnectionPlaceholder();

    }

    interface Presenter extends BasePresenter {

    }

}
