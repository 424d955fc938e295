package ua.renlalix.core.navigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declares the screen name of an annotated class, readable at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ScreenName {
    /**
     * RUNTIME retention is required so the name can be read through reflection.
     */
    String name();
}
