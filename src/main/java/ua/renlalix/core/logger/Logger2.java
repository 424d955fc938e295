/*
 * Declares a final logger class with no fields or methods.
 */
package ua.renlalix.core.logger;

public final class Logger2 {
}
