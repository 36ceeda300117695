/*
 * Pages through the ImageViews held by Zk_ScanImg_Activity. Each page reuses the activity's
 * prebuilt view at that position and starts a LoadImageTask to fill it from the URL at the same
 * index.
 */
package com.dallefen.zkalljar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ScanImgPagerAdapter extends PagerAdapter {
    final Zk_ScanImg_Activity activity;

    ScanImgPagerAdapter(Zk_ScanImg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // The page count follows images, so urls needs at least as many entries, or
        // instantiateItem takes its fallback path.
        return activity.images.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int i) {
        Object object = null;
        try {
            // The same ImageView is reused for a position. This works because destroyItem removes
            // it from the container first; adding a view that still has a parent throws.
            ImageView imageView = activity.images.get(i);
            new LoadImageTask(activity, activity.urls.get(i), imageView).execute();
            container.addView(imageView);
            object = imageView;
        } catch (Exception e) {
            // Any failure, such as an index missing from urls, is left to the PagerAdapter
            // implementation.
            object = super.instantiateItem(container, i);
        }
        return object;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page is matched by identity, because instantiateItem returns the ImageView itself as
        // the page key.
        return view == object;
    }
}
