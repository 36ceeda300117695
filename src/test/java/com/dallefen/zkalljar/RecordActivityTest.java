package com.dallefen.zkalljar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.ListView;

import com.dallefen.zkalljar.ad.AdTestBase;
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

import stubs.zkwall.ZkWallServer;

/** The browse and forward records the task-wall stand-in holds, in the records screen's two tabs. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest extends AdTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The nanoTime suffix keeps this user's records apart from those other tests leave on the
     * shared server, so the row counts of 1 and 2 below hold.
     */
    private final String user = "recorder" + System.nanoTime();

    @Before
    public void holdRecords() throws Exception {
        ZkWallServer wall = ZkWallServer.shared();
        PrefsUtils.saveString(app, "appkey", "key1");
        PrefsUtils.saveString(app, "userid", user);
        // One browse record worth 8 and two forward records. In the forward tab a last argument of
        // 1 shows as 已审核 and 0 as 待审核, in the order added.
        wall.addRecord(user, false, "Read article", 8, 0);
        wall.addRecord(user, true, "Forwarded article", 5, 1);
        wall.addRecord(user, true, "Forwarded again", 3, 0);
    }

    private Zk_Record_Activity open() {
        return Robolectric.buildActivity(Zk_Record_Activity.class).setup().get();
    }

    /**
     * A null convertView makes the adapter inflate a fresh row, so a row can be read without a
     * layout pass.
     */
    private static String rowText(ListView list, int row, String id) {
        return findTextById(list.getAdapter().getView(row, null, list), id);
    }

    private static String findTextById(android.view.View row, String id) {
        return ((android.widget.TextView) row.findViewById(ResourceUtils.getResourceId(row.getContext(), "id", id))).getText().toString();
    }

    @Test
    public void listsBrowseRecordsThenForwardRecordsOnTabClick() throws Exception {
        Zk_Record_Activity activity = open();
        // Records load asynchronously, so this polls until the browse adapter holds its one row.
        await(() -> activity.scanFragment.listView.getAdapter().getCount() == 1);
        assertEquals("Read article", rowText(activity.scanFragment.listView, 0, "zk_item_rs_content"));
        // The amount is shown with a leading plus: 8 becomes "+8".
        assertEquals("+8", rowText(activity.scanFragment.listView, 0, "zk_item_rs_money"));

        activity.forwardTab.performClick();
        // The forward list exists only once its tab has been opened, hence the null check.
        await(() -> activity.forwardFragment.listView != null && activity.forwardFragment.listView.getAdapter().getCount() == 2);
        assertTrue(activity.forwardTab.isSelected());
        assertFalse(activity.browseTab.isSelected());
        ListView forwards = activity.forwardFragment.listView;
        assertEquals("Forwarded article", rowText(forwards, 0, "zk_item_rf_content"));
        assertEquals("已审核", rowText(forwards, 0, "zk_item_rf_statue"));
        assertEquals("待审核", rowText(forwards, 1, "zk_item_rf_statue"));

        activity.browseTab.performClick();
        await(() -> activity.scanFragment.listView != null && activity.scanFragment.listView.getAdapter().getCount() == 1);
    }

    @Test
    public void explainButtonShowsDialogThatClosesAndBackFinishes() {
        Zk_Record_Activity activity = open();
        activity.findViewById(ResourceUtils.getResourceId(activity, "id", "zk_all_record")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ResourceUtils.getResourceId(activity, "id", "zk_explain_close")).performClick();
        assertFalse(dialog.isShowing());

        activity.findViewById(ResourceUtils.getResourceId(activity, "id", "zk_all_back")).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadSaysSo() throws Exception {
        // An empty user id makes the load fail. The toast comes after the background call, so it
        // is awaited.
        PrefsUtils.saveString(app, "userid", "");
        open();
        await(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
