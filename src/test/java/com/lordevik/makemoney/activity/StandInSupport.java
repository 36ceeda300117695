package com.lordevik.makemoney.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.lordevik.makemoney.AppStart;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2002Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the screens' tests share: a user signed in on the API stand-in, waiting for answers. */
class StandInSupport {

    /**
     * One storage root holding Pictures/, as on a device (Robolectric gives them separate folders), and a
     * FileProvider that reads its roots afresh (it keeps them in a static cache across tests).
     */
    static void useOneStorageRoot() throws ReflectiveOperationException {
        // Making the Pictures folder's parent the storage root puts Pictures/ directly under it,
        // so paths the app builds under the root and the public Pictures folder agree.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // This is a private field of the support library's FileProvider; if it is renamed,
        // getDeclaredField throws and every test that calls this fails at setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Signs a user in through 2002 (as LoginActivity does) and returns the stand-in's user id. */
    static String login(Context cx, String nickname) {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        final Res2002Bean[] user = new Res2002Bean[1];
        ServiceLocator.getApiService().loginWithWechat(cx, nickname, "union-12", "open-12", "", 2,
                new ResultCallback<Res2002Bean>() {
                    @Override
                    public void onSucceed(Res2002Bean result) {
                        user[0] = result;
                    }

                    // Errors are ignored, so a failed login only shows as waitFor's "timed out",
                    // after about ten seconds.
                    @Override
                    public void onError(ResultCode resultCode) {
                    }
                });
        waitFor(() -> user[0] != null);
        return user[0].uId;
    }

    /** Waits for the screen's permission request and answers it as a user taps "deny" (the system asks no more). */
    static void denyRequest(Activity screen) {
        Intent[] asked = new Intent[1];
        // The next started activity is taken as the permission request. If the screen starts
        // another activity first, names comes back null and the next lines throw.
        assertTrue(AppStart.settle(() -> (asked[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // These are the extras that Activity.requestPermissions writes into its request and reads
        // back from the result.
        String[] names = asked[0].getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // One result per requested name: the results array must be as long as names.
        int[] denied = new int[names.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(screen).receiveResult(asked[0], Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
        // Delivers the result, so onRequestPermissionsResult has run before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers and photo decoding come from other threads). */
    static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds of idle plus 10 ms: about ten seconds before the final assert fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping gives the worker threads time to post their results to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
