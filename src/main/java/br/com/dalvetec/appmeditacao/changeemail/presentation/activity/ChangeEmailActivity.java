/*
 * Hosts the change-email screen. It reuses the fragment already in the container or creates one,
 * then builds the presenter on an account repository made of remote, shared-preferences, progress
 * and exercise data sources. The presenter constructor hands itself to the fragment, so fragment
 * and presenter are linked only once getPresenter has run. navigate starts this activity from any
 * context.
 */
package br.com.dalvetec.appmeditacao.changeemail.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.changeemail.presentation.fragment.ChangeEmailFragment;
import br.com.dalvetec.appmeditacao.changeemail.presentation.presenter.ChangeEmailPresenter;
import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.account.remote.AccountRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.domain.account.usecase.ChangeEmailUseCase;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public class ChangeEmailActivity extends TemplateBackActivity {

    private ChangeEmailFragment mFragment;

    @Override
    public Fragment getFragment() {
        // Looking in the container first reuses a fragment the manager already holds, such as one
        // restored after the activity is recreated, instead of adding a second one.
        ChangeEmailFragment fragment = (ChangeEmailFragment) getSupportFragmentManager()
                .findFragmentById(getFragmentContainerId());
        if (fragment == null) {
            fragment = ChangeEmailFragment.newInstance();
        }
        mFragment = fragment;

        return mFragment;
    }

    @Override
    public BasePresenter getPresenter() {
        AccountRepository accountRepository = new AccountRepository(new AccountRemoteDataSource(this),
                new SharedPreferencesLocalDataSource(this), new ProgressLocalDataSource(), new ExerciseLocalDataSource());
        // mFragment is only set in getFragment, so that method must run before this one. With a
        // null fragment, the presenter's precondition check throws.
        return new ChangeEmailPresenter(mFragment, new NavigationHelper(this), new ChangeEmailUseCase(accountRepository));
    }

    public static void navigate(Context context) {
        Intent intent = new Intent(context, ChangeEmailActivity.class);
        context.startActivity(intent);
    }
}
