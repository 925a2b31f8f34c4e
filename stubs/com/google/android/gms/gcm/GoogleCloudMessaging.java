// Stand-in for Google Play services' GoogleCloudMessaging (play-services-gcm, not served): the
// scope constant the registration service asks a token for.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
