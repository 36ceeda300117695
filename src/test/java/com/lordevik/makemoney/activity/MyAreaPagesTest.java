package com.lordevik.makemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.event.NoLoginEvent;
import com.lordevik.makemoney.utils.EventBusUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** The "My" area's pages that need no server, and BaseActivity through them. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaPagesTest {

    @Test
    public void faqRowTwoOpensTheCommonQuestionsPage() {
        FaqListActivity list = Robolectric.buildActivity(FaqListActivity.class,
                new Intent().putExtra("faq", "")).setup().get();
        list.findViewById(R.id.rl_faq_1).performClick();
        // This intent's row 1 starts no screen.
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        list.findViewById(R.id.rl_faq_2).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), started.getComponent().getClassName());

        FaqActivity page = Robolectric.buildActivity(FaqActivity.class, started).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webview);
        assertEquals("https://faq.example/common-questions", shadowOf(webView).getLastLoadedUrl());
        assertEquals("99赚钱常见问题解答", ((TextView) page.findViewById(R.id.base_title)).getText().toString());
    }

    @Test
    public void titleBarBackAndLogoutCloseTheScreen() {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class,
                new Intent().putExtra("qq", "12345")).setup().get();
        assertEquals("12345", ((TextView) service.findViewById(R.id.tv_qq)).getText().toString());
        service.findViewById(R.id.base_back).performClick();
        assertTrue(service.isFinishing());

        ActivityController<ServiceActivity> kept = Robolectric.buildActivity(ServiceActivity.class).setup();
        // This screen opts out, so the event below must leave it open.
        kept.get().setFinishOnNoLogin(false);
        ServiceActivity closed = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        EventBusUtil.post(new NoLoginEvent());
        assertTrue(closed.isFinishing());
        assertFalse(kept.get().isFinishing());
        // Destroyed here because it is still open.
        kept.destroy();
    }

    @Test
    public void permissionCheckShowsAndRequestsTheOverlayPermission() {
        ActivityController<PermissionCheckActivity> controller =
                Robolectric.buildActivity(PermissionCheckActivity.class).setup();
        PermissionCheckActivity activity = controller.get();
        TextView status = (TextView) activity.findViewById(R.id.tv_float_status);
        assertEquals("未开启", status.getText().toString());

        activity.findViewById(R.id.tv_float_open).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // Resuming reads the permission again and updates the status.
        controller.pause().resume();
        assertEquals("已开启", status.getText().toString());
    }
}
