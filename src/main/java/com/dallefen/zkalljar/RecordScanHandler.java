/*
 * Main-thread handler for the record list fragment. Message 1 appends the loaded items, refreshes
 * the adapter and swaps the spinner for the list. Message 2 shows a load-failure toast and hides
 * the spinner.
 */
package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class RecordScanHandler extends Handler {
    final RecordScanFragment fragment;

    RecordScanHandler(RecordScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // Items are appended, not replaced, so a repeated code 1 with the same
                    // loadedItems lists them twice.
                    this.fragment.taskItems.addAll(this.fragment.loadedItems);
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.listView.setVisibility(View.VISIBLE);
                    this.fragment.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    Toast.makeText(this.fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    this.fragment.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
