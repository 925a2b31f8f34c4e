package br.com.nornedex.android.cleanbase.push.notification;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public abstract class BaseGcmListenerService extends GcmListenerService implements BaseGcmListenerContract.Service {

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param pushBundle Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle pushBundle) {
        // The sender ID in from is dropped, so subclasses receive only the data bundle.
        processPushBundle(pushBundle);
    }

    public abstract void processPushBundle(Bundle pushBundle);
}
