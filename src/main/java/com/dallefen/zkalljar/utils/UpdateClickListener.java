/*
 * Confirm-button listener for AppUpdater's download dialog. It starts an ApkDownloadThread on the
 * shared updater and then dismisses the dialog, and the download keeps running after the dialog
 * closes.
 */
package com.dallefen.zkalljar.utils;

import android.app.Dialog;
import android.view.View;

final class UpdateClickListener
  implements View.OnClickListener
{
  final AppUpdater updater;
  final Dialog dialog;

  UpdateClickListener(AppUpdater paramAppUpdater, Dialog paramDialog)
  {
    this.updater = paramAppUpdater;
    this.dialog = paramDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    new ApkDownloadThread(this.updater).start();
    System.out.println("更新3");
    this.dialog.dismiss();
  }
}
