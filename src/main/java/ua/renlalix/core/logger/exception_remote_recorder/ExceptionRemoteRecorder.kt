package ua.renlalix.core.logger.exception_remote_recorder

/** The recorder is registered and looked up under ExceptionRecorder. */
typealias ExceptionRemoteRecorder = ExceptionRecorder
