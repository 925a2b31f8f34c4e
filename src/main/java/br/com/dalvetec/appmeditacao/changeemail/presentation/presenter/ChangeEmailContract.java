/*
 * Defines how the change-email fragment and its presenter talk. The view adds no-connection,
 * success and error feedback to the base view, and the presenter takes the old and the new
 * address.
 */
package br.com.dalvetec.appmeditacao.changeemail.presentation.presenter;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.BaseView;

public interface ChangeEmailContract {

    interface View extends BaseView<Presenter, NavigationManager> {

        void showNoConnectionPlaceholder();

        void showSuccessMessage();

        void showErrorMessage(String message);
    }

    interface Presenter extends BasePresenter {
        void changeEmail(String oldEmail, String newEmail);
    }

}
