package com.lordevik.makemoney.http.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lordevik.makemoney.http.api.ServiceLocator;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 可重复使用的异步请求: 在工作线程取得(或建立)会话后执行doRequest, rc.retry为true时重发,
 * 最后在主线程回调onSucceed或onError. 每次execute都是独立的请求.
 */
public abstract class AsyncRequest {

    /**
     * Total doRequest attempts per execute, counting the first one.
     */
    private static final int MAX_TRIES = 3;
    private static final Executor WORKERS = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param executor 执行请求的线程池, 为null时用共用的工作线程
     * @param params   params[0]为RequestContext
     */
    public void execute(Executor executor, final Object... params) {
        (executor == null ? WORKERS : executor).execute(new Runnable() {
            @Override
            public void run() {
                // params[0] must be a RequestContext; anything else fails with ClassCastException
                // on the worker thread.
                request((RequestContext<?>) params[0]);
            }
        });
    }

    protected abstract <T> void doRequest(Context cx, String session, RequestContext<T> requestContext,
                                          HashMap<String, Object> args, int action, ResultCallback<T> responseHandler);

    private <T> void request(final RequestContext<T> rc) {
        try {
            // A session must exist first; any other result skips doRequest and is reported as it
            // is.
            rc.resultCode = ServiceLocator.getUserService().createSession(rc.context);
            if (rc.resultCode == ResultCode.SUCCEED) {
                int tries = 0;
                do {
                    rc.retry = false;
                    // Cleared so a code from the previous try is not reused; if doRequest leaves
                    // it null, the result is UNKNOWN.
                    rc.resultCode = null;
                    doRequest(rc.context, ServiceLocator.getSessionManager().getSessionId(rc.context), rc, rc.args,
                            rc.action, rc.callback);
                } while (rc.retry && ++tries < MAX_TRIES);
                // Still asking to retry after MAX_TRIES attempts is reported as an expired
                // session.
                if (rc.retry) {
                    rc.resultCode = ResultCode.SESSION_EXPIRE;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any exception is reported to the callback as UNKNOWN.
            rc.resultCode = null;
        }
        final ResultCode code = rc.resultCode == null ? ResultCode.UNKNOWN : rc.resultCode;
        // Without a callback the outcome is dropped once the work is done.
        if (rc.callback == null) {
            return;
        }
        // Callbacks always run on the main thread.
        mainHandler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (code == ResultCode.SUCCEED) {
                    rc.callback.onSucceed((T) rc.result);
                } else {
                    rc.callback.onError(code);
                }
            }
        });
    }
}
