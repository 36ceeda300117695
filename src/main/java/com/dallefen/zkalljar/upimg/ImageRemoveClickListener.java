/*
 * Click listener that undoes one image selection in Zk_ImgsActivity. It unchecks the paired
 * checkbox, removes the clicked view from the selected layout, refreshes the count label and drops
 * the image path from the activity's selected paths.
 */
package com.dallefen.zkalljar.upimg;

import android.view.View;
import android.widget.CheckBox;

final class ImageRemoveClickListener
  implements View.OnClickListener
{
  final Zk_ImgsActivity activity;
  CheckBox checkBox;
  String imagePath;

  public ImageRemoveClickListener(Zk_ImgsActivity paramZk_ImgsActivity, String paramString, CheckBox paramCheckBox)
  {
    this.activity = paramZk_ImgsActivity;
    this.imagePath = paramString;
    this.checkBox = paramCheckBox;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.checkBox.setChecked(false);
    this.activity.selectedLayout.removeView(paramView);
    // The count is read after removeView, so it already leaves out the clicked view: with three
    // selected, one click shows 2.
    this.activity.selectedCountText.setText("已选择(" + this.activity.selectedLayout.getChildCount() + ")张");
    this.activity.selectedPaths.remove(this.imagePath);
  }
}
