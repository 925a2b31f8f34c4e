/*
 * Sign-in presenter whose constructor, start and resume have empty bodies.
 */
package br.com.dalvetec.appmeditacao.signin.presentation.presenter;

public class SignInPresenter implements SignInContract.Presenter {

  public SignInPresenter() {

  }

  @Override public void start() {

  }

  @Override public void resume() {

  }
}
