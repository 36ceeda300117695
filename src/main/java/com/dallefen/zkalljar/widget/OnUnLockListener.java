package com.dallefen.zkalljar.widget;

/** Told by SlideUnlockView when its block is slid to the end. */
public interface OnUnLockListener {
    /**
     * Called only with true, once for each slide that ends at the end of the track.
     */
    void setUnLocked(boolean unLocked);
}
