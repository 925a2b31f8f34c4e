package br.com.nornedex.android.cleanbase.presentation.activity;

/**
 * Lets the drawer's content close the drawer of its host.
 */
public interface DrawerManager {
    void closeDrawer();
}
