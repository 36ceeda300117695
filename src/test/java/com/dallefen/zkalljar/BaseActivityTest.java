package com.dallefen.zkalljar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void onCreateSetsTheLayoutThenFindsViewsThenLoadsData() {
        // The image viewer finds its pager and reads the URLs in its view hook, and pages over
        // them in its data hook: that works only in the order layout, views, data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zk_ScanImg_Activity.class)
                .putExtra("url1", "http://127.0.0.1:1/a.png").putExtra("url2", "http://127.0.0.1:1/b.png").putExtra("type", 1);
        Zk_ScanImg_Activity screen = Robolectric.buildActivity(Zk_ScanImg_Activity.class, intent).create().get();
        ViewPager pager = screen.findViewById(screen.getResources().getIdentifier("zk_simg_vp", "id", screen.getPackageName()));
        assertEquals(2, pager.getAdapter().getCount());
    }
}
