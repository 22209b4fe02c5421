// Stand-in for the ad service's obfuscated interstitial request, built by c_2.a's a(); it carries nothing.
package com.google.android.gms.ads;

public class c_2 {
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
