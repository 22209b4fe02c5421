/*
 * An in-call screen that shows the caller's stored name, number and picture, starts its call timer
 * at once and plays a received-call clip after a one-second delay. Tapping the end-call area
 * pauses the clip and finishes the screen. The player and the handler are shared between onCreate
 * and onDestroy, so a pending start task can be cancelled before the player is released.
 */
package renberix.livesantaclausvideocall.santavideocall;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import call.video.jungkook.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import renberix.livesantaclausvideocall.santavideocall.utils.AppPreferences;

public class ConversionActivity extends Activity {

    LinearLayout endCallLayout;
    TextView callerNameView, callerNumberView;
     ImageView callerImage;
     Chronometer timerChronometer;
    /**
     * Created in onCreate, started by the delayed task and released in onDestroy.
     */
    MediaPlayer player;
    /**
     * Built as a field while the activity is constructed, so onCreate and onDestroy work on the
     * same queue.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversion);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
         mAdView.loadAd(adRequest);

        callerImage = (ImageView) findViewById(R.id.callerImage);

        player = MediaPlayer.create(ConversionActivity.this, R.raw.received_call);

        // The received-call clip starts 1000 ms after creation, unless the screen is gone by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                player.start();
            }
        }, 1000);

        timerChronometer = (Chronometer) findViewById(R.id.timer_chronometer_action_bar);
        // A base of now makes the timer read 00:00 when the screen first appears.
        timerChronometer.setBase(SystemClock.elapsedRealtime());
        timerChronometer.start();

        callerNameView = (TextView) findViewById(R.id.tvCallerName);
        callerNumberView = (TextView) findViewById(R.id.tvCallerNumber);
        endCallLayout = (LinearLayout) findViewById(R.id.llEndCall);


        callerNameView.setText(AppPreferences.readString("caller_name", "", ConversionActivity.this));
        callerNumberView.setText(AppPreferences.readString("caller_number", "", ConversionActivity.this));

        // An empty stored name, or one missing so that the default "" is used, is shown as
        // "Unknown Number".
        if (callerNameView.getText().toString().equals(""))
            callerNameView.setText("Unknown Number");
        if (callerNumberView.getText().toString().equals(""))
            callerNumberView.setText("");
        endCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pausing is done only while the clip is playing; the player itself is freed later
                // in onDestroy.
                if ( player.isPlaying()){

                    player.pause();

                }
                finish();
            }
        });

        // image_type defaults to 1, which selects santa1; 4, 5 and 6 select santa2, santa3 and
        // santa4, so a stored 5 shows santa3. Any other value keeps the image set in the layout.
        if (AppPreferences.readInt("image_type", 1, ConversionActivity.this) == 1) {
            callerImage.setImageResource(R.drawable.santa1);
        } else if (AppPreferences.readInt("image_type", 1, ConversionActivity.this) == 4) {
            callerImage.setImageResource(R.drawable.santa2);
        } else if (AppPreferences.readInt("image_type", 1, ConversionActivity.this) == 5) {
            callerImage.setImageResource(R.drawable.santa3);
        } else if (AppPreferences.readInt("image_type", 1, ConversionActivity.this) == 6) {
            callerImage.setImageResource(R.drawable.santa4);
        }

    }

    @Override
    protected void onDestroy() {
        // Passing null clears every pending task, so the 1000 ms start cannot run on a player that
        // is released on the next line.
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }
}
