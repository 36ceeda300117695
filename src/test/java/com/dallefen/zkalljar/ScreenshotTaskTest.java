package com.dallefen.zkalljar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallefen.zkalljar.ad.AdTestBase;
import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.upimg.Zk_ImgFileListActivity;
import com.dallefen.zkalljar.upimg.Zk_ImgsActivity;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.EncodingUtils;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.zkwall.ZkWallServer;

/** The screenshot task, each screen started as its caller starts it, against the task-wall stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTaskTest extends AdTestBase {
    private ZkWallServer wall;
    /**
     * Every request sent to the shared server carries this device id, and sentBy filters on it to
     * keep other tests' requests out.
     */
    private String device;

    @Before
    public void setUp() throws Exception {
        wall = ZkWallServer.shared();
        Activity context = Robolectric.setupActivity(Activity.class);
        PrefsUtils.saveString(context, "appkey", "key1");
        PrefsUtils.saveString(context, "adid", "ad1");
        device = AppUtils.getDeviceId(context);
        PrefsUtils.saveString(context, "userid", "u1");
    }

    @Test
    public void expTaskClaimsTheTaskAndOpensItsDescription() throws Exception {
        Zk_ExpTask_Activity task = startExpTask();
        assertEquals("Stand-in screenshot task", text(task, "zk_ext_name"));
        click(task, "zk_ext_bt");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the claim, which sends exactly one lq_prts request.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = awaitStarted(task);
        assertEquals(Zk_ExtTaskDesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("printId"));
        assertEquals(1, next.getIntExtra("subStatue", 0));
        assertEquals(1, sentBy("printscreenController/lq_prts").size());
    }

    @Test
    public void extTaskDesShowsTheIdentityQrCode() throws Exception {
        Zk_ExtTaskDesActivity des = openDes();
        // currentUrl holds the 10-character date that goes into the code text.
        String date = des.currentUrl;
        assertEquals(10, date.length());
        assertTrue(des.timeText.getText().toString().startsWith(date));
        // The code text is task id, date and user id joined: "301" + date + "u1".
        assertEquals("301" + date + "u1", readQr(code(des), Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)));
    }

    @Test
    public void uploadOfPickedScreenshotsIsListedBack() throws Exception {
        // The upload screen reads codes with no decoding hints, which misses about 1 in 100 clean codes
        // of such a text (task id, date, user id): the user is one whose code of today it reads.
        Zk_ExtTaskDesActivity des = openDes();
        // Each pass takes another user id and reopens the description so the code is redrawn. It
        // stops at the first user whose code reads with no hints.
        for (int i = 2; readQr(code(des), null) == null; i++) {
            PrefsUtils.saveString(des, "userid", "u" + i);
            des = openDes();
        }
        File shot = screenshot("shot.png", code(des));
        Intent upload = uploadIntent(des);
        Zk_Upimg_Activity first = Robolectric.buildActivity(Zk_Upimg_Activity.class, upload).setup().get();
        // The picker comes back with a new intent carrying "files" and type "1", as the picker
        // test asserts; here that intent is built directly.
        Intent picked = new Intent(first, Zk_Upimg_Activity.class);
        picked.putStringArrayListExtra("files", new ArrayList<String>(Arrays.asList(shot.getPath())));
        picked.putExtra("type", "1");
        Zk_Upimg_Activity upimg = Robolectric.buildActivity(Zk_Upimg_Activity.class, picked).setup().get();
        click(upimg, "zk_ui_upImg");
        // With the account field empty the upload is refused before it starts, so the progress bar
        // stays hidden.
        assertEquals("请填写Account name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(upimg, "zk_ui_pbb").getVisibility());
        upimg.reserveInput1.setText("me");
        click(upimg, "zk_ui_upImg");
        // The screen finishes only after a successful upload.
        await(upimg::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = sentBy("printscreenController/savePrtScAdlog_issm").get(0);
        assertEquals("成功", sent.get("reason"));
        assertEquals("me", sent.get("reserve1"));

        // Reopening with the original intent lists the uploaded image back from the server.
        Zk_Upimg_Activity again = Robolectric.buildActivity(Zk_Upimg_Activity.class, upload).setup().get();
        await(() -> again.imageUrls.size() == 1);

        Zk_ExpTask_Activity task = startExpTask();
        // Once the upload is on record, requestState is 1, and the button only reports that the
        // task is under review.
        await(() -> task.requestState == 1);
        click(task, "zk_ext_bt");
        assertEquals("任务审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadWithNothingPickedAsksForImages() throws Exception {
        Zk_Upimg_Activity upimg = Robolectric.buildActivity(Zk_Upimg_Activity.class, uploadIntent()).setup().get();
        click(upimg, "zk_ui_upImg");
        assertEquals("请选择需要上传的图片！", ShadowToast.getTextOfLatestToast());
        assertTrue(sentBy("printscreenController/savePrtScAdlog_issm").isEmpty());
    }

    @Test
    public void pickerHandsTheChosenPathsToTheUploadScreen() throws Exception {
        // Any code image will do here; only the file paths are checked.
        File shot = screenshot("a.png", EncodingUtils.createQRCode("x", 120, 120, null));
        FakeMedia.paths = Arrays.asList(shot.getPath(), screenshot("b.png", EncodingUtils.createQRCode("y", 120, 120, null)).getPath());
        // Registered under the MediaStore authority, so the picker's image queries reach
        // FakeMedia.
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        Zk_Upimg_Activity upimg = Robolectric.buildActivity(Zk_Upimg_Activity.class, uploadIntent()).setup().get();
        click(upimg, "zk_ui_selectImg");
        Zk_ImgFileListActivity folders = Robolectric.buildActivity(Zk_ImgFileListActivity.class, awaitStarted(upimg)).setup().get();
        ListView list = (ListView) view(folders, "listView1");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Zk_ImgsActivity images = Robolectric.buildActivity(Zk_ImgsActivity.class, awaitStarted(folders)).setup().get();
        GridView grid = (GridView) view(images, "gridView1");
        // Only the first image is checked, so the counter reads one and one path comes back.
        grid.getAdapter().getView(0, null, grid).findViewById(ResourceUtils.getResourceId(images, "id", "checkBox1")).performClick();
        assertEquals("已选择(1)张", text(images, "button3"));
        click(images, "button2");
        Intent back = awaitStarted(images);
        assertEquals(Zk_Upimg_Activity.class.getName(), back.getComponent().getClassName());
        assertEquals(Arrays.asList(shot.getPath()), back.getStringArrayListExtra("files"));
        assertEquals("1", back.getStringExtra("type"));
    }

    @Test
    public void viewerOpensOnTheTappedImage() throws Exception {
        Zk_Upimg_Activity upimg = Robolectric.buildActivity(Zk_Upimg_Activity.class, uploadIntent()).setup().get();
        // The second image slot opens the viewer at page index 1.
        click(upimg, "zk_ui_img2");
        Intent viewer = awaitStarted(upimg);
        Zk_ScanImg_Activity scan = Robolectric.buildActivity(Zk_ScanImg_Activity.class, viewer).setup().get();
        assertEquals(1, ((ViewPager) view(scan, "zk_simg_vp")).getCurrentItem());
    }

    @Test
    public void downloadedAppGoesToTheInstallerOnlyWhenFetched() throws Exception {
        Zk_ExpTask_Activity task = startExpTask();
        // The server does not serve this path, so the download fails and no installer may start.
        task.downloadUrl = wall.baseUrl + "missing.apk";
        click(task, "zk_ext_down");
        await(() -> !wall.received("missing.apk").isEmpty());
        // The sleep gives the failed download time to post its result, and the idle runs it before
        // checking that nothing started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(task).getNextStartedActivity());

        // The task's own URL is fetched into a non-empty file and handed to the installer as a
        // package archive.
        task.downloadUrl = screenshotTask().getUrl();
        click(task, "zk_ext_down");
        Intent install = awaitStarted(task);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(task.downloadFile.length() > 0);
    }

    // ---- helpers

    /** The stand-in's screenshot task, as the task list reads it. */
    private WallTask screenshotTask() {
        // This goes through the same parser as the task list. jfqType 3 is the task the rest of
        // this class drives.
        for (WallTask t : ResponseParser.parseAdList(HttpClient2.get(ApiUrls.findJfqUrl + "appkey=key1&deviceid=" + device)).getTasks()) {
            if (t.getJfqType() == 3) {
                return t;
            }
        }
        throw new AssertionError("no screenshot task");
    }

    private Zk_ExpTask_Activity startExpTask() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zk_ExpTask_Activity.class);
        intent.putExtra("data", screenshotTask());
        Zk_ExpTask_Activity task = Robolectric.buildActivity(Zk_ExpTask_Activity.class, intent).setup().get();
        // Returns only after the screen has queried the task state for this device, so later
        // clicks see that state.
        await(() -> !sentBy("printscreenController/find_printstask").isEmpty());
        return task;
    }

    /** What this test's device sent to the stand-in on a path. */
    private List<Map<String, String>> sentBy(String path) {
        return wall.received(path).stream().filter(p -> device.equals(p.get("deviceid"))).collect(Collectors.toList());
    }

    /** The extras ExpTask hands to the description once the task is claimed. */
    private Intent desIntent() {
        // These extra names must match what the description screen reads, spelling included.
        WallTask t = screenshotTask();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zk_ExtTaskDesActivity.class);
        intent.putExtra("printId", String.valueOf(t.getPrintScreenId()));
        intent.putExtra("img1", t.getImg1());
        intent.putExtra("img2", t.getImg2());
        intent.putExtra("img3", t.getImg3());
        intent.putExtra("downMoeny", String.valueOf(t.getPrice()));
        intent.putExtra("appName", t.getName());
        intent.putExtra("taskid", t.getTaskId());
        intent.putExtra("subStatue", 1);
        intent.putExtra("reserve1", t.getReserve1());
        intent.putExtra("reserve2", t.getReserve2());
        intent.putExtra("reserve3", t.getReserve3());
        intent.putExtra("adplanid", t.getAdPlanId());
        intent.putExtra("taskName", t.getName());
        intent.putExtra("path", t.getTaskUrl());
        return intent;
    }

    /** The description screen once its QR code is shown. */
    private Zk_ExtTaskDesActivity openDes() throws Exception {
        Zk_ExtTaskDesActivity des = Robolectric.buildActivity(Zk_ExtTaskDesActivity.class, desIntent()).setup().get();
        await(() -> des.currentUrl != null);
        return des;
    }

    private static Bitmap code(Zk_ExtTaskDesActivity des) {
        return ((BitmapDrawable) des.codeImage.getDrawable()).getBitmap();
    }

    /** The upload screen as the description's button opens it. */
    private Intent uploadIntent(Zk_ExtTaskDesActivity des) throws Exception {
        click(des, "zk_extdes_bt");
        return awaitStarted(des);
    }

    private Intent uploadIntent() throws Exception {
        return uploadIntent(openDes());
    }

    /** A picked screenshot of a code. */
    private static File screenshot(String name, Bitmap code) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the saved screenshot keeps the code readable.
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The code's text, or null where it is not found; the screen's code is a clean image, read as one with PURE_BARCODE. */
    public static String readQr(Bitmap bitmap, Map<DecodeHintType, ?> hints) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // One ARGB int per pixel: a 120×120 code needs 14400.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private static View view(Activity activity, String id) {
        return activity.findViewById(ResourceUtils.getResourceId(activity, "id", id));
    }

    private static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static void click(Activity activity, String id) {
        view(activity, id).performClick();
    }

    private static Intent awaitStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent; getNextStartedActivity removes it from the
        // queue, so it is kept on the poll that finds it.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The phone's image store, holding the given files. */
    public static final class FakeMedia extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. It must be set before
         * setupContentProvider.
         */
        static List<String> paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column, the file path, is supplied, one row per path.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
