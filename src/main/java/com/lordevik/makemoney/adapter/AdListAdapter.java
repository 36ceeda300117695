package com.lordevik.makemoney.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.download.AdDownloadManager;
import com.lordevik.makemoney.http.bean.AdBean;
import com.lordevik.makemoney.http.bean.AppStatus;
import com.lordevik.makemoney.http.util.MoneyFormatter;
import com.lordevik.makemoney.view.ProgressButton;

import java.util.List;

/**
 * The trial-app rows. Each row is tagged with its ad's package name; its download button hands the
 * ad to AdDownloadManager, which starts, pauses or installs by the ad's state.
 */
public class AdListAdapter extends BaseAdapter {

    private List<AdBean> beans;

    public AdListAdapter(List<AdBean> beans) {
        this.beans = beans;
    }

    public void removeItem(AdBean bean) {
        // AppActivity hands its own list in and removes the bean from it first, so the list may
        // already be without it; the ListView is told either way.
        beans.remove(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public AdBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused. Every field below is set on each call, so a reused row shows nothing of
        // its previous ad.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_list, parent, false);
        }
        final AdBean bean = beans.get(position);
        // The row view carries its ad's package name as its tag.
        convertView.setTag(bean.packageName);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.tv_reward)).setText(TextUtils.isEmpty(bean.reward) ? ""
                : "试玩奖励" + MoneyFormatter.format(Float.parseFloat(bean.reward)) + "元");
        ProgressButton btnDownload = (ProgressButton) convertView.findViewById(R.id.btn_download);
        // appStatus holds an AppStatus ordinal. The button is disabled only once the app is
        // installed.
        btnDownload.setEnabled(bean.appStatus != AppStatus.INSTALLED.ordinal());
        if (bean.appStatus == AppStatus.DOWNLOADING.ordinal()) {
            btnDownload.showProgress();
            // The fractional part of the progress is dropped.
            btnDownload.setProgress((int) bean.progress);
        } else {
            btnDownload.hideProgress();
            // appStatus must be a valid ordinal, because the label is read from values() by index.
            btnDownload.setText(AppStatus.values()[bean.appStatus].label);
        }
        // The listener is set again on each call, so a reused row acts on its current bean.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDownloadManager.getInstance(v.getContext()).handleBean(v.getContext(), bean);
            }
        });
        return convertView;
    }
}
