/*
 * Parses a JSON string into an instance of a given class. It loads Gson by reflection from a jar
 * at a fixed file path through a new URLClassLoader and calls its fromJson method. Any failure,
 * including a missing jar, prints the stack trace and returns null.
 */
package com.dallefen.zkalljar.utils;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

public final class GsonHelper
{
  private static Object parseJson(String paramString, Class paramClass)
  {
    Object localObject = null;
    try
    {
      URL[] arrayOfURL = new URL[1];
      arrayOfURL[0] = new File("F:/eclipsewordspace/ZkAllJar/libs/gson.jar").toURI().toURL();
      Class localClass = new URLClassLoader(arrayOfURL).loadClass("com.google.gson.Gson");
      Object gson = localClass.newInstance();
      localObject = localClass.getMethod("fromJson", new Class[] { String.class, Class.class }).invoke(gson, new Object[] { paramString, paramClass });
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localObject;
  }
}
