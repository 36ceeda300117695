package com.dallefen.zkalljar.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.zkwall.ZkWallServer;

@RunWith(RobolectricTestRunner.class)
public class TaskAdapterTest {

    @Test
    public void showsEachParsedTaskByItsType() throws Exception {
        // Called only to make sure the shared wall server is running before the request.
        ZkWallServer.shared();
        List<WallTask> tasks = ResponseParser.parseAdList(HttpClient2.get(ApiUrls.findJfqUrl + "appkey=k&deviceid=d4")).getTasks();
        Context context = RuntimeEnvironment.getApplication();
        TaskAdapter adapter = new TaskAdapter(context, tasks);
        // There is one row per task, in the server's order. The button label follows the task
        // type. The last column shows coins for some types and a remaining count for others. The
        // two "剩余" rows differ in their colon, so these strings must match exactly.
        String[][] shown = {
                {"Stand-in App A", "下载", "1.5coins"},
                {"Stand-in-article", "转发", "剩余: 50"},
                {"Stand-in screenshot task", "查看", "剩余：" + tasks.get(2).getRemaining()},
                {"Stand-in App B", "下载", "3.0coins"},
                {"Stand-in click task", "点击", "2.0coins"}};
        assertEquals(shown.length, adapter.getCount());
        for (int i = 0; i < shown.length; i++) {
            View row = adapter.getView(i, null, new FrameLayout(context));
            assertEquals(shown[i][0], text(row, "zk_forward_name"));
            assertEquals(shown[i][1], text(row, "zk_forward_bt"));
            assertEquals(shown[i][2], text(row, "zk_forward_count"));
        }
    }

    private static String text(View row, String id) {
        // Looked up by name at run time, so the check needs no compile-time id constants.
        int resId = row.getResources().getIdentifier(id, "id", row.getContext().getPackageName());
        return ((TextView) row.findViewById(resId)).getText().toString();
    }
}
