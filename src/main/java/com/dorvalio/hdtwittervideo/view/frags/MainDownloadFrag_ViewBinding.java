/*
 * Connects MainDownloadFrag's view fields to its inflated layout: the constructor finds eight
 * views by ID and assigns them, and unbind sets those same eight fields back to null. The fragment
 * gets this binding from ButterKnife.bind in onCreateView and calls unbind from onDestroyView.
 */
package com.dorvalio.hdtwittervideo.view.frags;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.dorvalio.hdtwittervideo.R;

public class MainDownloadFrag_ViewBinding implements Unbinder {
    private MainDownloadFrag target;

    public MainDownloadFrag_ViewBinding(MainDownloadFrag target, View source) {
        this.target = target;

        // Each field is looked up by its layout ID. The label text names the field for
        // Utils.findRequiredViewAsType.
        target.edtLDUrl = Utils.findRequiredViewAsType(source, R.id.d0, "field 'edtLDUrl'", EditText.class);
        target.txtLDInfo = Utils.findRequiredViewAsType(source, R.id.kz, "field 'txtLDInfo'", TextView.class);
        target.btnLDPasteUrl = Utils.findRequiredViewAsType(source, R.id.b0, "field 'btnLDPasteUrl'", RippleView.class);
        target.btnLDVideo = Utils.findRequiredViewAsType(source, R.id.b1, "field 'btnLDVideo'", RippleView.class);
        target.btnLDHowToDownload = Utils.findRequiredViewAsType(source, R.id.az, "field 'btnLDHowToDownload'", LinearLayout.class);
        target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.fo, "field 'nativeAdContainer'", RelativeLayout.class);
        target.scvLDDownload = Utils.findRequiredViewAsType(source, R.id.hl, "field 'scvLDDownload'", ScrollView.class);
        target.rlLDContent = Utils.findRequiredViewAsType(source, R.id.gx, "field 'rlLDContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainDownloadFrag target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtLDUrl = null;
        target.txtLDInfo = null;
        target.btnLDPasteUrl = null;
        target.btnLDVideo = null;
        target.btnLDHowToDownload = null;
        target.nativeAdContainer = null;
        target.scvLDDownload = null;
        target.rlLDContent = null;
    }
}
