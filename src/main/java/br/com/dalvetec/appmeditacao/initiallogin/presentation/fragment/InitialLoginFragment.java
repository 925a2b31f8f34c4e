/*
 * Shows a tutorial pager with a circle indicator, and either sign-in and sign-up buttons or a back
 * button. onCreateView binds the views, builds tutorial items from three parallel resource arrays
 * and hands them to the pager. willAppear and onViewCreated reapply the transparent toolbar and
 * the hidden app bar. The host sets hideAccountButtons before the view exists, and
 * navigationManager must be injected before an account button is clicked.
 */
package br.com.dalvetec.appmeditacao.initiallogin.presentation.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.TemplateButton;
import br.com.dalvetec.appmeditacao.initiallogin.presentation.presenter.InitialLoginContract;
import br.com.dalvetec.appmeditacao.initiallogin.presentation.presenter.TutorialViewPager;
import br.com.dalvetec.appmeditacao.listings.CustomPageTransformer;
import br.com.dalvetec.appmeditacao.listings.adapters.ViewPagerAdapter;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ViewPagerItemModel;
import br.com.dalvetec.appmeditacao.misc.placeholders.CustomPlaceholder;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class InitialLoginFragment
        extends BaseFragment
        implements InitialLoginContract.View,
        CustomPlaceholder.PlaceholderListener {

    @BindView(R.id.fragment_initial_login_create_account_button)
    TemplateButton signUpButton;

    @BindView(R.id.fragment_initial_login_login_button)
    CustomTextView loginButton;

    @BindView(R.id.fragment_initial_login_back_button)
    TemplateButton backButton;

    @BindView(R.id.fragment_initial_login_view_pager)
    TutorialViewPager viewPager;

    @BindView(R.id.fragment_initial_login_circle_page_indicator)
    CirclePageIndicator pageController;

    private InitialLoginContract.Presenter presenter;
    private NavigationManager navigationManager;

    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<ViewPagerItemModel> tutorialModels;
    /**
     * This field is public because the hosting activity writes it directly. setupButtons reads it
     * to choose which buttons appear.
     */
    public boolean hideAccountButtons;
    /**
     * The toolbar is cached on the first setupToolbar call that finds an attached activity and
     * toolbar.
     */
    private CustomToolbar toolbar;

    /**
     * Assigned only in setupPlaceholder, which willAppear calls, so showNoConnectionPlaceholder
     * depends on willAppear having run.
     */
    private CustomPlaceholder placeholder;

    /*
     *  Life cycle methods.
     */

    public static InitialLoginFragment newInstance() {
        return new InitialLoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_initial_login, container, false);
        // Binding has to come first, because every setup call below uses the injected view fields.
        ButterKnife.bind(this, root);
        setupButtons();
        setupToolbar();
        setupAppbar();
        // The data must be built before setupViewPager, which creates the adapter from
        // tutorialModels.
        setupViewPagerData();
        setupViewPager(viewPager, pageController);

        return root;
    }

    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    public void willAppear() {
        // Re-running setupButtons replaces the click listeners rather than adding more, because
        // setOnClickListener keeps only one listener.
        setupToolbar();
        setupAppbar();
        setupPlaceholder();
        setupButtons();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both setups are guarded and idempotent, so applying them here and again in willAppear is
        // harmless.
        setupToolbar();
        setupAppbar();
    }

    @Override
    public void willDisappear() {

    }

    /*
     * Private methods.
     */

    private void setupViewPagerData() {
        // The three arrays are read as parallel lists, and titles.length drives the loop.
        // Descriptions and drawables therefore need at least as many entries as titles.
        String[] titles = getResources().getStringArray(R.array.fragment_tutorial_view_pager_title_strings);
        String[] descriptions = getResources().getStringArray(R.array.fragment_tutorial_view_pager_description_strings);
        TypedArray images = getResources().obtainTypedArray(R.array.fragment_tutorial_view_pager_drawables);

        tutorialModels = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            // For example, at i = 0 the item pairs the first drawable, title and description.
            // getResourceId returns -1 when that index holds no resource.
            ViewPagerItemModel item = new ViewPagerItemModel(images.getResourceId(i, -1), titles[i], descriptions[i]);
            tutorialModels.add(item);
        }
    }

    private void setupViewPager(ViewPager viewPager, CirclePageIndicator pageController) {
        viewPagerAdapter = new ViewPagerAdapter(getContext(), tutorialModels);
        viewPager.setAdapter(viewPagerAdapter);

        // The transformer receives the ids of the image, title and description views inside each
        // pager cell, so it can find them on every page.
        CustomPageTransformer customPageTransformer = new CustomPageTransformer(
                R.id.viewpager_cell_image,
                R.id.viewpager_cell_text,
                R.id.viewpager_cell_description_text
        );
        // The true argument makes the pager draw its pages in reverse order while the transformer
        // runs.
        viewPager.setPageTransformer(true, customPageTransformer);
        // The indicator reads the page count from the pager's adapter, so it is attached only
        // after setAdapter.
        pageController.setViewPager(viewPager);
    }

    private void setupButtons() {
        // The login and sign-up buttons keep their layout visibility here and only get listeners
        // that route through navigationManager.
        if (!hideAccountButtons) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigationManager.showSignInUI();
                }
            });

            signUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigationManager.showSignUpUI();
                }
            });
        } else {
            // When account buttons are hidden, the only way out is the back button, which finishes
            // the host activity.
            loginButton.setVisibility(View.GONE);
            signUpButton.setVisibility(View.GONE);

            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    private void setupToolbar() {
        // The guards make this a no-op while the fragment is detached or the activity has no
        // toolbar.
        if (getActivity() != null && getToolbar() != null) {
            if (toolbar == null) {
                toolbar = this.getToolbar(CustomToolbar.class);
            }

            // Zero elevation removes the toolbar shadow, so the transparent toolbar blends into
            // the tutorial background.
            ViewCompat.setElevation(this.getToolbar(), 0);
            toolbar.hideLogo();
            toolbar.setBackgroundDrawable(R.drawable.bkg_transparent);
            toolbar.setTitle("");
        }
    }

    private void setupAppbar() {
        // The app bar is hidden again on each call, in case another screen in the same activity
        // showed it.
        if (getActivity() != null && getAppBarLayout() != null) {
            getAppBarLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public int getPlaceholderViewContainerId() {
        return R.id.fragment_initial_login_placeholder;
    }

    private void setupPlaceholder() {
        // The fragment registers itself as the listener, but onPlaceholderButtonClick does
        // nothing, so the placeholder button has no effect.
        placeholder = getPlaceholder(CustomPlaceholder.class);
        placeholder.setListener(this);
    }

    @Override
    public void onPlaceholderButtonClick() {

    }

    /*
     * Interface methods.
     */

    @Override
    public void showNoConnectionPlaceholder() {
        // The type must be set before showPlaceholder, so the connection variant is the one
        // displayed.
        placeholder.setPlaceholderType(CustomPlaceholder.PLACEHOLDER_CONNECTION);
        showPlaceholder();
    }

    @Override
    public void setPresenter(InitialLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setNavigationManager(NavigationManager navigationManager) {
        this.navigationManager = navigationManager;
    }
}
