package renberix.livesantaclausvideocall.santavideocall.LoadingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import call.video.jungkook.R;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

import renberix.livesantaclausvideocall.santavideocall.AudioCall_Dial_Activity;
import renberix.livesantaclausvideocall.santavideocall.IncomingCallActivity;
import renberix.livesantaclausvideocall.santavideocall.MainActivity;

/**
 * Screen that reads a target name from the NextActivity extra, then starts that screen and
 * finishes itself from the listener's a(int) or c() callback.
 */
public class LoadingAdsActivity extends AppCompatActivity {
    g interstitialAd;
    String nextActivity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ads);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only "AudioCall_Dial_Activity", "MainActivity" and "IncomingCallActivity" are
            // matched below; any other value finishes this screen without starting anything.
            this.nextActivity = extras.getString("NextActivity");
        } else {
            finish();
        }
        this.interstitialAd = new g(this);
        this.interstitialAd.a(getResources().getString(R.string.interestial_add));
        this.interstitialAd.a(new c_2.a().a());
        this.interstitialAd.a(new a_2() {
            @Override
            public void a() {
                super.a();
                LoadingAdsActivity.this.interstitialAd.a();
            }

            @Override
            public void a(int i) {
                super.a(i);
                Intent intent;
                // This routing is repeated in c(), so both must stay in step. The finish() after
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
                // Runs even when no name matched, leaving the user on whatever screen was
                // underneath.
                LoadingAdsActivity.this.finish();
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void c() {
                super.c();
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

            @Override
            public void d() {
                super.d();
            }
        });
    }
}
