package com.dallefen.zkalljar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shortSlideGoesBackAndUnlockedBlockCantBeTaken() {
        SlideUnlockView view = new SlideUnlockView(context, Robolectric.buildAttributeSet().build());
        // The view is laid out at 400 × 50 so the touch points land on it. y = 25 is its middle
        // row.
        view.layout(0, 0, 400, 50);
        List<Boolean> told = new ArrayList<>();
        view.setOnUnLockListener(told::add);

        // A slide to 200 of 400 is too short: the block springs back and the listener is not told.
        slide(view, 25, 200);
        assertTrue(told.isEmpty());
        // A slide to 390, near the right end, unlocks and reports once.
        slide(view, 25, 390);
        // Unlocked, the block can't be taken again until reset.
        slide(view, 375, 25);
        // Still one: the slide back from 375 after unlocking reported nothing.
        assertEquals(1, told.size());
    }

    @Test
    public void listAndGridTakeTheHeightOfAllTheirRows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            rows.add("row " + i);
        }
        WrapHeightListView list = new WrapHeightListView(context, null);
        WrapHeightGridView grid = new WrapHeightGridView(context, null);
        for (AbsListView view : new AbsListView[] {list, grid}) {
            view.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View row = super.getView(position, convertView, parent);
                    // Each row is at least 40 px high, so 30 rows need at least 1200 px.
                    row.setMinimumHeight(40);
                    return row;
                }
            });
            // With an UNSPECIFIED height the views must grow to fit every row, not stop at the 100
            // px hint.
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.UNSPECIFIED));
            assertTrue(view.getMeasuredHeight() >= 30 * 40);
        }
    }

    private static void slide(View view, float fromX, float toX) {
        // DOWN, MOVE and UP come 10 ms apart on the same y, inside the block's row.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 25, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 25, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 25, 0));
    }
}
