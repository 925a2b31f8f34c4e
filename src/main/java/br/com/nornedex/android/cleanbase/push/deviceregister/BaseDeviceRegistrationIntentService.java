/*
 * Fetches a messaging token for the device and passes it to a controller that the subclass
 * supplies. The constructor gets the controller once and keeps it. Each handled intent then asks
 * the subclass for the sender ID, requests a token for the GCM scope from InstanceID and hands the
 * token to the controller. An IOException is only logged, so the controller is not called when the
 * request fails.
 */
package br.com.nornedex.android.cleanbase.push.deviceregister;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.common.base.Preconditions;

import java.io.IOException;

/**
 * Service to receive the new refreshed device token
 */
public abstract class BaseDeviceRegistrationIntentService
    extends IntentService
    implements BaseDeviceRegistrationContract.Service {

    private static final String SERVICE_TAG = "BaseDeviceRegService";

    private BaseDeviceRegistrationContract.Controller mController;

    public BaseDeviceRegistrationIntentService() {
        super(SERVICE_TAG);
        // getDeviceRegistrationController runs inside this constructor, before the subclass's own
        // field initializers, so it must not depend on them. A null result throws
        // NullPointerException here.
        mController = Preconditions
            .checkNotNull(getDeviceRegistrationController(),
                "DeviceRegistrationController cannot be null!");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            String token = instanceID.getToken(
                Preconditions.checkNotNull(getGCMSenderId(), "GCMSenderId cannot be null!"),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            mController.processDeviceToken(token);
            Log.i(SERVICE_TAG, "GCM Registration Token: " + token);
        } catch (IOException e) {
            Log.d(SERVICE_TAG, "Failed to complete token refresh", e);
        }
    }

    /**
     * @return your project ID from the API console
     */
    public abstract String getGCMSenderId();

    public abstract <T extends BaseDeviceRegistrationContract.Controller> T getDeviceRegistrationController();

}
