/*
 * Plays a looping video packaged with the app in a VideoView, with a camera preview fragment in a
 * container and a running timer, so the screen looks like a live video call. cameraOn records
 * which preview is showing: true for the front one added in onCreate, false after the toggle swaps
 * in the back one. Both the hang-up button and Back end in onBackPressed, which stops playback and
 * returns to StartActivity.
 */
package renberix.livesantaclausvideocall.santavideocall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import call.video.jungkook.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import renberix.livesantaclausvideocall.santavideocall.camera.BackLocalPreviewFragment;
import renberix.livesantaclausvideocall.santavideocall.camera.FrontLocalPreviewFragment;

public class VideoScreenActivity extends FragmentActivity {
    /**
     * True while the front preview is shown; CamToggleClickListener flips it on every tap.
     */
    boolean cameraOn = true;
    Chronometer timerChronometer;
    ImageView camToggle, hangoutButton;
    VideoView videoView;
    private MediaController mediaController;
    private Uri videoUri;

    /**
     * This adds the fragment and does not replace one already there. Callers must first remove the
     * old preview, as CamToggleClickListener does, or two previews would share the container.
     */
    protected void showFragment(Fragment fragment) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(R.id.camera_preview_container, fragment);
        t.commit();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Playback is stopped only if the video is currently playing.
        if (videoView.isPlaying()) {
            videoView.pause();
            videoView.stopPlayback();
        }
        Intent i = new Intent(this, StartActivity.class);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boat);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        camToggle = ((ImageView) findViewById(R.id.iv_cam_toggle));
        hangoutButton = ((ImageView) findViewById(R.id.hangout));
        timerChronometer = (Chronometer) findViewById(R.id.timer_chronometer_action_bar);
        // Setting the base to the current elapsed time makes the timer count up from zero as the
        // screen opens.
        timerChronometer.setBase(SystemClock.elapsedRealtime());
        timerChronometer.start();

        videoView = (VideoView) findViewById(R.id.videoView);

        camToggle.setOnClickListener(new VideoScreenActivity.CamToggleClickListener(this));
        hangoutButton.setOnClickListener(new VideoScreenActivity.HangoutClickListener(this));

        showFragment(new FrontLocalPreviewFragment());

        // The URI points at a video packaged in this app, addressed by the package name and its
        // resource id.
        videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.santa_video);
        // A null controller means no playback controls are shown over the video.
        mediaController = null;
        try {
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(videoUri);

        } catch (Exception e) {
            // A failure to set the video source is only logged, and the rest of the screen still
            // sets up.
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        videoView.requestFocus();
        // Playback does not begin here; it waits until the player reports it is prepared.
        videoView.setOnPreparedListener(new VideoScreenActivity.VideoPreparedListener());
    }

    class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Looping makes the video repeat for as long as the call screen stays open.
            mp.setLooping(true);
            videoView.start();
        }
    }

    class HangoutClickListener implements View.OnClickListener {

        final VideoScreenActivity activity;

        HangoutClickListener(VideoScreenActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Hanging up behaves exactly like pressing Back, so both share one exit path.
            VideoScreenActivity.this.onBackPressed();
        }
    }

    class CamToggleClickListener implements View.OnClickListener {

        final VideoScreenActivity activity;

        CamToggleClickListener(VideoScreenActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Looks up whichever preview currently fills the container so it can be removed before
            // the other one is added.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.camera_preview_container);
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
            // In both branches the icon is set to the same camicon drawable; only the flag and the
            // fragment differ.
            if (activity.cameraOn) {
                activity.camToggle.setImageResource(R.drawable.camicon);
                activity.cameraOn = false;
                activity.showFragment(new BackLocalPreviewFragment());
            } else {
                activity.camToggle.setImageResource(R.drawable.camicon);
                activity.cameraOn = true;
                activity.showFragment(new FrontLocalPreviewFragment());
            }
        }
    }
}
