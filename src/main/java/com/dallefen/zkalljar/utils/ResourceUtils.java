/*
 * Looks up resource IDs by type and name in the calling context's own package at runtime, so code
 * can refer to layouts, views and other resources without a generated R class. Each typed helper
 * passes a fixed type string to getResourceId.
 */
package com.dallefen.zkalljar.utils;

import android.content.Context;

public final class ResourceUtils
{
  private static int getArrayId(Context paramContext, String paramString)
  {
    return getResourceId(paramContext, "array", paramString);
  }

  private static int getAttrId(Context paramContext, String paramString)
  {
    return getResourceId(paramContext, "attr", paramString);
  }

  private static int getColorId(Context paramContext, String paramString)
  {
    return getResourceId(paramContext, "color", paramString);
  }

  private static int getDimenId(Context paramContext, String paramString)
  {
    return getResourceId(paramContext, "dimen", paramString);
  }

  private static int getDrawableId(Context paramContext, String paramString)
  {
    return getResourceId(paramContext, "drawable", paramString);
  }

  private static int getLayoutId(Context paramContext, String paramString)
  {
    return getResourceId(paramContext, "layout", paramString);
  }

  /**
   * Returns 0 when the name is not found or the lookup throws, and callers must treat 0 as
   * missing. The package searched is the context's own, so the resources must be part of the host
   * app.
   */
  public static int getResourceId(Context context, String type, String name)
  {
    String packageName = context.getPackageName();
    int id = 0;
    try
    {
      id = context.getResources().getIdentifier(name, type, packageName);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return id;
  }

  private static int getStyleId(Context paramContext, String paramString)
  {
    return getResourceId(paramContext, "style", paramString);
  }

  private static int getViewId(Context paramContext, String paramString)
  {
    return getResourceId(paramContext, "id", paramString);
  }
}
