package br.com.nornedex.android.cleanbase.domain.util;

import android.support.test.espresso.IdlingResource;
import android.support.test.espresso.idling.CountingIdlingResource;

/**
 * The app's one idling resource for UI tests (idle while nothing has been counted as busy).
 */
public class EspressoIdlingResource {

    private static final String RESOURCE = "GLOBAL";

    private static final CountingIdlingResource mCountingIdlingResource =
            new CountingIdlingResource(RESOURCE);

    private EspressoIdlingResource() {
    }

    public static IdlingResource getIdlingResource() {
        return mCountingIdlingResource;
    }
}
