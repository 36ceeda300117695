package com.dallefen.zkalljar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallefen.zkalljar.ad.AdView;
import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;

/**
 * The browse task: the article's picture, a reading countdown whose end asks for the reward, the read
 * button and sharing. Started with extra "data", the task (a WallTask of jfq_type 2).
 */
public class Zk_Browse_Activity extends BaseActivity {

    String appKey;
    String adId;
    String userId;
    String deviceId;

    String taskId;
    String adPlanId;
    String txtName;
    String imgUrl;
    String adUrl;
    String shareWebUrl;
    /**
     * Cast from the task price. A fractional price loses its fraction; 2.9 becomes 2.
     */
    int counter;
    int clickCount;

    Goods adItem;
    Bitmap thumbBitmap;
    Bitmap shareBitmap;

    ImageView imageView;
    ImageView leftImageView;
    TextView taskTextView;
    View browseLayout;
    PopupWindow popupWindow;

    /**
     * Built during construction on the main thread, so the worker threads' results land on the
     * main looper.
     */
    Handler handler = new BrowseHandler(this);

    @Override
    public final int getLayoutId() {
        return ResourceUtils.getResourceId(this, "layout", "zk_activity_browse_des");
    }

    @Override
    public final void initView() {
        // The "data" extra must be a WallTask. If it is missing, task is null and every getter
        // below throws.
        WallTask task = (WallTask) getIntent().getSerializableExtra("data");
        taskId = task.getTextId();
        adPlanId = task.getAdPlanId();
        txtName = task.getTxtName();
        imgUrl = task.getImg();
        adUrl = task.getUrl();
        counter = (int) task.getPrice();

        // Empty strings until these are saved; they then go empty into every request and the share
        // link.
        appKey = PrefsUtils.getString(this, "appkey", "");
        adId = PrefsUtils.getString(this, "adid", "");
        userId = PrefsUtils.getString(this, "userid", "");
        deviceId = AppUtils.getDeviceId(this);

        findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_back")).setOnClickListener(new BackListener(this));
        ((TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_title"))).setText(txtName);
        imageView = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_browse_img"));
        taskTextView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_browse_t"));
        browseLayout = findViewById(ResourceUtils.getResourceId(this, "id", "zk_browse_rl"));
        leftImageView = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_browse_left"));
        findViewById(ResourceUtils.getResourceId(this, "id", "zk_browse_close")).setOnClickListener(new HideBrowseViewListener(this));
        findViewById(ResourceUtils.getResourceId(this, "id", "zk_browse_read")).setOnClickListener(new ReadListener(this));
        findViewById(ResourceUtils.getResourceId(this, "id", "zk_browse_for")).setOnClickListener(new ForwardListener(this));
        LinearLayout bannerLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_browse_ngg"));
        bannerLayout.addView(new AdView(this, "YOUR_APP_KEY", "YOUR_AD_ID"));
    }

    @Override
    public final void initData() {
        // tn is Base64 of userId|appKey|adId|adPlanId on one line (NO_WRAP), so no newline enters
        // the URL. "u1|k|a|p" encodes to "dTF8a3xhfHA=".
        shareWebUrl = AppUtils.removeWhitespace("http://www.taskwall.example/aa/jfq_index_test.html?" + "tn="
                + Base64.encodeToString((userId + "|" + appKey + "|" + adId + "|" + adPlanId).getBytes(), Base64.NO_WRAP)
                + "&tid=" + taskId);
        // The threads start together and none waits for another.
        new ShareStatTask(this).start();
        new LoadTask(this).start();
        new ResultFetchThread(this).start();
        new RecordTask(this).start();
        // The countdown starts with the loads, not after them, so it runs even if a load fails.
        new CountdownTimer(this, 10000).start();
    }

    /** The text shown when the server time can't be had; not in the tree, so blank. */
    static String access$4600() {
        return "";
    }

    /**
     * These helpers delegate to Zk_WebView_Activity, so both share screens behave alike.
     */
    static Uri saveBitmap(Bitmap bmp, String picName) {
        return Zk_WebView_Activity.saveBitmap(bmp, picName);
    }

    static void copyToClipboard(Context context, String text) {
        Zk_WebView_Activity.copyToClipboard(context, text);
    }

    static boolean isWeChatInstalled(Context context) {
        return Zk_WebView_Activity.isWeChatInstalled(context);
    }

    /** The share popup (zk_share_popu), as on the article page. */
    void showSharePopup() {
        View shareView = LayoutInflater.from(this).inflate(ResourceUtils.getResourceId(this, "layout", "zk_share_popu"), null);
        // focusable true lets Back and outside taps close the popup. Older Android versions also
        // need the background set below for that.
        popupWindow = new PopupWindow(shareView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(ResourceUtils.getResourceId(this, "style", "zk_popupAnimation"));
        shareView.findViewById(ResourceUtils.getResourceId(this, "id", "zk_share_wx")).setOnClickListener(new ShareWxListener(this));
        shareView.findViewById(ResourceUtils.getResourceId(this, "id", "zk_share_wxp")).setOnClickListener(new ShareWxpListener(this));
        Button cancel = (Button) shareView.findViewById(ResourceUtils.getResourceId(this, "id", "zk_share_cancle"));
        cancel.setOnClickListener(new ShareCancelListener(this));
        // imageView supplies the window token, so this fails if called before the activity's
        // window is attached.
        popupWindow.showAtLocation(imageView, Gravity.CENTER, 0, 0);
        // Taps on the popup outside its buttons go to PopupDismissListener.
        shareView.setOnClickListener(new PopupDismissListener(this));
    }

    /** The copy-link dialog (zk_dialog_dlsh), as on the article page. */
    void showConfirmDialog() {
        Dialog dialog = new Dialog(this, ResourceUtils.getResourceId(this, "style", "zk_AlertDialogStyle"));
        // Must come before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, ResourceUtils.getResourceId(this, "layout", "zk_dialog_dlsh"), null);
        dialog.setContentView(view);
        // Each listener gets the dialog so it can dismiss it.
        view.findViewById(ResourceUtils.getResourceId(this, "id", "zk_dialog_cancle")).setOnClickListener(new BrowseDialogCancelListener(this, dialog));
        view.findViewById(ResourceUtils.getResourceId(this, "id", "zk_dialog_ok")).setOnClickListener(new BrowseDialogOkListener(this, dialog));
        dialog.show();
    }
}
