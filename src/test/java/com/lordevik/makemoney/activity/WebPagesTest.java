package com.lordevik.makemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordevik.makemoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lottery page, the click task's page and the offer-wall hint, each started as the home screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void lotteryPageLoadsItsUrlAndItsBridgeCopiesACode() {
        String url = "https://lottery.example/h5?user=10001";
        // The extra key must be the one H5Activity reads, or the URL assertion below fails.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, new Intent().putExtra("key_h5_url", url)).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        ((H5Activity.JsBridge) shadowOf(webView).getJavascriptInterface("lele")).copy("LL-2026-8848");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LL-2026-8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast text must match character for character.
        assertEquals("兑换码复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickTaskPageLoadsTheTaskUrl() {
        String url = "https://durian.example/task?uid=10001";
        ClickMakeMoney2Activity page = Robolectric.buildActivity(ClickMakeMoney2Activity.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void offerWallHintMarksItsKeyWordsAndClosesOnOk() {
        TaskMakeMoneyDialogActivity dialog = Robolectric.buildActivity(TaskMakeMoneyDialogActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_hide)).getText();
        // Only the first colour span is checked. If there is none, indexing [0] throws rather than
        // failing an assert.
        ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("返回首页", text.subSequence(text.getSpanStart(red), text.getSpanEnd(red)).toString());

        dialog.findViewById(R.id.tv_ok).performClick();
        // Tapping OK has to call finish(); hiding the views is not enough.
        assertTrue(dialog.isFinishing());
    }
}
