// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it only keeps the app id.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * initialize only stores the id; the SDK starts its services.
 */
public class MobileAds {
    static String applicationId;

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }
}
