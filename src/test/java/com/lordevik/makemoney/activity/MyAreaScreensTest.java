package com.lordevik.makemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.DecodeHintType;
import com.dallefen.zkalljar.ScreenshotTaskTest;
import com.lordevik.makemoney.R;
import com.lordevik.makemoney.event.AddMoneyEvent;
import com.lordevik.makemoney.utils.EventBusUtil;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubs.api.ApiServer;

/** The "My" area's screens, each started as the app starts it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaScreensTest {

    private ApiServer server;
    private String uId;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        System.setProperty("makemoney.api.url", server.url());
        Context cx = RuntimeEnvironment.getApplication();
        // ImageLoader is a process-wide singleton, so it is set up only once.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(cx));
        }
        uId = StandInSupport.login(cx, "阿明");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("makemoney.api.url");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView rows(Activity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private static int rowCount(Activity activity) {
        ListView list = rows(activity);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Drags up from the end of the list; answers whether the pull asked for more rows. */
    private static boolean pullUp(Activity activity) {
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.listview);
        ListView list = rows(activity);
        // The drag only pulls up once the last row is selected.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Starting at 80% of the height, five 50 px moves raise the finger 250 px and keep it
        // inside the view.
        float y = view.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y - 50 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y - 250, 0));
        // The pull view's third child shows while more rows are being asked for.
        return view.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    /** Binds a phone on the binding screen, as the user fills it in. */
    private void bindPhone(Intent started) {
        PerfectUserInfoActivity perfect = Robolectric.buildActivity(PerfectUserInfoActivity.class, started).setup().get();
        ((EditText) perfect.findViewById(R.id.et_phone)).setText("13800000000");
        perfect.findViewById(R.id.tv_get_code).performClick();
        StandInSupport.waitFor(() -> server.smsCode("13800000000") != null);
        ((EditText) perfect.findViewById(R.id.et_code)).setText(server.smsCode("13800000000"));
        perfect.findViewById(R.id.tv_commit).performClick();
        StandInSupport.waitFor(perfect::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myShowsNameIdAndBalance() {
        // 1234 hundredths is shown as "12.34".
        server.credit(uId, ApiServer.TASK, 1234, "任务");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        StandInSupport.waitFor(() -> text(my, R.id.tv_ktx_money).length() > 0);
        assertEquals("阿明", text(my, R.id.tv_name));
        assertEquals("ID：" + uId, text(my, R.id.tv_id));
        assertEquals("12.34", text(my, R.id.tv_ktx_money));

        my.findViewById(R.id.rl_jcgx).performClick();
        StandInSupport.waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        my.findViewById(R.id.rl_lxkf).performClick();
        Activity service = Robolectric.buildActivity(ServiceActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
        assertEquals(ApiServer.QQ_HELP, text(service, R.id.tv_qq));

        my.findViewById(R.id.rl_faq).performClick();
        Activity guides = Robolectric.buildActivity(FaqListActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
        guides.findViewById(R.id.rl_faq_1).performClick();
        Activity guide = Robolectric.buildActivity(FaqActivity.class, shadowOf(guides).getNextStartedActivity()).setup().get();
        // The guide page lives beside the API path on the same server.
        assertEquals(server.url().replace("/index.php/server2", "/guide/"),
                shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    public static class MoneyAdded {
        /**
         * volatile because the field is set on the posting thread and read by the wait's
         * condition.
         */
        volatile float money;

        @Subscribe
        public void onAddMoney(AddMoneyEvent event) {
            money = event.money;
        }
    }

    @Test
    public void myQrCodeShowsTheUsersCodeAndAnnouncesMoneyAdded() throws Exception {
        server.credit(uId, ApiServer.TASK, 300, "任务");
        MoneyAdded added = new MoneyAdded();
        EventBusUtil.registerEvent(added);
        try {
            ImageView code = (ImageView) Robolectric.buildActivity(MyQrCodeActivity.class).setup().get().findViewById(R.id.iv_qrcode);
            StandInSupport.waitFor(() -> added.money == 300 && code.getDrawable() instanceof BitmapDrawable);
            // PURE_BARCODE tells ZXing the bitmap holds only the code.
            assertEquals(uId, ScreenshotTaskTest.readQr(((BitmapDrawable) code.getDrawable()).getBitmap(),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)));
        } finally {
            // Unregistered even on failure, so later tests do not deliver to this holder.
            EventBusUtil.unregisterEvent(added);
        }
    }

    @Test
    public void withdrawPaysWhatTheBalanceAllowsAndListsIt() {
        // The phone is bound first; an unbound profile is sent to binding instead of withdrawing.
        bindPhone(new Intent());
        // 150 hundredths is 1.5, which is enough for the 1-unit option and not for the 5-unit one.
        server.credit(uId, ApiServer.TASK, 150, "任务");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        RadioButton one = (RadioButton) withdraw.findViewById(R.id.rb_money_1);
        StandInSupport.waitFor(one::isEnabled);
        assertTrue(one.isChecked());
        assertFalse(withdraw.findViewById(R.id.rb_money_5).isEnabled());
        assertEquals("当前账户余额 1.5 元，本次提现 1 元", text(withdraw, R.id.tv_withdraw_title));

        withdraw.findViewById(R.id.tv_ok).performClick();
        StandInSupport.waitFor(() -> withdraw.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
        assertEquals("本次提现成功1元", text(withdraw, R.id.tv_success));

        // The balance is now 50 fen: the same amount again is over it.
        withdraw.findViewById(R.id.tv_ok).performClick();
        StandInSupport.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        StandInSupport.waitFor(() -> rowCount(records) == 1);
        View row = rows(records).getAdapter().getView(0, null, rows(records));
        assertEquals("提现1元", ((TextView) row.findViewById(R.id.tv_record_title)).getText().toString());
        assertEquals("1元", ((TextView) row.findViewById(R.id.tv_record_money)).getText().toString());
    }

    @Test
    public void withdrawWithoutTheServerShowsTheFailDialog() {
        server.credit(uId, ApiServer.TASK, 150, "任务");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        StandInSupport.waitFor(withdraw.findViewById(R.id.rb_money_1)::isEnabled);
        server.stop();
        withdraw.findViewById(R.id.tv_ok).performClick();
        StandInSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        assertEquals(View.GONE, withdraw.findViewById(R.id.ll_success).getVisibility());
    }

    @Test
    public void incompleteProfileLeadsToBindingAPhone() {
        // A fresh login with an incomplete profile.
        uId = StandInSupport.login(RuntimeEnvironment.getApplication(), "");
        server.credit(uId, ApiServer.TASK, 150, "任务");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        StandInSupport.waitFor(withdraw.findViewById(R.id.rb_money_1)::isEnabled);
        withdraw.findViewById(R.id.tv_ok).performClick();
        StandInSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_quws) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quws).performClick();
        Intent started = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(PerfectUserInfoActivity.class.getName(), started.getComponent().getClassName());

        bindPhone(started);

        withdraw.findViewById(R.id.tv_ok).performClick();
        StandInSupport.waitFor(() -> withdraw.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
    }

    @Test
    public void earningsListsPageUpToTheirCount() {
        // Each screen paired with the credit type it lists.
        Object[][] lists = {
                {ScanCodeEarningsActivity.class, ApiServer.SCAN},
                {TaskEarningsActivity.class, ApiServer.TASK},
                {SpyEarningsActivity.class, ApiServer.AGENT},
                {RecruitEarningsActivity.class, ApiServer.RECRUIT},
                {ApprenticeDeductActivity.class, ApiServer.APPRENTICE_SHARE}};
        for (Object[] list : lists) {
            for (int i = 0; i < 20; i++) {
                // Amounts 10 to 29 hundredths, one row each.
                server.credit(uId, (String) list[1], 10 + i, "收益" + i);
            }
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) list[0]).setup().get();
            // The first page holds 15 rows; one pull loads the remaining 5.
            StandInSupport.waitFor(() -> rowCount(screen) == 15);
            assertTrue(pullUp(screen));
            StandInSupport.waitFor(() -> rowCount(screen) == 20);
            // With all 20 rows shown, a pull asks for nothing more.
            assertFalse(list[0] + " pulls past count", pullUp(screen));
            // Row 19 shows 0.1, the first credit of 10 hundredths, so the list is newest first.
            View row = rows(screen).getAdapter().getView(19, null, rows(screen));
            assertEquals(list[0] + " row", "0.1元", ((TextView) row.findViewById(R.id.tv_record_money)).getText().toString());
        }
    }

    @Test
    public void emptyListShowsNoData() {
        TaskEarningsActivity screen = Robolectric.buildActivity(TaskEarningsActivity.class).setup().get();
        StandInSupport.waitFor(() -> screen.findViewById(R.id.base_no_data).getVisibility() == View.VISIBLE);
        // The empty-list text shows instead of the rows.
        assertEquals("此处仅显示最近7天的明细", text(screen, R.id.base_no_data));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_title1).getVisibility());
    }

    @Test
    public void earningsOverviewShowsTheFiveTotals() {
        // All credits are in hundredths: 100→1, 250→2.5, 5→0.05, 1000→10, 1→0.01.
        server.credit(uId, ApiServer.TASK, 100, "任务");
        server.credit(uId, ApiServer.SCAN, 250, "扫码");
        server.credit(uId, ApiServer.AGENT, 5, "特工");
        server.credit(uId, ApiServer.RECRUIT, 1000, "收徒");
        server.credit(uId, ApiServer.APPRENTICE_SHARE, 1, "提成");
        EarningsReportActivity report = Robolectric.buildActivity(EarningsReportActivity.class).setup().get();
        StandInSupport.waitFor(() -> text(report, R.id.tv_active_income).length() > 0);
        assertEquals("1元", text(report, R.id.tv_active_income));
        assertEquals("2.5元", text(report, R.id.tv_rreward_income));
        assertEquals("0.05元", text(report, R.id.tv_tgsy_income));
        assertEquals("10元", text(report, R.id.tv_apprent_income));
        assertEquals("0.01元", text(report, R.id.tv_apprentshare_income));
    }
}
