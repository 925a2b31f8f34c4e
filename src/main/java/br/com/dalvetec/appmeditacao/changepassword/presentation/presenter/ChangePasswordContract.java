/*
 * Presenter contract of the change-password screen; it adds nothing to BasePresenter.
 */
package br.com.dalvetec.appmeditacao.changepassword.presentation.presenter;

import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public interface ChangePasswordContract {

    interface Presenter extends BasePresenter {

    }
}
