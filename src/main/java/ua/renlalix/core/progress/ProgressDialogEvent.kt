package ua.renlalix.core.progress

/** What the progress dialog is told to show. */
sealed class ProgressDialogEvent

/** A message under the progress indicator. */
class MessageEvent(@JvmField val message: String?) : ProgressDialogEvent()

/** An error message, with the indicator in its error colour. */
class ErrorEvent(@JvmField val message: String?) : ProgressDialogEvent()
