/*
 * Declares an exception recorder interface with no methods.
 */
package ua.renlalix.core.logger.exception_remote_recorder;

public interface ExceptionRecorder {
}
