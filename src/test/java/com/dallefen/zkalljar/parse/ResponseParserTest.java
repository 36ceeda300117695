package com.dallefen.zkalljar.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import stubs.zkwall.ZkWallServer;

/** The library's requests (HttpClient2) and parsers on the task-wall stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    @Before
    public void startServer() throws Exception {
        ZkWallServer.shared();
    }

    @Test
    public void taskListBannerAndTimeParse() {
        // The tasks come in jfqType order 1 to 5, and only the fifth holds sub-tasks, two of them.
        List<WallTask> tasks = ResponseParser.parseAdList(HttpClient2.get(ApiUrls.findJfqUrl + "appkey=k&deviceid=d0")).getTasks();
        assertEquals(5, tasks.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(i + 1, tasks.get(i).getJfqType());
        }
        assertEquals(2, tasks.get(4).getTasks().size());

        Goods banner = ResponseParser.parseBanner(HttpClient2.get(ApiUrls.requestShowUrl + "type=1"));
        assertEquals(3, banner.getType());
        assertNotNull(AppUtils.downloadBitmap(banner.getImg()));
        // A missing image gives null rather than an exception.
        assertNull(AppUtils.downloadBitmap(banner.getImg() + "-missing"));

        String time = ResponseParser.parseStatusTime(HttpClient2.get(ApiUrls.getTimeUrl)).getValue();
        // Only the first 10 characters are compared, so server and device times a few seconds
        // apart still match.
        assertEquals(AppUtils.getCurrentTime().substring(0, 10), time.substring(0, 10));
    }

    @Test
    public void noAnswerIsNull() throws Exception {
        // An unknown path and an unreachable port both give null rather than an exception.
        assertNull(HttpClient2.get(ZkWallServer.shared().baseUrl + "noSuchController/none?"));
        assertNull(HttpClient2.post("http://127.0.0.1:1/", new HashMap<String, String>(), "utf-8"));
    }
}
