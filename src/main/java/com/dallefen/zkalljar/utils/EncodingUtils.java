/*
 * Renders text as a QR code bitmap with ZXing and can draw a logo over its center. createQRCode
 * encodes the string as UTF-8 at error-correction level H, copies the bit matrix into an ARGB
 * pixel array row by row, and passes the result to overlayLogo when a logo is given. Null or empty
 * text and encoding errors return null instead of throwing.
 */
package com.dallefen.zkalljar.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class EncodingUtils
{
  /**
   * Returns null when the base is null, has zero width or height, or drawing throws. Returns the
   * base itself when the logo is null or has zero size. Otherwise it returns a new composite
   * bitmap.
   */
  private static Bitmap overlayLogo(Bitmap paramBitmap1, Bitmap paramBitmap2)
  {
    Bitmap localBitmap = null;
    if (paramBitmap1 != null)
    {
      if (paramBitmap2 == null)
      {
        localBitmap = paramBitmap1;
      }
      else
      {
        int i = paramBitmap1.getWidth();
        int j = paramBitmap1.getHeight();
        int k = paramBitmap2.getWidth();
        int l = paramBitmap2.getHeight();
        if ((i != 0) && (j != 0))
        {
          if ((k != 0) && (l != 0))
          {
            // The scale makes the logo one fifth of the base width: a 500-wide base and a 200-wide
            // logo give 500/5/200 = 0.5, so the logo is drawn 100 pixels wide.
            float f = 1.0F * i / 5.0F / k;
            localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
            try
            {
              Canvas localCanvas = new Canvas(localBitmap);
              localCanvas.drawBitmap(paramBitmap1, 0.0F, 0.0F, null);
              // Scaling about the base's center and then drawing the logo centered in unscaled
              // coordinates keeps the shrunken logo centered.
              localCanvas.scale(f, f, i / 2, j / 2);
              localCanvas.drawBitmap(paramBitmap2, (i - k) / 2, (j - l) / 2, null);
              localCanvas.save(31);
              localCanvas.restore();
            }
            catch (Exception localException)
            {
              localException.getStackTrace();
              localBitmap = null;
            }
          }
          else
          {
            localBitmap = paramBitmap1;
          }
        }
      }
    }
    return localBitmap;
  }

  public static Bitmap createQRCode(String paramString, int paramInt1, int paramInt2, Bitmap paramBitmap)
  {
    Bitmap localBitmap;
    try
    {
      // Null or empty text returns null without calling ZXing.
      if ((paramString != null) && (!"".equals(paramString)))
      {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix localBitMatrix = new QRCodeWriter().encode(paramString, BarcodeFormat.QR_CODE, paramInt1, paramInt2, hints);
        // One int per pixel in row-major order at index y*width+x: x 3, y 2 at width 100 is index
        // 203.
        int[] arrayOfInt = new int[paramInt1 * paramInt2];
        for (int i = 0; i < paramInt2; i++)
        {
          for (int j = 0; j < paramInt1; j++)
          {
            // BitMatrix.get takes (x, y), so j is the column and i is the row. Set bits get one
            // color and clear bits get the other.
            if (localBitMatrix.get(j, i))
              arrayOfInt[(i * paramInt1 + j)] = -16777216;
            else
              arrayOfInt[(i * paramInt1 + j)] = -1;
          }
        }
        localBitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
        localBitmap.setPixels(arrayOfInt, 0, paramInt1, 0, 0, paramInt1, paramInt2);
        if (paramBitmap != null)
          localBitmap = overlayLogo(localBitmap, paramBitmap);
      }
      else
      {
        localBitmap = null;
      }
    }
    catch (WriterException localWriterException)
    {
      localWriterException.printStackTrace();
      localBitmap = null;
    }
    return localBitmap;
  }
}
