package ua.renlalix.core.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs window changes that need Lollipop or later (status bar colour) only where they exist.
 */
public final class BlockRunner {

    private BlockRunner() {}

    public static void run(Function0<Unit> block) {
        DimensionUtils.ifLollipop(block);
    }
}
