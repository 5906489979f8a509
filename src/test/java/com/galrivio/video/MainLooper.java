package com.galrivio.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper's posts until a result that another thread posts there has arrived. */
public final class MainLooper {
    private MainLooper() {
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s. It then returns even if done is still false,
        // so callers must check it again.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
