/*
 * Shows the change-email form and reports how the request went. A tap on the send button validates
 * both e-mail fields locally. Only if none fails are the two texts passed to the presenter, which
 * drives the button's loading state and the success, error or no-connection feedback through the
 * View methods. Failed validation instead shows one snackbar naming the failing fields and scrolls
 * to the first of them. The presenter and navigation manager arrive through setters, and the
 * toolbar and placeholder are set up each time willAppear runs.
 */
package br.com.dalvetec.appmeditacao.changeemail.presentation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.dalvetec.appmeditacao.changeemail.presentation.presenter.ChangeEmailContract;
import br.com.dalvetec.appmeditacao.edittexts.NewEmailLabelEditTextCaption;
import br.com.dalvetec.appmeditacao.edittexts.OldEmailLabelEditTextCaption;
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

public class ChangeEmailFragment extends BaseFragment implements ChangeEmailContract.View,
        CustomPlaceholder.PlaceholderListener, ProgressBarButton.ProgressBarButtonButtonListener,
        ProgressBarButton.ProgressBarButtonAnimationListener {

    @BindView(R.id.fragment_change_email_content)
    ScrollView mContentLayout;
    @BindView(R.id.fragment_change_email_old_email_form)
    OldEmailLabelEditTextCaption mOldEmailEditText;
    @BindView(R.id.fragment_change_email_new_email_form)
    NewEmailLabelEditTextCaption mNewEmailEditText;
    @BindView(R.id.fragment_change_email_send_button)
    ProgressBarButton mSendButton;
    private ChangeEmailContract.Presenter mPresenter;
    private NavigationManager mNavigationManager;
    private CustomPlaceholder mPlaceholder;
    private CustomToolbar mCustomToolbar;
    private String mErrorMessage;
    /**
     * Holds the forms that failed the latest validation. It is replaced on each run and read when
     * the error message is built.
     */
    private List<Validatable> mErrorForms;
    /**
     * Both e-mail fields, old then new. Every validation clears the focus of each of them and
     * checks each of them.
     */
    private Validatable[] mForms;

    public static ChangeEmailFragment newInstance() {
        return new ChangeEmailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_change_email, container, false);
        // Binding here fills the @BindView fields, which setupViews and setupFormsList read
        // afterwards in onViewCreated.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupFormsList();
    }

    private void setupFormsList() {

        mForms = new Validatable[]{mOldEmailEditText, mNewEmailEditText};

        mErrorForms = new ArrayList<>();
    }

    @Override
    public boolean refresh() {
        return false;
    }

    private void setupViews() {
        // The fragment listens both for taps and for the loading animation's events, and it uses
        // the finished event to reset the button.
        mSendButton.setButtonListener(this);
        mSendButton.setAnimationListener(this);
    }

    @Override
    public void willAppear() {
        // mPlaceholder is assigned only here, so showNoConnectionPlaceholder depends on willAppear
        // having run first.
        setupToolbar();
        setupPlaceholder();
    }

    @Override
    public void willDisappear() {

    }

    @Override
    public int getPlaceholderViewContainerId() {
        return R.id.fragment_change_email_placeholder;
    }

    @Override
    public void showNoConnectionPlaceholder() {
        // Type 0 is the no-connection placeholder
        mPlaceholder.setPlaceholderType(CustomPlaceholder.PLACEHOLDER_CONNECTION);
        showPlaceholder();
    }

    @Override
    public void setPresenter(ChangeEmailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setNavigationManager(NavigationManager navigationManager) {
        mNavigationManager = navigationManager;
    }

    private void setupToolbar() {
        if (getActivity() != null && getToolbar() != null) {
            // The toolbar is looked up once and cached, so later calls only set the title again.
            // Nothing happens while the fragment is detached or has no toolbar.
            if (mCustomToolbar == null) {
                mCustomToolbar = getToolbar(CustomToolbar.class);
            }
            mCustomToolbar.setTitle(getResources().getString(R.string.fragment_change_email_title));
        }
    }

    private void setupPlaceholder() {
        mPlaceholder = getPlaceholder(CustomPlaceholder.class);
        mPlaceholder.setListener(this);

    }

    public boolean locallyValidateForms() {
        boolean isValid = true;

        for (Validatable form : mForms) {
            FocusHelper.clearViewFocus(form.getView(), mContentLayout);
        }

        mErrorForms.clear();
        // The helper returns a new list of the forms that failed, which replaces the cleared one.
        // An empty result means every form passed.
        mErrorForms = ValidateAndScrollHelper.validateForms(mForms);

        if (!mErrorForms.isEmpty()) {
            showFormValidationError();
            // Only the first failing form in the returned list is scrolled into view inside the
            // content scroll view.
            ValidateAndScrollHelper.scrollToView(mErrorForms.get(0).getView(), mContentLayout);

            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onPlaceholderButtonClick() {
        // "Tentar novamente" brings the form back, so the user can send again.
        hidePlaceholder();
    }

    @Override
    public void showLoading() {
        mSendButton.showLoadingState();
    }

    @Override
    public void hideLoading() {
        // This only ends the loading state. The button's default look is restored separately, in
        // onLoadingFinished.
        mSendButton.completeLoadingFast();
    }

    @Override
    public void showSuccessMessage() {
        showSnackbar(getResources().getString(R.string.fragment_change_email_success_text), 0);
    }

    @Override
    public void showErrorMessage(String message) {
        showSnackbar(message, 0);
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingFinished() {
        // Back to the default look once the loading animation has finished.
        mSendButton.showDefaultState();
    }

    @Override
    public void onLoadingCanceled() {

    }

    @Override
    public void onLoadingRepeat() {

    }

    @Override
    public void onButtonClicked() {
        // Invalid input stops here with the snackbar already shown, so the presenter receives the
        // two texts only once every form passes. mPresenter must already have been set through
        // setPresenter.
        if (locallyValidateForms()) {
            mPresenter.changeEmail(mOldEmailEditText.getText(), mNewEmailEditText.getText());
        }
    }

    public void showFormValidationError() {
        mErrorMessage = "";

        // The generic error text is formatted with a single argument: the joined list of the
        // failing fields' placeholder texts.
        showSnackbar(getResources().getString(R.string.forms_generic_error, buildErrorMessage(mErrorForms)),
                0);
    }

    private String buildErrorMessage(List<Validatable> errorViews) {
        String[] errorForms = FormTextHelper.getFormsInputPlaceholderText(errorViews);

        // The placeholder text of each failing form is collected, and buildStringList joins those
        // texts, given the required-symbol string as well.
        return StringListFormatterHelper.buildStringList(errorForms, getResources().getString(R.string.required_symbol));
    }
}
