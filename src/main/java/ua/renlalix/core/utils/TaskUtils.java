package ua.renlalix.core.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskUtils {

    private TaskUtils() {}

    /** Runs the task at once on the calling thread. */
    public static void execute(Function0<Unit> task) {
        task.invoke();
    }
}
