/*
 * Shows an interstitial ad on a loading layout, then moves to the screen named by the caller.
 * onCreate reads the target name, builds and loads the ad, and registers a listener. When the ad
 * loads, it is shown right away. When the ad is closed or fails to load, the listener maps the
 * name to one of three activities, starts it and finishes this screen. The nextActivity field is
 * the only state that onCreate and the callbacks share.
 */
package renberix.livesantaclausvideocall.santavideocall.LoadingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import call.video.jungkook.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import renberix.livesantaclausvideocall.santavideocall.AudioCall_Dial_Activity;
import renberix.livesantaclausvideocall.santavideocall.IncomingCallActivity;
import renberix.livesantaclausvideocall.santavideocall.MainActivity;

/**
 * Screen that reads a target name from the NextActivity extra, then starts that screen and
 * finishes itself from the listener's onAdFailedToLoad or onAdClosed callback.
 */
public class LoadingAdsActivity extends AppCompatActivity {
    /**
     * Kept as a field so the listener's onAdLoaded can call show() on the same ad object.
     */
    InterstitialAd interstitialAd;
    /**
     * Matched by exact string in both callbacks: "AudioCall_Dial_Activity", "MainActivity" and
     * "IncomingCallActivity" each open their screen, and any other value opens nothing but still
     * finishes this one.
     */
    String nextActivity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ads);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString gives null when the key is absent from the extras.
            this.nextActivity = extras.getString("NextActivity");
        } else {
            finish();
        }
        this.interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource, so it can be changed without touching this
        // code.
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown as soon as it arrives, so navigation waits for the user to
                // dismiss it and onAdClosed to run.
                LoadingAdsActivity.this.interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Intent intent;
                // This routing is repeated in onAdClosed(), so both must stay in step. The finish() after
                // it runs for every value, so this screen never stays on the back stack.
                if (LoadingAdsActivity.this.nextActivity.equals("AudioCall_Dial_Activity")) {
                    intent = new Intent(LoadingAdsActivity.this, AudioCall_Dial_Activity.class);
                    LoadingAdsActivity.this.startActivity(intent);
                } else if (LoadingAdsActivity.this.nextActivity.equals("MainActivity")) {
                    intent = new Intent(LoadingAdsActivity.this, MainActivity.class);
                    LoadingAdsActivity.this.startActivity(intent);
                } else if (LoadingAdsActivity.this.nextActivity.equals("IncomingCallActivity")) {
                    intent = new Intent(LoadingAdsActivity.this, IncomingCallActivity.class);
                    LoadingAdsActivity.this.startActivity(intent);
                }
                LoadingAdsActivity.this.finish();
            }

            // Only calls super; opening the ad does not move to another screen.
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent;
                if (LoadingAdsActivity.this.nextActivity.equals("AudioCall_Dial_Activity")) {
                    intent = new Intent(LoadingAdsActivity.this, AudioCall_Dial_Activity.class);
                    LoadingAdsActivity.this.startActivity(intent);
                } else if (LoadingAdsActivity.this.nextActivity.equals("MainActivity")) {
                    intent = new Intent(LoadingAdsActivity.this, MainActivity.class);
                    LoadingAdsActivity.this.startActivity(intent);
                } else if (LoadingAdsActivity.this.nextActivity.equals("IncomingCallActivity")) {
                    intent = new Intent(LoadingAdsActivity.this, IncomingCallActivity.class);
                    LoadingAdsActivity.this.startActivity(intent);
                }
                LoadingAdsActivity.this.finish();
            }

            // Only calls super; leaving the app from the ad does not finish this screen.
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }
}
