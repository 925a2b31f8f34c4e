/*
 * The profile screen for a visitor who is not signed in. onCreateView inflates the layout, binds
 * the sign-in button and forwards its clicks to the presenter's signIn. The presenter's
 * showSignInUI call is passed on to the navigation manager. willAppear sets the toolbar title.
 * Both collaborators arrive through the setters and must be set before the button is clicked or
 * showSignInUI is called.
 */
package br.com.dalvetec.appmeditacao.profilenotlogged.presentation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.TemplateButton;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.dalvetec.appmeditacao.profilenotlogged.presentation.presenter.ProfileNotLoggedContract;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Profile for a visitor who is not signed in: one button that leads to sign in.
 */
public class ProfileNotLoggedFragment extends BaseFragment implements ProfileNotLoggedContract.View {

    /**
     * Bound by ButterKnife in onCreateView; it is null before that.
     */
    @BindView(R.id.fragment_profilenotlogged_signin_button)
    TemplateButton mSignInButton;

    private ProfileNotLoggedContract.Presenter mPresenter;
    private NavigationManager mNavigationManager;
    /**
     * Cached on the first willAppear that finds a toolbar.
     */
    private CustomToolbar mToolbar;

    public static ProfileNotLoggedFragment newInstance() {
        return new ProfileNotLoggedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profilenotlogged, container, false);
        ButterKnife.bind(this, root);
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only informs the presenter; the presenter decides whether to call back
                // showSignInUI. A click before setPresenter would throw a NullPointerException.
                mPresenter.signIn();
            }
        });
        return root;
    }

    @Override
    public void showSignInUI() {
        // Navigation goes through the injected manager, so the fragment does not start activities
        // itself.
        mNavigationManager.showSignInUI();
    }

    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    public void willAppear() {
        // The title is skipped when the fragment is detached or the screen has no toolbar.
        if (getActivity() != null && getToolbar() != null) {
            if (mToolbar == null) {
                mToolbar = getToolbar(CustomToolbar.class);
            }
            mToolbar.setTitle(getResources().getString(R.string.fragment_profilenotlogged_title));
        }
    }

    @Override
    public void willDisappear() {

    }

    @Override
    public int getPlaceholderViewContainerId() {
        return R.id.fragment_profilenotlogged_placeholder;
    }

    @Override
    public void setPresenter(ProfileNotLoggedContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setNavigationManager(NavigationManager navigationManager) {
        mNavigationManager = navigationManager;
    }
}
