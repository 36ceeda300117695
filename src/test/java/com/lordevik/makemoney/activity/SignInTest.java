package com.lordevik.makemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.lordevik.makemoney.AppStart;
import com.lordevik.makemoney.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.api.ApiServer;
import stubs.lottery.LotteryServer;
import stubs.wechat.WeChatServer;

/** The start: splash, permissions, version check, 2005 with launcher=1, and the WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private ApiServer api;
    private WeChatServer weChat;
    private LotteryServer lottery;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer();
        weChat = new WeChatServer();
        lottery = new LotteryServer();
        AppStart.useStandIns(api, weChat, lottery);
    }

    @After
    public void tearDown() {
        AppStart.stopStandIns(api, weChat, lottery);
    }

    private static String balance(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_balance)).getText().toString();
    }

    @Test
    public void knownUserReachesHomeWithBalance() throws Exception {
        Context cx = RuntimeEnvironment.getApplication();
        String uId = StandInSupport.login(cx, "小红");
        // 1234 hundredths is shown as "12.34".
        api.credit(uId, ApiServer.TASK, 1234, "任务");
        Activity launcher = AppStart.launch();
        // launch gives the splash; next gives the screen it started.
        assertTrue(launcher instanceof LauncherActivity);
        Activity main = AppStart.next(launcher);
        assertTrue(main instanceof MainActivity);
        // The splash finishes itself once home is started.
        assertTrue(launcher.isFinishing());
        assertTrue(AppStart.settle(() -> "12.34".equals(balance(main))));
    }

    @Test
    public void newUserSignsInWithWeChatAndReachesHome() throws Exception {
        // The returned code is the only one the sign-in accepts; "not-a-code" below is refused.
        String code = weChat.addUser("open-7", "union-7", "小王", "", 1);
        Activity login = AppStart.next(AppStart.launch());
        assertTrue(login instanceof LoginActivity);

        TextView button = (TextView) login.findViewById(R.id.tv_login);
        // The busy text is set by hand, so a return to "微信登录" shows that the cancel path reset the
        // button.
        button.setText("登录中...");
        WeChatServer.answerSignIn(login, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        AppStart.next(login);
        assertTrue(AppStart.settle(() -> "微信登录".equals(button.getText().toString())));

        button.setText("登录中...");
        WeChatServer.answerSignIn(login, BaseResp.ErrCode.ERR_OK, "not-a-code");
        AppStart.next(login);
        assertTrue(AppStart.settle(() -> "微信登录".equals(button.getText().toString())));

        WeChatServer.answerSignIn(login, BaseResp.ErrCode.ERR_OK, code);
        AppStart.next(login);
        Activity main = AppStart.next(login);
        assertTrue(main instanceof MainActivity);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A new user starts with a balance of "0".
        assertTrue(AppStart.settle(() -> "0".equals(balance(main))));
    }

    @Test
    public void permissionsDeniedForGoodCloseTheSplashInsteadOfAskingAgain() throws Exception {
        Activity launcher = AppStart.launch();
        StandInSupport.denyRequest(launcher);
        assertEquals("请在系统设置中允许应用所需权限", ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void loginWithoutWeChatInstalledSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_login).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
