/*
 * Implemented by host activities that own a loading indicator; BaseFragment forwards showLoading
 * and hideLoading to it.
 */
package br.com.nornedex.android.cleanbase.presentation.view;

public interface LoadingHandler {
    void showLoading();
    void hideLoading();
}
