/*
 * Implements NavigationManager by forwarding each request to the static navigate method of the
 * target activity, passing the activity given at construction. That activity is the only state and
 * must be non-null. Some requests share a destination: terms, conditions of use and privacy all
 * open TermsAndConditionsActivity, while the guide request only writes a log line.
 */
package br.com.dalvetec.appmeditacao.navigation;

import android.support.annotation.NonNull;
import android.util.Log;

import br.com.dalvetec.appmeditacao.categorylist.presentation.activity.CategoryListActivity;
import br.com.dalvetec.appmeditacao.changeemail.presentation.activity.ChangeEmailActivity;
import br.com.dalvetec.appmeditacao.changepassword.presentation.activity.ChangePasswordActivity;
import br.com.dalvetec.appmeditacao.forgotpassword.presentation.activity.ForgotPasswordActivity;
import br.com.dalvetec.appmeditacao.initiallogin.presentation.activity.InitialLoginActivity;
import br.com.dalvetec.appmeditacao.player.presentation.activity.PlayerActivity;
import br.com.dalvetec.appmeditacao.profilenotlogged.presentation.activity.ProfileNotLoggedActivity;
import br.com.dalvetec.appmeditacao.signin.presentation.activity.SignInActivity;
import br.com.dalvetec.appmeditacao.signup.presentation.activity.SignUpActivity;
import br.com.dalvetec.appmeditacao.termsandconditions.presentation.activity.TermsAndConditionsActivity;
import br.com.nornedex.android.cleanbase.presentation.activity.BaseActivity;

import com.google.common.base.Preconditions;

/**
 * Helper class that handles all the navigations
 */

public class NavigationHelper implements NavigationManager {

    /**
     * The activity used to start every other screen.
     */
    private BaseActivity context;

    public NavigationHelper(@NonNull BaseActivity activityContext) {
        // checkNotNull throws a NullPointerException with this message when the argument is null,
        // so a helper is never built without an activity.
        context = Preconditions.checkNotNull(activityContext, "ActivityContext cannot be null!");
    }

    @Override
    public void showSignInUI() {
        SignInActivity.navigate(context);
    }

    @Override
    public void showProfileUI() {
        ProfileNotLoggedActivity.navigate(context);
    }

    @Override
    public void showGuideUI() {
        // No screen opens; only a debug log line is written.
        Log.d("NavigationHelper", "Guide unavailable in this flavor.");
    }

    @Override
    public void showSignUpUI() {
        SignUpActivity.navigate(context);
    }

    @Override
    public void showForgotPasswordUI(String email) {
        ForgotPasswordActivity.navigate(context, email);
    }

    @Override
    public void showTermsAndConditionsUI() {
        TermsAndConditionsActivity.navigate(context);
    }

    /**
     * Not part of NavigationManager, so callers need a NavigationHelper reference to use it; it
     * opens the same screen as showTermsAndConditionsUI.
     */
    public void showConditionsOfUseUI() {
        TermsAndConditionsActivity.navigate(context);
    }

    /**
     * Opens the same screen as showConditionsOfUseUI.
     */
    public void showPrivacyPoliticsUI() {
        TermsAndConditionsActivity.navigate(context);
    }

    @Override
    public void showInitialLoginUI() {
        // Passes false as the second argument of InitialLoginActivity.navigate.
        InitialLoginActivity.navigate(context, false);
    }

    @Override
    public void showChangePasswordUI() {
        ChangePasswordActivity.navigate(context);
    }

    @Override
    public void showChangeEmailUI() {
        ChangeEmailActivity.navigate(context);
    }

    @Override
    public void showHomeUI() {
        // The home screen is the category list.
        CategoryListActivity.navigate(context);
    }

    @Override
    public void showPlayerUI(String exerciseId, int sequence) {
        // PlayerActivity receives the exercise id and the sequence as intent extras.
        PlayerActivity.navigate(context, exerciseId, sequence);
    }

}
