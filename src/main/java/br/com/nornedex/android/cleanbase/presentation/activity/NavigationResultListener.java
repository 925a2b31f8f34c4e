package br.com.nornedex.android.cleanbase.presentation.activity;

import android.os.Bundle;

/**
 * Receives the result of a screen opened for a result.
 */
public interface NavigationResultListener {
    void OnNavigationResult(Bundle data);
}
