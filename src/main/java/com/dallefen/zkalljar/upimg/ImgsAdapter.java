package com.dallefen.zkalljar.upimg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dallefen.zkalljar.utils.ResourceUtils;

/**
 * The grid of Zk_ImgsActivity: a thumbnail and a check box per image.
 */
final class ImgsAdapter extends BaseAdapter implements View.OnClickListener {
    final Zk_ImgsActivity activity;

    ImgsAdapter(Zk_ImgsActivity activity) {
        this.activity = activity;
    }

    /**
     * Decodes at a quarter of the width and height, a sixteenth of the pixels: a 4000×3000 photo
     * comes back as 1000×750. Returns null when the file can't be decoded.
     */
    static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public int getCount() {
        return activity.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(activity, ResourceUtils.getResourceId(activity, "layout", "zk_imgsitem"), null);
        String path = activity.paths.get(position);
        ((ImageView) view.findViewById(ResourceUtils.getResourceId(activity, "id", "imageView1"))).setImageBitmap(thumbnail(path));
        CheckBox checkBox = (CheckBox) view.findViewById(ResourceUtils.getResourceId(activity, "id", "checkBox1"));
        // The tag carries the path to Zk_ImgsActivity.select, which reads it back from the clicked
        // box.
        checkBox.setTag(path);
        // The checked state comes from selectedPaths, so a row that is made again keeps its
        // choice.
        checkBox.setChecked(activity.selectedPaths.contains(path));
        checkBox.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        activity.select((CheckBox) v);
    }
}
