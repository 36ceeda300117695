/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * characters, two per digest byte. Any exception, including a null input, returns null.
 */
package com.dallefen.zkalljar.utils;

import java.security.MessageDigest;

public final class Md5Utils
{
  public static final String md5(String paramString)
  {
    char[] arrayOfChar = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102 };
    String str = null;
    try
    {
      byte[] arrayOfByte = paramString.getBytes();
      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
      localMessageDigest.update(arrayOfByte);
      arrayOfByte = localMessageDigest.digest();
      int i = arrayOfByte.length;
      char[] arrayOfChar1 = new char[i * 2];
      int j = 0;
      for (int k = 0; k < i; k++)
      {
        byte b = arrayOfByte[k];
        int l = j + 1;
        // The high four bits are taken first and then the low four, each used as an index into the
        // 16-entry table, so byte 0x3C picks entry 3 and then entry 12. The mask after the shift
        // keeps the index within 0 to 15 for negative bytes.
        arrayOfChar1[j] = arrayOfChar[(0xF & b >>> 4)];
        j = l + 1;
        arrayOfChar1[l] = arrayOfChar[(b & 0xF)];
      }
      str = new String(arrayOfChar1);
    }
    catch (Exception localException)
    {
    }
    return str;
  }

  private static void noop()
  {
  }
}
