/*
 * Declares the screens a presenter or view can ask to open, extending the base navigation
 * contract; NavigationHelper implements it by starting the matching activities.
 */
package br.com.dalvetec.appmeditacao.navigation;

import br.com.nornedex.android.cleanbase.presentation.view.BaseNavigationManager;

public interface NavigationManager extends BaseNavigationManager {

    void showSignInUI();

    void showProfileUI();

    void showGuideUI();

    void showSignUpUI();

    void showForgotPasswordUI(String email);

    void showTermsAndConditionsUI();

    void showInitialLoginUI();

    void showChangePasswordUI();

    void showChangeEmailUI();

    void showHomeUI();

    /**
     * The exerciseId and sequence are handed on to the player screen.
     */
    void showPlayerUI(String exerciseId, int sequence);
}
