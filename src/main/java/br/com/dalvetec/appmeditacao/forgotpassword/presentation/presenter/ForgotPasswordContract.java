/*
 * Declares the presenter role for this screen, adding nothing beyond BasePresenter.
 */
package br.com.dalvetec.appmeditacao.forgotpassword.presentation.presenter;

import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public interface ForgotPasswordContract {
    interface Presenter extends BasePresenter {

    }
}
