package br.com.dalvetec.appmeditacao.changeemail.presentation.presenter;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;

import com.google.common.base.Preconditions;

public class ChangeEmailPresenter implements ChangeEmailContract.Presenter {

    private ChangeEmailContract.View mView;

    public ChangeEmailPresenter(ChangeEmailContract.View changeEmailFragment, NavigationManager navigationManager) {
        // Fails fast on a null view, then registers itself and the navigation manager with it, so
        // the view is wired once the constructor returns.
        mView = Preconditions.checkNotNull(changeEmailFragment, "SignUp fragment cannot be null");
        mView.setPresenter(this);
        mView.setNavigationManager(navigationManager);
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void changeEmail(String oldEmail, String newEmail) {
        // The view is touched only while it is active.
        if (mView.isActive()) {
            mView.showLoading();
        }
    }

}
