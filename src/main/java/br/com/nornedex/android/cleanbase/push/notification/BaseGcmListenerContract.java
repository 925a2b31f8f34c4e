package br.com.nornedex.android.cleanbase.push.notification;

/**
 * Receiving side of push messages.
 */
public interface BaseGcmListenerContract {

    interface Service {
    }
}
