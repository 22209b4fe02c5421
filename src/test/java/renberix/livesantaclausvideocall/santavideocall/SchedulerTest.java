/*
 * Checks the scheduler screen: choosing the caller's picture, and what the call button does for
 * each delay entry. CallTest also uses openScheduler and schedule to reach the ringing screen.
 * Entry 0 goes straight to the loading screen with no alarm, while entry 1 sets an alarm about ten
 * seconds ahead; in both cases a call type named after the pressed button is stored.
 */
package renberix.livesantaclausvideocall.santavideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import call.video.jungkook.R;
import renberix.livesantaclausvideocall.santavideocall.LoadingActivity.LoadingAdsActivity;
import renberix.livesantaclausvideocall.santavideocall.utils.AppPreferences;
import renberix.livesantaclausvideocall.santavideocall.utils.MyBroadcastReceiver;

/** The scheduler, reached from the start screen's request button, and its alarm. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /** Opens the scheduler from the launcher, CAMERA being granted already. */
    static MainActivity openScheduler() {
        // Granted before launch so that the start screen requests no permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StartActivity start = Host.launch();
        start.findViewById(R.id.btnrequestcall).performClick();
        // The first follow opens the loading screen, and the second opens the scheduler that the
        // loading screen then asks for.
        Host.follow();
        return Host.follow();
    }

    /** Types the caller, taps the delay spinner and its entry, then the call button. */
    static void schedule(MainActivity scheduler, String name, String number, int delayEntry, int button) {
        ((EditText) scheduler.findViewById(R.id.etCallerName)).setText(name);
        ((EditText) scheduler.findViewById(R.id.etNumber)).setText(number);
        // The tap shows the drop-down. The list view read from the widget's private mPopup field
        // exists only once the drop-down has been shown.
        scheduler.findViewById(R.id.spinner1).performClick();
        ListPopupWindow list = ReflectionHelpers.getField(scheduler.findViewById(R.id.spinner1), "mPopup");
        // Clicks the row at that position without a view; the position and the row id are the same
        // index.
        list.getListView().performItemClick(null, delayEntry, delayEntry);
        scheduler.findViewById(button).performClick();
    }

    @Test
    public void chosenPictureIsShownAndStored() {
        // A stored 6 is overwritten with 1 when the scheduler opens, so the chooser starts from
        // the first picture.
        AppPreferences.writeInt("image_type", 6, RuntimeEnvironment.getApplication());
        MainActivity scheduler = openScheduler();
        assertEquals(1, AppPreferences.readInt("image_type", 0, scheduler));

        scheduler.findViewById(R.id.ivCallImage).performClick();
        scheduler.findViewById(R.id.ivCallImage5).performClick();
        // The chooser closes within the idled second, after which its option views are gone from
        // the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(scheduler.findViewById(R.id.ivCallImage5));
        ImageView picture = scheduler.findViewById(R.id.ivCallImage);
        assertEquals(R.drawable.santa3, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Option 5 stores type 5 and shows santa3, the same pairing that CallTest checks on the
        // call screens.
        assertEquals(5, AppPreferences.readInt("image_type", 0, scheduler));
    }

    @Test
    public void delayedCallSetsAlarmForReceiverAndCloses() {
        MainActivity scheduler = openScheduler();
        schedule(scheduler, "Santa", "0123", 1, R.id.btnvideocall);

        // Entry 1 sets an RTC_WAKEUP alarm about ten seconds from now. The one-second tolerance
        // covers the time the test itself takes.
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(System.currentTimeMillis() + 10000, alarm.triggerAtTime, 1000);
        // The alarm's PendingIntent targets MyBroadcastReceiver, whose handling the next test
        // checks.
        assertEquals(MyBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals("Set Call Scheduled Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(scheduler.isFinishing());
        assertEquals("Santa", AppPreferences.readString("caller_name", "", scheduler));
        assertEquals("0123", AppPreferences.readString("caller_number", "", scheduler));
        assertEquals("video", AppPreferences.readString("calltype", "", scheduler));
    }

    @Test
    public void dueAlarmOpensIncomingCallInNewTask() throws Exception {
        schedule(openScheduler(), "Santa", "0123", 2, R.id.btnaudiocall);

        // Sending the alarm's PendingIntent by hand delivers the broadcast, and idling lets the
        // receiver run before the started activity is read.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(getMainLooper()).idle();

        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), call.getComponent().getClassName());
        // Masks both flags so that any other flags on the intent do not matter. The call must open
        // in a new, cleared task.
        int newClearedTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newClearedTask, call.getFlags() & newClearedTask);
    }

    @Test
    public void callNowGoesToIncomingCallThroughLoadingScreen() {
        MainActivity scheduler = openScheduler();
        schedule(scheduler, "Santa", "0123", 0, R.id.btnaudiocall);

        Intent loading = shadowOf(scheduler).getNextStartedActivity();
        assertEquals(LoadingAdsActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("IncomingCallActivity", loading.getStringExtra("NextActivity"));
        // Calling now sets no alarm at all.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals("audio", AppPreferences.readString("calltype", "", scheduler));
    }

    @Test
    public void emptyNameOrNumberToastsAndSchedulesNothing() {
        MainActivity scheduler = openScheduler();
        schedule(scheduler, "", "0123", 1, R.id.btnaudiocall);
        assertEquals("Please enter caller name and caller number..", ShadowToast.getTextOfLatestToast());
        // Resetting between the two attempts makes the second assertion see a toast of its own
        // rather than the first one.
        ShadowToast.reset();
        schedule(scheduler, "Santa", "", 1, R.id.btnaudiocall);
        assertEquals("Please enter caller name and caller number..", ShadowToast.getTextOfLatestToast());

        // Neither attempt schedules an alarm, starts a screen or closes the scheduler.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertNull(shadowOf(scheduler).getNextStartedActivity());
        assertFalse(scheduler.isFinishing());
    }
}
