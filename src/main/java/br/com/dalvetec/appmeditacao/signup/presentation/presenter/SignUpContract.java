/*
 * Declares the sign-up screen's presenter contract as a marker extending BasePresenter.
 */
package br.com.dalvetec.appmeditacao.signup.presentation.presenter;

import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public interface SignUpContract {

    interface Presenter extends BasePresenter{

    }

}
