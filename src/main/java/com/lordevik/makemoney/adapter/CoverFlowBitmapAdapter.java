package com.lordevik.makemoney.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a {@link com.lordevik.makemoney.view.imagecoverflow.CoverFlowView}, decoded from
 * local image files.
 */
public class CoverFlowBitmapAdapter {

    private final List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    /**
     * Decodes every file at full size up front, on the calling thread; a file that can't be
     * decoded adds a null entry.
     */
    public CoverFlowBitmapAdapter(Context context, List<String> paths) {
        for (String path : paths) {
            bitmaps.add(BitmapFactory.decodeFile(path));
        }
    }

    public int getCount() {
        return bitmaps.size();
    }

    public Bitmap getBitmap(int position) {
        return bitmaps.get(position);
    }
}
