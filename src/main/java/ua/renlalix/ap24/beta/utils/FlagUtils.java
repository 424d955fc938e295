package ua.renlalix.ap24.beta.utils;

/**
 * Bit-flag helpers for int masks.
 */
public final class FlagUtils {

    private FlagUtils() {
    }

    /** True when every bit of flag is set in flags. */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    public static int addFlag(int flags, int flag) {
        return flags | flag;
    }

    public static int removeFlag(int flags, int flag) {
        return flags & ~flag;
    }
}
