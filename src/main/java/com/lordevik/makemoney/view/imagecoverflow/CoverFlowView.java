package com.lordevik.makemoney.view.imagecoverflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lordevik.makemoney.adapter.CoverFlowBitmapAdapter;

/**
 * Shows the adapter's images as a cover flow: the top image in the middle, its neighbours smaller
 * and fainter on either side. A horizontal drag scrolls through them (circularly); on release the
 * nearest image becomes the top one.
 */
public class CoverFlowView<T extends CoverFlowBitmapAdapter> extends View {

    public interface OnCoverFlowListener<V extends CoverFlowBitmapAdapter> {
        /**
         * scrollFraction and picScrollFraction get the same value, the distance from the top image
         * in -0.5..0.5. intervalScrollAmount is the drag in pixels, and intervalRotationAngle is
         * always 0.
         */
        void onScroll(CoverFlowView<V> parent, int position, float scrollFraction, float picScrollFraction,
                      float intervalScrollAmount, float intervalRotationAngle);

        void onSelected(CoverFlowView<V> parent, int postion);

        void onIdle();
    }

    /** Images shown on each side of the top one. */
    private static final int SIDE_COUNT = 2;

    private T adapter;
    private OnCoverFlowListener<T> listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();
    /** Scroll position in images; its rounded value is the top image. */
    private float offset;
    private float downX;
    private float downOffset;

    public CoverFlowView(Context context) {
        super(context);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(T adapter) {
        this.adapter = adapter;
        // Back to the first image, so the top index is 0 for the new adapter.
        offset = 0;
        invalidate();
    }

    public void setCoverFlowListener(OnCoverFlowListener<T> listener) {
        this.listener = listener;
    }

    /** The adapter position of the image in the middle, or -1 when there is none. */
    public int getTopImageIndex() {
        return adapter == null || adapter.getCount() == 0 ? -1 : wrap(Math.round(offset));
    }

    private int wrap(int index) {
        int count = adapter.getCount();
        // Java's % keeps the sign of the left side, hence the added count: with 5 images, -1
        // becomes 4 and 7 becomes 2. Needs a count above 0; callers check that first.
        return (index % count + count) % count;
    }

    /** Width of a drag that moves the flow by one image. */
    private float stepWidth() {
        // One image per third of the width. The floor of 1 avoids dividing by zero before layout,
        // while the width is still 0.
        return Math.max(1, getWidth() / 3f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downOffset = offset;
                // Keeps a scrolling parent from taking over the horizontal drag; returning true
                // brings the rest of the gesture here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging right lowers offset and brings earlier images in. With width 300, a
                // 200-pixel drag from 0 gives -2.
                offset = downOffset - (event.getX() - downX) / stepWidth();
                if (listener != null) {
                    float fraction = offset - Math.round(offset);
                    listener.onScroll(this, getTopImageIndex(), fraction, fraction, event.getX() - downX, 0);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also snaps and reports a selection. offset itself is never
                // wrapped; only indexes are.
                offset = Math.round(offset);
                invalidate();
                if (listener != null) {
                    listener.onSelected(this, getTopImageIndex());
                    listener.onIdle();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int top = Math.round(offset);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + height / 2f;
        // Far images first, so that nearer ones are drawn over them.
        for (int distance = SIDE_COUNT; distance >= 0; distance--) {
            for (int side = -1; side <= 1; side += 2) {
                // Each image is drawn once: the centre once, and a side only while images remain for it.
                int needed = 2 * distance + (side < 0 ? 1 : 0);
                if ((distance == 0 && side > 0) || needed > adapter.getCount()) {
                    continue;
                }
                int index = top + side * distance;
                float position = index - offset;
                Bitmap bitmap = adapter.getBitmap(wrap(index));
                // Drawing a recycled bitmap throws, so it is skipped like a missing one.
                if (bitmap == null || bitmap.isRecycled()) {
                    continue;
                }
                // Full size at the centre, 0.8 one image away, 0.6 two away, never below 0.2.
                float scale = Math.max(0.2f, 1 - 0.2f * Math.abs(position));
                float h = height * scale;
                // Keeps the bitmap's aspect ratio; the floor of 1 guards a zero-height bitmap.
                float w = h * bitmap.getWidth() / Math.max(1, bitmap.getHeight());
                // A quarter of the width per image, so images two away are centred on the view's
                // edges.
                float x = centerX + position * getWidth() / 4f;
                rect.set(x - w / 2, centerY - h / 2, x + w / 2, centerY + h / 2);
                // Alpha is 255 at the centre, about 178 one away and 102 two away, and never below
                // 30 percent.
                paint.setAlpha((int) (255 * Math.max(0.3f, 1 - 0.3f * Math.abs(position))));
                canvas.drawBitmap(bitmap, null, rect, paint);
            }
        }
    }
}
