package com.dallefen.zkalljar;

import android.view.View;
import android.widget.AdapterView;

import com.dallefen.zkalljar.ad.AdCallback;
import com.dallefen.zkalljar.ad.AdItem;
import com.dallefen.zkalljar.adapter.NativeAdAdapter;

import java.util.List;

/**
 * Fills the list under the tasks with native ads and reports each click as "feed"; hides it when none
 * arrive.
 */
final class NativeAdCallback implements AdCallback {
    final Zk_MainActivity activity;

    NativeAdCallback(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String error) {
        activity.footerListView.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(final List<AdItem> list) {
        show(activity, list, "feed");
    }

    static void show(final Zk_MainActivity activity, final List<AdItem> list, final String source) {
        if (list.size() == 0) {
            activity.footerListView.setVisibility(View.GONE);
            return;
        }
        activity.footerListView.setAdapter(new NativeAdAdapter(activity, list));
        activity.footerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list.get(position).onAdClick(view);
                activity.reportClick(source);
            }
        });
    }
}
