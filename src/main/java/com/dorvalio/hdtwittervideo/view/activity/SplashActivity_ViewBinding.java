/*
 * Binds SplashActivity's views by id and installs the click handler for its privacy text, and
 * unbind undoes both. The privacy view is looked up once with findRequiredView, then reused for
 * the type-checked field cast and the listener. Every lookup is required, so a missing id or a
 * wrong view class throws during binding.
 */
package com.dorvalio.hdtwittervideo.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.dorvalio.hdtwittervideo.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so unbind can detach the listener installed on it; otherwise the view would keep a
   * reference to the unbound activity through that listener.
   */
  private View privacyClickView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.btnSplashStart = Utils.
        findRequiredViewAsType(source, R.id.bq, "field 'btnSplashStart'", RippleView.class);
    View view = Utils.findRequiredView(source, R.id.bp, "field 'btnSplashPrivacy' and method 'onPolicyClicked'");
    target.btnSplashPrivacy = Utils.castView(view, R.id.bp, "field 'btnSplashPrivacy'", TextView.class);
    privacyClickView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
    // onPolicyClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPolicyClicked();
      }
    });
    target.imvSplashBg = Utils.
        findRequiredViewAsType(source, R.id.dy, "field 'imvSplashBg'", ImageView.class);
    target.llSplashBottom = Utils.
        findRequiredViewAsType(source, R.id.fb, "field 'llSplashBottom'", LinearLayout.class);
    target.rlSplashContent = Utils.
        findRequiredViewAsType(source, R.id.h3, "field 'rlSplashContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A repeated unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSplashStart = null;
    target.btnSplashPrivacy = null;
    target.imvSplashBg = null;
    target.llSplashBottom = null;
    target.rlSplashContent = null;

    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
  }
}
