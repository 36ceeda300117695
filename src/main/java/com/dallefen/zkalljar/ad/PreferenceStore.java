/*
 * Static helpers over the SharedPreferences file zbconfig, plus variants that take another file
 * name. Each write uses commit, so a put blocks until the value is stored. Lists are kept as
 * Base64 text of Java-serialized objects and read back by reversing that. Only putString and
 * getString are public, and AdItemImpl uses putString to save the ad package name.
 */
package com.dallefen.zkalljar.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * 使用 SharedPreferences 保存数据
 */
public final class PreferenceStore {

    private static final String prefName = "zbconfig";

    /**
     * Turns a list into text: Java serialization into a byte buffer, then Base64 with DEFAULT
     * flags, which breaks long output into lines. Every element must be Serializable, or
     * writeObject throws NotSerializableException.
     */
    private static String serialize(List list)  throws IOException {
        ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
        ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
        objStream.writeObject(list);
        String serialStr = new String(Base64.encode(serialObj.toByteArray(),Base64.DEFAULT));

        objStream.close();
        return serialStr;

    }

    /**
     * Reverses serialize. Malformed Base64 throws IllegalArgumentException, and an element class
     * that is not present raises ClassNotFoundException.
     */
    private static List deserialize(String str) throws IOException, ClassNotFoundException  {
        byte[] data = Base64.decode(str.getBytes(),Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ObjectInputStream ois = new ObjectInputStream(bais);
        List ret = (List) ois.readObject();
        ois.close();
        return ret;
    }

    private static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    private static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Writes to the named file instead of zbconfig; the prefName parameter hides the constant
     * inside this method.
     */
    private static void putLongToPrefs(Context context, String prefName, String key, Long value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    private static void putStringToPrefs(Context context, String prefName, String key, String value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Uses the same encoding as serialize, written inline. On IOException nothing is committed and
     * the error is only printed.
     */
    private static void putListToPrefs(Context context, String prefName, String key, List value) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        //序列化
        try {
            ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
            ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
            objStream.writeObject(value);
            String serialStr = new String(Base64.encode(serialObj.toByteArray(), Base64.DEFAULT));
            objStream.close();
            editor.putString(key, serialStr);
            editor.commit();
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    private static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * Returns defVal when the key is missing; a key stored with another type throws
     * ClassCastException.
     */
    private static int getInt(Context context, String key, int defVal) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(key, defVal);
    }

    private static long getLong(Context context, String key, long defVal) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(key, defVal);
    }

    public static String getString(Context context, String key, String defVal) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, defVal);
    }

    private static String getStringFromPrefs(Context context, String prefName, String key, String defVal) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, defVal);
    }

    private static boolean getBoolean(Context context, String key, boolean defVal) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(key, defVal);
    }

    /**
     * 获取保存List
     */
    private static Object getList(Context context, String prefName, String key) {


        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String infoListStr = prefs.getString(key, "");
        //读取文本序列化对象
        List infoList = null;
        try {
            byte[] data = Base64.decode(infoListStr.getBytes(),Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ObjectInputStream ois = new ObjectInputStream(bais);
            infoList = (List)ois.readObject();
            ois.close();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
            infoList = null;
        } catch (IOException e) {
            e.printStackTrace();
            infoList = null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            infoList = null;
        }
        return infoList;
    }

}
