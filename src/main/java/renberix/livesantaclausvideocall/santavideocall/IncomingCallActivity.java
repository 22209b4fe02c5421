/*
 * A simulated incoming call screen: it shows the caller's stored name, number and picture, plays a
 * ringtone and closes itself if nobody answers within 20000 ms. Accept opens ConversionActivity
 * when the stored calltype is "audio", or VideoScreenActivity when it is "video", and then
 * finishes; decline and the timeout only finish. Every path goes through onDestroy, which releases
 * the ringtone and removes the pending timeout.
 */
package renberix.livesantaclausvideocall.santavideocall;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import call.video.jungkook.R;

import renberix.livesantaclausvideocall.santavideocall.utils.AppPreferences;

public class IncomingCallActivity extends Activity {
    TextView callerNameView, callerNumberView;
    ImageView callerImage;
    ImageView acceptButton, declineButton;
    /**
     * Stays null if creating the player throws inside the try in onCreate.
     */
    private MediaPlayer ringtone = null;
    Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy can remove this exact runnable from the handler.
     */
    Runnable timeoutTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);
        timeoutTask = new TimeoutTask(this);
        // The 20-second auto-close is scheduled before any view is loaded, so it applies even
        // while the ringtone is starting.
        handler.postDelayed(timeoutTask, 20000);
        callerNameView = (TextView) findViewById(R.id.tvCallerName);
        callerNumberView = (TextView) findViewById(R.id.tvCallerNumber);
        callerImage = (ImageView) findViewById(R.id.callerImage);

        callerNameView.setText(AppPreferences.readString("caller_name", "", IncomingCallActivity.this));
        callerNumberView.setText(AppPreferences.readString("caller_number", "", IncomingCallActivity.this));

        // Uses the same mapping as ConversionActivity: the default 1 gives santa1, while 4, 5 and
        // 6 give santa2 to santa4, and any other value keeps the layout image.
        if (AppPreferences.readInt("image_type", 1, IncomingCallActivity.this) == 1) {
            callerImage.setImageResource(R.drawable.santa1);
        } else if (AppPreferences.readInt("image_type", 1, IncomingCallActivity.this) == 4) {
            callerImage.setImageResource(R.drawable.santa2);
        } else if (AppPreferences.readInt("image_type", 1, IncomingCallActivity.this) == 5) {
            callerImage.setImageResource(R.drawable.santa3);
        } else if (AppPreferences.readInt("image_type", 1, IncomingCallActivity.this) == 6) {
            callerImage.setImageResource(R.drawable.santa4);
        }
        acceptButton = (ImageView) findViewById(R.id.ivAccept);
        declineButton = (ImageView) findViewById(R.id.ivDecline);

        // Exceptions from creating or starting the ringtone are swallowed, so the screen still
        // shows without sound.
        try {
            ringtone = MediaPlayer.create(getApplicationContext(), R.raw.ringtone);
            ringtone.start();
        } catch (Exception e) {
        }

        // Defaults to "audio" and is final so the accept listener can read it; any other value
        // leaves the layout's accept icon unchanged.
        final String calltype = AppPreferences.readString("calltype", "audio", IncomingCallActivity.this);
        if (calltype.equals("audio")) {
            acceptButton.setImageResource(R.drawable.msg_accept_call);
        } else if (calltype.equals("video")) {
            acceptButton.setImageResource(R.drawable.msg_accept_video);
        }

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // The screen is chosen from the same calltype that set the accept icon, so the
                // icon matches the screen it opens.
                if (calltype.equals("audio")) {
                    intent = new Intent(IncomingCallActivity.this, ConversionActivity.class);

                } else if (calltype.equals("video")) {
                    intent = new Intent(IncomingCallActivity.this, VideoScreenActivity.class);
                }
                startActivity(intent);
                // Finishing here triggers onDestroy, which stops the ringtone and cancels the
                // pending timeout.
                finish();
            }
        });
        declineButton.setOnClickListener(new DeclineListener(this));


    }

    /**
     * Decline only finishes the screen and leaves all cleanup to onDestroy.
     */
    class DeclineListener implements View.OnClickListener {


        final IncomingCallActivity activity;

        DeclineListener(IncomingCallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }

    }

    /**
     * Ends the screen if it is still open when the 20000 ms delay posted in onCreate runs out.
     */
    class TimeoutTask implements Runnable {

        final IncomingCallActivity activity;

        TimeoutTask(IncomingCallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the ringtone whether or not it is still playing when the screen is destroyed.
        ringtone.release();
        // Removing the timeout keeps it from calling finish again on an activity that has already
        // been destroyed after an accept or a decline.
        handler.removeCallbacks(timeoutTask);

        super.onDestroy();
    }
}
