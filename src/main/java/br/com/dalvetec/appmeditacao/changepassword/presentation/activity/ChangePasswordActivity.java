/*
 * Opens the change-password screen and wires its parts. The activity reuses or creates the
 * fragment, then gives it a navigation helper and a ChangePasswordUseCase built over a new
 * AccountRepository. It then creates a presenter and hands it to the same fragment. getFragment
 * must run before getPresenter, because getPresenter sets the presenter on the fragment that
 * getFragment stored.
 */
package br.com.dalvetec.appmeditacao.changepassword.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.changepassword.presentation.fragment.ChangePasswordFragment;
import br.com.dalvetec.appmeditacao.changepassword.presentation.presenter.ChangePasswordPresenter;
import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.account.remote.AccountRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.domain.account.usecase.ChangePasswordUseCase;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public class ChangePasswordActivity extends TemplateBackActivity {

    /**
     * Set by getFragment and read by getPresenter; it stays null until getFragment has run.
     */
    private ChangePasswordFragment fragment;

    @Override
    public Fragment getFragment() {
        // After the activity is recreated, the fragment manager may still hold the earlier
        // fragment in the container, so that one is reused and only gets its dependencies set
        // again below.
        ChangePasswordFragment fragment = (ChangePasswordFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment == null) {
            fragment = ChangePasswordFragment.newInstance();
        }

        // A new repository and new data sources are built on every call; none of them is shared
        // with other screens.
        AccountRepository accountRepository = new AccountRepository(new AccountRemoteDataSource(this),
                new SharedPreferencesLocalDataSource(this), new ProgressLocalDataSource(), new ExerciseLocalDataSource());

        this.fragment = fragment;
        this.fragment.setNavigationManager(new NavigationHelper(this));
        this.fragment.setChangePasswordUseCase(new ChangePasswordUseCase(accountRepository));
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        ChangePasswordPresenter presenter = new ChangePasswordPresenter();
        // Throws a NullPointerException if getFragment has not filled this.fragment yet.
        this.fragment.setPresenter(presenter);
        return presenter;
    }

    /**
     * Starts the screen with no extras, so it takes no arguments.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }
}
