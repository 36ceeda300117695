package com.dallefen.zkalljar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen whose hooks note what they find. */
    public static class NotingScreen extends BaseActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        public int getLayoutId() {
            steps.add("layout");
            return getResources().getIdentifier("zk_item_forward", "layout", getPackageName());
        }

        @Override
        public void initView() {
            steps.add("views found: " + (findViewById(getResources().getIdentifier("zk_forward_name", "id", getPackageName())) != null));
        }

        @Override
        public void initData() {
            steps.add("data");
        }
    }

    @Test
    public void onCreateSetsTheLayoutThenFindsViewsThenLoadsData() {
        NotingScreen screen = Robolectric.buildActivity(NotingScreen.class).create().get();
        assertEquals(Arrays.asList("layout", "views found: true", "data"), screen.steps);
    }
}
