/*
 * Binds the nine view fields of TipMainActivity by id from the given root and clears them in
 * unbind. Every lookup is required and type-checked, so the layout set in onCreate must contain
 * each id with a view of the declared class, including the ViewPager and the CircleIndicator.
 * unbind works once only, because it nulls target before clearing the fields, and any later call
 * throws IllegalStateException.
 */
package com.dorvalio.hdtwittervideo.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.dorvalio.hdtwittervideo.R;

import me.relex.circleindicator.CircleIndicator;

public class TipMainActivity_ViewBinding implements Unbinder {
  private TipMainActivity target;

  /**
   * The activity reads these fields only after ButterKnife.bind returns, so the order of the
   * lookups below does not affect it.
   */
  public TipMainActivity_ViewBinding(TipMainActivity target, View source) {
    this.target = target;

    target.imvTipMainBg = Utils.
        findRequiredViewAsType(source, R.id.e8, "field 'imvTipMainBg'", ImageView.class);
    target.vpgFragTipMain = Utils.
        findRequiredViewAsType(source, R.id.lr, "field 'vpgFragTipMain'", ViewPager.class);
    target.idcFragTipMain = Utils.
        findRequiredViewAsType(source, R.id.dr, "field 'idcFragTipMain'", CircleIndicator.class);
    target.btnNextTip = Utils.
        findRequiredViewAsType(source, R.id.b5, "field 'btnNextTip'", RippleView.class);
    target.txtNextTip = Utils.
        findRequiredViewAsType(source, R.id.l2, "field 'txtNextTip'", TextView.class);
    target.rlTipMainContent = Utils.
        findRequiredViewAsType(source, R.id.h5, "field 'rlTipMainContent'", RelativeLayout.class);
    target.btnTipMainCloseAds = Utils.
        findRequiredViewAsType(source, R.id.bu, "field 'btnTipMainCloseAds'", ImageView.class);
    target.rlAd = Utils.
        findRequiredViewAsType(source, R.id.h6, "field 'rlAd'", RelativeLayout.class);
    target.rlTipMainAds = Utils.
        findRequiredViewAsType(source, R.id.h4, "field 'rlTipMainAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the resets below can still reach the
    // activity.
    TipMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvTipMainBg = null;
    target.vpgFragTipMain = null;
    target.idcFragTipMain = null;
    target.btnNextTip = null;
    target.txtNextTip = null;
    target.rlTipMainContent = null;
    target.btnTipMainCloseAds = null;
    target.rlAd = null;
    target.rlTipMainAds = null;
  }
}
