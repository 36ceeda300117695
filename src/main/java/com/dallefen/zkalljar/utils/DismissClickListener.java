/*
 * Cancel-button listener for AppUpdater's download dialog. A click only dismisses the dialog, so
 * no download starts.
 */
package com.dallefen.zkalljar.utils;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener
  implements View.OnClickListener
{
  final AppUpdater updater;
  final Dialog dialog;

  DismissClickListener(AppUpdater paramAppUpdater, Dialog paramDialog)
  {
    this.updater = paramAppUpdater;
    this.dialog = paramDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
