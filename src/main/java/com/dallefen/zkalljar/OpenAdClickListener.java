/*
 * Click handler for the image ad set up by ShowAdImageRunnable. It opens AdWebActivity with the
 * ad's text as the url extra, then calls doSomethingAfter4Seconds with the tag default.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

import com.dallefen.zkalljar.ad.AdWebActivity;

final class OpenAdClickListener implements View.OnClickListener {
    final ShowAdImageRunnable owner;

    OpenAdClickListener(ShowAdImageRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.owner.activity, AdWebActivity.class);
        // The address comes from getTxt, not from getImg.
        intent.putExtra("url", owner.ad.getTxt());
        owner.owner.activity.startActivity(intent);
        owner.owner.activity.doSomethingAfter4Seconds("default");
    }
}
