/*
 * Checks the start screen: its camera permission request, the rate button, and the two buttons
 * that reach the dial pad and the scheduler through the loading screen. The loading screen starts
 * the screen named by its NextActivity extra once the ad load fails, and then finishes. Permission
 * results are handed back through deny, because no dialog runs here.
 */
package renberix.livesantaclausvideocall.santavideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import call.video.jungkook.R;
import renberix.livesantaclausvideocall.santavideocall.LoadingActivity.LoadingAdsActivity;

/** The start screen, its three choices and the loading screen. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void launcherOpensStartScreenWhichAsksForCamera() {
        StartActivity start = Host.launch();

        PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // 1234 is the request code the start screen uses, and deny answers with that same code.
        assertEquals(1234, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
    }

    @Test
    public void cameraAlreadyGrantedAsksNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // With CAMERA already granted, no request is recorded at all.
        assertNull(shadowOf(Host.<StartActivity>launch()).getLastRequestedPermission());
    }

    @Test
    public void cameraDenialAsksAgainUntilNeverAskAgain() {
        StartActivity start = Host.launch();
        PermissionsRequest first = shadowOf(start).getLastRequestedPermission();

        // A first denial: the system would still show the prompt.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        deny(start);
        PermissionsRequest again = shadowOf(start).getLastRequestedPermission();
        // A new request object shows that the screen asked again after the first denial.
        assertNotSame(first, again);
        assertEquals(1234, again.requestCode);

        // "Never ask again": the system answers at once, so asking again would loop.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        deny(start);
        // Getting the same object as before means the second denial led to no new request.
        assertSame(again, shadowOf(start).getLastRequestedPermission());
    }

    /** Hands the permission dialog's denial back, as the framework does. */
    private static void deny(StartActivity start) {
        Intent denial = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // Calls Activity's hidden dispatchRequestPermissionsResult by reflection, with the names
        // and results in the framework's extras, so that onRequestPermissionsResult runs as it
        // would after a real dialog.
        ReflectionHelpers.callInstanceMethod(Activity.class, start, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 1234), ClassParameter.from(Intent.class, denial));
    }

    @Test
    public void rateOpensThisAppsStoreListing() {
        StartActivity start = Host.launch();
        start.findViewById(R.id.btnrate).performClick();

        Intent view = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The store link's id parameter is call.video.jungkook, the package of the app's R class.
        assertEquals("call.video.jungkook", view.getData().getQueryParameter("id"));
    }

    @Test
    public void rateWithoutStoreShowsToast() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With checkActivities on, startActivity throws when no activity handles the intent. The
        // test expects a toast instead of a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StartActivity start = Host.launch();
        start.findViewById(R.id.btnrate).performClick();

        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callNowOpensDialPadThroughLoadingScreen() {
        assertLoadingScreenOpens(R.id.btncall, AudioCall_Dial_Activity.class);
    }

    @Test
    public void requestCallOpensSchedulerThroughLoadingScreen() {
        assertLoadingScreenOpens(R.id.btnrequestcall, MainActivity.class);
    }

    private static void assertLoadingScreenOpens(int button, Class<?> screen) {
        StartActivity start = Host.launch();
        start.findViewById(button).performClick();
        // The start screen finishes as soon as it starts the loading screen.
        assertTrue(start.isFinishing());

        // Host.follow idles the main looper, so the posted ad failure has already started the
        // target screen and finished the loading screen.
        LoadingAdsActivity loading = Host.follow();
        assertEquals(screen.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void loadingScreenOpensNamedScreenOnceTheAdFails() {
        ActivityController<LoadingAdsActivity> controller = Robolectric.buildActivity(LoadingAdsActivity.class,
                loading("IncomingCallActivity"));
        // After create alone, the posted ad failure has not run yet, so the screen is still open.
        LoadingAdsActivity activity = controller.create().get();
        assertFalse(activity.isFinishing());

        // Idling delivers the failure, which starts the named screen and finishes the loading
        // screen.
        shadowOf(getMainLooper()).idle();
        assertEquals(IncomingCallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingScreenWithUnknownNameOnlyFinishes() {
        // With a name it does not map to a screen, the loading screen finishes without starting
        // anything.
        LoadingAdsActivity loading = Host.start(loading("Nowhere"));

        assertTrue(loading.isFinishing());
        assertNull(shadowOf(loading).getNextStartedActivity());
    }

    private static Intent loading(String nextActivity) {
        return new Intent(RuntimeEnvironment.getApplication(), LoadingAdsActivity.class)
                .putExtra("NextActivity", nextActivity);
    }
}
