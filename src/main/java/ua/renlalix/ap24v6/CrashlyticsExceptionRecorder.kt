package ua.renlalix.ap24v6

/** The app's exception recorder (bound in DI as ExceptionRecorder), under the name the transfer screens use. */
typealias CrashlyticsExceptionRecorder = ExceptionRecorderImpl
