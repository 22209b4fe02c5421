/*
 * Drives the call screens the way a user reaches them: a call scheduled for now passes the loading
 * screen into the ringing screen, whose accept button opens the audio or the video call screen by
 * the stored call type. Each MediaPlayer the app creates is appended to players, so lastPlayer is
 * the newest one. Screens started through Host have visible windows and a drained main looper, so
 * chronometers tick and posted steps have already run when the assertions read state.
 */
package renberix.livesantaclausvideocall.santavideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import call.video.jungkook.R;
import renberix.livesantaclausvideocall.santavideocall.camera.BackLocalPreviewFragment;
import renberix.livesantaclausvideocall.santavideocall.camera.FrontLocalPreviewFragment;
import renberix.livesantaclausvideocall.santavideocall.utils.AppPreferences;

/** The incoming call, scheduled on the scheduler for now, and the audio and video calls. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private List<ShadowMediaPlayer> players;

    /**
     * Has to run before any activity is built, because a player made earlier would be missing from
     * the list.
     */
    @Before
    public void playMedia() {
        players = Host.playMedia();
    }

    /** Schedules a call from Santa for now with the given call button and gives the ringing screen. */
    private static IncomingCallActivity ring(int callButton) {
        // Delay entry 0 is the call-now choice. The first follow opens the loading screen, whose
        // failed ad load queues the ringing screen, and the second follow opens that.
        SchedulerTest.schedule(SchedulerTest.openScheduler(), "Santa", "0123", 0, callButton);
        Host.follow();
        return Host.follow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int picture(Activity activity, int id) {
        // Gives the resource id that Robolectric recorded when the drawable was created, so these
        // checks rely on the screens loading their pictures from drawable resources.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private ShadowMediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    @Test
    public void incomingCallShowsCallerRingsAndAcceptOpensAudioCall() {
        IncomingCallActivity incoming = ring(R.id.btnaudiocall);

        assertEquals("Santa", text(incoming, R.id.tvCallerName));
        assertEquals("0123", text(incoming, R.id.tvCallerNumber));
        assertEquals(R.drawable.santa1, picture(incoming, R.id.callerImage));
        // The ringtone is already started, not merely prepared, by the time the ringing screen is
        // returned.
        assertEquals(R.raw.ringtone, lastPlayer().getSourceResId());
        assertEquals(State.STARTED, lastPlayer().getState());
        assertEquals(R.drawable.msg_accept_call, picture(incoming, R.id.ivAccept));

        incoming.findViewById(R.id.ivAccept).performClick();
        assertEquals(ConversionActivity.class.getName(),
                shadowOf(incoming).getNextStartedActivity().getComponent().getClassName());
        assertTrue(incoming.isFinishing());
    }

    @Test
    public void acceptWithNoStoredCallTypeOpensAudioCall() {
        // Built directly instead of through the scheduler, so no call type is stored; the screen
        // then falls back to the audio icon and the audio call screen.
        IncomingCallActivity incoming = ringing().get();
        assertEquals(R.drawable.msg_accept_call, picture(incoming, R.id.ivAccept));

        incoming.findViewById(R.id.ivAccept).performClick();
        assertEquals(ConversionActivity.class.getName(),
                shadowOf(incoming).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void audioCallShowsCallerPlaysClipAndEndCloses() {
        ring(R.id.btnaudiocall).findViewById(R.id.ivAccept).performClick();
        ConversionActivity call = Host.follow();

        assertEquals("Santa", text(call, R.id.tvCallerName));
        assertEquals("0123", text(call, R.id.tvCallerNumber));
        assertEquals(R.drawable.santa1, picture(call, R.id.callerImage));
        Chronometer timer = call.findViewById(R.id.timer_chronometer_action_bar);
        assertEquals("00:00", timer.getText().toString());
        assertEquals(R.raw.received_call, lastPlayer().getSourceResId());
        // The clip is prepared but held. It starts only after a second on the main looper, the
        // same second in which the chronometer moves from 00:00 to 00:01.
        assertEquals(State.PREPARED, lastPlayer().getState());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(State.STARTED, lastPlayer().getState());
        assertEquals("00:01", timer.getText().toString());

        call.findViewById(R.id.llEndCall).performClick();
        // Ending the call pauses the clip rather than releasing it, so the player's last state is
        // PAUSED, not END.
        assertEquals(State.PAUSED, lastPlayer().getState());
        assertTrue(call.isFinishing());
    }

    @Test
    public void videoCallPlaysVideoWithSwappableCameraPreviewAndHangsUp() {
        IncomingCallActivity incoming = ring(R.id.btnvideocall);
        assertEquals(R.drawable.msg_accept_video, picture(incoming, R.id.ivAccept));
        incoming.findViewById(R.id.ivAccept).performClick();
        VideoScreenActivity call = Host.follow();

        ShadowVideoView video = shadowOf((VideoView) call.findViewById(R.id.videoView));
        // The video URI's last path segment is the numeric raw resource id, so parsing it as an
        // int lets it be compared with santa_video.
        assertEquals(R.raw.santa_video, Integer.parseInt(Uri.parse(video.getVideoURIString()).getLastPathSegment()));
        MediaPlayer player = new MediaPlayer();
        // Calls the prepared listener by hand with a fresh player, to check that the listener
        // turns looping on.
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        FrontLocalPreviewFragment front = previewFragment(call);
        // The front preview opens camera id 1 and the back preview opens camera id 0, as the two
        // id checks show.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        ShadowCamera frontCamera = showPreview(call, front);
        call.findViewById(R.id.iv_cam_toggle).performClick();
        // Idling runs the pending fragment swap; only after that is the old fragment's camera
        // released.
        shadowOf(getMainLooper()).idle();
        assertTrue(frontCamera.isReleased());
        BackLocalPreviewFragment back = previewFragment(call);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        ShadowCamera backCamera = showPreview(call, back);
        call.findViewById(R.id.iv_cam_toggle).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(backCamera.isReleased());
        assertSame(FrontLocalPreviewFragment.class, previewFragment(call).getClass());

        call.findViewById(R.id.hangout).performClick();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(StartActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
        assertTrue(call.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static <T> T previewFragment(VideoScreenActivity call) {
        // Unchecked cast. A wrong fragment type shows up as a ClassCastException where the result
        // is assigned, which is how the front and back checks fail.
        return (T) call.getSupportFragmentManager().findFragmentById(R.id.camera_preview_container);
    }

    /** Does the host's part for the preview's surface, then gives its camera, previewing. */
    private static ShadowCamera showPreview(VideoScreenActivity call, Object fragment) {
        ViewGroup preview = call.findViewById(R.id.camera_preview);
        // Takes the first child of camera_preview as the surface. The next line's cast needs that
        // view to be a SurfaceHolder.Callback as well.
        SurfaceView surface = (SurfaceView) preview.getChildAt(0);
        ((SurfaceHolder.Callback) surface).surfaceCreated(surface.getHolder());
        // Reads the fragment's private field named camera by reflection, so renaming that field
        // breaks this helper.
        ShadowCamera camera = shadowOf((Camera) ReflectionHelpers.getField(fragment, "camera"));
        assertTrue(camera.isPreviewing());
        return camera;
    }

    @Test
    public void declineOrTwentySecondsCloseRingingScreenAndReleaseRingtone() {
        ActivityController<IncomingCallActivity> declined = ringing();
        declined.get().findViewById(R.id.ivDecline).performClick();
        assertTrue(declined.get().isFinishing());
        // Finishing alone does not release the ringtone. Destroying the screen does, which leaves
        // the ringing player in END.
        declined.destroy();
        assertEquals(State.END, lastPlayer().getState());

        IncomingCallActivity unanswered = ringing().get();
        // An unanswered screen gives up after twenty seconds: it is still open at 19 s and
        // finishing at 20 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(unanswered.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(unanswered.isFinishing());
    }

    private static ActivityController<IncomingCallActivity> ringing() {
        // setup runs create, start and resume but, unlike Host.start, it does not mark the window
        // visible.
        return Robolectric.buildActivity(IncomingCallActivity.class).setup();
    }

    @Test
    public void audioCallWithoutStoredNameShowsUnknownNumber() {
        // A bare intent, with no caller name stored in the preferences, gives the fallback caller
        // name.
        ConversionActivity call = Host.start(new Intent(RuntimeEnvironment.getApplication(), ConversionActivity.class));

        assertEquals("Unknown Number", text(call, R.id.tvCallerName));
    }

    @Test
    public void imageTypePicksTheCallersPicture() {
        // The two arrays pair by index: image type 1 gives santa1, 4 gives santa2, 5 gives santa3
        // and 6 gives santa4. Both screens are built after the type is written.
        int[] types = {1, 4, 5, 6};
        int[] pictures = {R.drawable.santa1, R.drawable.santa2, R.drawable.santa3, R.drawable.santa4};
        for (int i = 0; i < types.length; i++) {
            AppPreferences.writeInt("image_type", types[i], RuntimeEnvironment.getApplication());
            for (Class<? extends Activity> screen : List.of(IncomingCallActivity.class, ConversionActivity.class)) {
                Activity activity = Robolectric.buildActivity(screen).setup().get();
                assertEquals(screen.getSimpleName(), pictures[i], picture(activity, R.id.callerImage));
            }
        }
    }
}
