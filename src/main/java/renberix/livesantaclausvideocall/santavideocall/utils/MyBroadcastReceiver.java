package renberix.livesantaclausvideocall.santavideocall.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import renberix.livesantaclausvideocall.santavideocall.IncomingCallActivity;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent2 = new Intent(context.getApplicationContext(), IncomingCallActivity.class);
        // NEW_TASK | CLEAR_TOP | CLEAR_TASK
        intent2.addFlags(335577088);
        context.startActivity(intent2);
    }
}
