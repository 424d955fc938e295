// Stands in for helpers of an obfuscated library class: blocking on and creating Play services tasks.
package com.google.android.gms.internal.mlkit_vision_barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

public final class L6 {

    private L6() {}

    /** Waits for task and returns its result; a failed task throws its cause wrapped in ExecutionException. */
    public static <T> T a(Task<T> task) throws ExecutionException, InterruptedException {
        return Tasks.await(task);
    }

    /** A task already completed with result. */
    public static <T> Task<T> e(T result) {
        return Tasks.forResult(result);
    }
}
