/*
 * Screen that hosts the forgot-password fragment and gives it its collaborators. getFragment
 * reuses the fragment already in the container or creates one. It then injects the e-mail extra, a
 * NavigationHelper and a ForgotPasswordUseCase backed by a freshly built AccountRepository.
 * getPresenter creates the presenter and sets it on that same stored fragment, so it depends on
 * getFragment having run first. navigate is the entry point and puts the e-mail into the intent.
 */
package br.com.dalvetec.appmeditacao.forgotpassword.presentation.activity;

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
import br.com.dalvetec.appmeditacao.domain.account.usecase.ForgotPasswordUseCase;
import br.com.dalvetec.appmeditacao.forgotpassword.presentation.fragment.ForgotPasswordFragment;
import br.com.dalvetec.appmeditacao.forgotpassword.presentation.presenter.ForgotPasswordPresenter;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

/**
 * Hosts the forgot-password form. The e-mail typed on the sign-in screen is handed to the fragment
 * here, before its view is created.
 */
public class ForgotPasswordActivity extends TemplateBackActivity {

    /**
     * Set by getFragment and read by getPresenter. It is null until getFragment has run.
     */
    private ForgotPasswordFragment fragment;

    @Override
    public Fragment getFragment() {
        // After recreation the fragment manager may already hold the fragment in the container;
        // reusing it avoids stacking a second instance.
        ForgotPasswordFragment fragment = (ForgotPasswordFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment == null) {
            fragment = ForgotPasswordFragment.newInstance();
        }

        // A new repository with its remote, shared-preferences, progress and exercise sources is
        // built on every call, and only the use case below keeps it.
        AccountRepository accountRepository = new AccountRepository(new AccountRemoteDataSource(this),
                new SharedPreferencesLocalDataSource(this), new ProgressLocalDataSource(), new ExerciseLocalDataSource());

        this.fragment = fragment;
        // getStringExtra yields null when the intent has no e-mail extra, so the fragment has to
        // accept a null e-mail.
        this.fragment.setEmail(getIntent().getStringExtra(Constants.INTENT_EXTRA_EMAIL_TO_LOGIN));
        this.fragment.setNavigationManager(new NavigationHelper(this));
        this.fragment.setForgotPasswordUseCase(new ForgotPasswordUseCase(accountRepository));
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        ForgotPasswordPresenter presenter = new ForgotPasswordPresenter();
        // Uses the field stored in getFragment; calling this first would dereference null.
        this.fragment.setPresenter(presenter);
        return presenter;
    }

    public static void navigate(Context context, String email) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.putExtra(Constants.INTENT_EXTRA_EMAIL_TO_LOGIN, email);
        context.startActivity(intent);
    }
}
