package com.dallefen.zkalljar.upimg;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dallefen.zkalljar.BaseActivity;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's image folders; a tap opens one of them in Zk_ImgsActivity.
 */
public class Zk_ImgFileListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Insertion order keeps the folders in the order of their newest image, because the query
     * sorts by DATE_MODIFIED descending. onItemClick depends on list positions following this same
     * order.
     */
    final Map<String, ArrayList<String>> folders = new LinkedHashMap<String, ArrayList<String>>();
    private ListView listView;

    @Override
    public final int getLayoutId() {
        return ResourceUtils.getResourceId(this, "layout", "zk_imgfilelist");
    }

    @Override
    public final void initView() {
        listView = (ListView) findViewById(ResourceUtils.getResourceId(this, "id", "listView1"));
        listView.setOnItemClickListener(this);
    }

    @Override
    public final void initData() {
        // Only the file path column is read. A null cursor leaves the folder list empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Images are grouped by parent directory. Each folder's list is kept newest first.
                String folder = new File(path).getParent();
                if (!folders.containsKey(folder)) {
                    folders.put(folder, new ArrayList<String>());
                }
                folders.get(folder).add(path);
            }
            cursor.close();
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, ArrayList<String>> folder : folders.entrySet()) {
            Map<String, Object> row = new HashMap<String, Object>();
            // The first path is the folder's newest image and serves as its cover. A folder is
            // only made when an image is added to it, so it is never empty.
            row.put("image", folder.getValue().get(0));
            row.put("name", new File(folder.getKey()).getName());
            // For example, a folder of 12 images shows "12张".
            row.put("count", folder.getValue().size() + "张");
            rows.add(row);
        }
        listView.setAdapter(new SimpleAdapter(this, rows, ResourceUtils.getResourceId(this, "layout", "zk_imgfileadapter"),
                new String[] {"image", "name", "count"},
                new int[] {ResourceUtils.getResourceId(this, "id", "filephoto_imgview"),
                        ResourceUtils.getResourceId(this, "id", "filename_textview"),
                        ResourceUtils.getResourceId(this, "id", "filecount_textview")}));
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, Zk_ImgsActivity.class);
        // Row n is the nth folder in insertion order, the same order the rows were built in above.
        intent.putStringArrayListExtra("data", new ArrayList<ArrayList<String>>(folders.values()).get(position));
        startActivity(intent);
    }
}
