package com.lordevik.makemoney.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lordevik.makemoney.http.bean.Res2002Bean;
import com.lordevik.makemoney.http.bean.Res2032Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.function.Consumer;

import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private ApiServer server;
    private Context cx;
    private ApiService api;

    static class Outcome<T> {
        T result;
        ResultCode error;
        /**
         * The callback may run on another thread. result and error are written before the volatile
         * done, so they are visible once done reads true.
         */
        volatile boolean done;

        public void onSucceed(T result) {
            this.result = result;
            done = true;
        }

        public void onError(ResultCode error) {
            this.error = error;
            done = true;
        }
    }

    /**
     * Outcome's public onSucceed and onError implement the interface; these classes only fix its
     * type parameter.
     */
    static class UserOutcome extends Outcome<Res2002Bean> implements ResultCallback<Res2002Bean> {
    }

    static class VersionOutcome extends Outcome<Res2032Bean> implements ResultCallback<Res2032Bean> {
    }

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // The service reads this property when it sends, not when it is built:
        // brokenPacketEndsInADecodeError changes it mid-test and the next request goes to the new
        // server.
        System.setProperty("makemoney.api.url", server.url());
        cx = RuntimeEnvironment.getApplication();
        api = ServiceLocator.getApiService();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that a later test does not send to this stopped server.
        System.clearProperty("makemoney.api.url");
    }

    /** Sends a request and runs the main looper until its callback has been called. */
    private static <O extends Outcome<?>> O call(O outcome, Consumer<O> request) throws InterruptedException {
        request.accept(outcome);
        // At most 1000 rounds of idle plus 10 ms, about ten seconds.
        for (int i = 0; i < 1000 && !outcome.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", outcome.done);
        return outcome;
    }

    private Res2002Bean bindUser() throws InterruptedException {
        return call(new UserOutcome(), o -> api.loginWithWechat(cx, "阿明", "union-1", "open-1", "http://logo", 1, o)).result;
    }

    @Test
    public void freshInstallFirstRequestMakesSessionAndGetsAnswer() throws Exception {
        SessionManager sessions = ServiceLocator.getSessionManager();
        // With the key cleared there is no session yet. The first request has to open one before
        // it can get its answer.
        sessions.clearPublicKey(cx);
        assertEquals("", sessions.getSessionId(cx));

        VersionOutcome version = call(new VersionOutcome(), o -> api.fetchVersionInfo(cx, o));

        assertEquals(null, version.error);
        assertEquals(1, version.result.versionCode);
        assertNotEquals("", sessions.getSessionId(cx));
        // The server's key is stored once the first exchange succeeds.
        assertEquals(server.publicKey(), sessions.getPublicKey(cx));
    }

    @Test
    public void clearedPublicKeyGivesWayToTheBuiltInOne() throws Exception {
        SessionManager sessions = ServiceLocator.getSessionManager();
        sessions.setPublicKey(cx, server.publicKey());
        sessions.clearPublicKey(cx);

        // Clearing falls back to a key other than the server's, even right after the server's key
        // was set.
        assertNotEquals(server.publicKey(), sessions.getPublicKey(cx));
    }

    @Test
    public void loginWithoutWechatLoginGivesNoLogin() throws Exception {
        UserOutcome user = call(new UserOutcome(), o -> api.loginFromLauncher(cx, 1, o));

        // No WeChat login has bound a user in this test, so the launcher login has no one to sign
        // in.
        assertEquals(ResultCode.NO_LOGIN, user.error);
    }

    @Test
    public void expiredSessionIsRenewedAndTheRequestRetried() throws Exception {
        Res2002Bean bound = bindUser();
        String session = ServiceLocator.getSessionManager().getSessionId(cx);
        // From now on the server rejects the session id the client holds.
        server.expireSessions();

        UserOutcome user = call(new UserOutcome(), o -> api.login(cx, o));

        assertEquals(bound.uId, user.result.uId);
        // The retry ran on a new session, yet signed in the same user.
        assertNotEquals(session, ServiceLocator.getSessionManager().getSessionId(cx));
    }

    @Test
    public void brokenPacketEndsInADecodeError() throws Exception {
        // A user is bound first, so the failure below comes from decoding the answer, not from
        // NO_LOGIN.
        bindUser();
        // Port 0 lets the system pick a free port.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // A 200 answer whose 3-byte body is not a valid packet.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 0, 0});
            exchange.close();
        });
        broken.start();
        System.setProperty("makemoney.api.url", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
        try {
            assertEquals(ResultCode.DECODE_ERROR, call(new UserOutcome(), o -> api.login(cx, o)).error);
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            broken.stop(0);
        }
    }
}
