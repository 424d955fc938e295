/*
 * Implements ExceptionRecorder without adding any members of its own.
 */
package ua.renlalix.ap24v6;

import ua.renlalix.core.logger.exception_remote_recorder.ExceptionRecorder;

public final class ExceptionRecorderImpl implements ExceptionRecorder {
}
