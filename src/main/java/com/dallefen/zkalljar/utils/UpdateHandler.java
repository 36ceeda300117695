/*
 * Receives download messages on the thread that created the updater. Only message 4, the end of
 * the download, leads to installDownloadedApk; progress messages fall through with no action.
 */
package com.dallefen.zkalljar.utils;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler
{
  final AppUpdater updater;

  UpdateHandler(AppUpdater paramAppUpdater)
  {
    this.updater = paramAppUpdater;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 4:
      AppUpdater.installDownloadedApk(this.updater);
      break;
    default:
      break;
    }
  }
}
