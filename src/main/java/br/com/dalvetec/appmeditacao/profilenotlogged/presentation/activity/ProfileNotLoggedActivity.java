/*
 * Screen that hosts the profile fragment shown to a visitor who is not signed in. getFragment
 * reuses the fragment in the container or creates a new one and stores it. getPresenter builds a
 * ProfileNotLoggedPresenter from the shared use-case handler, that stored fragment and a new
 * NavigationHelper. getPresenter therefore needs getFragment to have run first. navigate starts
 * the screen with no extras.
 */
package br.com.dalvetec.appmeditacao.profilenotlogged.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.dalvetec.appmeditacao.profilenotlogged.presentation.fragment.ProfileNotLoggedFragment;
import br.com.dalvetec.appmeditacao.profilenotlogged.presentation.presenter.ProfileNotLoggedPresenter;
import br.com.nornedex.android.cleanbase.domain.BaseUseCaseHandler;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public class ProfileNotLoggedActivity extends TemplateBackActivity {

    private ProfileNotLoggedFragment fragment;

    @Override
    public Fragment getFragment() {
        // Reusing the fragment already in the container keeps a single instance after the activity
        // is recreated.
        ProfileNotLoggedFragment fragment = (ProfileNotLoggedFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment == null) {
            fragment = ProfileNotLoggedFragment.newInstance();
        }
        this.fragment = fragment;
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // The fragment field is null unless getFragment ran before this call.
        // BaseUseCaseHandler.getInstance supplies the shared handler rather than a new one.
        return new ProfileNotLoggedPresenter(BaseUseCaseHandler.getInstance(), fragment, new NavigationHelper(this));
    }

    public static void navigate(Context context) {
        Intent intent = new Intent(context, ProfileNotLoggedActivity.class);
        context.startActivity(intent);
    }
}
