package com.dallefen.zkalljar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void deviceIdIsOneStableIdUnderBothNames() {
        Context context = RuntimeEnvironment.getApplication();
        String id = AppUtils.getDeviceId2(context);
        assertFalse(id.isEmpty());
        assertEquals(id, AppUtils.getDeviceId(context));
        assertEquals(id, AppUtils.getDeviceId2(context));
    }
}
