/*
 * Lets a user request a password reset by email. Pressing send first checks the email field
 * locally, and only if it passes is the reset use case run on an IO thread, with results delivered
 * on the main thread. On success the sign-in screen opens with the typed email. On failure the
 * error is mapped and shown in a snackbar. The running request is tracked in a single field and in
 * a composite, and onStop cancels it. The email to prefill has to be set before onViewCreated, and
 * the use case before the button is pressed.
 */
package br.com.dalvetec.appmeditacao.forgotpassword.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.dalvetec.appmeditacao.Constants;
import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.base.presentation.PresenterError;
import br.com.dalvetec.appmeditacao.base.presentation.mappers.DatasourceErrorToPresenterErrorMapper;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.domain.account.models.ForgotPasswordParams;
import br.com.dalvetec.appmeditacao.domain.account.usecase.ForgotPasswordUseCase;
import br.com.dalvetec.appmeditacao.forgotpassword.presentation.presenter.ForgotPasswordContract;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.FocusHelper;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.StringListFormatterHelper;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.ValidateAndScrollHelper;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.dalvetec.appmeditacao.signin.presentation.activity.SignInActivity;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;
import br.com.nornedex.android.edittexts.CustomLabelEditTextCaption;
import br.com.nornedex.android.edittexts.EmailLabelEditTextCaption;
import br.com.nornedex.android.utils.validatable.Validatable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ForgotPasswordFragment extends BaseFragment
    implements ProgressBarButton.ProgressBarButtonButtonListener,
        ProgressBarButton.ProgressBarButtonAnimationListener {
  @BindView(R.id.fragment_forgot_password_email_form)
  EmailLabelEditTextCaption emailEditText;
  @BindView(R.id.fragment_forgot_password_send_button)
  ProgressBarButton sendButton;
  @BindView(R.id.fragment_forgot_password_content)
  LinearLayout contentLayout;

  private ForgotPasswordContract.Presenter presenter;
  private NavigationManager navigationManager;
  /**
   * Created in onCreateView, so it exists only after the view is inflated. onStop clears it.
   */
  private CompositeSubscription compositeSubscription;
  private ForgotPasswordUseCase forgotPasswordUseCase;
  private CustomToolbar toolbar;
  /**
   * The request in flight, or null when none is running. onStop uses this to decide whether to
   * cancel and reset the button.
   */
  private Subscription subscription;
  /**
   * The fields checked on send. errorForms receives those that failed and feeds the snackbar text.
   */
  private Validatable[] forms;
  private List<Validatable> errorForms;
  /**
   * Applied once, in onViewCreated through setupData. Setting it later has no visible effect.
   */
  private String email;

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, container, false);
    // Binding has to come before setupViews, which attaches listeners to sendButton.
    ButterKnife.bind(this, root);
    compositeSubscription = new CompositeSubscription();
    setupViews();
    return root;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The forms array captures emailEditText, so it is built only after binding.
    setupFormsList();
    setupData();
  }

  public static ForgotPasswordFragment newInstance() {
    return new ForgotPasswordFragment();
  }

  @Override
  public boolean refresh() {
    return false;
  }

  @Override
  public void willAppear() {
    // The toolbar is looked up once and cached, while its title is set again each time the
    // fragment appears.
    if (getActivity() != null && getToolbar() != null) {
      if (toolbar == null) {
        toolbar = getToolbar(CustomToolbar.class);
      }
      setupToolbar();
    }

    emailEditText.requestFocus();
  }

  private void setupData() {
    if (email != null) {
      emailEditText.setText(email);
    }
  }

  public void setEmail(String email) {
    this.email = email;
  }

  private void setupViews() {
    sendButton.setButtonListener(this);
    sendButton.setAnimationListener(this);
  }

  private void setupFormsList() {
    forms = new Validatable[] {emailEditText};
    errorForms = new ArrayList<>();
  }

  private void setupToolbar() {
    toolbar.setTitle(getResources().getString(R.string.fragment_forgot_password_title));
  }

  @Override
  public void willDisappear() {}

  @Override
  public int getPlaceholderViewContainerId() {
    return R.id.fragment_forgot_password_placeholder;
  }

  public void setPresenter(ForgotPasswordContract.Presenter presenter) {
    this.presenter = presenter;
  }

  public void setNavigationManager(NavigationManager navigationManager) {
    this.navigationManager = navigationManager;
  }

  @Override
  public void showLoading() {
    sendButton.showLoadingState();
  }

  @Override
  public void hideLoading() {
    sendButton.completeLoadingFast();
  }

  /**
   * Returns true only when validateForms reports no failed fields. On failure it shows a snackbar
   * naming them and leaves errorForms holding them.
   */
  public boolean locallyValidateForm() {
    boolean isValid = true;
    FocusHelper.clearViewFocus(emailEditText, contentLayout);
    errorForms = ValidateAndScrollHelper.validateForms(forms);

    if (!errorForms.isEmpty()) {
      showEmailFormError();
      isValid = false;
    }
    return isValid;
  }

  private void showEmailFormError() {
    showSnackbar(
        getResources()
            .getString(R.string.forms_generic_error, buildErrorMessage(errorForms)),
        0);
  }

  @Override
  public void onButtonClicked() {
    if (locallyValidateForm()) {
      recoverPassword();
    }
  }

  private void recoverPassword() {
    showLoading();
    // The email is read at send time, so edits made after the click do not change this request.
    ForgotPasswordParams forgotPasswordParams = new ForgotPasswordParams(emailEditText.getText());
    // On success only showLoginUI runs. The completion callback then drops the subscription, and
    // the button is left in its loading state while the screen changes.
    subscription =
        forgotPasswordUseCase
            .execute(forgotPasswordParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                (EmptyResult emptyResult) -> {
                  showLoginUI();
                },
                throwable -> {
                  handleForgotPasswordError(DatasourceErrorToPresenterErrorMapper.map(throwable));
                  hideLoading();
                  removeSubscription();
                },
                () -> removeSubscription());
    compositeSubscription.add(subscription);
  }

  /**
   * In RxJava 1, removing a subscription from the composite also unsubscribes it. Nulling the
   * field tells onStop that nothing is pending.
   */
  private void removeSubscription() {
    compositeSubscription.remove(subscription);
    subscription = null;
  }

  public void handleForgotPasswordError(PresenterError presenterError) {
    // InvalidData and Unknown show the mapped message, and NoConnection shows a fixed connection
    // string. Any other error type shows nothing.
    switch (presenterError.getErrorType()) {
      case InvalidData:
        showErrorMessage(presenterError.getMessage());
        break;
      case NoConnection:
        showErrorMessage(getContext().getResources().getString(R.string.error_connection_message));
        break;
      case Unknown:
        showErrorMessage(presenterError.getMessage());
        break;
      default:
        break;
    }
  }

  /**
   * Method that returns a formatted string for being used in an error message
   *
   * @param errorViews a list of validatable views to be presented
   * @return the views' placeholder texts joined into a single list string
   */
  private String buildErrorMessage(List<Validatable> errorViews) {
    // Every listed view has to be a CustomLabelEditTextCaption, since its placeholder string
    // becomes the field's name. For example, a failed email field gives a one-item array that
    // buildStringList turns into the text inserted into forms_generic_error.
    String[] errorForms = new String[errorViews.size()];
    for (int i = 0; i < errorViews.size(); i++) {
      errorForms[i] =
          getResources()
              .getString(
                  ((CustomLabelEditTextCaption) errorViews.get(i).getView()).getInputPlaceholderTextRes());
    }

    return StringListFormatterHelper.buildStringList(errorForms);
  }

  public void showLoginUI() {
    Intent intent = new Intent(getContext(), SignInActivity.class);
    // The flag asks the sign-in screen to show a snackbar, and the typed email is passed along for
    // it to use.
    intent.putExtra(Constants.INTENT_EXTRA_SHOW_SNACKBAR_MESSAGE, true);
    intent.putExtra(Constants.INTENT_EXTRA_EMAIL_TO_LOGIN, emailEditText.getText());
    getContext().startActivity(intent);
  }

  public void showErrorMessage(String message) {
    showSnackbar(message, 0);
  }

  @Override
  public void onLoadingStarted() {}

  @Override
  public void onLoadingFinished() {
    // Puts the button back in its idle state once its loading animation reports it has finished.
    sendButton.showDefaultState();
  }

  @Override
  public void onLoadingCanceled() {}

  @Override
  public void onLoadingRepeat() {}

  /**
   * Has to be set before the send button is pressed, since recoverPassword calls it without a null
   * check.
   */
  public void setForgotPasswordUseCase(ForgotPasswordUseCase useCase) {
    this.forgotPasswordUseCase = useCase;
  }

  @Override
  public void onStop() {
    super.onStop();
    // A request still in flight is cancelled below, so the button leaves its loading state
    if (subscription != null) {
      removeSubscription();
      hideLoading();
    }
    // clear() keeps the composite usable after the fragment is restarted
    compositeSubscription.clear();
  }
}
