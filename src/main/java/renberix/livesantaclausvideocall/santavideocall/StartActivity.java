/*
 * Start screen that asks for the camera permission at launch and offers three buttons: rate the
 * app on Google Play, place a call now, or open the call scheduler. Both call buttons go through
 * LoadingAdsActivity, naming the screen to show next in the "NextActivity" extra, and then close
 * this activity. requestCameraPermission and onRequestPermissionsResult share request code 1234,
 * which is how an answer is matched to its request.
 */
package renberix.livesantaclausvideocall.santavideocall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import call.video.jungkook.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import renberix.livesantaclausvideocall.santavideocall.LoadingActivity.LoadingAdsActivity;

public class StartActivity extends Activity implements View.OnClickListener {
    LinearLayout btnCall,btnRate,btnRequestCall;

    /**
     * If the permission is already granted this only logs. Otherwise the system dialog appears and
     * the answer comes back through onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        Log.d("System out", "permission check " + permissionState);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            Log.i("System out", "location permission granted..");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                    1234);
        }

    }



    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnrate:

                // The store link is built from this app's own package name, so it opens this app's
                // listing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                // Google Play starts in a fresh task, clearing anything already in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                    // This is reached when no installed app can handle the store link.
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btncall:
                Intent intentAds = new Intent(StartActivity.this, LoadingAdsActivity.class);
                intentAds.putExtra("NextActivity","AudioCall_Dial_Activity");
                startActivity(intentAds);
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                // This screen is finished on leaving. MainActivity's Back handler starts it again
                // rather than relying on the back stack.
                finish();
                break;
            case R.id.btnrequestcall:
                Intent intentRequestCall = new Intent(StartActivity.this, LoadingAdsActivity.class);
                intentRequestCall.putExtra("NextActivity","MainActivity");
                startActivity(intentRequestCall);
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission is requested before the layout is set. Any exception is only printed, so
        // the screen still loads.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // runtime permissions exist from API 23 on
                requestCameraPermission();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.startactivity);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        btnCall = (LinearLayout) findViewById(R.id.btncall);
        btnRequestCall = (LinearLayout) findViewById(R.id.btnrequestcall);
        btnRate = (LinearLayout)findViewById(R.id.btnrate);

        btnCall.setOnClickListener(this);
        btnRequestCall.setOnClickListener(this);
        btnRate.setOnClickListener(this);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1234: {
                // A denial or an empty result, as when the dialog is dismissed, asks again while the
                // system would still show the prompt. Once the user chose never to be asked again, it
                // stops.
                if (grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    requestCameraPermission();
                }
            }
        }
    }

}
