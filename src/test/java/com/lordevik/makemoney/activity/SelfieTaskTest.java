package com.lordevik.makemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lordevik.makemoney.AppStart;
import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.PhotoAdapter;
import com.lordevik.makemoney.event.CommitEvent;
import com.lordevik.makemoney.http.bean.Res4040Bean;
import com.lordevik.makemoney.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubs.api.ApiServer;
import stubs.lottery.LotteryServer;
import stubs.wechat.WeChatServer;

/** The selfie task: from its home row the details screen (4040), then the photo screen (4041, uploads 4042), against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SelfieTaskTest {

    private ApiServer server;
    private WeChatServer weChat;
    private LotteryServer lottery;
    private String uId;

    public static class CommitListener {
        final List<CommitEvent> events = new ArrayList<CommitEvent>();

        @Subscribe
        public void onCommit(CommitEvent event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        StandInSupport.useOneStorageRoot();
        server = new ApiServer();
        weChat = new WeChatServer();
        lottery = new LotteryServer();
        // Sends the app to these three servers; tearDown stops the same three.
        AppStart.useStandIns(server, weChat, lottery);
        uId = StandInSupport.login(RuntimeEnvironment.getApplication(), "小红");
        // With the camera granted, the tap in openTask goes straight on to the photo screen; the
        // denied test revokes this.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        AppStart.stopStandIns(server, weChat, lottery);
    }

    /** Opens the details screen, waits for 4040's task and taps "start" (camera granted). */
    private Intent openTask(PhotographDetailsActivity details) {
        // The name fills in only once 4040 has answered, so the tap waits for it.
        final TextView name = (TextView) details.findViewById(R.id.tv_task_name);
        StandInSupport.waitFor(() -> name.getText().length() > 0);
        details.findViewById(R.id.btn_task).performClick();
        // Peek waits without taking the Intent off the queue; the get below then takes it, so
        // later checks do not see it again.
        StandInSupport.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void homeRowOpensTheDetailsWhichShowTheTaskAndOpenThePhotoScreenWithIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("", uId)).setup().get();
        main.findViewById(R.id.rl_zpzq).performClick();
        PhotographDetailsActivity details = (PhotographDetailsActivity) AppStart.next(main);
        Intent photos = openTask(details);

        assertEquals("自拍任务", ((TextView) details.findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("¥ 2", ((TextView) details.findViewById(R.id.tv_task_money)).getText().toString());
        assertEquals("剩余50次", ((TextView) details.findViewById(R.id.tv_task_num)).getText().toString());
        assertEquals("按示例拍两张照片", ((TextView) details.findViewById(R.id.tv_task_desc)).getText().toString());
        assertEquals(PhotographActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("1", ((Res4040Bean) photos.getSerializableExtra("bean")).task_id);
    }

    @Test
    public void cameraDeniedForGoodIsNotAskedForAgain() {
        // Overrides the grant from setUp for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PhotographDetailsActivity details = Robolectric.buildActivity(PhotographDetailsActivity.class).setup().get();
        details.findViewById(R.id.btn_task).performClick();
        StandInSupport.denyRequest(details);
        assertEquals("请在系统设置中允许相机权限", ShadowToast.getTextOfLatestToast());
        // Nothing at all may be started after the refusal, not just the photo screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Takes a photo for row position with the "camera": writes a JPEG where the screen asked and answers with data. */
    private byte[] takePhoto(PhotographActivity screen, ListView list, int position, int color, Intent data) throws Exception {
        // Child 0 is the list header, so item position p is child p + 1.
        list.getChildAt(position + 1).findViewById(R.id.iv_photo).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择图片", ((TextView) choose.findViewById(android.R.id.message)).getText().toString());
        // The positive button picks the camera; the gallery test uses the negative one.
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the camera start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction())) { // skip the screens' own starts
            camera = shadowOf(screen).getNextStartedActivityForResult();
        }
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The screen names the file it expects through EXTRA_OUTPUT and looks for it under
        // Pictures/99赚钱. With no real camera, the JPEG is written there by hand.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "99赚钱/" + output.getLastPathSegment());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A single colour per photo tells the two uploads apart.
        photo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data Intent may be empty or null, so the screen has to read the photo from the file
        // rather than from the result.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, data);
        final PhotoAdapter adapter = (PhotoAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The bitmap loads in the background; returning earlier could race the next photo.
        StandInSupport.waitFor(() -> adapter.getItem(position).bitmap != null);
        // These are the bytes as written, so the upload can be compared byte for byte.
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void photoScreenChecksPhoneAndPhotosThenUploadsEachInOrderAndCommits() throws Exception {
        CommitListener listener = new CommitListener();
        EventBusUtil.registerEvent(listener);
        PhotographDetailsActivity details = Robolectric.buildActivity(PhotographDetailsActivity.class).setup().get();
        PhotographActivity screen = Robolectric.buildActivity(PhotographActivity.class, openTask(details)).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        // A count of 3 means the header plus the two items.
        StandInSupport.waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter && list.getAdapter().getCount() == 3);
        // Nothing is laid out under Robolectric until this is done. A 2000 px height makes every
        // row a child, so getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // The phone field sits in the list header.
        EditText phone = (EditText) list.findViewById(R.id.tv_task_remind);

        // Ten digits are refused. With eleven, the photo check comes next, so the phone is checked
        // before the photos.
        phone.setText("1380013800");
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("您还有任务未完成，请完成后再提交", ShadowToast.getTextOfLatestToast());

        // The camera answers with an Intent that has no "data" extra, then with none at all.
        byte[] first = takePhoto(screen, list, 0, Color.RED, new Intent());
        // Without the pause both photos could get the same file name, and the second would
        // overwrite the first.
        Thread.sleep(1100); // photo files are named to the second
        byte[] second = takePhoto(screen, list, 1, Color.BLUE, null);

        screen.findViewById(R.id.btn_commit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the negative button is the one that goes on to upload.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The screen finishes only after both uploads, so the checks below see them all.
        StandInSupport.waitFor(screen::isFinishing);

        List<JSONObject> uploads = server.uploads();
        assertEquals(2, uploads.size());
        assertEquals("1", uploads.get(0).getString("ph_id"));
        // Photos go up in list order. rec_id counts from 0, and only the last upload has is_end 1.
        assertEquals(0, uploads.get(0).getInt("rec_id"));
        assertEquals(0, uploads.get(0).getInt("is_end"));
        // phone, sex and code are checked on the first upload only.
        assertEquals("13800138000", uploads.get(0).getString("phone"));
        assertEquals(1, uploads.get(0).getInt("sex"));
        assertEquals("P1", uploads.get(0).getString("code"));
        assertTrue(java.util.Arrays.equals(first, Base64.getDecoder().decode(uploads.get(0).getString("photo"))));
        assertEquals("2", uploads.get(1).getString("ph_id"));
        assertEquals(1, uploads.get(1).getInt("rec_id"));
        assertEquals(1, uploads.get(1).getInt("is_end"));
        assertTrue(java.util.Arrays.equals(second, Base64.getDecoder().decode(uploads.get(1).getString("photo"))));

        assertEquals("全部照片上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, listener.events.size());
        assertEquals(200f, listener.events.get(0).money, 0);
        // A finished upload also closes the details screen it came from.
        assertTrue(details.isFinishing());
        EventBusUtil.unregisterEvent(listener);
    }

    /**
     * Opens the photo screen directly with a bean that carries only task_id, skipping the details
     * screen.
     */
    private static PhotographActivity photoScreen(String taskId) {
        Res4040Bean task = new Res4040Bean();
        task.task_id = taskId;
        return Robolectric.buildActivity(PhotographActivity.class, new Intent().putExtra("bean", task)).setup().get();
    }

    @Test
    public void submitWithoutTheItemListAsksForThePhotos() {
        PhotographActivity screen = photoScreen("9"); // the stand-in knows no task 9: 4041 fails
        // The first toast is the one from the failed 4041.
        StandInSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        ((EditText) screen.findViewById(R.id.tv_task_remind)).setText("13800138000");
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("您还有任务未完成，请完成后再提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryImageWithoutAFilePathIsNotTaken() {
        PhotographActivity screen = photoScreen("1");
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        // Waits only for the adapter, not for a count; child 1 is then the first item row.
        StandInSupport.waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        while (!Intent.ACTION_PICK.equals(gallery.intent.getAction())) {
            gallery = shadowOf(screen).getNextStartedActivityForResult();
        }
        Uri cloudItem = Uri.parse("content://photos.example/images/7"); // a cloud gallery's item
        RoboCursor cursor = new RoboCursor();
        // A DATA column holding null gives the screen no file path for the picked item.
        cursor.setColumnNames(java.util.Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] {{null}});
        shadowOf(screen.getContentResolver()).setCursor(cloudItem, cursor);
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(cloudItem));
        assertEquals("无法读取该图片，请换一张", ShadowToast.getTextOfLatestToast());
    }
}
