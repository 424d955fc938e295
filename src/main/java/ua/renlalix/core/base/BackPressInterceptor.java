/*
 * Declares a single back-press hook that answers with a boolean.
 */
package ua.renlalix.core.base;

public interface BackPressInterceptor {
  boolean onBackPressed();
}
