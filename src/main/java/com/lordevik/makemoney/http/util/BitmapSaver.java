package com.lordevik.makemoney.http.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes bitmaps as JPEG files into the app's picture folder (Pictures/99赚钱), which the app's
 * FileProvider ("com.lordevik.makemoney.fileprovider") shares.
 */
public class BitmapSaver {

    /**
     * Saves the bitmap under the given file name and returns the file's absolute path, or null when
     * it could not be written.
     */
    public static String save(Context context, Bitmap bitmap, String fileName) {
        // Shared external storage, so writing may need storage permission depending on the Android
        // version.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "99赚钱");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("BitmapSaver", "save failed", e);
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves the bitmap under a new time-stamped name and returns the file's absolute path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // Milliseconds in the name keep two saves within one second from overwriting each other.
        return save(context, bitmap, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".jpg");
    }
}
