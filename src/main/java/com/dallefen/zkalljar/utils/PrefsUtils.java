/*
 * Thin wrappers over Android SharedPreferences in private mode. Most methods use the file named
 * zkwall, while the list methods and the ...ToPrefs and ...FromPrefs pair take the file name as an
 * argument. Lists are stored as Java-serialized bytes encoded as Base64 text and read back the
 * same way. Every write uses commit, which finishes writing before the call returns.
 */
package com.dallefen.zkalljar.utils;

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

public final class PrefsUtils
{
  /**
   * The methods below repeat the literal rather than reading this constant, so renaming the file
   * means editing each of them.
   */
  private static final String defaultPrefsName = "zkwall";

  /**
   * Every element must be Serializable, or writeObject throws NotSerializableException.
   * Base64.DEFAULT output contains line breaks.
   */
  private static String serializeList(List paramList)
    throws IOException
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    ObjectOutputStream localObjectOutputStream = new ObjectOutputStream(localByteArrayOutputStream);
    localObjectOutputStream.writeObject(paramList);
    String str = new String(Base64.encode(localByteArrayOutputStream.toByteArray(), Base64.DEFAULT));
    localObjectOutputStream.close();
    return str;
  }

  private static List deserializeList(String paramString)
    throws IOException, ClassNotFoundException
  {
    // Reverses serializeList. Text that is not a serialized stream throws an IOException, and a
    // stored object that is not a List throws ClassCastException.
    byte[] arrayOfByte = Base64.decode(paramString.getBytes(), Base64.DEFAULT);
    ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte);
    ObjectInputStream localObjectInputStream = new ObjectInputStream(localByteArrayInputStream);
    List localList = (List)localObjectInputStream.readObject();
    localObjectInputStream.close();
    return localList;
  }

  private static void clearFlag(Context paramContext, String paramString)
  {
    // Sets the key to false rather than removing it, so getBoolean afterward returns false
    // whatever default it is given.
    paramContext.getSharedPreferences("zkwall", Context.MODE_PRIVATE).edit().putBoolean(paramString, false).commit();
  }

  public static void saveInt(Context context, String key, int value)
  {
    // commit writes synchronously and its boolean result is ignored, so calling it on the main
    // thread blocks until the write completes.
    context.getSharedPreferences("zkwall", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
  }

  private static void saveLong(Context paramContext, String paramString, long paramLong)
  {
    paramContext.getSharedPreferences("zkwall", Context.MODE_PRIVATE).edit().putLong(paramString, paramLong).commit();
  }

  public static void saveString(Context context, String key, String value)
  {
    context.getSharedPreferences("zkwall", Context.MODE_PRIVATE).edit().putString(key, value).commit();
  }

  private static void saveStringToPrefs(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).edit().putString(paramString2, paramString3).commit();
  }

  private static void saveList(Context paramContext, String paramString1, String paramString2, List paramList)
  {
    // Unlike the other writers, this one takes the preferences file name as an argument.
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).edit();
    try
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      ObjectOutputStream localObjectOutputStream = new ObjectOutputStream(localByteArrayOutputStream);
      localObjectOutputStream.writeObject(paramList);
      String str = new String(Base64.encode(localByteArrayOutputStream.toByteArray(), Base64.DEFAULT));
      localObjectOutputStream.close();
      localEditor.putString(paramString2, str);
      localEditor.commit();
    }
    catch (IOException localIOException)
    {
      // If an IOException occurs, nothing is committed and any earlier value under the key stays.
      localIOException.printStackTrace();
    }
  }

  private static boolean getBoolean(Context paramContext, String paramString, boolean paramBoolean)
  {
    // The default is returned only when the key is absent; a key that holds another type throws
    // ClassCastException.
    return paramContext.getSharedPreferences("zkwall", Context.MODE_PRIVATE).getBoolean(paramString, paramBoolean);
  }

  public static int getInt(Context context, String key, int defaultValue)
  {
    return context.getSharedPreferences("zkwall", Context.MODE_PRIVATE).getInt(key, defaultValue);
  }

  private static long getLong(Context paramContext, String paramString, long paramLong)
  {
    return paramContext.getSharedPreferences("zkwall", Context.MODE_PRIVATE).getLong(paramString, paramLong);
  }

  public static String getString(Context context, String key, String defaultValue)
  {
    return context.getSharedPreferences("zkwall", Context.MODE_PRIVATE).getString(key, defaultValue);
  }

  private static String getStringFromPrefs(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    return paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).getString(paramString2, paramString3);
  }

  private static Object getList(Context paramContext, String paramString1, String paramString2)
  {
    // A missing key falls back to an empty string, which holds no serialized stream, so reading
    // fails and the method returns null.
    String str = paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).getString(paramString2, "");
    List localList;
    try
    {
      byte[] arrayOfByte = Base64.decode(str.getBytes(), Base64.DEFAULT);
      ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte);
      ObjectInputStream localObjectInputStream = new ObjectInputStream(localByteArrayInputStream);
      localList = (List)localObjectInputStream.readObject();
      localObjectInputStream.close();
    }
    catch (StreamCorruptedException localStreamCorruptedException)
    {
      localStreamCorruptedException.printStackTrace();
      localList = null;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      localList = null;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
      localList = null;
    }
    return localList;
  }
}
