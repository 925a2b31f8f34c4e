/*
 * Pairs the terms and conditions view and presenter: the view, typed on this Presenter and
 * NavigationManager, can show a no-connection placeholder, while the presenter adds nothing to
 * BasePresenter.
 */
package br.com.dalvetec.appmeditacao.termsandconditions.presentation.presenter;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.BaseView;

public interface TermsAndConditionsContract {

    interface View extends BaseView<Presenter, NavigationManager> {

        void showNoConnectionPlaceholder();

    }

    interface Presenter extends BasePresenter {

    }
}
