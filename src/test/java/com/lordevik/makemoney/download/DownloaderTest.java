package com.lordevik.makemoney.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.api.ApiServer;
import stubs.api.ApkFiles;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    private ApiServer server;
    private String completedPath;
    private String existingPath;
    /**
     * Zero means no onError yet; waitForTheEnd stops on any nonzero code.
     */
    private int errorCode;

    @Before
    public void setUp() throws Exception {
        // Clears the singleton so each test gets a Downloader with no tasks or listeners left over
        // from an earlier test. The field name ties this to Downloader's code.
        Field instance = Downloader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = new ApiServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resumedDownloadContinuesTheTempFileAndRenamesIt() throws Exception {
        Context cx = RuntimeEnvironment.getApplication();
        String pkg = "com.example.trial.one";
        byte[] apk = ApkFiles.content(pkg);
        Downloader downloader = Downloader.getInstance();
        String dir = downloader.getDownloadDir(cx);
        // the part already on disk differs from the server's bytes, so only a resumed download keeps it
        byte[] expected = apk.clone();
        // With 5000 zeroed bytes on disk, a resumed download should ask only for byte 5000 onward.
        // The finished file is then 5000 zeros followed by apk[5000..].
        Arrays.fill(expected, 0, 5000, (byte) 0);
        // The partial file is named as the target plus ".tmp", the name Downloader continues from
        // and removes (see the last assert).
        try (FileOutputStream out = new FileOutputStream(dir + "one.apk.tmp")) {
            out.write(expected, 0, 5000);
        }
        // The listener is added before addTask so that no callback is missed.
        downloader.addListener(new Recorder());

        downloader.addTask(cx, apkUrl(pkg), "one.apk");
        waitForTheEnd();

        assertEquals(0, errorCode);
        assertEquals(dir + "one.apk", completedPath);
        assertArrayEquals(expected, Files.readAllBytes(new File(completedPath).toPath()));
        assertFalse(new File(dir + "one.apk.tmp").exists());
    }

    @Test
    public void stoppedRequestFinishingLateLeavesTheReaddedTaskRunning() throws Exception {
        Context cx = RuntimeEnvironment.getApplication();
        Downloader downloader = Downloader.getInstance();
        String dir = downloader.getDownloadDir(cx);
        String url = apkUrl("com.example.trial.two");
        downloader.addListener(new Recorder());
        downloader.addTask(cx, url, "old.apk");
        // the first request reads the whole file; its completion waits on the main looper
        for (int i = 0; i < 500 && new File(dir + "old.apk.tmp").length() < ApkFiles.SIZE; i++) {
            Thread.sleep(10);
        }
        // Extra time for the first request to post its completion. The main looper is not idled
        // here, so that completion stays queued until waitForTheEnd runs it.
        Thread.sleep(200);

        // The same URL is stopped and added again under a new name. When the late completion of
        // the first request runs, it must neither report old.apk nor end the new task.
        downloader.stopTask(cx, url);
        downloader.addTask(cx, url, "new.apk");
        waitForTheEnd();

        assertEquals(0, errorCode);
        assertEquals(dir + "new.apk", completedPath);
    }

    @Test
    public void firstTaskLooksForItsFileInTheDefaultFolder() throws Exception {
        Context cx = RuntimeEnvironment.getApplication();
        // no storage card here, so the default folder is the app's own
        File apk = new File(cx.getFilesDir(), "two.apk");
        // An empty file is enough; its existence at that path is what is checked.
        apk.createNewFile();
        Downloader.getInstance().addListener(new Recorder());

        Downloader.getInstance().addTask(cx, apkUrl("com.example.trial.two"), "two.apk");

        // Checked without running the looper, so onFileExists has to arrive before addTask
        // returns.
        assertEquals(apk.getAbsolutePath(), existingPath);
    }

    private String apkUrl(String pkg) {
        // Replaces the API path with /apk/<pkg>.apk, e.g. .../apk/com.example.trial.two.apk. This
        // only changes anything if url() ends in /index.php/server2.
        return server.url().replace("/index.php/server2", "/apk/" + pkg + ".apk");
    }

    private void waitForTheEnd() throws InterruptedException {
        // At most 500 × 10 ms, about five seconds. It returns quietly on timeout and leaves the
        // failure to the asserts that follow.
        for (int i = 0; i < 500 && completedPath == null && errorCode == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private class Recorder implements DownloadListener {
        public void onComplete(Context context, String strUrl, String path, String filePath) {
            completedPath = filePath;
        }

        public void onError(Context context, String strUrl, int code, String message) {
            errorCode = code;
        }

        public void onTaskExists(Context context, String strUrl) {
        }

        public void onFileExists(Context context, String strUrl, String filePath) {
            existingPath = filePath;
        }

        public void onProgress(Context context, String strUrl, String path, float progress, long position, long total,
                float speed, long time) {
        }

        public void onStopped(Context context, String strUrl, long position, String path) {
        }

        public void onTaskAdded(String strUrl, boolean result) {
        }

        public void onSuccess(Context context, String strUrl, String savedPath) {
        }
    }
}
