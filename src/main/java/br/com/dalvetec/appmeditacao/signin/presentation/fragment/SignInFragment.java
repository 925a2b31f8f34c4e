/*
 * Shows the sign-in form, validates its e-mail and password fields locally, and on success runs
 * the login use case off the main thread, going to the home screen when it emits a result.
 * Presenter, navigation manager, login use case, a prefilled e-mail and a flag for the
 * forgot-password message are all handed in through setters. Each willAppear sets the toolbar
 * title, resets the button, may show that message and refills the e-mail. The login subscription
 * is registered through addSubscriptionToComposite and removed again on error or completion.
 */
package br.com.dalvetec.appmeditacao.signin.presentation.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.base.presentation.PresenterError;
import br.com.dalvetec.appmeditacao.base.presentation.fragment.BaseRxFragment;
import br.com.dalvetec.appmeditacao.base.presentation.mappers.DatasourceErrorToPresenterErrorMapper;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.domain.account.models.LoginParams;
import br.com.dalvetec.appmeditacao.domain.account.usecase.LoginUseCase;
import br.com.dalvetec.appmeditacao.edittexts.PasswordLabelEditTextCaption;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.FocusHelper;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.FormTextHelper;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.StringListFormatterHelper;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.ValidateAndScrollHelper;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.dalvetec.appmeditacao.signin.presentation.presenter.SignInContract;
import br.com.nornedex.android.edittexts.EmailLabelEditTextCaption;
import br.com.nornedex.android.utils.validatable.Validatable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInFragment extends BaseRxFragment implements View.OnClickListener, MenuItem.OnMenuItemClickListener,
        ProgressBarButton.ProgressBarButtonButtonListener, ProgressBarButton.ProgressBarButtonAnimationListener {

    @BindView(R.id.fragment_sign_in_content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.fragment_signin_email_cpf_edit_text)
    EmailLabelEditTextCaption emailEditText;
    @BindView(R.id.fragment_signin_password_edit_text)
    PasswordLabelEditTextCaption passwordEditText;
    @BindView(R.id.fragment_signin_forgot_button)
    Button forgotPasswordButton;
    @BindView(R.id.fragment_sign_in_progress_bar_button)
    ProgressBarButton enterButton;
    @BindView(R.id.fragment_signin_scroll_view)
    ScrollView scrollView;

    /**
     * Fetched on the first willAppear that finds both an activity and a toolbar, then reused.
     */
    private CustomToolbar customToolbar;
    /**
     * Prefill for the e-mail field, applied by setupData on every willAppear; null leaves the
     * field untouched.
     */
    private String email;
    /**
     * Fields that failed the last local validation, in the order validateForms returned them; the
     * first of them is the one scrolled to.
     */
    private List<Validatable> errorForms;
    /**
     * Built in onViewCreated; locallyValidateForms iterates it, so validation must not run before
     * the view exists.
     */
    private Validatable[] forms;
    private NavigationManager navigationManager;
    private SignInContract.Presenter presenter;
    /**
     * Latest login subscription; onStop checks it to end a loading state still showing.
     */
    private Subscription subscription;
    /**
     * Must be set through setLoginUseCase before login runs, since login calls it directly.
     */
    private LoginUseCase loginUseCase;
    /**
     * When true, willAppear shows the forgot-password message and clears focus from the e-mail
     * field.
     */
    private boolean showSnackbarMessage = false;

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_signin, container, false);
        // Binding must come before setupViews, which puts listeners on the bound button fields.
        ButterKnife.bind(this, root);
        setupViews();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the edit texts bound in onCreateView, which has already run by now.
        setupFormsList();
    }

    private void showForgotPasswordMessage() {
        if (getShowSnackbarMessage()) {
            showSnackbar(getResources().getString(R.string.fragment_signin_forgot_password_message), 0);
            FocusHelper.clearViewFocus(emailEditText, contentLayout);
        }
    }

    private void setupViews() {
        enterButton.setButtonListener(this);
        enterButton.setAnimationListener(this);
        forgotPasswordButton.setOnClickListener(this);
    }

    private void setupFormsList() {
        forms = new Validatable[] { emailEditText, passwordEditText };
        errorForms = new ArrayList<>();
    }

    public void setPresenter(@NonNull SignInContract.Presenter presenter) {
        // A null presenter throws a NullPointerException from the Guava check.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public boolean refresh() {
        // Always returns false; no reload happens here.
        return false;
    }

    @Override
    public void willAppear() {
        // With no activity or no toolbar only the title step is skipped; the button reset, message
        // and prefill below still run.
        if (getActivity() != null && getToolbar() != null) {
            if (customToolbar == null) {
                customToolbar = getToolbar(CustomToolbar.class);
            }
            customToolbar.setTitle(getResources().getString(R.string.fragment_signin_title));
        }
        // Puts the button back in its default state every time the screen appears, whatever the
        // previous attempt left.
        enterButton.showDefaultState();
        showForgotPasswordMessage();
        setupData();
    }

    @Override
    public void willDisappear() {

    }

    @Override
    public int getPlaceholderViewContainerId() {
        return R.id.fragment_signin_placeholder;
    }

    public void setNavigationManager(NavigationManager navigationManager) {
        this.navigationManager = navigationManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showFormValidationError() {
        // Example: if both fields fail, the message lists both fields' placeholder texts, joined
        // by StringListFormatterHelper using the required-symbol string.
        showSnackbar(getResources().getString(R.string.forms_generic_error, buildErrorMessage(errorForms)), 0);
    }

    public void setupData() {
        if (email != null) {
            emailEditText.setText(email);
        }
    }

    public void showSignInError(String message) {
        // Ends the button's loading state first, then shows the message.
        enterButton.completeLoadingFast();
        showSnackbar(message, 0);
    }

    public void showForgotPasswordUI() {
        // Needs setNavigationManager to have been called; the e-mail text is passed on as typed,
        // without validation.
        navigationManager.showForgotPasswordUI(emailEditText.getText());
    }

    public void showHomeUI() {
        navigationManager.showHomeUI();
    }

    @Override
    public void onClick(View v) {
        // Only the forgot-password button is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.fragment_signin_forgot_button:
                showForgotPasswordUI();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        enterButton.showLoadingState();
    }

    @Override
    public void hideLoading() {
        enterButton.completeLoadingFast();
    }

    public boolean locallyValidateForms() {
        boolean isValid = true;
        for (Validatable form : forms) {
            FocusHelper.clearViewFocus(form.getView(), contentLayout);
        }
        // errorForms ends up as the list validateForms returns for this run, so it never carries
        // failures from an earlier attempt.
        errorForms.clear();
        errorForms = ValidateAndScrollHelper.validateForms(forms);
        if (!errorForms.isEmpty()) {
            showFormValidationError();
            // Scrolls to the first failing field, for example the password field when only it
            // fails.
            ValidateAndScrollHelper.scrollToView(errorForms.get(0).getView(), scrollView);
            isValid = false;
        }
        return isValid;
    }

    private void showDefaultSignInButtonState() {
        enterButton.showDefaultState();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Consumes every menu click without acting on it.
        return true;
    }

    @Override
    public void onButtonClicked() {
        // Login starts only when every field passes; otherwise the validation snackbar and scroll
        // are the only response.
        if (locallyValidateForms()) {
            login();
        }
    }

    public void login() {
        // The button enters loading before the request and leaves it through onLoginComplete,
        // through showSignInError on a mapped error, or through onStop.
        showLoading();
        LoginParams loginParams = new LoginParams(emailEditText.getText(),passwordEditText.getText());
        // The use case runs on the io scheduler and callbacks come back on the main thread, where
        // the view calls are made; each login overwrites this field, so only the latest
        // subscription is tracked.
        subscription = loginUseCase.execute(loginParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginError, this::onLoginComplete);
        addSubscriptionToComposite(subscription);
    }

    /* package */ void onLoginSuccess(EmptyResult result) {
        // Navigates home for each emitted result, before onLoginComplete hides the loading state.
        showHomeUI();
    }

    /* package */ void onLoginError(Throwable throwable) {
        // Under the Rx contract onLoginComplete is not called after an error, so any button reset
        // on failure has to come from handleLoginError.
        handleLoginError(DatasourceErrorToPresenterErrorMapper.map(throwable));
        removeSubscriptionFromComposite(subscription);
    }

    /* package */ void onLoginComplete() {
        hideLoading();
        removeSubscriptionFromComposite(subscription);
    }

    public void handleLoginError(PresenterError presenterError) {
        // Only InvalidData, NoConnection and Unknown show a message and end the button's loading;
        // any other type leaves the screen as it is.
        switch (presenterError.getErrorType()) {
            case InvalidData:
                showSignInError(getContext().getResources().getString(R.string.fragment_signin_authentication_error));
                break;
            case NoConnection:
                showSignInError(getContext().getResources().getString(R.string.error_connection_message));
                break;
            case Unknown:
                showSignInError(getContext().getResources().getString(R.string.error_generic_message));
                break;
                default:
                    break;
        }
    }

    private String buildErrorMessage(List<Validatable> errorViews) {
        // Collects the placeholder text of each failing field to join into one list.
        String[] errorForms = FormTextHelper.getFormsInputPlaceholderText(errorViews);
        return StringListFormatterHelper.buildStringList(errorForms, getResources().getString(R.string.required_symbol));
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingFinished() {
        // When the button's loading animation finishes, the button returns to its default state.
        enterButton.showDefaultState();
    }

    @Override
    public void onLoadingCanceled() {

    }

    @Override
    public void onLoadingRepeat() {

    }

    public boolean getShowSnackbarMessage() {
        return showSnackbarMessage;
    }

    public void setShowSnackbarMessage(boolean fromForgotPassword) {
        this.showSnackbarMessage = fromForgotPassword;
    }

    public LoginUseCase getLoginUseCase() {
        return loginUseCase;
    }

    public void setLoginUseCase(LoginUseCase loginUseCase) {
        this.loginUseCase = loginUseCase;
    }

    @Override
    public void onStop() {
        // A login still in flight is cancelled by the superclass, so the button leaves its loading
        // state.
        if (subscription != null && !subscription.isUnsubscribed()) {
            // Skipped when no login has started or the latest subscription is already
            // unsubscribed.
            hideLoading();
        }
        super.onStop();
    }

}
