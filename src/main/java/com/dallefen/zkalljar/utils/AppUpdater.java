/*
 * Hands a share request to another installed app and, if that fails, offers to download and
 * install it. The target package comes from the pkname preference. shareToApp sends an explicit
 * SEND intent to that package's MainActivity; on failure, showDownloadDialog asks the user, and
 * confirming starts an ApkDownloadThread. That thread fills downloadDir and progress on this
 * object and posts to handler. UpdateHandler calls installDownloadedApk on message 4, which opens
 * the saved file only when it is an archive for the same package.
 */
package com.dallefen.zkalljar.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public final class AppUpdater
{
  Activity activity;
  String apkUrl;
  /**
   * Read by ApkDownloadThread after each chunk. Setting it to true ends the download loop without
   * posting the done message.
   */
  boolean cancelled = false;
  private String content;
  /**
   * Set by ApkDownloadThread, so it is null until a download has begun; both install methods build
   * the file path from it.
   */
  String downloadDir;
  /**
   * Created with the no-argument Handler constructor, so the constructing thread needs a Looper,
   * and the download messages are handled on that thread.
   */
  Handler handler = new UpdateHandler(this);
  private String imgUrl;
  /**
   * The codes 4 (download ended) and 3 (progress); ApkDownloadThread sends the same literal
   * values.
   */
  private final int doneMsg = 4;
  private final int progressMsg = 3;
  private ProgressBar progressBar;
  private String packageName;
  int progress;
  private int shareType;
  private String targetUrl;

  private AppUpdater(Activity paramActivity, int paramInt, String paramString1, String paramString2, String paramString3)
  {
    this.activity = paramActivity;
    this.imgUrl = paramString1;
    this.content = paramString3;
    this.targetUrl = paramString2;
    this.shareType = paramInt;
    // Package for both the share intent's component and the install check.
    this.packageName = PrefsUtils.getString(paramActivity, "pkname", "");
  }

  private void shareToApp()
  {
    // Type 1 sends shareType 1, and any other value sends 2, so 0 and 3 both behave like 2.
    if (this.shareType == 1)
    {
      try
      {
        Intent localIntent1 = new Intent();
        localIntent1.setComponent(new ComponentName(this.packageName, this.packageName + ".MainActivity"));
        localIntent1.setAction("android.intent.action.SEND");
        localIntent1.putExtra("shareType", 1);
        localIntent1.putExtra("targetUrl", this.targetUrl);
        localIntent1.putExtra("imgUrl", this.imgUrl);
        localIntent1.putExtra("content", this.content);
        this.activity.startActivity(localIntent1);
      }
      catch (Exception localException1)
      {
        // Any exception from starting the target activity, for example when no such component
        // exists, turns into the download offer.
        showDownloadDialog();
        Toast.makeText(this.activity, "开始下载，请稍候...", Toast.LENGTH_SHORT).show();
      }
    }
    else
    {
      try
      {
        Intent localIntent2 = new Intent();
        localIntent2.setComponent(new ComponentName(this.packageName, this.packageName + ".MainActivity"));
        localIntent2.setAction("android.intent.action.SEND");
        localIntent2.putExtra("shareType", 2);
        localIntent2.putExtra("targetUrl", this.targetUrl);
        localIntent2.putExtra("imgUrl", this.imgUrl);
        localIntent2.putExtra("content", this.content);
        this.activity.startActivity(localIntent2);
      }
      catch (Exception localException2)
      {
        showDownloadDialog();
        Toast.makeText(this.activity, "开始下载，请稍候...", Toast.LENGTH_SHORT).show();
      }
    }
  }

  // Called by UpdateHandler once the download has finished.
  static void installDownloadedApk(AppUpdater paramAppUpdater)
  {
    File localFile = new File(paramAppUpdater.downloadDir, "haowan");
    PackageInfo localPackageInfo = paramAppUpdater.activity.getPackageManager().getPackageArchiveInfo(localFile.toString(), 0);
    // All three checks must pass: the file exists, the package manager can parse it, and its
    // package name equals the pkname preference. Otherwise nothing happens.
    if (localFile.exists() && localPackageInfo != null && paramAppUpdater.packageName.equals(localPackageInfo.packageName))
    {
      System.out.println("apkfile.toString()++" + localFile.toString());
      Intent localIntent = new Intent("android.intent.action.VIEW");
      localIntent.setDataAndType(Uri.parse("file://" + localFile.toString()), "application/vnd.android.package-archive");
      paramAppUpdater.activity.startActivity(localIntent);
    }
  }

  private void showDownloadDialog()
  {
    Dialog localDialog = new Dialog(this.activity);
    localDialog.requestWindowFeature(1);
    // Layout and view IDs are looked up by name at runtime, so the host app must contain
    // zk_dialog_dlsh, zk_dialog_cancle and zk_dialog_ok. A missing name yields 0.
    View localView = View.inflate(this.activity, ResourceUtils.getResourceId(this.activity, "layout", "zk_dialog_dlsh"), null);
    localDialog.setContentView(localView);
    TextView localTextView1 = (TextView)localView.findViewById(ResourceUtils.getResourceId(this.activity, "id", "zk_dialog_cancle"));
    TextView localTextView2 = (TextView)localView.findViewById(ResourceUtils.getResourceId(this.activity, "id", "zk_dialog_ok"));
    localTextView1.setOnClickListener(new DismissClickListener(this, localDialog));
    localTextView2.setOnClickListener(new UpdateClickListener(this, localDialog));
    Window localWindow = localDialog.getWindow();
    Display localDisplay = this.activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    // The dialog is 90% of the display width, so a 1080-pixel display gives 972.
    localLayoutParams.width = (int)(0.9D * localDisplay.getWidth());
    localWindow.setAttributes(localLayoutParams);
    localDialog.show();
  }

  private void startDownload()
  {
    new ApkDownloadThread(this).start();
    System.out.println("更新3");
  }

  /**
   * Runs the same file, archive and package checks as installDownloadedApk, on this instance.
   */
  private void installApk()
  {
    File localFile = new File(this.downloadDir, "haowan");
    PackageInfo localPackageInfo = this.activity.getPackageManager().getPackageArchiveInfo(localFile.toString(), 0);
    if (localFile.exists() && localPackageInfo != null && this.packageName.equals(localPackageInfo.packageName))
    {
      System.out.println("apkfile.toString()++" + localFile.toString());
      Intent localIntent = new Intent("android.intent.action.VIEW");
      localIntent.setDataAndType(Uri.parse("file://" + localFile.toString()), "application/vnd.android.package-archive");
      this.activity.startActivity(localIntent);
    }
  }
}
