/*
 * Screen that hosts the sign-in fragment. getFragment reuses or creates the fragment, builds an
 * AccountRepository for a LoginUseCase and hands the fragment a NavigationHelper. It also passes
 * the snackbar-message flag and the e-mail from the intent. getPresenter then creates a
 * SignInPresenter and sets it on the fragment stored by getFragment, so the two must run in that
 * order. navigate adds no extras, so screens opened that way get false and null.
 */
package br.com.dalvetec.appmeditacao.signin.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.Constants;
import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.account.remote.AccountRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.domain.account.usecase.LoginUseCase;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.dalvetec.appmeditacao.signin.presentation.fragment.SignInFragment;
import br.com.dalvetec.appmeditacao.signin.presentation.presenter.SignInPresenter;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

/**
 * Hosts the sign-in form. The intent may carry the forgot-password message flag and the e-mail to
 * prefill (both set by the forgot-password screen).
 */
public class SignInActivity extends TemplateBackActivity {

    private SignInFragment fragment;

    @Override
    public Fragment getFragment() {
        // An existing fragment in the container, for example after recreation, is reused rather
        // than replaced.
        SignInFragment fragment = (SignInFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment == null) {
            fragment = SignInFragment.newInstance();
        }

        // The repository and its four data sources are built again on each call, and only the
        // LoginUseCase keeps a reference.
        AccountRepository accountRepository = new AccountRepository(new AccountRemoteDataSource(this),
                new SharedPreferencesLocalDataSource(this), new ProgressLocalDataSource(), new ExerciseLocalDataSource());

        this.fragment = fragment;
        this.fragment.setNavigationManager(new NavigationHelper(this));
        this.fragment.setLoginUseCase(new LoginUseCase(accountRepository));
        // getBooleanExtra returns the default false when the extra is absent, so the message is
        // shown only when a caller set it to true.
        this.fragment.setShowSnackbarMessage(getIntent().getBooleanExtra(Constants.INTENT_EXTRA_SHOW_SNACKBAR_MESSAGE, false));
        // This is null when the intent has no e-mail extra.
        this.fragment.setEmail(getIntent().getStringExtra(Constants.INTENT_EXTRA_EMAIL_TO_LOGIN));
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        SignInPresenter presenter = new SignInPresenter();
        // Relies on the fragment field set by getFragment.
        this.fragment.setPresenter(presenter);
        return presenter;
    }

    public static void navigate(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }
}
