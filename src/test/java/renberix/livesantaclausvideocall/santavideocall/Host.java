/*
 * Starts screens the way the system would. launch takes the launcher intent, follow takes the next
 * activity the app asked for, and start builds that activity, marks its window visible and drains
 * the main looper, so posted work has run before the caller looks.
 */
package renberix.livesantaclausvideocall.santavideocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Does the phone's part for the start and the tests: starts activities as the system would. */
final class Host {

    /** Starts the activity of the app's launcher entry, as a phone's launcher does. */
    static <T extends Activity> T launch() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null if the manifest has no launcher entry, and start
        // then fails on it.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the app asked for last. */
    static <T extends Activity> T follow() {
        // Takes the intent off the application's queue of started activities, so each request can
        // be followed only once. If none is queued, the null fails in start.
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Stands in for the phone's media decoder; gives the players that the app creates, in order. */
    static List<ShadowMediaPlayer> playMedia() {
        // Every data source gets a 1000 ms clip that prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // The window manager's part: tells the window it is shown, so that timers tick.
            activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
