/*
 * Shows the sign-up form and runs the registration request. A click on the create-account button
 * first validates the name, email and password forms locally. If any form fails, a snackbar names
 * the failing fields and the screen scrolls to the first one. Otherwise the register use case runs
 * on an io thread, its result is observed on the main thread, and the fragment either opens home
 * or shows a message mapped from the error. The pending request is kept both in a field and in a
 * composite subscription, and onStop cancels it. The activity must set the navigation manager and
 * the use case before a click or link tap reaches them.
 */
package br.com.dalvetec.appmeditacao.signup.presentation.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.base.presentation.PresenterError;
import br.com.dalvetec.appmeditacao.base.presentation.mappers.DatasourceErrorToPresenterErrorMapper;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.dalvetec.appmeditacao.domain.account.models.RegisterUserParams;
import br.com.dalvetec.appmeditacao.domain.account.usecase.RegisterUseCase;
import br.com.dalvetec.appmeditacao.edittexts.PasswordLabelEditTextCaption;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.FocusHelper;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.StringListFormatterHelper;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.ValidateAndScrollHelper;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.dalvetec.appmeditacao.signup.presentation.presenter.SignUpContract;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;
import br.com.nornedex.android.edittexts.CustomLabelEditTextCaption;
import br.com.nornedex.android.edittexts.EmailLabelEditTextCaption;
import br.com.nornedex.android.edittexts.NameLabelEditTextCaption;
import br.com.nornedex.android.textviews.CustomTextView;
import br.com.nornedex.android.utils.validatable.Validatable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The fragment listens to its own button both for clicks and for the end of the loading animation.
 */
public class SignUpFragment extends BaseFragment implements ProgressBarButton.ProgressBarButtonButtonListener,
    ProgressBarButton.ProgressBarButtonAnimationListener {

  private SignUpContract.Presenter presenter;
  private NavigationManager navigationManager;

  private CustomToolbar customToolbar;

  /**
   * Holds the forms that failed the last validation; validateForms replaces the list on each run.
   */
  private List<Validatable> errorForms;
  private Validatable forms[];
  private RegisterUseCase registerUseCase;
  /**
   * Non-null only while a registration request is in flight; removeSubscription resets it to null.
   */
  private Subscription subscription;
// CompositeSubscription will store all the Subscriptions for this Fragment and then
// unsubscribe them allowing the use case to be canceled
  private CompositeSubscription compositeSubscription;

  @BindView(R.id.fragment_signup_scrollview) ScrollView scrollView;
  @BindView(R.id.fragment_signup_email_form) EmailLabelEditTextCaption emailEditText;
  @BindView(R.id.fragment_signup_password_form) PasswordLabelEditTextCaption passwordEditText;
  @BindView(R.id.fragment_signup_full_name_form) NameLabelEditTextCaption nameEditText;
  @BindView(R.id.fragment_signup_create_account_button) ProgressBarButton createAccountButton;
  @BindView(R.id.fragment_signup_terms) CustomTextView terms;
  @BindView(R.id.fragment_signup_content) LinearLayout contentLayout;

  public static SignUpFragment newInstance() {
    SignUpFragment fragment = new SignUpFragment();
    return fragment;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_signup, container, false);
    // The @BindView fields are null until this call, so setupViews and everything after it depend
    // on this order.
    ButterKnife.bind(this, root);

// Initializing the compositeSubscription to store all Subscriptions for this Fragment
    this.compositeSubscription = new CompositeSubscription();

    setupViews();

    return root;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The link click handlers read navigationManager only when tapped, so it only has to be set by
    // then.
    setupTermsLink();
    setupFormsList();
  }

  private void setupFormsList() {
    // Forms are passed to the validation helper in this order, which decides the order of the
    // field names in the error message.
    forms = new Validatable[]{nameEditText, emailEditText, passwordEditText};
    errorForms = new ArrayList<Validatable>();
  }

  private void setupViews() {
    createAccountButton.setButtonListener(this);
    createAccountButton.setAnimationListener(this);
  }

  private void setupToolbar() {
    // Returns quietly when the fragment is detached or the host has no toolbar, because willAppear
    // can run in either state.
    if (getActivity() == null || getToolbar() == null) {
      return;
    }

    // The typed toolbar is looked up once and cached for later appearances.
    if (customToolbar == null) {
      customToolbar = getToolbar(CustomToolbar.class);
    }

    customToolbar.setTitle(getResources().getString(R.string.fragment_signup_title));
  }

  @Override public boolean refresh() {
    return false;
  }

  @Override public void willAppear() {
    setupToolbar();
    // The cursor is put back on the first field each time the screen appears.
    nameEditText.requestFocus();
  }

  @Override public void willDisappear() {

  }

  @Override public int getPlaceholderViewContainerId() {
    return R.id.fragment_signup_placeholder;
  }

  public void setPresenter(SignUpContract.Presenter presenter) {
    this.presenter = presenter;
  }

  public void setNavigationManager(NavigationManager navigationManager) {
    this.navigationManager = navigationManager;
  }

  public boolean locallyValidateForms() {
    boolean isValid = validateForms();
    if (!isValid) {
      showFormValidationError();
      // errorForms is non-empty whenever isValid is false, so get(0) cannot fail here.
      ValidateAndScrollHelper.scrollToView(errorForms.get(0).getView(), scrollView);
    }
    return isValid;
  }

  public void showFormValidationError() {
    // The generic error string receives one formatted list of the failing fields' placeholder
    // texts.
    showSnackbar(getResources().getString(R.string.forms_generic_error, buildErrorMessage
        (errorForms)), 0);
  }

  public void showErrorMessage(String errorMessage) {
    showSnackbar(errorMessage, 0);
  }

  @Override public void showLoading() {
    // The button stays in its loading state until hideLoading completes the animation.
    createAccountButton.showLoadingState();
  }

  @Override public void hideLoading() {
    // The animation ends quickly, and onLoadingFinished then restores the button's default state.
    createAccountButton.completeLoadingFast();
  }

  @Override public void onLoadingStarted() {

  }

  @Override public void onLoadingFinished() {
    // Runs after hideLoading's animation, so the button becomes clickable again for a retry.
    createAccountButton.showDefaultState();
  }

  @Override public void onLoadingCanceled() {

  }

  @Override public void onLoadingRepeat() {

  }

  @Override public void onButtonClicked() {
    // No request is sent unless every form passes local validation.
    if (locallyValidateForms()) {
      createAccount();
    }
  }

  private void createAccount() {
    showLoading();

    // The params take name, email and password, in that order.
    RegisterUserParams registerUserParams = new RegisterUserParams(nameEditText.getText(),
        emailEditText.getText(),
        passwordEditText.getText());

    // Work runs on the io scheduler and callbacks on the main thread, so the handlers below may
    // touch views and navigation.
    subscription = registerUseCase.execute(registerUserParams)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(emptyResult -> showHomeUI(), throwable -> {
          PresenterError presenterError = DatasourceErrorToPresenterErrorMapper.map(throwable);
          handleSignUpError(presenterError);
          hideLoading();
          removeSubscription();
        }, () -> {
          hideLoading();
          removeSubscription();
        });

    // Adding the subscription to the composite lets onStop cancel it together with any other
    // subscriptions of this fragment.
    compositeSubscription.add(subscription);
  }

  private void removeSubscription() {
    // In RxJava 1, CompositeSubscription.remove also unsubscribes, so this cancels the request if
    // it is still running.
    compositeSubscription.remove(subscription);
    subscription = null;
  }

  public void handleSignUpError(PresenterError presenterError) {
    // Only three error types produce a message, and any other type shows nothing.
    switch (presenterError.getErrorType()) {
      case InvalidData: {
        // InvalidData carries a message from the data layer, which is shown as is.
        showErrorMessage(presenterError.getMessage());
        break;
      }
      case NoConnection: {
        showErrorMessage(getContext().getResources().getString(R.string.error_connection_message));
        break;
      }
      case Unknown: {
        showErrorMessage(getContext().getResources().getString(R.string.error_generic_message));
        break;
      }
      default:
        break;
    }
  }

  private void setupTermsLink() {
    String conditionsLinkText = getResources().getString(R.string.fragment_signup_conditions_link_text);
    String privacyLinkText = getResources().getString(R.string.fragment_signup_privacy_link_text);
    // The description is formatted with both link texts, so indexOf below can find where each one
    // landed.
    String descriptionText = getResources().getString(R.string.fragment_signup_conditions_and_politics_description,
        conditionsLinkText,
        privacyLinkText);
    SpannableString ss = new SpannableString(descriptionText);

    // Example: for the description "Read Terms and Privacy" with "Terms" as the conditions text,
    // begin is 5, the length is 5 and the span covers characters 5 to 10.
    setupLink(ss, descriptionText.indexOf(conditionsLinkText), conditionsLinkText.length(), new ClickableSpan() {
      @Override
      public void onClick(View textView) {
        navigationManager.showTermsAndConditionsUI();
      }

      // The default link styling from super is kept but the underline is turned off.
      @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    });
    setupLink(ss, descriptionText.indexOf(privacyLinkText), privacyLinkText.length(), new ClickableSpan() {
      @Override
      public void onClick(View view) {
        navigationManager.showTermsAndConditionsUI();
      }

      @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    });
    // Adding support for links
    terms.setText(ss);
    // Without LinkMovementMethod the ClickableSpans would not receive taps.
    terms.setMovementMethod(LinkMovementMethod.getInstance());
    // A transparent highlight hides the colored block that is otherwise drawn behind a pressed
    // link.
    terms.setHighlightColor(Color.TRANSPARENT);
  }

  private void setupLink(SpannableString ss, int begin, int offset, ClickableSpan clickableSpan) {
    // The end index is begin plus length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing
    // over text inserted at its edges.
    ss.setSpan(clickableSpan, begin, begin + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  private boolean validateForms() {
    boolean isValid = true;

    for (Validatable form : forms) {
      // Focus is cleared from every form first, with contentLayout passed to the helper, before
      // the forms are checked.
      FocusHelper.clearViewFocus(form.getView(), contentLayout);
    }

    errorForms.clear();
    // The helper's result replaces the list, so errorForms holds only the failures from this run.
    errorForms = ValidateAndScrollHelper.validateForms(forms);

    if (!errorForms.isEmpty()) {
      isValid = false;
    }

    return isValid;
  }

  private String buildErrorMessage(List<Validatable> errorViews) {
    // This local array shadows the field of the same name and receives one placeholder text per
    // failing form.
    String[] errorForms = new String[errorViews.size()];
    for (int i = 0; i < errorForms.length; i++) {
      // Each failing form's view is cast to CustomLabelEditTextCaption, which throws
      // ClassCastException for any other view type.
      errorForms[i] = getResources().getString(((CustomLabelEditTextCaption) errorViews.get(i).getView()).
          getInputPlaceholderTextRes());
    }
    // The helper joins the names and is given the required-field symbol string as well.
    return StringListFormatterHelper.buildStringList(errorForms, getResources().getString(R.string.required_symbol));
  }

  public void showHomeUI() {
    navigationManager.showHomeUI();
  }

  public void setRegisterUseCase(RegisterUseCase registerUseCase) {
    this.registerUseCase = registerUseCase;
  }

  @Override public void onStop() {
    super.onStop();
    // A registration still in flight is cancelled below, so its button leaves the loading state
    if (subscription != null) {
      // Removing the subscription unsubscribes it before the button is reset, so no late callback
      // can reach the stopped fragment.
      removeSubscription();
      hideLoading();
    }
    // clear() keeps the composite usable after the fragment is started again
    compositeSubscription.clear();
  }
}
