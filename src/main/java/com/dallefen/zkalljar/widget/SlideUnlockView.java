package com.dallefen.zkalljar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallefen.zkalljar.R;

/**
 * Slide to unlock: a block dragged along a track. Let go at the end, it unlocks and tells the
 * listener; let go before, it goes back. The track and block come from the layout's
 * slideUnlockBackgroundResource and slideUnlockBlockResource, else plain grey and green shapes.
 */
public class SlideUnlockView extends View {
    private final Drawable track;
    private final Drawable block;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean unLocked;
    private float blockLeft;
    private float grabOffset;
    private OnUnLockListener listener;

    public SlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideUnlockButton);
        track = a.getDrawable(R.styleable.SlideUnlockButton_slideUnlockBackgroundResource);
        block = a.getDrawable(R.styleable.SlideUnlockButton_slideUnlockBlockResource);
        // The unLockState attribute lets a layout start the view unlocked. onDraw then places the
        // block at the end.
        unLocked = a.getBoolean(R.styleable.SlideUnlockButton_unLockState, false);
        a.recycle();
    }

    public void setOnUnLockListener(OnUnLockListener listener) {
        this.listener = listener;
    }

    /** Back to locked, with the block at the start. */
    public void reset() {
        unLocked = false;
        blockLeft = 0;
        invalidate();
    }

    private int blockWidth() {
        // When the drawable has no width, the block is a square as tall as the view.
        return block != null && block.getIntrinsicWidth() > 0 ? block.getIntrinsicWidth() : getHeight();
    }

    private float endLeft() {
        // Clamped at 0 so that in a view narrower than the block, the end is the start.
        return Math.max(0, getWidth() - blockWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (track != null) {
            track.setBounds(0, 0, getWidth(), getHeight());
            track.draw(canvas);
        } else {
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        // While unlocked, the block is drawn at the end whatever blockLeft holds.
        int left = (int) (unLocked ? endLeft() : blockLeft);
        if (block != null) {
            block.setBounds(left, 0, left + blockWidth(), getHeight());
            block.draw(canvas);
        } else {
            paint.setColor(Color.rgb(0x2e, 0x9e, 0x4f));
            canvas.drawRect(left, 0, left + blockWidth(), getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the block of a locked view starts a slide.
                if (unLocked || event.getX() < blockLeft || event.getX() > blockLeft + blockWidth()) {
                    // Returning false on DOWN means this gesture's later events don't come here.
                    return false;
                }
                // Keeps the finger's offset within the block, so the block doesn't jump to put its
                // left edge under the finger.
                grabOffset = event.getX() - blockLeft;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Keeps the block within 0 to endLeft(). Because of this clamp, reaching the end
                // makes blockLeft exactly equal to endLeft().
                blockLeft = Math.max(0, Math.min(endLeft(), event.getX() - grabOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a block at the very end unlocks, whether the gesture ends with UP or
                // CANCEL. Anything short of it snaps back to the start.
                if (blockLeft >= endLeft()) {
                    unLocked = true;
                    if (listener != null) {
                        listener.setUnLocked(true);
                    }
                } else {
                    blockLeft = 0;
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
