/*
 * Hosts the initial login screen. navigate starts the activity with a hideAccountButtons extra.
 * getFragment reuses or creates the fragment and copies that flag onto it, and getPresenter wires
 * that same fragment to a new InitialLoginPresenter. getPresenter reads the fragment field, so
 * getFragment must run first.
 */
package br.com.dalvetec.appmeditacao.initiallogin.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.initiallogin.presentation.fragment.InitialLoginFragment;
import br.com.dalvetec.appmeditacao.initiallogin.presentation.presenter.InitialLoginPresenter;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public class InitialLoginActivity extends TemplateBackActivity {

    private InitialLoginFragment fragment;

    @Override
    public Fragment getFragment() {
        // Reusing a fragment already attached to the container avoids creating a second one when
        // the activity is rebuilt.
        InitialLoginFragment fragment = (InitialLoginFragment)
                getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment == null) {
            fragment = InitialLoginFragment.newInstance();
        }

        Intent intent = getIntent();
        this.fragment = fragment;
        // The flag must be on the fragment before its view is created, because setupButtons reads
        // it there. A missing extra defaults to false, which shows the account buttons.
        this.fragment.hideAccountButtons =
                intent.getBooleanExtra("hideAccountButtons", false);

        return this.fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new InitialLoginPresenter(fragment, new NavigationHelper(this));
    }

    /**
     * Callers choose here whether the screen offers sign-in and sign-up or only a back button.
     */
    public static void navigate(Context context, boolean hideAccountButtons) {
        Intent intent = new Intent(context, InitialLoginActivity.class);
        intent.putExtra("hideAccountButtons", hideAccountButtons);
        context.startActivity(intent);
    }
}
