package com.lordevik.makemoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordevik.makemoney.activity.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.api.ApiServer;
import stubs.lottery.LotteryServer;
import stubs.wechat.WeChatServer;

/**
 * The app's start (README): runs the stand-ins and the app under Robolectric from its launcher activity, as Android
 * starts it, and plays the host's part: it launches the app, grants the permissions the app asks for, and hands
 * WeChat's answer to the app when it signs in. It prints each screen it reaches with its visible texts.
 * Run with: mvn -q -B test -Dtest=AppStart
 * The tests use its host helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The platform's permission request (PackageManager.ACTION_REQUEST_PERMISSIONS and its extras). */
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS",
            PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
            PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /**
     * Read before useStandIns overwrites it, so stopStandIns can put it back.
     */
    private static final String VM_NAME = System.getProperty("java.vm.name");

    /** Points the app at the stand-ins; Retrofit answers on the main thread, as on Android. */
    public static void useStandIns(ApiServer api, WeChatServer weChat, LotteryServer lottery) {
        // Retrofit chooses its platform from this property. "Dalvik" makes it deliver answers on
        // the main looper, which the tests drive by hand.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("makemoney.api.url", api.url());
        System.setProperty("makemoney.wx.url", weChat.url());
        System.setProperty("makemoney.lottery.url", lottery.url());
    }

    /** Once the app's answers have stopped coming, stops the stand-ins and puts the settings back. */
    public static void stopStandIns(ApiServer api, WeChatServer weChat, LotteryServer lottery) {
        settleQuiet();
        api.stop();
        weChat.stop();
        lottery.stop();
        System.setProperty("java.vm.name", VM_NAME);
        System.clearProperty("makemoney.api.url");
        System.clearProperty("makemoney.wx.url");
        System.clearProperty("makemoney.lottery.url");
    }

    /** Runs the main looper until the app's answers have stopped coming (1 s with none). */
    public static void settleQuiet() {
        // The one-element array lets the lambda keep a counter. Any busy check resets it to 0, and
        // 50 idle checks in a row with 20 ms of real sleep each make the 1 s.
        int[] quiet = {0};
        settle(() -> (quiet[0] = shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 50);
    }

    /** Starts the activity that the manifest names as the launcher, with the launcher's intent. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Uses the manifest's launcher entry, so the start follows whatever the manifest names.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        intent.setClassName(app, name);
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper (its clock too) until the condition holds, 10 s at most; answers whether it did. */
    public static boolean settle(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep give the 10 s real-time limit. The looper's clock moves 25
        // s in that time.
        for (int i = 0; i < 500; i++) {
            // The condition is checked before idling, so a condition already true returns without
            // moving the clock.
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** Waits for the next screen the app starts and builds it; grants the permissions asked on the way, as a user taps "allow". */
    public static Activity next(Activity screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        settle(() -> {
            // Taking the intent removes it from the queue, so each started activity is seen only
            // once.
            started[0] = shadowOf(app).getNextStartedActivity();
            // A permission request also arrives as a started activity. It is answered here, so it
            // never counts as the next screen.
            if (started[0] != null && PERMISSIONS.equals(started[0].getAction())) {
                String[] asked = started[0].getStringArrayExtra(PERMISSIONS_NAMES);
                int[] granted = new int[asked.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // Granting in the shadow makes later permission checks agree with the result sent
                // back.
                shadowOf(app).grantPermissions(asked);
                // The result goes to the screen that asked, with every permission marked granted,
                // as if the user tapped "allow".
                shadowOf(screen).receiveResult(started[0], Activity.RESULT_OK, new Intent()
                        .putExtra(PERMISSIONS_NAMES, asked).putExtra(PERMISSIONS_RESULTS, granted));
                // Clears the request so the wait goes on for a real screen.
                started[0] = null;
            }
            return started[0] != null;
        });
        // No screen within 10 s gives null, which ends the loop in start().
        if (started[0] == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName())
                    .asSubclass(Activity.class);
            // The screen is built with the intent that started it, so it sees that intent's
            // extras.
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts shown on a screen, in layout order. */
    public static String texts(View view) {
        // A view that is not visible is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts add nothing. The others end with " | " as a separator.
            return text.length() == 0 ? "" : text + " | ";
        } else if (view instanceof ViewGroup) {
            StringBuilder texts = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return texts.toString();
        }
        return "";
    }

    @Test
    public void start() throws Exception {
        ApiServer api = new ApiServer();
        WeChatServer weChat = new WeChatServer();
        LotteryServer lottery = new LotteryServer();
        useStandIns(api, weChat, lottery);
        // The code is handed back later as WeChat's sign-in answer.
        String code = weChat.addUser("open-start", "union-start", "微信用户", "", 1);
        try {
            Activity screen = launch();
            // Stops after 10 screens or once next() finds none.
            for (int i = 0; screen != null && i < 10; i++) {
                Activity shown = screen;
                // 20 rounds give the screen 2 s of looper time and 400 ms of real time before its
                // texts are printed.
                for (int step = 0; step < 20; step++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                System.out.println("[" + shown.getClass().getSimpleName() + "] "
                        + texts(shown.getWindow().getDecorView()));
                if (shown instanceof LoginActivity) {
                    // The entry activity started by the answer is taken by next() here, so the
                    // loop's own next() waits for the screen after it.
                    WeChatServer.answerSignIn(shown.getApplicationContext(), BaseResp.ErrCode.ERR_OK, code);
                    Activity entry = next(shown);
                    System.out.println("[" + entry.getClass().getSimpleName() + "] (WeChat's answer)");
                }
                screen = next(shown);
            }
        } finally {
            // Runs in finally, so the servers stop and the properties are reset even when a step
            // throws.
            stopStandIns(api, weChat, lottery);
        }
    }
}
