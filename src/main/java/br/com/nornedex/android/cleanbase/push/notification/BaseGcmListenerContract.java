package br.com.nornedex.android.cleanbase.push.notification;

import android.os.Bundle;

/**
 * Receiving side of push messages.
 */
public interface BaseGcmListenerContract {

    interface Service {

        void processPushBundle(Bundle pushBundle);
    }
}
