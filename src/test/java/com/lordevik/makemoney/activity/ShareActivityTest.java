package com.lordevik.makemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lordevik.makemoney.MainApplication;
import com.lordevik.makemoney.R;
import com.lordevik.makemoney.http.util.BitmapSaver;
import com.lordevik.makemoney.view.imagecoverflow.CoverFlowView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubs.api.ApiServer;

/** ShareActivity as the home screen opens it: with the cached share images' paths. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ApiServer server;
    private String uId;

    @Before
    public void setUp() throws Exception {
        StandInSupport.useOneStorageRoot();
        server = new ApiServer();
        // Points the app at this server. It is cleared in tearDown so later tests do not inherit
        // it.
        System.setProperty("makemoney.api.url", server.url());
        uId = StandInSupport.login(RuntimeEnvironment.getApplication(), "小红");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("makemoney.api.url");
    }

    private ShareActivity startWithImages(int... colors) {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < colors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            // BitmapSaver returns the saved path; the colour marks which image ends up on top.
            paths.add(BitmapSaver.save(RuntimeEnvironment.getApplication(), bitmap, "share" + i + ".jpg"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putStringArrayListExtra("bitmaps", paths);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /**
     * Drags from 70% to 35% of the width in 60 ms. The tests expect this to move the top image on
     * by exactly one.
     */
    private static void swipeLeft(CoverFlowView<?> view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f, from = view.getWidth() * 0.7f, to = view.getWidth() * 0.35f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
    }

    /**
     * The centre pixel avoids edges, where scaling and JPEG blur colours most.
     */
    private static int centreColor(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * JPEG does not keep exact colours, so each channel may differ by up to 15. The message shows
     * the actual colour in hex.
     */
    private static void assertColorNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void showsTheIncomeAndSavesTheChosenImageToAFileItOffersToOpen() {
        // Credits are in hundredths: 150 shows as ¥1.5, 300 as ¥3 and 25 as ¥0.25, with trailing
        // zeros dropped.
        server.credit(uId, ApiServer.SCAN, 150, "扫码");
        server.credit(uId, ApiServer.RECRUIT, 300, "收徒");
        server.credit(uId, ApiServer.APPRENTICE_SHARE, 25, "提成");
        ShareActivity share = startWithImages(Color.RED, Color.BLUE);
        final TextView scan = (TextView) share.findViewById(R.id.tv_smsy_money);
        StandInSupport.waitFor(() -> scan.getText().toString().equals("¥1.5"));
        // Read without waiting, so these two are expected to fill in from the same answer as the
        // scan field.
        assertEquals("¥3", ((TextView) share.findViewById(R.id.tv_sdsy_money)).getText().toString());
        assertEquals("¥0.25", ((TextView) share.findViewById(R.id.tv_sdtc_money)).getText().toString());

        CoverFlowView<?> coverFlow = (CoverFlowView<?>) share.findViewById(R.id.coverflow);
        assertEquals(0, coverFlow.getTopImageIndex());
        swipeLeft(coverFlow);
        // Image 1 (blue) is now on top, so the saved file must be blue.
        assertEquals(1, coverFlow.getTopImageIndex());

        share.findViewById(R.id.ll_savetolocal).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存成功，是否打开图片？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        Uri uri = view.getData();
        // The image is opened through the FileProvider URI; its last segment names the file under
        // Pictures/99赚钱.
        assertEquals("com.lordevik.makemoney.fileprovider", uri.getAuthority());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "99赚钱/" + uri.getLastPathSegment());
        assertColorNear(Color.BLUE, centreColor(BitmapFactory.decodeFile(saved.getPath())));
    }

    @Test
    public void sharingSendsTheChosenImageToWeChatMomentsOrAFriend() {
        final List<BaseReq> sent = new ArrayList<BaseReq>();
        // Records every sendReq. Methods returning boolean answer true and all others null, so no
        // real WeChat call is made.
        MainApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        ShareActivity share = startWithImages(Color.RED, Color.BLUE, Color.GREEN);
        // One swipe puts the blue image of the three on top.
        swipeLeft((CoverFlowView<?>) share.findViewById(R.id.coverflow));

        share.findViewById(R.id.ll_moments).performClick();
        share.findViewById(R.id.ll_friends).performClick();

        // One request per click, in click order: moments first, then a friend.
        assertEquals(2, sent.size());
        SendMessageToWX.Req moments = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(1)).scene);
        byte[] image = ((WXImageObject) moments.message.mediaObject).imageData;
        assertColorNear(Color.BLUE, centreColor(BitmapFactory.decodeByteArray(image, 0, image.length)));
        Bitmap thumb = BitmapFactory.decodeByteArray(moments.message.thumbData, 0, moments.message.thumbData.length);
        // The thumbnail is 120 wide although the source image is only 60 wide.
        assertEquals(120, thumb.getWidth());
        assertColorNear(Color.BLUE, centreColor(thumb));
    }
}
