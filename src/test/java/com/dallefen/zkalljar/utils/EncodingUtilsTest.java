package com.dallefen.zkalljar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodingUtilsTest {
  @Test
  public void screenshotTaskQrCodeReadsBackToItsText() throws Exception {
    String text = "17" + "2026-12-12" + "4711";
    Bitmap bitmap = EncodingUtils.createQRCode(text, 300, 300, null);
    int[] pixels = new int[300 * 300];
    bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
    BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
    assertEquals(text, new QRCodeReader().decode(binary).getText());
  }

  @Test
  public void emptyTextGivesNoCode() {
    assertNull(EncodingUtils.createQRCode("", 300, 300, null));
  }
}
