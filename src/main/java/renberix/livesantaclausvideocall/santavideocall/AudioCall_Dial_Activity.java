/*
 * A simulated outgoing call screen: on creation it wires the keypad, plays an outgoing-call clip
 * and starts the call timer 5000 ms later. Each keypad press releases the current clip and plays
 * the clip mapped to that key, and the end key takes the same path as the back key, back to
 * StartActivity. The single mediaPlayer field is shared by onCreate, onClick, onBackPressed and
 * onDestroy, and each of them either replaces or releases it.
 */
package renberix.livesantaclausvideocall.santavideocall;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;

import call.video.jungkook.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class AudioCall_Dial_Activity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Stays idle after onCreate until TimerStartTask starts it, so the shown call time leaves out
     * the first five seconds of ringing.
     */
    Chronometer timerChronometer;

	/**
	 * onCreate assigns this right after setupButtons, onClick swaps it for a new player on each
	 * key press, and onBackPressed and onDestroy release it.
	 */
	private MediaPlayer mediaPlayer=null;

	/**
	 * Sends the end-call key through onBackPressed, so hanging up and pressing back both release
	 * the clip and return to StartActivity.
	 */
	class EndCallListener implements View.OnClickListener {

		final AudioCall_Dial_Activity activity;
		EndCallListener(AudioCall_Dial_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.onBackPressed();
		}

	}
	/**
	 * Loads the banner ad and routes keys 0 to 9, star and hash to onClick. The end key gets its own
	 * listener instead.
	 */
	public void setupButtons() {

		 // The banner is requested here, before the buttons are wired, so it loads once per screen
		 // creation.
		 AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		     mAdView.loadAd(adRequest);
		
	ImageButton one = (ImageButton)findViewById(R.id.Button1);
    ImageButton two = (ImageButton)findViewById(R.id.Button2);
    ImageButton three = (ImageButton)findViewById(R.id.Button3);
    ImageButton four = (ImageButton)findViewById(R.id.Button4);
    ImageButton five = (ImageButton)findViewById(R.id.Button5);
    ImageButton six = (ImageButton)findViewById(R.id.Button6);
    ImageButton seven = (ImageButton)findViewById(R.id.Button7);
    ImageButton eight = (ImageButton)findViewById(R.id.Button8);
    ImageButton nine = (ImageButton)findViewById(R.id.Button9);
    ImageButton endCall = (ImageButton) findViewById(R.id.ButtonCallEnd);
    
    ImageButton star = (ImageButton)findViewById(R.id.ButtonStar);
    ImageButton hash = (ImageButton)findViewById(R.id.ButtonHash);
    
    ImageButton zero = (ImageButton)findViewById(R.id.Button0);
    zero.setOnClickListener(this);
    one.setOnClickListener(this);
    two.setOnClickListener(this);
    three.setOnClickListener(this);
    four.setOnClickListener(this);
    five.setOnClickListener(this);
    six.setOnClickListener(this);
    seven.setOnClickListener(this);
    eight.setOnClickListener(this);
    nine.setOnClickListener(this);
    star.setOnClickListener(this);
    hash.setOnClickListener(this);
    
    // The end key gets its own listener rather than this activity, so it never reaches onClick's
    // switch and plays no clip.
    endCall.setOnClickListener(new EndCallListener(this));
    
	}

    /**
     * Posted from onCreate with a 5000 ms delay; it reads the activity's timerChronometer field,
     * which must be assigned before the task runs.
     */
    class TimerStartTask implements Runnable {

        final AudioCall_Dial_Activity activity;

        TimerStartTask(AudioCall_Dial_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The base is reset at run time rather than at creation, so after the 5 s delay the
            // timer shows 00:00 and counts up from there.
            activity.timerChronometer.setBase(SystemClock.elapsedRealtime());
            activity.timerChronometer.start();
        }

    }

	
	
	@Override
	public void onBackPressed() {
		 // The clip is released first so it stops before StartActivity opens; the slide animation
		 // is applied right after startActivity so it covers that change of screen.
		 mediaPlayer.release();
		 Intent i = new Intent(getApplicationContext(), StartActivity.class);
		 startActivity(i);
		 overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out); 
		 finish(); 
		  super.onBackPressed();
	}


	@Override
	public void onClick(View v) {
		// Stops and frees the previous clip before a new player is created, so key sounds never
		// overlap.
		mediaPlayer.release();
		
		switch(v.getId()){
		// Keys 5, 6, 7, 8 and 0 all share the t008 clip, and key 9 plays options.
		case R.id.Button1:mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.t001_op1);  break;
		case R.id.Button2:mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.t002_nicelist); break;
		case R.id.Button3:mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.t003_notnicelist); break;
		case R.id.Button4:mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.t004_rendeer); break;
		case R.id.Button5:mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.t008); break;
		case R.id.Button6:mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.t008); break;
		case R.id.Button7:mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.t008); break;
		case R.id.Button8:mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.t008); break;
		case R.id.Button9:mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.options); break;
		case R.id.Button0:mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.t008); break;
		case R.id.ButtonStar:mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.t00star_gottem); break;
		case R.id.ButtonHash:mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.t00h_endlist); break;
		
		}
		
		// Plays whichever clip the switch just assigned.
		mediaPlayer.start();
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       // The layout has to be set before setupButtons and the chronometer lookup, because both
       // rely on findViewById.
       setContentView(R.layout.audiocall_dial_activity);
		
		setupButtons();
		
			// The outgoing-call sound plays at once, while the timer waits for the delayed task
			// below.
			mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.outgoing_call);
		  
		  mediaPlayer.start();
		
		

		timerChronometer = (Chronometer) findViewById(R.id.timer_chronometer_action_bar);
	

        try {
            // The Handler is built here on the thread running onCreate, and TimerStartTask runs on
            // it after 5000 ms.
            new Handler().postDelayed(new TimerStartTask(this), 5000);
        } catch (Exception e) {
        }
		
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}

}
