/*
 * Assigns UIActivity's bound fields from views inside the given source view, and sends connect
 * button clicks to onConnectBtnClick. The constructor looks up each required view by its ID and
 * casts it to the field's type. unbind nulls those fields and detaches the click listener, and it
 * may run only once.
 */
package com.symerex.unblockwebsites.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.symerex.cv.unblockwebsites.R;

public class UIActivity_ViewBinding implements Unbinder {
  private UIActivity target;

  private View viewConnectBtn;

  public UIActivity_ViewBinding(UIActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the source has no view with that ID, or if the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'timerTextView'", TextView.class);
    View view;
    // connect_btn is looked up once and used for both the field and the click listener.
    // viewConnectBtn keeps it so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.connect_btn, "field 'connectButton' and method 'onConnectBtnClick'");
    target.connectButton = Utils.castView(view, R.id.connect_btn, "field 'connectButton'", ImageView.class);
    viewConnectBtn = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so a fast
    // double tap starts only one connection check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConnectBtnClick(clicked);
      }
    });
    target.imgGif = Utils.findRequiredViewAsType(source, R.id.image_gif, "field 'imgGif'", ImageView.class);
    target.connectionStateTextView = Utils.findRequiredViewAsType(source, R.id.connection_state, "field 'connectionStateTextView'", TextView.class);
    target.connectionProgressBar = Utils.findRequiredViewAsType(source, R.id.connection_progress, "field 'connectionProgressBar'", ProgressBar.class);
    target.unifiedNativeAdView = Utils.findRequiredViewAsType(source, R.id.layout_native, "field 'unifiedNativeAdView'", UnifiedNativeAdView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", ImageView.class);
  }

  @Override
  public void unbind() {
    UIActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.timerTextView = null;
    target.connectButton = null;
    target.imgGif = null;
    target.connectionStateTextView = null;
    target.connectionProgressBar = null;
    target.unifiedNativeAdView = null;
    target.speed = null;

    // Removing the listener stops the button from holding the anonymous listener, which keeps a
    // reference to the activity.
    viewConnectBtn.setOnClickListener(null);
    viewConnectBtn = null;
  }
}
