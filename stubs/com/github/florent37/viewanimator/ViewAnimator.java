/*
 * Runs only an alpha ObjectAnimator, unlike the library, which animates many more properties.
 */
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Replacement for ViewAnimator, which no registry serves: only the chain the app calls
 * (animate(view).alpha(from, to).duration(ms).startDelay(ms).start()), run by an ObjectAnimator.
 */
public class ViewAnimator {

    private final View view;
    private ObjectAnimator animator;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator alpha(float... values) {
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, values);
        return this;
    }

    public ViewAnimator duration(long millis) {
        animator.setDuration(millis);
        return this;
    }

    public ViewAnimator startDelay(long millis) {
        animator.setStartDelay(millis);
        return this;
    }

    public void start() {
        animator.start();
    }
}
