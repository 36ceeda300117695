package com.dallefen.zkalljar.upimg;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.BaseActivity;
import com.dallefen.zkalljar.Zk_Upimg_Activity;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder's images (extra "data") with a check box each; the chosen ones go back to the upload
 * screen as extra "files", with "type" "1".
 */
public class Zk_ImgsActivity extends BaseActivity implements View.OnClickListener {
    List<String> paths;
    /**
     * Paths in the order they were chosen; sent as "files" when Done is tapped.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    LinearLayout selectedLayout;
    TextView selectedCountText;
    private GridView gridView;
    private View doneButton;

    @Override
    public final int getLayoutId() {
        return ResourceUtils.getResourceId(this, "layout", "zk_photogrally");
    }

    @Override
    public final void initView() {
        paths = getIntent().getStringArrayListExtra("data");
        gridView = (GridView) findViewById(ResourceUtils.getResourceId(this, "id", "gridView1"));
        selectedLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "selected_image_layout"));
        selectedCountText = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "button3"));
        doneButton = findViewById(ResourceUtils.getResourceId(this, "id", "button2"));
    }

    @Override
    public final void initData() {
        gridView.setAdapter(new ImgsAdapter(this));
        doneButton.setOnClickListener(this);
    }

    /** Done: back to the upload screen with the chosen paths. */
    @Override
    public final void onClick(View v) {
        // Starts the upload screen with the chosen paths, then finishes this screen.
        Intent intent = new Intent(this, Zk_Upimg_Activity.class);
        intent.putStringArrayListExtra("files", selectedPaths);
        intent.putExtra("type", "1");
        startActivity(intent);
        finish();
    }

    /** A check box of the grid changed: the image joins or leaves the chosen ones. */
    final void select(CheckBox checkBox) {
        String path = (String) checkBox.getTag();
        if (checkBox.isChecked()) {
            selectedPaths.add(path);
            // Each chosen image also gets a thumbnail in the selected strip. The thumbnail is
            // tagged with its path so that an uncheck can find it with findViewWithTag.
            ImageView thumb = new ImageView(this);
            thumb.setTag(path);
            thumb.setImageBitmap(ImgsAdapter.thumbnail(path));
            thumb.setOnClickListener(new ImageRemoveClickListener(this, path, checkBox));
            // LayoutParams sizes are in pixels, so this is 96×96 px at any density.
            selectedLayout.addView(thumb, new LinearLayout.LayoutParams(96, 96));
        } else {
            // remove(Object) drops only the first equal path.
            selectedPaths.remove(path);
            selectedLayout.removeView(selectedLayout.findViewWithTag(path));
        }
        // The count is read from the strip's children. These match selectedPaths because every
        // check adds one thumbnail and every uncheck removes one.
        selectedCountText.setText("已选择(" + selectedLayout.getChildCount() + ")张");
    }
}
