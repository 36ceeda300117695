/*
 * Stand-in for the click-task web SDK's screen (com.denail.webviewlibrary), which can't be had here.
 * The real one shows the SDK server's click-task pages for the app id; the stand-in has no such
 * server, so it opens a plain screen that says there are no tasks. It pays and grants nothing.
 */
package com.denail.webviewlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class WebViewUtilActivity extends Activity {

    public static void startWebActivity(Context context, String appId, String userId) {
        context.startActivity(new Intent(context, WebViewUtilActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("暂无任务");
        text.setGravity(Gravity.CENTER);
        setContentView(text);
    }
}
