/*
 * Lets the user set up a fake incoming call. The caller name and number, the call type from
 * whichever call button was tapped, and the picked caller image are all written to AppPreferences.
 * onClick stores the call type and then calls scheduleCall. scheduleCall either opens the loading
 * screen at once or passes a delay in seconds to scheduleCallAfter, which sets an alarm aimed at
 * MyBroadcastReceiver and closes this screen. Only the "NextActivity" extra travels in an Intent,
 * so the call details must be saved to preferences before either path runs.
 */
package renberix.livesantaclausvideocall.santavideocall;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import call.video.jungkook.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import renberix.livesantaclausvideocall.santavideocall.LoadingActivity.LoadingAdsActivity;
import renberix.livesantaclausvideocall.santavideocall.utils.AppPreferences;
import renberix.livesantaclausvideocall.santavideocall.utils.MyBroadcastReceiver;

public class MainActivity extends Activity implements View.OnClickListener {
    TextView audioCallButton, videoCallButton;
    EditText callerNameField, callerNumberField;
    BetterSpinner delaySpinner;
    ImageView callImage;
    /**
     * These labels must match the string compares in scheduleCall exactly. "Now" has no branch of
     * its own and reaches the final else.
     */
    private static final String[] TIME_OPTIONS = new String[]{
            "Now", "10 Sec", "30 Sec", "1 Min","5 Min", "15 Min"
    };

    public void scheduleCall() {
        try {
            // Both fields must be non-empty. No trim is done, so whitespace-only text passes this
            // check.
            if (!callerNameField.getText().toString().equals("") && !callerNumberField.getText().toString().equals("")) {
            AppPreferences.writeString("caller_name", callerNameField.getText().toString(), this);
            AppPreferences.writeString("caller_number", callerNumberField.getText().toString(), this);

            // The spinner's displayed text is compared. If nothing was picked the text is empty,
            // which falls through to the immediate path.
            if (delaySpinner.getText().toString().equals("10 Sec"))
            {
                scheduleCallAfter(10);

            } else if (delaySpinner.getText().toString().equals("30 Sec")) {

                scheduleCallAfter(30);

            } else if (delaySpinner.getText().toString().equals("1 Min")) {

                scheduleCallAfter(60);

            }else if (delaySpinner.getText().toString().equals("5 Min")){

                // Five minutes is passed as 300 seconds.
                scheduleCallAfter(60*5);

            } else if (delaySpinner.getText().toString().equals("15 Min")){

                scheduleCallAfter(60 * 15);

            } else {
                // This path is reached for "Now" or for any text not matched above, so the loading
                // screen opens right away instead of an alarm being set.
                Intent intent = new Intent(MainActivity.this, LoadingAdsActivity.class);
                intent.putExtra("NextActivity", "IncomingCallActivity");
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, "Please enter caller name and caller number..", Toast.LENGTH_LONG).show();

        }
    } catch (Exception e){
        // Any failure is only printed. The user sees no message and the screen stays open.
        e.printStackTrace();
    }
    }

    /**
     * Time is in seconds and is converted to milliseconds for the alarm.
     */
    public void scheduleCallAfter(int Time) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // For example, 30 gives now + 30000 ms on the wall clock, waking the device if it sleeps.
        // Every call builds the same PendingIntent, with the same request code and receiver, so a
        // new schedule replaces any alarm still pending instead of adding a second one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (Time * 1000), PendingIntent.getBroadcast(getApplicationContext(), 234324243, new Intent(MainActivity.this, MyBroadcastReceiver.class), 0));

        Toast.makeText(this, "Set Call Scheduled Successfully", Toast.LENGTH_LONG).show();
        // The screen closes right after scheduling; the call arrives later through the broadcast.
        finish();
    }

    public void showImageDialog(Context context) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.alert_dialogs))
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new ImagePickListener(this))
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Back returns to StartActivity with the reverse slide animation instead of simply closing
     * this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnaudiocall:
                AppPreferences.writeString("calltype", "audio", this);
                scheduleCall();
                break;
            case R.id.btnvideocall:
                AppPreferences.writeString("calltype", "video", this);
                scheduleCall();
                break;
            case R.id.ivCallImage:
                showImageDialog(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        delaySpinner = (BetterSpinner) findViewById(R.id.spinner1);
        callImage = (ImageView) findViewById(R.id.ivCallImage);
        callerNameField = (EditText) findViewById(R.id.etCallerName);
        callerNumberField = (EditText) findViewById(R.id.etNumber);
        audioCallButton = (TextView) findViewById(R.id.btnaudiocall);
        videoCallButton = (TextView) findViewById(R.id.btnvideocall);
        audioCallButton.setOnClickListener(this);
        videoCallButton.setOnClickListener(this);
        callImage.setOnClickListener(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, TIME_OPTIONS);
        delaySpinner.setAdapter(adapter);
        // Each time this screen is created the stored choice is reset to 1, the value the first
        // image writes. A pick from an earlier visit is therefore not kept.
        AppPreferences.writeInt("image_type",1,this);

    }

    /**
     * Receives taps on any view in the alert_dialogs layout, not only the image views.
     */
    class ImagePickListener implements OnClickListener {

        final MainActivity mainActivity;

        ImagePickListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(DialogPlus dialog, View v) {
            int imageType;
            switch (v.getId()) {
                case R.id.ivCallImage1:
                    dialog.dismiss();
                    mainActivity.callImage.setImageResource(R.drawable.santa1);
                    imageType = 1;
                    break;
                case R.id.ivCallImage4:
                    dialog.dismiss();
                    mainActivity.callImage.setImageResource(R.drawable.santa2);
                    imageType = 4;
                    break;
                case R.id.ivCallImage5:
                    dialog.dismiss();
                    mainActivity.callImage.setImageResource(R.drawable.santa3);
                    imageType = 5;
                    break;
                case R.id.ivCallImage6:
                    dialog.dismiss();
                    mainActivity.callImage.setImageResource(R.drawable.santa4);
                    imageType = 6;
                    break;
                // A tap on any other view returns without dismissing the dialog or writing a
                // preference.
                default:
                    return;
            }
            // The ids map to stored values 1, 4, 5 and 6. For example, tapping ivCallImage5 shows
            // santa3 and stores 5.
            AppPreferences.writeInt("image_type",imageType,mainActivity);

        }
    }
}
