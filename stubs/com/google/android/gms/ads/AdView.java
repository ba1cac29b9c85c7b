// Stand-in for the Google Mobile Ads SDK's banner, which is not rebuilt here: loading a request
// shows a plain placeholder banner that names the app id given to MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * loadAd ignores the request and fetches nothing, unlike the SDK's network load.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setText("Ad: " + MobileAds.applicationId);
    }
}
