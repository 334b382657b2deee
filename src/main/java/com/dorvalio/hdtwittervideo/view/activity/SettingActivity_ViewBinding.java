/*
 * Binds each annotated field of SettingActivity to its view in the given root by id, and clears
 * those fields in unbind. Each lookup uses findRequiredViewAsType, which throws an exception
 * naming the field when the id is missing or the view has the wrong class. The layout set in
 * onCreate must therefore provide all ten ids with matching view types.
 */
package com.dorvalio.hdtwittervideo.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.dorvalio.hdtwittervideo.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.btnSettingBack = Utils.
        findRequiredViewAsType(source, R.id.bh, "field 'btnSettingBack'", RippleView.class);
    target.btnSettingInstagram = Utils.
        findRequiredViewAsType(source, R.id.bl, "field 'btnSettingInstagram'", RippleView.class);
    target.btnSettingHowToUse = Utils.
        findRequiredViewAsType(source, R.id.bk, "field 'btnSettingHowToUse'", RippleView.class);
    target.btnSettingPrivacy = Utils.
        findRequiredViewAsType(source, R.id.bm, "field 'btnSettingPrivacy'", RippleView.class);
    target.btnSettingShareToFriends = Utils.
        findRequiredViewAsType(source, R.id.bn, "field 'btnSettingShareToFriends'", RippleView.class);
    target.btnSettingFeedback = Utils.
        findRequiredViewAsType(source, R.id.bi, "field 'btnSettingFeedback'", RippleView.class);
    target.btnSettingGive5Stars = Utils.
        findRequiredViewAsType(source, R.id.bj, "field 'btnSettingGive5Stars'", RippleView.class);
    target.btnSettingAbout = Utils.
        findRequiredViewAsType(source, R.id.bg, "field 'btnSettingAbout'", RippleView.class);
    target.nativeAdContainer = Utils.
        findRequiredViewAsType(source, R.id.fo, "field 'nativeAdContainer'", RelativeLayout.class);
    target.btnSettingUpgradePro = Utils.
        findRequiredViewAsType(source, R.id.bo, "field 'btnSettingUpgradePro'", RippleView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, because the first call nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared; the local copy above still gives access to the
    // activity for the resets below.
    this.target = null;

    target.btnSettingBack = null;
    target.btnSettingInstagram = null;
    target.btnSettingHowToUse = null;
    target.btnSettingPrivacy = null;
    target.btnSettingShareToFriends = null;
    target.btnSettingFeedback = null;
    target.btnSettingGive5Stars = null;
    target.btnSettingAbout = null;
    target.nativeAdContainer = null;
    target.btnSettingUpgradePro = null;
  }
}
