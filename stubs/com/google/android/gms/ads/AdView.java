// Stand-in for the ad service's banner AdView (no ad service is served here, and none is rebuilt):
// a plain grey strip where the banner goes. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    /**
     * Does nothing here; the real AdView requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
