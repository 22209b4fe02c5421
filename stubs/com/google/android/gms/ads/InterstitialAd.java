// Stand-in for the ad service's interstitial ad. No ad is ever served: each load reports a failure
// to the listener on the main thread, after the caller's current work, so the app moves on.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {
    /** The error code that a load reports: no ad to serve. */
    static final int NO_AD = 3;

    private final Handler mainThread;
    private AdListener listener;

    public InterstitialAd(Context context) {
        mainThread = new Handler(context.getMainLooper());
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Always reports a failure, whereas the real InterstitialAd fetches an ad and may report
     * onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        mainThread.post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(NO_AD);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the ad; none is ever loaded, so nothing shows. */
    public void show() {
    }
}
