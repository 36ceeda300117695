package com.dallefen.zkalljar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.ListView;

import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.Md5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.zkwall.ZkWallServer;

@RunWith(RobolectricTestRunner.class)
public class ZkWallTest {
    private ZkWallServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = ZkWallServer.shared();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls up to 200 times. Each pass runs 50 ms of main-looper time and sleeps 25 ms. It returns
     * the first value that is neither null nor FALSE, or null on timeout, so
     * assertNotNull(await(...)) fails on timeout.
     */
    private static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void installWithAKeyOpensTheTaskListAndABlankKeyOpensNothing() throws Exception {
        // The server is shared, so requests are counted before the call; a blank key must add
        // none.
        int asked = server.received("dljfqController/find_isopen").size();
        new ZkWallInstance(host, "", "ad1", "u1").InstallZkWALL();
        // The sleep and idle give any background work time to post back before the checks.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(asked, server.received("dljfqController/find_isopen").size());

        new ZkWallInstance(host, "key1", "ad1", "u1").InstallZkWALL();
        Intent opened = await(() -> shadowOf(host).getNextStartedActivity());
        assertEquals(Zk_MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theListShowsTheTasksByPriorityWithoutInstalledAppsAndEachTypeOpensItsScreen() throws Exception {
        // This installed package matches one task. That task must drop out of the list and be
        // reported to save_BuildAdlog under bname.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.standin.a";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        new ZkWallInstance(host, "key1", "ad1", "u1").InstallZkWALL();
        Zk_MainActivity wall = Robolectric.buildActivity(Zk_MainActivity.class).setup().get();
        assertNotNull(await(() -> wall.adItems.size() > 0));

        List<Integer> types = new ArrayList<>();
        for (WallTask task : wall.adItems) {
            types.add(task.getJfqType());
        }
        // Tasks are sorted by priority; the type 1 task belonged to the installed app and is gone.
        assertEquals(java.util.Arrays.asList(5, 3, 2, 4), types);
        assertNotNull(await(() -> !server.received("isBuildController/save_BuildAdlog").isEmpty()));
        assertEquals("com.example.standin.a", server.received("isBuildController/save_BuildAdlog").get(0).get("bname"));
        WebView ad = (WebView) await(() -> wall.webContainer.getChildAt(0));
        assertEquals(server.baseUrl + "files/ad-3.html", shadowOf(ad).getLastLoadedUrl());

        ListView list = (ListView) wall.findViewById(R.id.zk_main_lv1);
        String[] screens = {Zk_Transit_Activity.class.getName(), Zk_ExpTask_Activity.class.getName(),
                Zk_Browse_Activity.class.getName()};
        // The first three rows open a screen each and pass the task as "data". The fourth opens
        // its download URL with ACTION_VIEW.
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(null, i, i);
            Intent intent = shadowOf(wall).getNextStartedActivity();
            assertEquals(screens[i], intent.getComponent().getClassName());
            assertEquals(types.get(i).intValue(), ((WallTask) intent.getSerializableExtra("data")).getJfqType());
        }
        list.performItemClick(null, 3, 3);
        Intent download = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(wall.adItems.get(3).getDownloadUrl(), download.getDataString());

        wall.findViewById(R.id.zk_all_record).performClick();
        assertEquals(Zk_Record_Activity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());

        // The installed app listed twice in a row: both entries go.
        for (WallTask task : wall.adItemsSource) {
            if (task.getJfqType() == 1) {
                wall.adItemsSource = java.util.Arrays.asList(task, task);
            }
        }
        // Message 1 rebuilds adItems from adItemsSource; the idle runs it.
        wall.handler.sendEmptyMessage(1);
        ShadowLooper.idleMainLooper();
        assertTrue(wall.adItems.isEmpty());
    }

    @Test
    public void scoresReachTheHostAndAFailedQueryOpensNothing() throws Exception {
        String device = AppUtils.getDeviceId(host);
        String date = "2026-12-12";
        // data is the MD5 of device id, txtid, price and date joined, e.g. device + "201" + "10" +
        // "2026-12-12".
        assertNotNull(HttpClient2.get(ApiUrls.saveReadAdlogUrl + "imei=" + device + "&txtid=201&price=10&date=" + date
                + "&data=" + Md5Utils.md5(device + "201" + "10" + date)));
        // -1 means not yet called. Slot 0 holds the balance, 1 the points and 2 the value.
        final int[] seen = {-1, -1, -1};
        ZkWallInstance wall = new ZkWallInstance(host, "key1", "ad1", "u1");
        wall.setOnScoreListener(new OnScoreListener() {
            @Override
            public void onReduceScore(int points, int value) {
                seen[1] = points;
                seen[2] = value;
            }

            @Override
            public void onTotalScore(int balance) {
                seen[0] = balance;
            }
        });
        wall.totalScore();
        assertNotNull(await(() -> seen[0] >= 0));
        int balance = seen[0];
        // The balance includes at least the 10 just recorded.
        assertTrue(balance >= 10);

        wall.reduceScore(4);
        assertNotNull(await(() -> seen[1] == 4));
        assertEquals(balance - 4, server.pointsOf(device));

        seen[0] = -1;
        // Message 4 with no payload reports a balance of 0 and opens nothing.
        wall.handler.sendEmptyMessage(4);
        ShadowLooper.idleMainLooper();
        assertEquals(0, seen[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
