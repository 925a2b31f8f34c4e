/*
 * Sign-up presenter whose start and resume hooks do nothing yet.
 */
package br.com.dalvetec.appmeditacao.signup.presentation.presenter;

public class SignUpPresenter implements SignUpContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }
}
