package com.dallefen.zkalljar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallefen.zkalljar.ad.AdView;
import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.io.File;

/**
 * A screenshot task (jfq_type 3, extra "data"): its state on the server, claiming it, the app it
 * advertises, and the way on to the task description.
 */
public class Zk_ExpTask_Activity extends BaseActivity {
    String appKey, adId, deviceId;
    String printAdId, printId, type;
    String img1Url, img2Url, img3Url, downMoney, appName, taskName, path;
    String reserve1, reserve2, reserve3, adPlanId;
    String appPackage, downloadUrl;
    int taskId;
    /**
     * Taken from getIslq; markTaskClaimed sets it to 1.
     */
    int requestState;
    /**
     * Stays 0 until markTaskClaimed sets it to 1.
     */
    int subStatus;
    String statusText;
    long remainingMillis;
    int progress;
    File downloadFile;
    Goods banner;
    /**
     * Built during construction on the main thread, so messages from the worker threads run on the
     * main looper.
     */
    Handler handler = new ExpTaskHandler(this);

    TextView statusView, countdownView, progressText;
    ProgressBar progressBar;
    ImageView imageView;
    View launchProgress, downloadButton, hideView, progressLayout;
    private WebView webView;
    private long endTime;

    @Override
    public final int getLayoutId() {
        return ResourceUtils.getResourceId(this, "layout", "zk_activity_exptask");
    }

    @Override
    public final void initView() {
        deviceId = AppUtils.getDeviceId(this);
        appKey = PrefsUtils.getString(this, "appkey", "");
        adId = PrefsUtils.getString(this, "adid", "");
        // The "data" extra must be a WallTask. If it is missing, task is null and every getter
        // below throws.
        WallTask task = (WallTask) getIntent().getSerializableExtra("data");
        printId = String.valueOf(task.getPrintScreenId());
        printAdId = task.getAdId();
        type = String.valueOf(task.getType());
        img1Url = task.getImg1();
        img2Url = task.getImg2();
        img3Url = task.getImg3();
        path = task.getTaskUrl();
        reserve1 = task.getReserve1();
        reserve2 = task.getReserve2();
        reserve3 = task.getReserve3();
        // appName and taskName both come from getName, so the title and the app label match.
        appName = task.getName();
        taskName = task.getName();
        adPlanId = task.getAdPlanId();
        // With a floating price, String.valueOf gives "1.5" for 1.5 and "2.0" for 2. The currency
        // text is appended after it.
        downMoney = String.valueOf(task.getPrice());
        appPackage = task.getAppId();
        downloadUrl = task.getUrl();
        taskId = task.getTaskId();
        requestState = task.getIslq();
        // endTime is absolute; the countdown length is derived from it in initData.
        endTime = task.getEndTime();

        findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_back")).setOnClickListener(new FinishActivityClickListener(this));
        ((TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_title"))).setText(taskName);
        ((TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_name"))).setText(appName);
        ((TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_money"))).setText(downMoney + task.getCurrency());
        statusView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_statue"));
        countdownView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_time"));
        progressText = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_showpro"));
        progressBar = (ProgressBar) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_progress"));
        imageView = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_left"));
        // A failed launch hides the tapped button (launchProgress) and shows the download bar (downloadButton).
        launchProgress = findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_down"));
        downloadButton = findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_pb"));
        hideView = findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_rl"));
        progressLayout = findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_pbb"));
        webView = (WebView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_web"));
        LinearLayout adContainer = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_ngg"));
        adContainer.addView(new AdView(this, "YOUR_AD_KEY", "5011"));
    }

    @Override
    public final void initData() {
        findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_bt")).setOnClickListener(new TaskClickListener(this));
        launchProgress.setOnClickListener(new LaunchAppClickListener(this));
        findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_close")).setOnClickListener(new HideViewClickListener(this));
        findViewById(ResourceUtils.getResourceId(this, "id", "zk_ext_selectImg")).setOnClickListener(new OpenImageListClickListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // The clients are set before loadUrl, so the first page already goes through them.
        webView.setWebViewClient(new LoadUrlWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        // The WebView shows the task's URL, the same value later used for downloads.
        webView.loadUrl(downloadUrl);
        // endTime must be in epoch milliseconds, like currentTimeMillis. An end 90000 ms away
        // gives 90000; an end already past gives zero or less.
        new TaskCountDownTimer(this, endTime - System.currentTimeMillis()).start();
        // These threads start together and none waits for another.
        new FetchTaskStatusThread(this).start();
        new LoadBitmapThread(this).start();
        new ReportTaskThread(this).start();
    }

    /** Asks before claiming the task. */
    static void requestTask(Zk_ExpTask_Activity activity) {
        // The buttons start with null listeners; the real ones are set after show(). getButton
        // returns null before showing, and a button listener set this way keeps the dialog open,
        // so each listener decides when to close it.
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("确定领取该任务？")
                .setPositiveButton("领取", null).setNegativeButton("取消", null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ConfirmDialogClickListener(activity, 0, dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new CloseDialogClickListener(activity, dialog));
    }

    static void confirmReceive(Zk_ExpTask_Activity activity) {
        new CheckTaskThread(activity).start();
    }

    /** The server gave this device the task: it is now claimed and open for screenshots. */
    static void markTaskClaimed(Zk_ExpTask_Activity activity) {
        // Both values are set together, so a claimed task is always also open for screenshots.
        activity.requestState = 1;
        activity.subStatus = 1;
    }

    static void startDownload(Zk_ExpTask_Activity activity, String url) {
        // Each call starts its own thread, so repeated calls download in parallel.
        new Thread(new DownloadFileTask(activity, url)).start();
    }

    static File createDownloadFile(String url) {
        File dir = new File(Environment.getExternalStorageDirectory(), "zkalljar");
        // The mkdirs result is ignored, so an existing folder is fine.
        dir.mkdirs();
        // The name is the part after the last '/': "a/b/app.apk" gives "app.apk", and a URL
        // without '/' is used whole. A trailing '/' gives an empty name, which resolves to the
        // folder itself. Query text stays in the name.
        return new File(dir, url.substring(url.lastIndexOf('/') + 1));
    }
}
