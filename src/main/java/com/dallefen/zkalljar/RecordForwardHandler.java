package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class RecordForwardHandler extends Handler {
    final RecordForwardFragment fragment;

    RecordForwardHandler(RecordForwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    fragment.tasks.addAll(fragment.loadedTasks);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    Toast.makeText(fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    fragment.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
