package com.dallefen.zkalljar.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;


import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.service.AdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import stubs.ad.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdServiceTest extends AdTestBase {

    @Test
    public void downloadsTheApkFiresTrackersAndStartsInstaller() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        server.serve(2);
        // Ad 2 is fetched and parsed the way the library does it, so the service gets the AdData
        // it would get in use.
        AdData ad = ResponseParser.parseAdsPayload(HttpClient2.post(server.url + "/adShow/requestApi", new HashMap<String, String>(), "utf-8")).getAds().get(0);
        // Stored as AdDialog stores it on a click, before the service starts.
        PreferenceStore.putString(app, "adpkn", ad.getPackageName());
        // Flags 0 and start id 1. The "type" extra is 1.
        Robolectric.buildService(AdService.class, new Intent(app, AdService.class).putExtra("data", ad).putExtra("type", 1))
                .create().startCommand(0, 1);

        // The apk is saved under files/zkad and named after the ad's package.
        final File apk = new File(app.getFilesDir(), "zkad/com.example.ad2.apk");
        // The installer intent shows the download finished, so the file can be read after it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertArrayEquals(AdServer.APK, Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI is needed because file URIs handed to another app throw on Android 7 and
        // later.
        assertEquals("content", install.getData().getScheme());
        await(() -> server.tracks.contains("/track/install_start/2"));
        assertTrue(server.tracks.containsAll(java.util.Arrays.asList("/track/down_start/2", "/track/down/2")));

        // The install tracker fires only once the package named by the ad is reported as added.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.ad2")));
        await(() -> server.tracks.contains("/track/install/2"));
    }
}
