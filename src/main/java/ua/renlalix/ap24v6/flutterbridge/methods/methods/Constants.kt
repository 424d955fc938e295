/*
 * Holds string constants, among them keys named after stack trace parts, exceptions and a Flutter
 * error.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

object Constants {
    const val LINE = "line"
    const val FILE = "file"
    const val CLASS = "class"
    const val METHOD = "method"
    const val EXCEPTION = "exception"
    const val STACK_TRACE_ELEMENTS = "stackTraceElements"
    const val FLUTTER_ERROR_EXCEPTION = "flutter_error_exception"
}
