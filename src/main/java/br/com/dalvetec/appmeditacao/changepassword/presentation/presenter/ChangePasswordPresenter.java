package br.com.dalvetec.appmeditacao.changepassword.presentation.presenter;

/**
 * The change-password fragment runs its use case itself, so the lifecycle callbacks do nothing.
 */
public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }
}
