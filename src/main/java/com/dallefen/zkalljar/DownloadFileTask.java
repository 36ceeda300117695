/*
 * Streams a file from a URL into the activity's download file and reports to the activity's
 * handler. Each chunk read updates activity.progress and posts message 4. Message 5 is posted once
 * after the stream ends. Only an HTTP 200 response is written; other codes end without any
 * message.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadFileTask implements Runnable {
    final Zk_ExpTask_Activity activity;
    final String url;

    DownloadFileTask(Zk_ExpTask_Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(this.url);
            HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.setConnectTimeout(5000);
            if (httpUrlConnection.getResponseCode() == 200) {
                InputStream input = httpUrlConnection.getInputStream();
                if (input != null) {
                    // The target file is derived from the URL by the activity and stored on it, so
                    // later steps find the same file.
                    this.activity.downloadFile = Zk_ExpTask_Activity.createDownloadFile(this.url);
                    FileOutputStream fileOutputStream = new FileOutputStream(this.activity.downloadFile);
                    byte[] buf = new byte[1024];
                    int ch;
                    int length = httpUrlConnection.getContentLength();
                    int downloaded = 0;

                    while ((ch = input.read(buf)) != -1) {
                        downloaded += ch;
                        // Percent is computed in float to avoid integer division: 512 of 2048
                        // bytes gives 25. When the server sends no length (-1), progress stays 0.
                        activity.progress = length > 0 ? (int)(((float)downloaded / length) * 100) : 0;
                        Message msg = activity.handler.obtainMessage();
                        // Code 4 is posted once per chunk, before that chunk is written to disk.
                        msg.what = 4;
                        activity.handler.sendMessage(msg);
                        fileOutputStream.write(buf, 0, ch);
                    }
                    fileOutputStream.close();
                    fileOutputStream.flush();
                    System.out.println("已经下载完成");
                    Message msg = activity.handler.obtainMessage();
                    // Code 5 is sent only after the stream is exhausted and the file is closed.
                    msg.what = 5;
                    activity.handler.sendMessage(msg);
                }
                input.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
