/*
 * Static wrappers over one private SharedPreferences file, named in getPrefs. Every method is
 * synchronized on the class, so reads and writes from different threads run one at a time. A null
 * context makes getPrefs return null, so any of these methods then throws NullPointerException.
 */
package com.lordevik.makemoney.http.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * SharePreferrence辅助类
 */
public class PrefsUtil {

	public static synchronized String getString(Context context, String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}

	public static synchronized void putString(Context context, String key, String value) {
		Editor e = getPrefs(context).edit();

		e.putString(key, value);
		// commit writes synchronously before returning; its success flag is ignored.
		e.commit();
	}

	public static synchronized Boolean getBoolean(Context context, String key, Boolean defValue) {
		// defValue is unboxed for the platform call, so a null default throws
		// NullPointerException; putBoolean has the same rule for a null value.
		return getPrefs(context).getBoolean(key, defValue);
	}
	
	public static synchronized void putBoolean(Context context, String key, Boolean value) {
		Editor e = getPrefs(context).edit();

		e.putBoolean(key, value);
		e.commit();
	}

	public static synchronized long getLong(Context context, String key, long defValue) {
		return getPrefs(context).getLong(key, defValue);
	}
	
	public static synchronized float getFloat(Context context, String key, float defValue) {
		return getPrefs(context).getFloat(key, defValue);
	}

	public static synchronized void putLong(Context context, String key, long value) {
		Editor e = getPrefs(context).edit();

		e.putLong(key, value);
		e.commit();
	}
	
	public static synchronized void putFloat(Context context, String key, float value) {
		Editor e = getPrefs(context).edit();

		e.putFloat(key, value);
		e.commit();
	}
	
	public static synchronized void remove(Context context, String key) {
		Editor editor = getPrefs(context).edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Each call looks the file up by name with MODE_PRIVATE, so all methods read and write the
	 * same store.
	 */
	private static SharedPreferences getPrefs(Context context) {
		if (context != null) {
			return context.getSharedPreferences("com_99zhuanqian_sp",
					Context.MODE_PRIVATE);
		}
		return null;
	}
}
