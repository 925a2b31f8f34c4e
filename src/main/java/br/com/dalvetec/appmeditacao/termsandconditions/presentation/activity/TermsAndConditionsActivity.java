/*
 * Hosts the terms and conditions fragment in a back-navigation template activity and wires it to
 * its presenter. getFragment stores the fragment in a field, and getPresenter hands that field to
 * the presenter with a NavigationHelper bound to this activity.
 */
package br.com.dalvetec.appmeditacao.termsandconditions.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.dalvetec.appmeditacao.termsandconditions.presentation.fragment.TermsAndConditionsFragment;
import br.com.dalvetec.appmeditacao.termsandconditions.presentation.presenter.TermsAndConditionsPresenter;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public class TermsAndConditionsActivity extends TemplateBackActivity {

    private TermsAndConditionsFragment fragment;

    public static void navigate(Context context) {
        Intent intent = new Intent(context, TermsAndConditionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // Reuses a fragment already in the container, such as one restored after recreation, and
        // creates a new one only when none is found.
        fragment = (TermsAndConditionsFragment) getSupportFragmentManager()
                .findFragmentById(getFragmentContainerId());

        if(fragment == null) {
            fragment = TermsAndConditionsFragment.newInstance();
        }

        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Depends on getFragment having run first; before that the fragment field is still null.
        return new TermsAndConditionsPresenter(fragment, new NavigationHelper(this));
    }
}
