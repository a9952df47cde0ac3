// Stand-in for the ad service's AdListener (no ad service is served here, and none is rebuilt): called members only.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
