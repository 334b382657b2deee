/*
 * Inflates the shared tip layout and puts one string into its text view. Subclasses override only
 * getTipText, so all tip pages share this onCreateView.
 */
package com.dorvalio.hdtwittervideo.view.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvalio.hdtwittervideo.R;

/**
 * First tip page: open a tweet and share it. Tip2Frag and Tip3Frag show the later steps.
 */
public class Tip1Frag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tip_frag, container, false);
        ((TextView) view.findViewById(R.id.tip_text)).setText(getTipText());
        return view;
    }

    /**
     * Hook for subclasses: returns a string resource id, which setText resolves against the view's
     * context.
     */
    protected int getTipText() {
        return R.string.tip1;
    }
}
