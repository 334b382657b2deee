/*
 * Reuses Tip1Frag's layout and setup and changes only the text resource, to tip2.
 */
package com.dorvalio.hdtwittervideo.view.frags;

import com.dorvalio.hdtwittervideo.R;

/**
 * Tip page 2: copy the tweet's link or share it to the app.
 */
public class Tip2Frag extends Tip1Frag {

    @Override
    protected int getTipText() {
        return R.string.tip2;
    }
}
