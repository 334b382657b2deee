/*
 * Test helpers that act through the main looper: tap sends a touch and draws the ripple to its
 * end, idle runs the tasks that are due, and waitFor polls.
 */
package com.dorvalio.hdtwittervideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.andexert.library.RippleView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a user does, for the tests: a tap on a RippleView fires once its ripple has been drawn, and
 * answers from other threads arrive through the main looper.
 */
final class Ui {

    private Ui() {
    }

    static void tap(RippleView view) {
        // A second tap at the same instant would count as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // A 1x1 bitmap is enough, since the drawing only advances the ripple until it fires the
        // click.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            view.draw(canvas);
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds, idling the main looper each round so
        // posted answers run; the assert below then fails the test if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
