package com.dallefen.zkalljar.utils;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodingUtilsTest {
  @Test
  public void emptyTextGivesNoCode() {
    // Empty text gives null rather than an exception.
    assertNull(EncodingUtils.createQRCode("", 300, 300, null));
  }
}
