// Stand-in for the ad service's obfuscated interstitial ad: a(String) unit id, a(c_2) load,
// a(a_2) listener, a() show. No ad is ever served: each load reports a failure to the listener on
// the main thread, after the caller's current work, so the app moves on.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class g {
    /** The error code that a load reports: no ad to serve. */
    static final int NO_AD = 3;

    private final Handler mainThread;
    private a_2 listener;

    public g(Context context) {
        mainThread = new Handler(context.getMainLooper());
    }

    public void a(String adUnitId) {
    }

    public void a(c_2 request) {
        mainThread.post(() -> {
            if (listener != null) {
                listener.a(NO_AD);
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Shows the ad; none is ever loaded, so nothing shows. */
    public void a() {
    }
}
