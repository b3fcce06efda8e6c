package org.garvivo.android.kansaimemo.common;

import android.os.Handler;
import android.os.Looper;

public class DelayedTasks {
    public interface Task extends Runnable {
    }

    // Runs the task once, after delayMillis, on the main (UI) thread.
    public static void postDelayed(Task task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
