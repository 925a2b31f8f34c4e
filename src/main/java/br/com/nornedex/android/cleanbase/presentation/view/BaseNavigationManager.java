package br.com.nornedex.android.cleanbase.presentation.view;

/**
 * Marker for the navigation managers handed to a BaseView; each app declares its own targets.
 */
public interface BaseNavigationManager {
}
