// Stand-in for the ad service's obfuscated interstitial listener: a() an ad loaded, a(int) the load
// failed, c() the ad closed; b() and d() are further events that the stand-in never reports.
package com.google.android.gms.ads;

public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
