package com.dallefen.zkalljar.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;

import com.dallefen.zkalljar.model.Event;
import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.model.Transaction;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.Md5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        List<Transaction> tasks = ResponseParser.parseAdList(HttpClient2.get(ApiUrls.findJfqUrl + "appkey=k&deviceid=d0")).getTransactions();
        assertEquals(5, tasks.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(i + 1, tasks.get(i).getSequenceNumber());
        }
        assertEquals(2, tasks.get(4).getLineItems().size());

        Goods banner = ResponseParser.parseBanner(HttpClient2.get(ApiUrls.requestShowUrl + "type=1"));
        assertEquals(3, banner.getScore());
        assertNotNull(AppUtils.downloadBitmap(banner.getId()));
        assertNull(AppUtils.downloadBitmap(banner.getId() + "-missing"));

        String time = ResponseParser.parseStatusTime(HttpClient2.get(ApiUrls.getTimeUrl)).getValue();
        assertEquals(AppUtils.getCurrentTime().substring(0, 10), time.substring(0, 10));
    }

    @Test
    public void screenshotTaskFollowsClaimAndUpload() throws Exception {
        String ids = "appkey=k&deviceid=d1&printscreenid=301";
        assertEquals(0, ResponseParser.parseScreenInfo(HttpClient2.get(ApiUrls.findPrintsTaskUrl + ids)).getValue().getEnd());
        assertEquals(1, ResponseParser.parseCodeStatus(HttpClient2.get(ApiUrls.lqPrtsUrl + ids + "&adid=ad301&type=1")).getValue());
        assertEquals(1, ResponseParser.parseScreenInfo(HttpClient2.get(ApiUrls.findPrintsTaskUrl + ids)).getValue().getEnd());

        // Sent as the upload screen sends it: Base64.DEFAULT (with '+', '/', '=' and line breaks), form-posted as is.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 60, jpeg);
        Map<String, String> form = new HashMap<>();
        form.put("img1", Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT));
        form.put("deviceid", "d1");
        form.put("printscreenid", "301");
        form.put("date", "1700");
        form.put("data", Md5Utils.md5("d1" + "301" + "1700"));
        assertEquals(1000, ResponseParser.parseCode(HttpClient2.post(ApiUrls.savePrtScAdlogUrl, form, "utf-8")).getValue());

        assertEquals(2, ResponseParser.parseScreenInfo(HttpClient2.get(ApiUrls.findPrintsTaskUrl + ids)).getValue().getEnd());
        List<String> images = ResponseParser.parseImages(HttpClient2.get(ApiUrls.findPrtImgUrl + ids));
        assertEquals(1, images.size());
        assertNotNull(AppUtils.downloadBitmap(images.get(0)));
    }

    @Test
    public void pointsFollowRewardsAndDeductions() {
        long date = 1700;
        String read = ApiUrls.saveReadAdlogUrl + "appkey=k&imei=d2&name=u2&txtid=201&txtname=文章&price=10&date=" + date + "&data=";
        assertEquals(0, ResponseParser.parseCode(HttpClient2.get(read + "forged")).getValue());
        assertTrue(ResponseParser.parseCode(HttpClient2.get(read + Md5Utils.md5("d2" + "201" + 10 + date))).getValue() != 0);
        String balance = ApiUrls.findJfqUserPointsUrl + "appkey=k&unique_identifier=d2";
        assertEquals(10, ResponseParser.parseBalance(HttpClient2.get(balance)).getAmount());

        String delete = ApiUrls.delJfqUserPointsUrl + "appkey=k&unique_identifier=d2&points=";
        assertEquals(0, ResponseParser.parseCode(HttpClient2.get(delete + 11)).getValue());
        assertEquals(1, ResponseParser.parseCode(HttpClient2.get(delete + 4)).getValue());
        assertEquals(6, ResponseParser.parseBalance(HttpClient2.get(balance)).getAmount());
    }

    @Test
    public void clickTaskOpensThenTellsTheWait() {
        String url = ApiUrls.isTimeUrl + "imei=d3&adid=a";
        assertEquals(1, ResponseParser.parseTimeStatus(HttpClient2.get(url)).getCode());
        Event again = ResponseParser.parseTimeStatus(HttpClient2.get(url));
        assertEquals(0, again.getCode());
        assertTrue(again.getTimestamp() > 0 && again.getTimestamp() <= ZkWallServer.OPEN_WAIT_MILLIS);
        assertEquals("0:10:00", AppUtils.formatDuration(ZkWallServer.OPEN_WAIT_MILLIS));
    }

    @Test
    public void noAnswerIsNull() throws Exception {
        assertNull(HttpClient2.get(ZkWallServer.shared().baseUrl + "noSuchController/none?"));
        assertNull(HttpClient2.post("http://127.0.0.1:1/", new HashMap<String, String>(), "utf-8"));
    }
}
