package com.dallefen.zkalljar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dallefen.zkalljar.ad.AdTestBase;
import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import stubs.zkwall.ZkWallServer;

/** The browse task against the task-wall stand-in, started with the task as the list hands it on. */
@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest extends AdTestBase {
    private ZkWallServer wall;
    private WallTask task;
    private Zk_Browse_Activity activity;

    @Before
    public void openTask() throws Exception {
        wall = ZkWallServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        // Saved before the task list is requested; the stored appkey matches the one in the
        // request.
        PrefsUtils.saveString(app, "appkey", "key1");
        PrefsUtils.saveString(app, "adid", "ad1");
        PrefsUtils.saveString(app, "userid", "reader");
        for (WallTask t : ResponseParser.parseAdList(HttpClient2.get(ApiUrls.findJfqUrl + "appkey=key1")).getTasks()) {
            // The last task of type 2 in the list is the one opened. If there is none, task stays
            // null.
            if (t.getJfqType() == 2) {
                task = t;
            }
        }
        // The task travels in the "data" extra, as the list passes it on.
        Intent intent = new Intent(app, Zk_Browse_Activity.class).putExtra("data", task);
        activity = Robolectric.buildActivity(Zk_Browse_Activity.class, intent).setup().get();
    }

    @Test
    public void showsPictureAndRewardsReadingWhenCountdownEnds() throws Exception {
        // Waits until both the picture and the task text have loaded.
        await(() -> activity.imageView.getDrawable() != null && activity.taskTextView.getText().length() > 0);
        String device = AppUtils.getDeviceId(activity);
        // The task text ends with this device's ID on its own line.
        assertTrue(activity.taskTextView.getText().toString().endsWith("\n" + device));

        // Ten seconds of main-looper time lets the reading countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> "成功获取奖励".equals(ShadowToast.getTextOfLatestToast()));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent score = sent.get(sent.size() - 1);
        assertEquals("com.zkwall.GET_BROWSE_SCORE", score.getAction());
        // The score is the task's price cut to an int, so 2.5 would send 2.
        assertEquals((int) task.getPrice(), score.getIntExtra("score", -1));
        // The wall credits the same points to this device.
        assertEquals((int) task.getPrice(), wall.pointsOf(device));
    }

    @Test
    public void readButtonOpensArticlePageThatSharesTheSameLink() {
        // Reading opens the article page with the task's link, text ID, image, ad plan and title.
        activity.findViewById(ResourceUtils.getResourceId(activity, "id", "zk_browse_read")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Zk_WebView_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(task.getUrl(), started.getStringExtra("url"));
        assertEquals(task.getTextId(), started.getStringExtra("tid"));
        assertEquals(task.getImg(), started.getStringExtra("img"));
        assertEquals(task.getAdPlanId(), started.getStringExtra("adplanid"));
        assertEquals(task.getTxtName(), started.getStringExtra("txtname"));

        Zk_WebView_Activity page = Robolectric.buildActivity(Zk_WebView_Activity.class, started).setup().get();
        // The article page loads exactly the task's link.
        assertEquals(task.getUrl(), shadowOf(page.<android.webkit.WebView>findViewById(ResourceUtils.getResourceId(page, "id", "zk_web_webview"))).getLastLoadedUrl());

        page.findViewById(ResourceUtils.getResourceId(page, "id", "zk_all_record")).performClick();
        page.sharePopup.getContentView().findViewById(ResourceUtils.getResourceId(page, "id", "zk_share_wxp")).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getResourceId(page, "id", "zk_dialog_ok")).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sharing from the article page copies the same title and link as the browse screen.
        assertEquals(task.getTxtName() + "\n" + activity.shareWebUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void copyShareCopiesTitleAndLink() {
        activity.findViewById(ResourceUtils.getResourceId(activity, "id", "zk_browse_for")).performClick();
        activity.popupWindow.getContentView().findViewById(ResourceUtils.getResourceId(activity, "id", "zk_share_wxp")).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getResourceId(activity, "id", "zk_dialog_ok")).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(task.getTxtName() + "\n" + activity.shareWebUrl, text);
        // The shared link ends with this task's text ID.
        assertTrue(activity.shareWebUrl.endsWith("&tid=" + task.getTextId()));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void momentsShareSendsPictureAndText() throws Exception {
        activity.findViewById(ResourceUtils.getResourceId(activity, "id", "zk_browse_for")).performClick();
        activity.popupWindow.getContentView().findViewById(ResourceUtils.getResourceId(activity, "id", "zk_share_wx")).performClick();
        Intent[] shared = new Intent[1];
        // Waits because the share starts only after the picture is written; the array lets the
        // lambda keep the intent.
        await(() -> (shared[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", shared[0].getComponent().getClassName());
        assertEquals(task.getTxtName() + "\n" + activity.shareWebUrl, shared[0].getStringExtra("Kdescription"));
        Uri picture = shared[0].<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        // The picture is written under com.zkalljar as zkjar.jpg and must not be empty.
        assertTrue(picture.getPath().endsWith("/com.zkalljar/zkjar.jpg"));
        assertTrue(new File(picture.getPath()).length() > 0);
    }
}
