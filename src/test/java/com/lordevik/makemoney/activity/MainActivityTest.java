package com.lordevik.makemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.main.qy.DataInit;
import com.dc.wall.DianCai;
import com.lordevik.makemoney.AppStart;
import com.lordevik.makemoney.R;
import com.lordevik.makemoney.event.AddMoneyEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2019Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.PrefsUtil;
import com.lordevik.makemoney.utils.EventBusUtil;
import com.lordevik.makemoney.utils.UpgradeUtil;
import com.mobvista.msdk.videocommon.download.NetStateOnReceive;
import com.zy.phone.SDKInit;
import com.zy.phone.sdk.SDKActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.waps.AppConnect;
import ddd.eee.fff.offers.BalanceChecker;
import ddd.eee.fff.offers.OfferWallManager;
import stubs.api.ApiServer;
import stubs.lottery.LotteryServer;
import stubs.wechat.WeChatServer;

/** The home screen, started as the sign-in starts it, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ApiServer api;
    private WeChatServer weChat;
    private LotteryServer lottery;
    private String uId;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer();
        weChat = new WeChatServer();
        lottery = new LotteryServer();
        AppStart.useStandIns(api, weChat, lottery);
        uId = StandInSupport.login(RuntimeEnvironment.getApplication(), "小红");
    }

    @After
    public void tearDown() {
        AppStart.stopStandIns(api, weChat, lottery);
    }

    private ActivityController<MainActivity> home() {
        // The user id goes in the extras, as sign-in passes it.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("", uId)).setup();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean balanceShows(MainActivity main, String money) {
        return money.equals(((TextView) main.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void clickTaskOpensItsPageUnlessLimited() {
        MainActivity main = home().get();
        main.findViewById(R.id.rl_youdao).performClick();
        // Returns the page that the tap started.
        Activity page = AppStart.next(main);
        assertTrue(page instanceof ClickMakeMoney2Activity);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/task/durian"));

        // Array holder so the callback can hand back its result.
        Res2019Bean[] paid = new Res2019Bean[1];
        // A click reported straight to the API uses the period's quota, so the next tap is
        // refused.
        ServiceLocator.getApiService().reportChannelClick(main, "durian", 0, new ResultCallback<Res2019Bean>() {
            @Override
            public void onSucceed(Res2019Bean result) {
                paid[0] = result;
            }

            @Override
            public void onError(ResultCode resultCode) {
            }
        });
        assertTrue(AppStart.settle(() -> paid[0] != null));
        main.findViewById(R.id.rl_youdao).performClick();
        // Instead of opening the page again, the tap only toasts.
        assertTrue(AppStart.settle(() -> "当前时段点击赚钱任务已完成，请下个时段再来".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void clickAdsPageShowsTheServersPageAndPaysAnAdClickOnce() {
        MainActivity main = home().get();
        main.findViewById(R.id.rl_dgg).performClick();
        ActivityController<ClickAdActivity> ads = Robolectric.buildActivity(ClickAdActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        WebView page = (WebView) ads.get().findViewById(R.id.webview);
        assertTrue(AppStart.settle(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/task/bxm")));
        // Resuming without an ad click must not pay.
        ads.pause().resume(); // back without a click: nothing is paid
        AppStart.settleQuiet();
        // No dialog at all means nothing was paid.
        assertNull(ShadowDialog.getLatestDialog());

        // the page's ad link, clicked, reports on the console
        shadowOf(page).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("广告点击成功", "", 1, ConsoleMessage.MessageLevel.LOG));
        // After the console message, the next resume pays once.
        ads.pause().resume();
        assertTrue(AppStart.settle(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("0.1", text(ShadowDialog.getLatestDialog(), R.id.tv_balance));
        // The flag is cleared on payment, so a later resume pays nothing more.
        assertFalse(PrefsUtil.getBoolean(main, "isAdClick", false));
    }

    @Test
    public void addMoneyEventShowsTheBalanceDialog() {
        MainActivity main = home().get();
        AddMoneyEvent event = new AddMoneyEvent();
        // Money is counted in hundredths: 250 shows as "2.5".
        event.money = 250;
        EventBusUtil.post(event);
        assertEquals("2.5", text(ShadowDialog.getLatestDialog(), R.id.tv_balance));
    }

    @Test
    public void offerWallsOpenAndTheirPointsAreClaimedOnResume() {
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        // These counters are static or live in singletons and survive earlier tests. Each is read
        // before the taps and compared as +1.
        int youmi = OfferWallManager.getInstance(main).shown, wanpu = AppConnect.getInstance(main).offersShown,
                dianCai = DianCai.offerWallShown, qy = DataInit.listShown;
        main.findViewById(R.id.rl_youmi).performClick();
        main.findViewById(R.id.rl_wp).performClick();
        main.findViewById(R.id.rl_dc).performClick();
        main.findViewById(R.id.rl_qd).performClick();
        main.findViewById(R.id.rl_zy).performClick();
        assertEquals(youmi + 1, OfferWallManager.getInstance(main).shown);
        assertEquals(wanpu + 1, AppConnect.getInstance(main).offersShown);
        assertEquals(dianCai + 1, DianCai.offerWallShown);
        assertEquals(qy + 1, DataInit.listShown);
        // The most recent start comes first: the hint dialog over the ZhongYi wall's list.
        assertEquals(TaskMakeMoneyDialogActivity.class.getName(), nextStarted());
        assertEquals(SDKActivity.class.getName(), nextStarted());

        // Each of the five walls gains points: 5+6+7+8+9 = 35 hundredths, shown as "0.35".
        BalanceChecker.getInstance(main).addBalance(5);
        SDKInit.addIntegral(main, "6");
        DataInit.getAddIntegral(main, "7");
        DianCai.addMoney(8);
        AppConnect.getInstance(main).awardPoints(9);
        // Resuming claims the points of every wall.
        controller.pause().resume();
        assertTrue(AppStart.settle(() -> balanceShows(main, "0.35")));
        // One balance dialog a claim: the reload after it announces no money added.
        AppStart.settleQuiet();
        // Five dialogs, one for each wall that had points.
        assertEquals(5, ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.findViewById(R.id.tv_balance_describe) != null).count());
    }

    @Test
    public void finishedVideoIsRewarded() {
        MainActivity main = home().get();
        main.findViewById(R.id.rl_spzq).performClick();
        // texts joins the dialog's texts with " | "; the separators are removed before comparing.
        assertTrue(AppStart.settle(() -> "视频广告".equals(AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).replace(" | ", ""))));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(AppStart.settle(() -> balanceShows(main, "0.1")));
    }

    @Test
    public void closedHomeStopsWaitingForTheVideoAndUnregistersItsReceiver() {
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        main.findViewById(R.id.rl_spzq).performClick(); // plays the video loaded on resume
        // The first tap plays the video loaded on resume; the loading dialog must have gone.
        assertTrue(AppStart.settle(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)));
        ShadowDialog.getLatestDialog().dismiss();
        AppStart.settleQuiet();
        main.findViewById(R.id.rl_spzq).performClick(); // no video ready: the screen waits for one
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Waits until a retry is scheduled more than 1 s ahead, which shows the screen is waiting
        // for a video.
        StandInSupport.waitFor(() -> looper.getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 1000);
        Dialog waiting = ShadowDialog.getLatestDialog();
        // Closing the screen must unregister its network receiver and drop the pending wait.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.getBroadcastReceiver() instanceof NetStateOnReceive));
        AppStart.settleQuiet();
        assertEquals(waiting, ShadowDialog.getLatestDialog()); // no video over the closed screen
    }

    @Test
    public void lotteryPromoShowsItsDialog() {
        lottery.setPromo(lottery.url() + "h5", "", 1);
        home();
        assertTrue(AppStart.settle(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null));
    }

    @Test
    public void updateOfferShowsOnTheScreenThatChecks() throws Exception {
        // The update helper is first created on another screen. The dialog must still appear on
        // the screen that checks.
        UpgradeUtil.getInstance(Robolectric.buildActivity(LauncherActivity.class).get());
        api.version.put("versionCode", 2);
        MainActivity main = home().get();
        assertTrue(AppStart.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Context shownOn = ShadowDialog.getLatestDialog().getContext();
        // A dialog's context can be a wrapper; unwrap until the activity.
        while (!(shownOn instanceof Activity)) {
            shownOn = ((ContextWrapper) shownOn).getBaseContext();
        }
        assertEquals(main, shownOn);
    }

    @Test
    public void updateIsFetchedIntoTheAppsFolderAfterAFailedFetchHasClosedItsProgress() throws Exception {
        // Nothing listens on port 1, so the first fetch fails.
        api.version.put("versionCode", 2).put("url", "http://127.0.0.1:1/update.apk");
        ActivityController<MainActivity> home = home();
        assertTrue(AppStart.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.settle(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        // The failed fetch has closed its progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        api.version.put("url", api.url().replace("/index.php/server2", "/apk/com.example.trial.one.apk"));
        // Resuming checks the version again and offers the update anew.
        home.pause().resume();
        assertTrue(AppStart.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] installer = new Intent[1];
        // Assigned inside the lambda so the intent found by the wait is kept.
        assertTrue(AppStart.settle(() -> (installer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));

        // The update is saved as zhuanqian99.apk in the app's files folder.
        assertEquals(new File(home.get().getFilesDir(), "zhuanqian99.apk").getPath(), installer[0].getData().getPath());
    }

    @Test
    public void firstBackAsksForASecond() {
        MainActivity main = home().get();
        // A single back press only warns.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
