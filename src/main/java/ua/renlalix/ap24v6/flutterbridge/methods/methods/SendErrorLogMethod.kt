/*
 * Turns an error report from Flutter into a FlutterError with a rebuilt stack trace and records it
 * in Crashlytics, skipping reports already seen. execute first checks the map against a shared
 * set, then recordError builds the exception and converts each stack frame map through
 * generateStackTraceElement, dropping frames that fail to convert.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.firebase.crashlytics.FirebaseCrashlytics
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.core.logger.LoggerFactory

class SendErrorLogMethod : BaseUiFlutterMethod() {

    /**
     * The set lives in the companion object, so every instance shares it for as long as the class
     * is loaded; membership compares whole maps by their entries.
     */
    companion object {
        //errors already sent are kept here
        //so the same error is recorded only once
        var argSet: HashSet<HashMap<String, Any>> = HashSet()
    }

    private fun generateStackTraceElement(argsMap: Map<String, String>): StackTraceElement? {
        return try {
            val fileName: String? = argsMap["file"]
            // A missing line key fails the !! and a non-numeric one such as "abc" fails parseInt;
            // the catch logs either and returns null, so that frame is dropped.
            val lineNumber: Int = Integer.parseInt(argsMap["line"]!!)
            val className: String? = argsMap["class"]
            val methodName: String? = argsMap["method"]
            // A missing class becomes an empty string. A missing method makes the
            // StackTraceElement constructor throw, and the catch turns that into a dropped frame.
            return StackTraceElement(className ?: "", methodName, fileName, lineNumber)
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
            null
        }
    }

    private fun recordError(argsMap: Map<String, Any>) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // exception must be a string; the same text becomes both the FlutterError message and the
        // custom key below.
        val message = argsMap["exception"] as String
        val exception = FlutterError(message)
        crashlytics.setCustomKey("exception", message)
        val stackElements = mutableListOf<StackTraceElement>()
        for (element in argsMap["stackTraceElements"] as List<Map<String, String>>) {
            generateStackTraceElement(element)?.let {
                stackElements.add(it)
            }
        }
        // Replaces the trace captured when the FlutterError was created with the Flutter frames,
        // so the report shows those locations rather than this method; the array may be empty if
        // no frame converted.
        exception.stackTrace = stackElements.toTypedArray()
        crashlytics.recordException(exception)
    }

    override fun execute(
        operationId: String,
        param: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        val argsMap = param as HashMap<String, Any>

        // The check comes before add, so a second identical report returns without recording;
        // result is not answered in either case.
        if (argSet.contains(argsMap)) {
            return
        }
        argSet.add(argsMap)

        recordError(argsMap)
    }
}
