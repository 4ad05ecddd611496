/*
 * Binds SpeedActivity's adView field to the AdView found in the given source view, and sets it
 * back to null when unbind is called.
 */
package com.symerex.unblockwebsites.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.symerex.cv.unblockwebsites.R;

public class SpeedActivity_ViewBinding implements Unbinder {
  private SpeedActivity target;

  public SpeedActivity_ViewBinding(SpeedActivity target, View source) {
    this.target = target;

    // Throws if the source has no view with this ID, or if that view is not an AdView.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adVieww, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    SpeedActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
