/*
 * When the instance ID token is refreshed, starts the registration service class that the subclass
 * names, so that service can fetch a new token. A null class throws NullPointerException before
 * any intent is sent.
 */
package br.com.nornedex.android.cleanbase.push.deviceregister;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.google.common.base.Preconditions;

/**
 * Service to handle device token updates and start service to refresh them
 */
public abstract class BaseInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent =
            new Intent(this, Preconditions.checkNotNull(getDeviceRegistrationIntentService(),
                "DeviceRegistrationService cannot be null!"));
        startService(intent);
    }

    public abstract Class<?> getDeviceRegistrationIntentService();
}
