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
import java.nio.file.Files;
import java.util.Arrays;

import stubs.api.ApiServer;
import stubs.api.ApkFiles;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    private ApiServer server;
    private String completedPath;
    private int errorCode;

    @Before
    public void setUp() throws Exception {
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
        Arrays.fill(expected, 0, 5000, (byte) 0);
        try (FileOutputStream out = new FileOutputStream(dir + "one.apk.tmp")) {
            out.write(expected, 0, 5000);
        }
        downloader.addListener(new Recorder());

        downloader.addTask(cx, server.url().replace("/index.php/server2", "/apk/" + pkg + ".apk"), "one.apk");
        for (int i = 0; i < 500 && completedPath == null && errorCode == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(0, errorCode);
        assertEquals(dir + "one.apk", completedPath);
        assertArrayEquals(expected, Files.readAllBytes(new File(completedPath).toPath()));
        assertFalse(new File(dir + "one.apk.tmp").exists());
    }

    private class Recorder implements DownloadListener2 {
        public void onComplete(Context context, String strUrl, String path, String filePath) {
            completedPath = filePath;
        }

        public void onError2(Context context, String strUrl, int code, String message) {
            errorCode = code;
        }

        public void onTaskExists(Context context, String strUrl) {
        }

        public void onFileExists(Context context, String strUrl, String filePath) {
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
