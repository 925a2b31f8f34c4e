/*
 * The two lifecycle hooks every presenter implements: start and resume.
 */
package br.com.nornedex.android.cleanbase.presentation.presenter;

public interface BasePresenter {
    void start();
    void resume();
}
