package com.lordevik.makemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.download.AdDownloadManager;
import com.lordevik.makemoney.download.Downloader;
import com.lordevik.makemoney.http.bean.AdBean;
import com.lordevik.makemoney.http.util.MoneyFormatter;
import com.lordevik.makemoney.http.util.PrefsUtil;
import com.lordevik.makemoney.service.PackageChangedService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.api.ApiServer;
import stubs.api.ApkFiles;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static final String PKG = "com.example.trial.one";
    private ApiServer server;
    private Application app;
    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    private ListView listView;

    @Before
    public void setUp() throws Exception {
        // The singletons keep their instance across tests in one JVM. Clearing it makes each test
        // build fresh managers on this test's application, so no listener or armed trial carries
        // over from an earlier test.
        for (Class<?> singleton : new Class<?>[]{AdDownloadManager.class, Downloader.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        server = new ApiServer();
        // The app reads its API base from this property, so it must be set before any screen or
        // manager sends a request. tearDown clears it again.
        System.setProperty("makemoney.api.url", server.url());
        app = RuntimeEnvironment.getApplication();
        // the user grants the overlay permission in the system settings
        ShadowSettings.setCanDrawOverlays(true);
        StandInSupport.login(app, "阿明");
        // what the home screen does on start
        AdDownloadManager.getInstance(app).initListener();
        AdDownloadManager.getInstance(app).init(app);
        // setup() runs create, start and resume, so the list request is already under way.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        listView = (ListView) activity.findViewById(R.id.listview);
        // The list loads off the main thread and binds on the main looper. Both the adapter and a
        // laid-out row must exist before findViewWithTag can find a button.
        waitFor(() -> listView.getAdapter() != null && listView.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("makemoney.api.url");
    }

    /**
     * Polls up to 1500 times with a 10 ms sleep, about 15 s. Each round idles the main looper
     * because server answers are posted there. Ends with a failing assert rather than returning
     * false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private List<String> reports() {
        // Server threads append to reports. The copy is taken under the server's lock, so callers
        // iterate a snapshot that cannot change under them.
        synchronized (server) {
            return new ArrayList<>(server.reports);
        }
    }

    /**
     * Returns null when no row carries that package.
     */
    private AdBean ad(String pkg) {
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            AdBean bean = (AdBean) listView.getAdapter().getItem(i);
            if (bean.packageName.equals(pkg)) {
                return bean;
            }
        }
        return null;
    }

    private void tapDownload(String pkg) {
        // Rows are tagged with their package name. Only rows that currently have views can be
        // found, so the row must be on screen.
        listView.findViewWithTag(pkg).findViewById(R.id.btn_download).findViewById(R.id.download_btn).performClick();
    }

    private Intent downloadAndInstall() throws InterruptedException {
        tapDownload(PKG);
        // "3 101" is the completion report, which comes before the installer is started.
        waitFor(() -> reports().contains("3 101"));
        // peek leaves the intent queued so the following get can return it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listsTheAppsAndReportsExposuresOncePerPackage() throws Exception {
        // Five ads in all, but only four rows fit on the first screen.
        assertEquals(5, listView.getAdapter().getCount());
        // the first screen shows four rows: the "app" ad and one ad of each of two channels
        waitFor(() -> reports().size() == 2);
        // the two channels report on their own threads, in either order
        assertEquals(new HashSet<>(List.of("0 mhacn [\"com.example.trial.three\"]", "0 shoufu [\"com.example.trial.four\"]")),
                new HashSet<>(reports()));

        // The list's own scroll listener decides which rows count as exposed when scrolling stops.
        AbsListView.OnScrollListener scroll = shadowOf(listView).getOnScrollListener();
        // Two identical passes: the second shows the same rows, and since each package is reported
        // only once it must add nothing.
        for (int i = 0; i < 2; i++) {
            listView.setSelection(4);
            shadowOf(Looper.getMainLooper()).idle();
            scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        // Gives a duplicate report time to arrive before the exact check below.
        Thread.sleep(500);
        waitFor(() -> reports().size() >= 3);

        assertEquals(List.of("0 goyihu [\"com.example.trial.five\"]"), reports().subList(2, reports().size()));
    }

    @Test
    public void downloadReportsTheRequestAndCompletionAndStartsTheInstaller() throws Exception {
        Intent installer = downloadAndInstall();

        // Exposure reports start with "0 " and are dropped, leaving only the request and the
        // completion, in that order.
        assertEquals(List.of("2 101", "3 101"), reports().stream().filter(r -> !r.startsWith("0 ")).collect(Collectors.toList()));
        assertEquals(100f, ad(PKG).progress, 0f);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(installer.getData().getPath());
        assertEquals(ApkFiles.SIZE, apk.length());
    }

    @Test
    public void installedAppArmsTheTrialWhichPaysTheRewardShownByAppActivity() throws Exception {
        downloadAndInstall();
        // The service must exist before the broadcast so its receiver is registered.
        ServiceController<PackageChangedService> service = Robolectric.buildService(PackageChangedService.class).create();

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        // the server has the report before the app has handled its answer on the main looper
        waitFor(() -> reports().contains("4 101") && AdDownloadManager.getInstance(app).findAwardByPackage(PKG) != null);
        AdBean armed = AdDownloadManager.getInstance(app).findAwardByPackage(PKG);
        assertNotNull(armed);
        // evt_id is filled from the server's answer to the install report.
        assertTrue(armed.evt_id > 0);
        // an update of the app removes the old version first; the trial stays armed
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PKG))
                .putExtra(Intent.EXTRA_REPLACING, true));
        // Delivers the removal broadcast before the trial is looked up again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(armed, AdDownloadManager.getInstance(app).findAwardByPackage(PKG));

        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // The app in the foreground starts the trial overlay.
        shadowOf(usage).addEvent(PKG, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        waitFor(() -> overlay(windows) != null);
        // Moves the looper clock 31 s in one step, so the countdown scheduled on it runs out
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> PrefsUtil.getFloat(app, "totalreward", 0) != 0);
        service.destroy();

        assertEquals(50f, PrefsUtil.getFloat(app, "totalreward", 0), 0f);
        assertEquals("试玩成功", ((TextView) overlay(windows).findViewById(R.id.tv_title)).getText().toString());
        // A paid trial is removed from the armed list.
        assertNull(AdDownloadManager.getInstance(app).findAwardByPackage(PKG));
        // Resuming shows the pending reward in a dialog and sets totalreward back to 0.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(MoneyFormatter.format(50f), ((TextView) dialog.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(0f, PrefsUtil.getFloat(app, "totalreward", 0), 0f);
    }

    @Test
    public void signInAppReportsItsInstallAndPaysAfterItsSignTimeAndItsBannerGoesWithTheApp() throws Exception {
        String pkg = "com.example.trial.two";
        tapDownload(pkg);
        waitFor(() -> reports().contains("3 102"));
        ServiceController<PackageChangedService> service = Robolectric.buildService(PackageChangedService.class).create();

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        waitFor(() -> reports().contains("4 102") && AdDownloadManager.getInstance(app).findAwardByPackage(pkg) != null);
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        waitFor(() -> overlay(windows) != null);
        // sign_time is 10 s, appOpenTime 30 s: the sign-in countdown pays (2035)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> PrefsUtil.getFloat(app, "totalreward", 0) != 0);
        // the user goes on to another app without tapping the success banner
        shadowOf(usage).addEvent("com.example.other", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Switching to another app takes the overlay down.
        waitFor(() -> overlay(windows) == null);
        service.destroy();

        // Only the sign-in payment was made.
        assertEquals(30f, PrefsUtil.getFloat(app, "totalreward", 0), 0f);
    }

    /**
     * The overlay is recognised by its tv_time view; other windows may also be attached.
     */
    private static View overlay(ShadowWindowManagerImpl windows) {
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.tv_time) != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void failedCompletionReportShowsTheFailDialogInsteadOfInstalling() throws Exception {
        // A complete APK is placed where the download would go, so no transfer is needed. Stopping
        // the server then makes only the completion report fail.
        File apk = new File(Downloader.getInstance().getDownloadDir(app) + ad(PKG).getDownloadFileName());
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(ApkFiles.content(PKG));
        }
        server.stop();

        tapDownload(PKG);
        // The fail dialog is the one with a tv_ok view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);

        // With the completion report failed, no installer is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signInPageShowsItsGridsAndBackHomeClosesTheAppList() throws Exception {
        activity.findViewById(R.id.tv_signin).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SigninActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent, as the system would start it.
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, intent).setup().get();

        assertEquals(6, ((GridView) signin.findViewById(R.id.gv_today)).getAdapter().getCount());
        assertEquals(8, ((GridView) signin.findViewById(R.id.gv_tomorrow)).getAdapter().getCount());
        signin.findViewById(R.id.tv_backhome).performClick();

        assertTrue(signin.isFinishing());
        // Back home also finishes the app list underneath.
        assertTrue(activity.isFinishing());
    }
}
