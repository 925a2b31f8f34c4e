/*
 * Lets a user change their password. A tap on the send button first checks the old- and
 * new-password fields locally, then sends both values through the injected change-password use
 * case and reports the outcome in a snackbar. Field views are bound when the view is created, the
 * forms array and placeholder are set up once the view exists, and the toolbar title is set each
 * time the screen appears. Request state lives in one subscription field plus a composite
 * container, and the button's loading state is turned on before the request and turned off when it
 * ends, fails or is cancelled in onStop.
 */
package br.com.dalvetec.appmeditacao.changepassword.presentation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.base.presentation.PresenterError;
import br.com.dalvetec.appmeditacao.base.presentation.mappers.DatasourceErrorToPresenterErrorMapper;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.dalvetec.appmeditacao.changepassword.presentation.presenter.ChangePasswordContract;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.domain.account.models.ChangePasswordParams;
import br.com.dalvetec.appmeditacao.domain.account.usecase.ChangePasswordUseCase;
import br.com.dalvetec.appmeditacao.edittexts.NewPasswordLabelEditTextCaption;
import br.com.dalvetec.appmeditacao.edittexts.OldPasswordLabelEditTextCaption;
import br.com.dalvetec.appmeditacao.misc.placeholders.CustomPlaceholder;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.FocusHelper;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.FormTextHelper;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.StringListFormatterHelper;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.ValidateAndScrollHelper;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;
import br.com.nornedex.android.utils.validatable.Validatable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangePasswordFragment extends BaseFragment implements CustomPlaceholder.PlaceholderListener, ProgressBarButton.ProgressBarButtonButtonListener, ProgressBarButton.ProgressBarButtonAnimationListener {



	@BindView(R.id.fragment_change_password_new_password_form) NewPasswordLabelEditTextCaption newPasswordEditText;
	@BindView(R.id.fragment_change_password_old_password_form) OldPasswordLabelEditTextCaption oldPasswordEditText;
	@BindView(R.id.fragment_change_password_content) ScrollView contentLayout;
	@BindView(R.id.fragment_change_password_send_button) ProgressBarButton sendButton;

	/**
	 * Forms checked on each send, in this order: old password, then new password. setupFormsList
	 * fills this in, so it is null until onViewCreated has run.
	 */
	private Validatable[] forms;
	/**
	 * Forms that failed the last local check; the helper's result replaces it on every check.
	 */
	private List<Validatable> errorForms;

	private CustomToolbar customToolbar;
	private CustomPlaceholder placeholder;
	private ChangePasswordContract.Presenter presenter;
	private NavigationManager navigationManager;
	private String errorMessage;

	private ChangePasswordUseCase changePasswordUseCase;
	private CompositeSubscription compositeSubscription;
	/**
	 * Set when a request starts and nulled by removeSubscription when it completes or fails, so a
	 * non-null value means a request is still pending.
	 */
	private Subscription subscription;

	public static ChangePasswordFragment newInstance() {
		return new ChangePasswordFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_change_password, container, false);
		// A fresh container is made with each view; onStop() only clears it, so it stays usable.
		compositeSubscription = new CompositeSubscription();
		ButterKnife.bind(this, root);
		// Listeners are attached only after ButterKnife has bound sendButton, since the field is
		// null before bind.
		setupViews();

		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setupPlaceholder();
		setupFormsList();
	}

	private void setupViews() {
		sendButton.setButtonListener(this);
		sendButton.setAnimationListener(this);
	}

	private void setupFormsList() {
		forms = new Validatable[]{
				oldPasswordEditText,
				newPasswordEditText
		};
		errorForms = new ArrayList<>();
	}

	@Override
	public boolean refresh() {
		return false;
	}

	@Override
	public void willAppear() {
		setupToolbar();
	}

	@Override
	public void willDisappear() {

	}

	@Override
	public int getPlaceholderViewContainerId() {
		return R.id.fragment_change_password_placeholder;
	}

	/**
	 * Returns true only when the helper reports no failing forms; otherwise it shows a snackbar
	 * naming the failing fields. Focus is cleared on each field first, with contentLayout as the
	 * scroll container. For example, if just the new password fails, errorForms holds that one
	 * field and the message lists only its placeholder text.
	 */
	public boolean locallyValidateForms() {
		boolean isValid = true;

		for (Validatable form: forms) {
			FocusHelper.clearViewFocus(form.getView(), contentLayout);
		}

		errorForms.clear();
		errorForms = ValidateAndScrollHelper.validateForms(forms);

		if (!errorForms.isEmpty()) {
			showFormValidationError();
			isValid = false;
		}

		return isValid;
	}

	private void showFormValidationError() {
		errorMessage = "";
		showSnackbar(getResources().getString(R.string.forms_generic_error, buildErrorMessage(errorForms)), 0);
	}

	private void setupToolbar() {
		if (getActivity() != null && getToolbar() != null) {
			// The toolbar lookup runs once and is cached, so later appearances only reset the
			// title.
			if (customToolbar == null) {
				customToolbar = getToolbar(CustomToolbar.class);
			}

			customToolbar.setTitle(getResources().getString(R.string.fragment_change_password_title));
		}
	}

	private void setupPlaceholder() {
		placeholder = getPlaceholder(CustomPlaceholder.class);
		placeholder.setListener(this);
	}

	public void setPresenter(ChangePasswordContract.Presenter presenter) {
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

	@Override
	public void onPlaceholderButtonClick() {

	}

	@Override
	public void onButtonClicked() {
		// Local validation gates the request, so an invalid form never reaches the use case.
		if (locallyValidateForms()) {
			changePassword();
		}
	}

	/**
	 * changePasswordUseCase must be set through its setter before this runs.
	 */
	private void changePassword() {
		showLoading();
		ChangePasswordParams changePasswordParams = new ChangePasswordParams(oldPasswordEditText.getText(), newPasswordEditText.getText());

		// The use case runs on the I/O scheduler and its callbacks arrive on the main thread,
		// where the snackbar and button are touched. On success, onNext shows the message, while
		// onCompleted stops loading and drops the subscription; on error, the mapped message is
		// shown before the same cleanup.
		subscription = changePasswordUseCase.execute(changePasswordParams)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						(EmptyResult emptyResult) -> {
							showSuccessMessage();
						},
						(throwable -> {
							handleChangePasswordError(DatasourceErrorToPresenterErrorMapper.map(throwable));
							hideLoading();
							removeSubscription();
						}),
						() -> {
							hideLoading();
							removeSubscription();
						});

		// Also kept in the composite so onStop can cancel it through clear().
		compositeSubscription.add(subscription);
	}

	private void removeSubscription() {
		compositeSubscription.remove(subscription);
		subscription = null;
	}

	public void handleChangePasswordError(PresenterError presenterError) {
		// InvalidData and Unknown show the message carried by the mapped error, NoConnection shows
		// the app's own connection text, and any other type shows nothing.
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
	 * Collects the placeholder text of each failing form and passes the list to the formatter
	 * together with the required-symbol string, producing the text inserted into
	 * forms_generic_error.
	 */
	private String buildErrorMessage(List<Validatable> errorViews) {
		String[] errorFormsInputPlaceholderTexts = FormTextHelper.getFormsInputPlaceholderText(errorViews);
		return StringListFormatterHelper.buildStringList(errorFormsInputPlaceholderTexts, getResources().getString(R.string.required_symbol));
	}

	public void showSuccessMessage() {
		showSnackbar(getResources().getString(R.string.fragment_change_password_success_text), 0);
	}

	public void showErrorMessage(String message) {
		showSnackbar(message, 0);
	}

	@Override
	public void onLoadingStarted() {

	}

	@Override
	public void onLoadingFinished() {
		// Reached through the animation listener set in setupViews; it returns the button to its
		// default state after the loading animation ends.
		sendButton.showDefaultState();
	}

	@Override
	public void onLoadingCanceled() {

	}

	@Override
	public void onLoadingRepeat() {

	}

	public void setChangePasswordUseCase(ChangePasswordUseCase changePasswordUseCase) {
		this.changePasswordUseCase = changePasswordUseCase;
	}

	@Override
	public void onStop() {
		super.onStop();
		// A request still in flight is cancelled below, so the button leaves its loading state.
		if (subscription != null) {
			removeSubscription();
			hideLoading();
		}
		// This cancels any in-flight request, so none of its callbacks run after the fragment
		// stops; clear() keeps the composite usable when the screen returns.
		compositeSubscription.clear();
	}
}
