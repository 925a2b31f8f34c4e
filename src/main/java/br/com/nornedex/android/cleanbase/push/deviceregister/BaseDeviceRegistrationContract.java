package br.com.nornedex.android.cleanbase.push.deviceregister;

/**
 * Device registration for push: the service fetches the token, the controller hands it on
 * (e.g. to the app's server).
 */
public interface BaseDeviceRegistrationContract {

    interface Service {
    }

    interface Controller {

        void processDeviceToken(String token);
    }
}
