/*
 * Hosts the invite-friends fragment in a TemplateBackActivity. getFragment finds or creates the
 * fragment and caches it in a field. getPresenter then builds a presenter around that cached
 * fragment, so getFragment must run first. The static navigate method starts this activity from
 * any Context.
 */
package br.com.dalvetec.appmeditacao.invitefriends.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.invitefriends.presentation.fragment.InviteFriendsFragment;
import br.com.dalvetec.appmeditacao.invitefriends.presentation.presenter.InviteFriendsPresenter;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public class InviteFriendsActivity extends TemplateBackActivity {

    private InviteFriendsFragment fragment;

    @Override
    public Fragment getFragment() {

        // Reuses the fragment already in the container, for example after recreation, so a second
        // copy is not created.
        InviteFriendsFragment fragment = (InviteFriendsFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment == null) {
            fragment = InviteFriendsFragment.newInstance();
        }
        // getPresenter reads this field. If getFragment has not run yet, the presenter receives
        // null and its checkNotNull throws.
        this.fragment = fragment;
        return this.fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns a new presenter on each call. Its constructor attaches the presenter and a
        // NavigationHelper to the fragment.
        return new InviteFriendsPresenter(this.fragment, new NavigationHelper(this));
    }

    public static void navigate(Context context) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        context.startActivity(intent);
    }

}
