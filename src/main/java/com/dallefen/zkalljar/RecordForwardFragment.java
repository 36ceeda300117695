package com.dallefen.zkalljar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dallefen.zkalljar.adapter.RecordForwardAdapter;
import com.dallefen.zkalljar.model.Guide;
import com.dallefen.zkalljar.model.TaskItem;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public final class RecordForwardFragment extends Fragment {
    ListView listView;
    LinearLayout progressBar;
    RecordForwardAdapter adapter;
    List<TaskItem> tasks = new ArrayList<>();
    List<TaskItem> loadedTasks;
    String userId;
    String appKey;
    private View rootView;
    Handler handler = new RecordForwardHandler(this);
    private Guide taskRepository;

    private void initViews() {
        listView = (ListView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "id", "zk_task_lv"));
        progressBar = (LinearLayout) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "id", "zk_one_pb"));

        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        adapter = new RecordForwardAdapter(getActivity(), tasks);
        listView.setAdapter(adapter);
    }

    private void loadTasks() {
        new RecordQueryThread(this).start();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), ResourceUtils.getResourceId(getActivity(), "layout", "zk_one_fragment"), null);

        appKey = PrefsUtils.getString(getActivity(), "appkey", "");
        userId = PrefsUtils.getString(getActivity(), "userid", "");
        listView = (ListView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "id", "zk_task_lv"));
        progressBar = (LinearLayout) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "id", "zk_one_pb"));

        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        adapter = new RecordForwardAdapter(getActivity(), tasks);
        listView.setAdapter(adapter);
        loadTasks();
        return rootView;
    }
}
