/*
 * Sends an e-mail change request and turns its outcome into feedback on the view. The constructor
 * links itself and the navigation manager to the view. changeEmail shows the loading state, runs
 * the use case on the IO scheduler and handles the result on the main thread. On success the view
 * hides loading and shows a success message. On failure the error is mapped to a presenter error:
 * the no-connection type opens the placeholder, and any other type shows its message. Each view
 * call is skipped while the view is not active.
 */
package br.com.dalvetec.appmeditacao.changeemail.presentation.presenter;

import br.com.dalvetec.appmeditacao.base.presentation.PresenterError;
import br.com.dalvetec.appmeditacao.base.presentation.mappers.DatasourceErrorToPresenterErrorMapper;
import br.com.dalvetec.appmeditacao.domain.account.models.ChangeEmailParams;
import br.com.dalvetec.appmeditacao.domain.account.usecase.ChangeEmailUseCase;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;

import com.google.common.base.Preconditions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeEmailPresenter implements ChangeEmailContract.Presenter {

    private ChangeEmailContract.View mView;
    private final ChangeEmailUseCase mChangeEmailUseCase;

    public ChangeEmailPresenter(ChangeEmailContract.View changeEmailFragment, NavigationManager navigationManager,
                                ChangeEmailUseCase changeEmailUseCase) {
        mChangeEmailUseCase = changeEmailUseCase;
        // The view is required. A null one throws a NullPointerException with the given text
        // before any wiring happens.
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
        if (mView.isActive()) {
            mView.showLoading();
        }
        // The server checks the current e-mail against the account that the token names.
        mChangeEmailUseCase.execute(new ChangeEmailParams(oldEmail, newEmail))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emptyResult -> {
                    if (mView.isActive()) {
                        mView.hideLoading();
                        mView.showSuccessMessage();
                    }
                }, throwable -> {
                    if (mView.isActive()) {
                        mView.hideLoading();
                        // hideLoading runs before the error feedback, so the button leaves its
                        // loading state on both the success and the failure path.
                        handleError(DatasourceErrorToPresenterErrorMapper.map(throwable));
                    }
                });
    }

    private void handleError(PresenterError presenterError) {
        if (presenterError.getErrorType() == PresenterError.ErrorType.NoConnection) {
            mView.showNoConnectionPlaceholder();
        } else {
            mView.showErrorMessage(presenterError.getMessage());
        }
    }

}
