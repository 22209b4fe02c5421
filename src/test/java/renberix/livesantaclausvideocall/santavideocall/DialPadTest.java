/*
 * Walks from the launcher through the loading screen to the dial pad. It checks that each key
 * replaces the playing clip and that ending the call goes back to the start screen.
 */
package renberix.livesantaclausvideocall.santavideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Chronometer;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import call.video.jungkook.R;

/** The dial pad, reached from the start screen's call button. */
@RunWith(RobolectricTestRunner.class)
public class DialPadTest {

    @Test
    public void keysPlayTheirClipsAndEndReturnsToStart() {
        // Installed before launch, so the outgoing call clip, the first player made, is
        // players.get(0).
        List<ShadowMediaPlayer> players = Host.playMedia();
        StartActivity start = Host.launch();
        start.findViewById(R.id.btncall).performClick();
        Host.follow();
        AudioCall_Dial_Activity dial = Host.follow();
        assertPlaying(players, R.raw.outgoing_call);

        // The timer starts from 00:00 five seconds in, so two seconds later it shows 00:02.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        Chronometer timer = dial.findViewById(R.id.timer_chronometer_action_bar);
        assertEquals("00:02", timer.getText().toString());

        // A key press ends the clip that is playing and starts the key's own clip in a new player.
        dial.findViewById(R.id.Button1).performClick();
        assertEquals(State.END, players.get(0).getState());
        assertPlaying(players, R.raw.t001_op1);
        dial.findViewById(R.id.ButtonHash).performClick();
        assertPlaying(players, R.raw.t00h_endlist);

        dial.findViewById(R.id.ButtonCallEnd).performClick();
        // Ending the call releases the last clip and queues the start screen.
        assertEquals(State.END, players.get(players.size() - 1).getState());
        assertEquals(StartActivity.class.getName(),
                shadowOf(dial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dial.isFinishing());
    }

    private static void assertPlaying(List<ShadowMediaPlayer> players, int clip) {
        // Checks only the newest player, so each key is expected to make a fresh player rather
        // than reuse one.
        ShadowMediaPlayer last = players.get(players.size() - 1);
        assertEquals(clip, last.getSourceResId());
        assertEquals(State.STARTED, last.getState());
    }
}
