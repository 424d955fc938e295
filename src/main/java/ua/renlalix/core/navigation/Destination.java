package ua.renlalix.core.navigation;

import java.io.Serializable;

/**
 * Navigation destination.
 */
public interface Destination extends Serializable {

    /**
     * Deep link for this destination; empty by default.
     */
    default String getDeepLink() {
        // Implementations that do not override this get the empty string.
        return "";
    }
}
