package com.lordevik.makemoney.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.event.NoLoginEvent;
import com.lordevik.makemoney.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: a title bar (back, title, optional right text) above the screen's
 * own layout, an empty-data message, a progress dialog and a swipe from the left edge that goes
 * back. Each screen is registered with the event bus and closes when the user is logged out
 * (NoLoginEvent), unless setFinishOnNoLogin(false).
 */
public class BaseActivity extends AppCompatActivity {

    private ViewGroup contentView;
    private TextView titleView;
    private TextView rightView;
    private TextView noDataView;
    private ProgressDialog messageDialog;
    private boolean finishOnNoLogin = true;
    private boolean swipeGestureEnabled = true;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The frame goes in through super. This class's own setContentView fills base_content
        // instead, so a subclass's layout keeps the title bar.
        super.setContentView(R.layout.activity_base);
        contentView = (ViewGroup) findViewById(R.id.base_content);
        titleView = (TextView) findViewById(R.id.base_title);
        rightView = (TextView) findViewById(R.id.base_right);
        noDataView = (TextView) findViewById(R.id.base_no_data);
        findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        final float density = getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                // A fling counts as back only if it starts within 32 dp of the left edge, moves
                // right more than 100 dp, and moves vertically less than half the horizontal
                // distance. At density 2 that means a start below 64 px and dx over 200 px; a dx
                // of 300 then allows a dy under 150.
                if (e1.getX() < 32 * density && dx > 100 * density
                        && Math.abs(e2.getY() - e1.getY()) < dx / 2) {
                    onBackClick();
                    return true;
                }
                return false;
            }
        });
        // Registered in onCreate and unregistered in onDestroy, so a screen stopped in the back
        // stack still closes on NoLoginEvent.
        EventBusUtil.registerEvent(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregisterEvent(this);
        // Dismissed before the window goes, so the dialog doesn't outlive its activity.
        dismissMessageDialog();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Replaces rather than adds, so a second call leaves only the newest layout.
        contentView.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector returns true only on the UP that ends a back fling, so only that event is
        // kept from the views.
        if (swipeGestureEnabled && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The title bar's back button; finishes the screen unless a screen does more. */
    protected void onBackClick() {
        finish();
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** Shows text at the right of the title bar and returns it, for a click listener. */
    public View showRightText(String text) {
        rightView.setText(text);
        rightView.setVisibility(View.VISIBLE);
        return rightView;
    }

    public void showNoData(String message) {
        noDataView.setText(message);
        noDataView.setVisibility(View.VISIBLE);
    }

    public void showMessageDialog(String message) {
        // One dialog is reused. It can't be cancelled by the user and stays until
        // dismissMessageDialog.
        if (messageDialog == null) {
            messageDialog = new ProgressDialog(this);
            messageDialog.setCancelable(false);
        }
        messageDialog.setMessage(message);
        messageDialog.show();
    }

    public void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    public void hideHeader() {
        findViewById(R.id.base_header).setVisibility(View.GONE);
    }

    public void setSwipeGestureEnabled(boolean enabled) {
        swipeGestureEnabled = enabled;
    }

    public void setFinishOnNoLogin(boolean finish) {
        finishOnNoLogin = finish;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoLoginEvent(NoLoginEvent event) {
        if (finishOnNoLogin) {
            finish();
        }
    }
}
