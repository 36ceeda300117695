package com.dallefen.zkalljar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dallefen.zkalljar.adapter.RecordScanAdapter;
import com.dallefen.zkalljar.model.TaskItem;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The browse records tab of Zk_Record_Activity: the same shape as RecordForwardFragment (the forward
 * records), with RecordScanAdapter's rows.
 */
public final class RecordScanFragment extends Fragment {
    ListView listView;
    LinearLayout progressBar;
    RecordScanAdapter adapter;
    /**
     * The adapter keeps this list object; the handler appends into it in place, so it must not be
     * replaced after the adapter is built.
     */
    List<TaskItem> taskItems = new ArrayList<>();
    /**
     * Read by RecordScanHandler on message 1; it must be set before that message is sent.
     */
    List<TaskItem> loadedItems;
    String userId;
    String appKey;
    /**
     * Field setup runs on the main thread, so RecordScanHandler's implicit Handler() binds to the
     * main looper and its messages can touch the views.
     */
    Handler handler = new RecordScanHandler(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), ResourceUtils.getResourceId(getActivity(), "layout", "zk_one_fragment"), null);

        appKey = PrefsUtils.getString(getActivity(), "appkey", "");
        userId = PrefsUtils.getString(getActivity(), "userid", "");
        listView = (ListView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "id", "zk_task_lv"));
        progressBar = (LinearLayout) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "id", "zk_one_pb"));

        // The list stays hidden until message 1 brings the records in.
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        adapter = new RecordScanAdapter(getActivity(), taskItems);
        listView.setAdapter(adapter);
        // Started only after the adapter is set, since the reply updates that adapter.
        new RecordQueryThread(this).start();
        return rootView;
    }
}
