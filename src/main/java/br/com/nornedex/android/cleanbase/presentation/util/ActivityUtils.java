package br.com.nornedex.android.cleanbase.presentation.util;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Adds the fragment into the container, unless it is already added (a fragment restored by the
     * fragment manager after recreation is reused by the activities).
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, @IdRes int frameId) {
        if (fragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }
}
