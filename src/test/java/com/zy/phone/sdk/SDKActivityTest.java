package com.zy.phone.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zy.phone.SDKInit;
import com.zy.phone.service.AppInfo;
import com.zy.phone.service.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKActivityTest {

  private SDKActivity openWall() {
    // A data: URL, so nothing is fetched. The loaded URL is this plus ?Token=<user>&AppCode=<ad
    // id>&Version=1.2.1: user u7 and ad id ad1 give ?Token=u7&AppCode=ad1&Version=1.2.1.
    System.setProperty("zy.applist.url", "data:text/html,applist");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    SDKInit.initAd(host, "ad1", "u7");
    SDKInit.initAdList(host);
    // Robolectric does not launch started activities, so the wall's intent is taken from the host
    // and built here.
    Intent started = shadowOf(host).getNextStartedActivity();
    SDKActivity wall = Robolectric.buildActivity(SDKActivity.class, started).setup().get();
    // Runs any load the wall posted during setup.
    shadowOf(Looper.getMainLooper()).idle();
    return wall;
  }

  @Test
  public void offerWallShowsTheAppListPageOnceLoaded() {
    SDKActivity wall = openWall();
    assertEquals("data:text/html,applist?Token=u7&AppCode=ad1&Version=1.2.1",
        shadowOf(wall.webView).getLastLoadedUrl());
    assertEquals(View.GONE, wall.webView.getVisibility());

    // Called directly, because Robolectric's WebView never reports progress on its own. At 100 the
    // list shows and the spinner hides.
    shadowOf(wall.webView).getWebChromeClient().onProgressChanged(wall.webView, 100);
    assertEquals(View.VISIBLE, wall.webView.getVisibility());
    assertEquals(View.GONE, wall.progressBar.getVisibility());
  }

  @Test
  public void linksStayInTheWallAndTheTrialHintShowsOnce() {
    SDKActivity wall = openWall();
    WebView view = wall.webView;
    android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();

    // True means the wall handles the link itself: it loads it in the same WebView and leaves list
    // mode.
    assertTrue(client.shouldOverrideUrlLoading(view, "http://wall.example/AdsIntro?id=3"));
    assertEquals("http://wall.example/AdsIntro?id=3", wall.adsIntroUrl);
    assertFalse(wall.appListPage);
    assertEquals("http://wall.example/AdsIntro?id=3", shadowOf(view).getLastLoadedUrl());

    // A market: link is consumed without being loaded in the view; the last URL stays the AdsIntro
    // page.
    assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=x"));
    assertEquals("http://wall.example/AdsIntro?id=3", shadowOf(view).getLastLoadedUrl());

    // A trial that needs registration is pending, so the next return to the list shows the hint.
    AppManager.getInstance().startTrial("com.example.game", new AppInfo("Game", true));
    assertTrue(client.shouldOverrideUrlLoading(view, "http://wall.example/list"));
    assertTrue(wall.appListPage);
    assertEquals("该应用《Game》需先注册，注册后试用2分钟  即可获得奖励", ShadowToast.getTextOfLatestToast());
    client.shouldOverrideUrlLoading(view, "http://wall.example/list");
    // The count covers every toast in this test. So 1 also proves that the earlier links and the
    // second list visit showed none.
    assertEquals(1, ShadowToast.shownToastCount());
  }
}
