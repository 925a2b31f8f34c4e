/*
 * Screen that displays the terms and privacy text from its layout. Nothing in the view is bound or
 * has a listener. willAppear sets the toolbar title when a toolbar is present, and
 * showNoConnectionPlaceholder switches the placeholder to its connection variant and shows it. The
 * presenter and navigation manager are stored when they are injected.
 */
package br.com.dalvetec.appmeditacao.termsandconditions.presentation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.misc.placeholders.CustomPlaceholder;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.dalvetec.appmeditacao.termsandconditions.presentation.presenter.TermsAndConditionsContract;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;

/**
 * Shows the terms of use and privacy text; the toolbar's back arrow closes the screen.
 */
public class TermsAndConditionsFragment extends BaseFragment implements TermsAndConditionsContract.View {

    private TermsAndConditionsContract.Presenter presenter;
    private NavigationManager navigationManager;
    /**
     * Looked up lazily in willAppear and kept for later calls.
     */
    private CustomToolbar toolbar;

    public static TermsAndConditionsFragment newInstance() {
        return new TermsAndConditionsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole screen is the inflated layout; there are no views to bind.
        return inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
    }

    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    public void willAppear() {
        // Without an activity or a toolbar the title update is skipped, which avoids a null
        // toolbar lookup.
        if (getActivity() != null && getToolbar() != null) {
            if (toolbar == null) {
                toolbar = getToolbar(CustomToolbar.class);
            }
            toolbar.setTitle(getResources().getString(R.string.fragment_terms_and_conditions_title));
        }
    }

    @Override
    public void willDisappear() {

    }

    @Override
    public int getPlaceholderViewContainerId() {
        return R.id.fragment_terms_and_conditions_placeholder;
    }

    @Override
    public void showNoConnectionPlaceholder() {
        // The type is set first so that showPlaceholder displays the connection variant.
        getPlaceholder(CustomPlaceholder.class).setPlaceholderType(CustomPlaceholder.PLACEHOLDER_CONNECTION);
        showPlaceholder();
    }

    @Override
    public void setPresenter(TermsAndConditionsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setNavigationManager(NavigationManager navigationManager) {
        this.navigationManager = navigationManager;
    }
}
