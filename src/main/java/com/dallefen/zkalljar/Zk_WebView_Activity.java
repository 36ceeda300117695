/*
 * Activity that shows a task page in a WebView, with a back button, the task name as its title and
 * a share button. initView reads the url, tid, img, adplanid and txtname extras and the stored
 * appkey, adid and userid, then finds views by resource name. initData depends on those fields, so
 * it must run after initView: it builds a share link, wires the buttons and loads url. The share
 * popup and a two-button dialog are built fresh on each call, with listeners that hold this
 * activity. Static helpers copy text to the clipboard, look for one installed package and save a
 * bitmap as a JPEG.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class Zk_WebView_Activity extends BaseActivity {
    /**
     * 任务地址
     */
    private String url;
    /**
     * taskId comes from the tid extra and adPlanId from the adplanid extra; a missing extra leaves
     * the field null.
     */
    private String taskId;
    private String adPlanId;
    /**
     * appKey, adId and userId are read from stored preferences in initView and default to empty
     * strings.
     */
    private String appKey;
    private String adId;
    private String userId;

    // 控件
    private WebView webView;

    /**
     * shareView and sharePopup are replaced on each showSharePopup call. They are package-visible,
     * so the listener classes in this package can reach them.
     */
    View shareView;
    PopupWindow sharePopup;
    /**
     * imageUrl is set from the img extra in initView.
     */
    String imageUrl;

    Bitmap image;

    @Override
    public final int getLayoutId() {
        // The layout, like every view, style and layout here, is resolved by name at runtime
        // through ResourceUtils rather than through R constants.
        return ResourceUtils.getResourceId(this, "layout", "zk_activity_webview");
    }

    /**
     * The handler is created when the activity is constructed and receives this instance.
     */
    Handler handler = new WebViewHandler(this);

    @Override
    public final void initView() {
        url = getIntent().getStringExtra("url");
        taskId = getIntent().getStringExtra("tid");
        imageUrl = getIntent().getStringExtra("img");
        adPlanId = getIntent().getStringExtra("adplanid");
        txtName = getIntent().getStringExtra("txtname");

        // Missing preferences come back as empty strings, so the concatenations below never see
        // null for these three.
        appKey = PrefsUtils.getString(this, "appkey", "");
        adId = PrefsUtils.getString(this, "adid", "");
        userId = PrefsUtils.getString(this, "userid", "");

        backView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_back"));
        titleView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_title"));
        // recordView is reused as the share button in initData.
        recordView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_record"));
        webView = (WebView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_web_webview"));
    }

    /**
     * webUrl is the share link built in initData; the WebView loads url, not this.
     */
    String webUrl;

    @Override
    public final void initData() {
        // tn joins userId, appKey, adId and adPlanId with | and Base64-encodes the result without
        // line wraps, so u1|k1|a1|p1 becomes a single token. A missing adplanid extra is
        // concatenated as the text null. getBytes uses the platform default charset.
        webUrl = "http://www.taskwall.example/aa/jfq_index_test.html?" + "tn=" + Base64.encodeToString((userId + "|" + appKey + "|" + adId + "|" + adPlanId).getBytes(), Base64.NO_WRAP) + "&tid=" + taskId;
        webUrl = AppUtils.removeWhitespace(webUrl);
        // 返回
        backView.setOnClickListener(new WebViewBackClickListener(this));
        // 标题
        titleView.setText(txtName);
        // 分享按钮
        recordView.setVisibility(View.VISIBLE);
        // The record slot is made visible and relabelled as a share button.
        recordView.setText("分享");
        recordView.setOnClickListener(new ShareClickListener(this));

        // 打开javascript支持
        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales pages laid out for wide screens to fit
        // the view.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 页面在当前WebView中打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Loads the url extra from the intent, not webUrl.
        webView.loadUrl(url);
    }

    /**
     * txtName holds the txtname extra and is shown as the title.
     */
    String txtName;
    private TextView backView;
    private TextView titleView;
    private TextView recordView;

    /**
     * Trims the text before storing it through the legacy text ClipboardManager; a null text
     * throws on trim.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(text.trim());
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWeChatInstalled(Context mActivity) {
        // Scans installed packages for one fixed package name and stops at the first match. A null
        // list returns false.
        boolean wechatInstalled = false;
        PackageManager pm = mActivity.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (packName.equals("com.tencent.mm")) {
                    wechatInstalled = true;
                    break;
                }
            }
        }
        return wechatInstalled;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a com.zkalljar folder under external
     * storage, creating the folder with mkdir if it is absent. picName is the file name, and an
     * existing file of that name is overwritten. Returns a file Uri, or null if opening or writing
     * fails.
     */
    static Uri saveBitmap(Bitmap bmp, String picName) {
        Uri uri = null;
        File f = new File(Environment.getExternalStorageDirectory() + "/com.zkalljar");
        if (!f.exists()) {
            f.mkdir();
        }
        File file = new File(f.getAbsolutePath() + "/" + picName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            // uri is set only after a successful close, so a failure at any earlier step returns
            // null.
            uri = Uri.fromFile(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return uri;
    }

    /**
     * 显示分享弹窗
     */
    void showSharePopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        shareView = inflater.inflate(ResourceUtils.getResourceId(this, "layout", "zk_share_popu"), null);

        // 初始化分享弹窗，弹窗宽度为填充父容器，高度为自适应内容
        sharePopup = new PopupWindow(shareView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        // 设置点击事件可失效——back键可以dismiss弹窗
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹窗动画
        sharePopup.setAnimationStyle(ResourceUtils.getResourceId(this, "style", "zk_popupAnimation"));

        LinearLayout shareWx, shareWxp;
        // The two share rows and the cancel button are looked up inside the inflated popup view,
        // not the activity layout.
        shareWx = (LinearLayout) shareView.findViewById(ResourceUtils.getResourceId(this, "id", "zk_share_wx"));
        shareWxp = (LinearLayout) shareView.findViewById(ResourceUtils.getResourceId(this, "id", "zk_share_wxp"));
        // 微信分享点击事件
        shareWx.setOnClickListener(new ShareWechatClickListener(this));
        // 微信朋友圈分享点击事件
        shareWxp.setOnClickListener(new ShareMomentsClickListener(this));
        Button cancel = (Button) shareView.findViewById(ResourceUtils.getResourceId(this, "id", "zk_share_cancle"));
        // 取消按钮
        cancel.setOnClickListener(new ShareCancelClickListener(this));

        // 设置弹出位置
        sharePopup.showAtLocation(cancel, Gravity.CENTER, 0, 0);
        // A tap on the popup's own root view goes to SharePopupDismissListener.
        shareView.setOnClickListener(new SharePopupDismissListener(this));
    }

    /**
     * Each call builds a new title-less dialog from the zk_dialog_dlsh layout. Both buttons get
     * listeners that hold this activity and the dialog.
     */
    void showDialog() {
        Dialog dialog1 = new Dialog(this, ResourceUtils.getResourceId(this, "style", "zk_AlertDialogStyle"));
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, ResourceUtils.getResourceId(this, "layout", "zk_dialog_dlsh"), null);
        dialog1.setContentView(view);
        TextView dialog_cancle, dialog_ok;
        dialog_cancle = (TextView) view.findViewById(ResourceUtils.getResourceId(this, "id", "zk_dialog_cancle"));

        dialog_ok = (TextView) view.findViewById(ResourceUtils.getResourceId(this, "id", "zk_dialog_ok"));

        dialog_cancle.setOnClickListener(new DialogCancelListener(this, dialog1));

        dialog_ok.setOnClickListener(new DialogOkListener(this, dialog1));
        // The dialog is shown only after both listeners are attached.
        dialog1.show();
    }
}
