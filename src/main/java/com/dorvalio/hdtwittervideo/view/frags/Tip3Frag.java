/*
 * Reuses Tip1Frag's layout and setup, overriding only the text resource to tip3.
 */
package com.dorvalio.hdtwittervideo.view.frags;

import com.dorvalio.hdtwittervideo.R;

/**
 * Tip page 3: paste the link and download.
 */
public class Tip3Frag extends Tip1Frag {

    @Override
    protected int getTipText() {
        return R.string.tip3;
    }
}
