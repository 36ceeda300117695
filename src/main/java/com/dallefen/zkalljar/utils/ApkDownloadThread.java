/*
 * Background thread that downloads an update package to external storage for an AppUpdater and
 * reports through the updater's handler. It writes downloadDir, apkUrl and progress on the updater
 * and reads its cancelled flag, so the thread and the handler's thread share those fields. When
 * the stream ends, it sends message 4, which UpdateHandler turns into the install step.
 */
package com.dallefen.zkalljar.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadThread extends Thread
{
  final AppUpdater updater;

  ApkDownloadThread(AppUpdater updater)
  {
    this.updater = updater;
  }

  @Override
  public final void run()
  {
    try
    {
      System.out.println("更新4");
      // If external storage is not mounted, nothing is downloaded and no message is sent.
      if (Environment.getExternalStorageState().equals("mounted"))
      {
        String str = Environment.getExternalStorageDirectory() + "/";
        this.updater.downloadDir = (str + "download1");
        this.updater.apkUrl = "https://www.downloads.example/app/update.apk";
        URL localURL = new URL(this.updater.apkUrl);
        System.out.println("path:" + this.updater.apkUrl);
        HttpURLConnection localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
        localHttpURLConnection.connect();
        int j = localHttpURLConnection.getContentLength();
        InputStream localInputStream = localHttpURLConnection.getInputStream();
        File localFile2 = new File(this.updater.downloadDir);
        if (!localFile2.exists())
          localFile2.mkdir();
        System.out.println("更新5");
        // This file name must match the one installDownloadedApk and installApk open.
        File localFile1 = new File(this.updater.downloadDir, "haowan");
        FileOutputStream localFileOutputStream = new FileOutputStream(localFile1);
        byte[] arrayOfByte = new byte[1024];
        int i = 0;
        do
        {
          int k = localInputStream.read(arrayOfByte);
          i += k;
          // Progress is bytes read so far as a percent of the content length: 51200 of 204800
          // bytes gives 25. Message 3 is posted after every read.
          this.updater.progress = (int)((float)i / j * 100.0F);
          this.updater.handler.sendEmptyMessage(3);
          // read returns -1 at end of stream, and only then is message 4 sent. If cancelled
          // becomes true, the loop ends after the current write without sending 4, so no install
          // follows.
          if (k <= 0)
          {
            this.updater.handler.sendEmptyMessage(4);
            break;
          }
          localFileOutputStream.write(arrayOfByte, 0, k);
        }
        while (!this.updater.cancelled);
        localFileOutputStream.close();
        localInputStream.close();
        return;
      }
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
}
