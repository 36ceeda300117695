/*
 * Item-click listener that is tied to one Zk_ImgsActivity and an int position, both set once by
 * its private constructor and kept in fields for the click handler.
 */
package com.dallefen.zkalljar.upimg;

import android.view.View;
import android.widget.AdapterView;

final class ImageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final Zk_ImgsActivity activity;
  int position;

  private ImageItemClickListener(Zk_ImgsActivity paramZk_ImgsActivity, int paramInt)
  {
    this.activity = paramZk_ImgsActivity;
    this.position = paramInt;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
  }
}
