/*
 * Consumes the Back key by returning true so it goes no further, and returns false for every other
 * key so it is handled normally.
 */
package com.dallefen.zkalljar.ad;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DismissKeyListener implements DialogInterface.OnKeyListener {
    final AdDialog dialog;

    DismissKeyListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
