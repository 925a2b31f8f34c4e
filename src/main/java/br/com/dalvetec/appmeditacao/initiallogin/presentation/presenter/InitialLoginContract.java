/*
 * Defines a view/presenter contract. The view is bound to a Presenter and a NavigationManager and
 * can show a no-connection placeholder. The presenter adds nothing to BasePresenter.
 */
package br.com.dalvetec.appmeditacao.initiallogin.presentation.presenter;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.BaseView;

public interface InitialLoginContract {

    interface View extends BaseView<Presenter, NavigationManager> {

        void showNoConnectionPlaceholder();

    }

    interface Presenter extends BasePresenter {

    }

}
