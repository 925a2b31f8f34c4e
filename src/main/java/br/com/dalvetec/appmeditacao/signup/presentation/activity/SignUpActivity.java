/*
 * Hosts the sign-up screen inside the back-navigation template activity. getFragment reuses the
 * fragment already in the container, or creates one. It then builds the account data sources, the
 * repository and the register use case, and injects them into the fragment with a navigation
 * helper. getPresenter creates a SignUpPresenter and hands it to the fragment stored by
 * getFragment, so getFragment must run first. navigate opens this activity from any context.
 */
package br.com.dalvetec.appmeditacao.signup.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.account.remote.AccountRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.domain.account.usecase.RegisterUseCase;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.dalvetec.appmeditacao.signup.presentation.fragment.SignUpFragment;
import br.com.dalvetec.appmeditacao.signup.presentation.presenter.SignUpPresenter;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public class SignUpActivity extends TemplateBackActivity {

  private SignUpFragment fragment;

  @Override public Fragment getFragment() {
    // A fragment restored by the fragment manager after recreation is found here, so a second
    // instance is not added on top of it.
    SignUpFragment fragment = (SignUpFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());

    if (fragment == null) {
      fragment = SignUpFragment.newInstance();
    }

    // The whole dependency chain is rebuilt on every call, even when the fragment was reused,
    // because the fragment's injected references do not survive recreation.
    SharedPreferencesLocalDataSource sharedPreferencesLocalDataSource = new SharedPreferencesLocalDataSource(this);
    AccountRemoteDataSource accountRemoteDataSource = new AccountRemoteDataSource(this);
    ProgressLocalDataSource progressLocalDataSource = new ProgressLocalDataSource();
    ExerciseLocalDataSource exerciseLocalDataSource = new ExerciseLocalDataSource();
    AccountRepository accountRepository = new AccountRepository(accountRemoteDataSource, sharedPreferencesLocalDataSource, progressLocalDataSource, exerciseLocalDataSource);
    RegisterUseCase registerUseCase = new RegisterUseCase(accountRepository);

    // Stored so getPresenter can reach the same fragment that was returned.
    this.fragment = fragment;
    this.fragment.setNavigationManager(new NavigationHelper(this));
    // The fragment calls this use case when the create-account button is clicked, so it must be
    // set before the user can tap.
    this.fragment.setRegisterUseCase(registerUseCase);
    return fragment;
  }

  @Override public BasePresenter getPresenter() {
    SignUpPresenter presenter = new SignUpPresenter();
    // this.fragment is null unless getFragment ran earlier, and this line would then throw
    // NullPointerException.
    this.fragment.setPresenter(presenter);
    return presenter;
  }

  public static void navigate(Context context) {
    // No extras are added; the screen needs no input from its caller.
    Intent intent = new Intent(context, SignUpActivity.class);
    context.startActivity(intent);
  }

}
