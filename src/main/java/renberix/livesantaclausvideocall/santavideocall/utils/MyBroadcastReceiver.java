/*
 * Opens the incoming call screen for every broadcast it receives and ignores the intent's action
 * and extras.
 */
package renberix.livesantaclausvideocall.santavideocall.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import renberix.livesantaclausvideocall.santavideocall.IncomingCallActivity;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent2 = new Intent(context.getApplicationContext(), IncomingCallActivity.class);
        // NEW_TASK is required to start an activity from a receiver's context. Combined with
        // CLEAR_TASK, it clears the existing task, so the call screen becomes its only activity.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent2);
    }
}
