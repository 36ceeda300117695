/*
 * Runs repeatedly as a timer task. Each run finds the app in front and, if it has an award entry,
 * shows a top overlay that counts down the required trial time. The timer thread only posts
 * messages. The handler does all window work: arg1 1 shows the overlay for the ad in obj, and any
 * other value cancels the countdown and hides it. When the countdown ends, the earning is reported
 * and the reward total in preferences grows by the returned money. The award is then removed and
 * the overlay offers a tap back to the main screen. currentAd and pendingClose are shared by run,
 * the handler and the listeners, and keep the overlay from being shown again for the same ad.
 */
package com.lordevik.makemoney.service;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.activity.AppActivity;
import com.lordevik.makemoney.download.AdDownloadManager;
import com.lordevik.makemoney.event.AppListEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.AdBean;
import com.lordevik.makemoney.http.bean.Res2022Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.PrefsUtil;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.utils.FloatWindowPermission;
import com.lordevik.makemoney.utils.EventBusUtil;

import java.util.List;
import java.util.TimerTask;

public class AppMonitorTask extends TimerTask {

    /**
     * Used for system services, permission checks and preferences; the task keeps it for its whole
     * life.
     */
    private Context context;
    private ActivityManager activityManager;
    private WindowManager windowManager;
    private View view;
    private CountDownTimer countDownTimer;
    private boolean pendingClose;
    private AdBean currentAd;

    /**
     * A Handler made without a looper binds to the thread that constructs the task, so the task
     * must be built on a thread with a looper, normally the main thread, for the window calls to
     * run there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.arg1 == 1) {
                final AdBean adBean = (AdBean)msg.obj;

                // With no permission nothing is shown, and windowManager is cleared so a later
                // hide skips removal; run has already set currentAd, so the same app in front does
                // not trigger another request until it leaves.
                if(!FloatWindowPermission.isGranted(context)){
                    FloatWindowPermission.request(context);
                    windowManager = null;
                }else {
                    showOpenAppWindow(context, adBean);
                }
            }else{
                if(countDownTimer != null){
                    countDownTimer.cancel();
                }
                // Removed only while it is on screen, so a view the user already closed is not
                // removed twice; the success text left up after the countdown goes too.
                if(windowManager != null) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if(view.isAttachedToWindow()) {
                            windowManager.removeView(view);
                        }
                    }else if(view.getParent() != null){
                        windowManager.removeView(view);
                    }
                }
                // Both are reset so the next award app, or the same one brought back, gets a fresh
                // overlay.
                currentAd = null;
                pendingClose = false;
            }


        }
    };

    public AppMonitorTask(Context context) {
        this.context = context;
        // Only the path for versions before Lollipop in getForegroundPackage uses this.
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Runs on the timer's thread, so it only reads state and hands all view work to the handler.
     */
    @Override
    public void run() {
        String packageName = getForegroundPackage();
        if(!TextUtils.isEmpty(packageName)) {
            final AdBean adBean = AdDownloadManager.getInstance(context).findAwardByPackage(packageName);
            if(adBean != null){
                //检查是不是有控件正在执行或者该试玩控件正在显示
                if(!pendingClose && (currentAd == null || !currentAd.packageName.equals(adBean.packageName))){
                    Message message = new Message();
                    message.arg1 = 1;
                    message.obj = adBean;
                    handler.sendMessage(message);

                    // Set right after posting, before the handler runs, so the next tick does not
                    // post the same show again.
                    currentAd = adBean;
                }
            }else{
                // Hide only once something was shown and another app is in front; an empty
                // foreground name skips both branches.
                if(currentAd != null && !currentAd.packageName.equals(packageName)){

                    Message message = new Message();
                    message.arg1 = 2;
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Each call replaces the view and windowManager fields, which the handler and listeners later
     * use for removal.
     */
    private void showOpenAppWindow(final Context context, final AdBean adBean) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        view = View.inflate(context, R.layout.window_openapp, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Ads from the app channel show their own description; all others show the generic trial
        // text.
        if(adBean.channel.equals("app")){
            tvTitle.setText(adBean.appDesc);
        }else{
            tvTitle.setText("正在试玩应用[ " + adBean.name + " ]");
        }
        final TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        final TextView tvTimeText = (TextView) view.findViewById(R.id.tv_time_text);

        windowManager.addView(view, params);
        // Cleared on every show, so pendingClose only becomes true later, through the close icon
        // or when the countdown finishes.
        pendingClose = false;

        // Ads with sign 1 take their time from sign_time; others parse appOpenTime as whole
        // seconds, so a non-numeric value makes parseInt throw. For example, appOpenTime "30"
        // gives a 30000 ms countdown ticking every 1000 ms.
        int totalTime = (adBean.sign == 1 ? adBean.sign_time : Integer.parseInt(adBean.appOpenTime));
        countDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining seconds are written back onto the ad, so a later show that gets
                // this same object resumes from the time left rather than the full time.
                if(adBean.sign == 1) {
                    adBean.sign_time = (int) (millisUntilFinished / 1000);
                }else{
                    adBean.appOpenTime = "" + (millisUntilFinished / 1000);
                }
                // Integer division rounds down, so 29999 ms left shows as 29 seconds.
                tvTime.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                // Ads with sign 1 report through reportAppEarning and also post a list refresh
                // event on success; other ads use reportAppMoney. Both send the event id stored at
                // install and parse reward as a float.
                if(adBean.sign == 1) {
                    ServiceLocator.getApiService().reportAppEarning(context, adBean.packageName, adBean.seqid,
                            adBean.channel, Float.parseFloat(adBean.reward), adBean.evt_id, adBean.name,
                            new ResultCallback<Res2022Bean>() {
                                @Override
                                public void onSucceed(Res2022Bean data) {
                                    handleSuccess(data);
                                }

                                public void handleSuccess(Res2022Bean bean) {
                                    EventBusUtil.post(new AppListEvent());

                                    // Read then write: the stored total, default 0, grows by the
                                    // money in the response.
                                    float value = PrefsUtil.getFloat(context, "totalreward", 0.0F);
                                    PrefsUtil.putFloat(context, "totalreward", value + bean.money);
                                }

                                @Override
                                public void onError(ResultCode resultCode) {
                                    ToastUtil.show(context, resultCode.message);
                                }
                            });
                }else{
                    ServiceLocator.getApiService().reportAppMoney(context, adBean.packageName, adBean.seqid,
                            adBean.channel, Float.parseFloat(adBean.reward), adBean.evt_id, adBean.name,
                            new ResultCallback<Res2022Bean>() {
                                @Override
                                public void onSucceed(Res2022Bean data) {
                                    handleSuccess(data);
                                }

                                public void handleSuccess(Res2022Bean bean) {
                                    float value = PrefsUtil.getFloat(context, "totalreward", 0.0F);
                                    PrefsUtil.putFloat(context, "totalreward", value + bean.money);
                                }

                                @Override
                                public void onError(ResultCode resultCode) {
                                    ToastUtil.show(context, resultCode.message);
                                }
                            });
                }

                // The success text stays up until the user taps it or the handler hides it when
                // another app comes to front.
                tvTimeText.setText("点击返回99赚钱继续赚钱");
                tvTitle.setText("试玩成功");
                tvTime.setText("");

                // With the award gone, later runs find no entry for this app, and the hide message
                // is posted once a different app is in front.
                AdDownloadManager.getInstance(context).removeAward(context,adBean);

                // If pendingClose is already true, the user closed the overlay during the
                // countdown, so it is added back to show the result. Otherwise it is still on
                // screen, and setting the flag marks the trial finished, which stops run from
                // posting another show.
                if(pendingClose){
                    windowManager.addView(view, params);
                }else{
                    pendingClose = true;
                }

                // Tapping the finished overlay opens the main activity in a new task, then removes
                // the overlay and clears currentAd.
                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(context, AppActivity.class);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.setAction(Intent.ACTION_MAIN);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                            |Intent.FLAG_ACTIVITY_NEW_TASK);

                                    context.startActivity(intent);

                                    pendingClose = false;

                                    countDownTimer.cancel();
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        if(view.isAttachedToWindow()) {
                                            windowManager.removeView(view);
                                        }
                                    }else{
                                        windowManager.removeView(view);
                                    }
                                    currentAd = null;
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                );
            }
        };

        countDownTimer.start();

        // Closing during a trial only removes the view; the countdown keeps running, and
        // pendingClose tells the finish step to add the view back.
        view.findViewById(R.id.iv_close).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(currentAd != null){
                        pendingClose = true;
                    }else{
                        pendingClose = false;
                    }
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if(view.isAttachedToWindow()) {
                            windowManager.removeView(view);
                        }
                    }else{
                        windowManager.removeView(view);
                    }
                }
            }
        );
    }

    /**
     * On Lollipop and later this returns the package of the last move-to-foreground event in the
     * past ten seconds, or an empty string if there is none. An app that has stayed in front
     * longer than that gives an empty result, and run then does nothing. Earlier versions return
     * the top activity's package from the most recent task.
     */
    public String getForegroundPackage() {
        // 5.0以上使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long ts = System.currentTimeMillis();
            UsageEvents.Event event = new UsageEvents.Event();
            // Example: at ts 1,000,000 the query covers 990,000 to 1,000,000 ms; without usage
            // access granted it yields no events.
            UsageEvents usageEvents = usm.queryEvents(ts - 10000, ts);
            String result = "";
            while (usageEvents.hasNextEvent()) {
                // Events arrive in time order, so the last matching event overwrites any earlier
                // one.
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    result = event.getPackageName();
                }
            }
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        } else {
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            // 获取栈顶Activity信息
            if (tasks != null && !tasks.isEmpty()) {
                ActivityManager.RunningTaskInfo task = tasks.get(0);
                return task.topActivity.getPackageName();
            }
        }
        return "";
    }

}
