/*
 * Declares the sign-in presenter as a BasePresenter with no further methods.
 */
package br.com.dalvetec.appmeditacao.signin.presentation.presenter;

import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public interface SignInContract {

  interface Presenter extends BasePresenter {

  }
}
