package com.oblevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the app's AsyncTasks run on real threads, so a test lets the main looper run
 * their onPostExecute until what it waits for is shown.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Waits until no AsyncTask has run or waited for five polls in a row, the main looper running
     * what they post in between, so that tasks started from onPostExecute are waited for too.
     */
    public static void settle() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        until(() -> (quiet[0] = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() ? quiet[0] + 1 : 0) >= 5);
    }

    public static void until(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not show it in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
