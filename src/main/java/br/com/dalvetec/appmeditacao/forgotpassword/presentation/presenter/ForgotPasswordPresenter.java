/*
 * Implements the contract's Presenter with empty start and resume methods, so it has no behaviour.
 */
package br.com.dalvetec.appmeditacao.forgotpassword.presentation.presenter;

public class ForgotPasswordPresenter implements ForgotPasswordContract.Presenter{
    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }
}
