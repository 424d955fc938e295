package ua.renlalix.core.progress

/** The progress dialog's state: the message shown (none for a bare indicator) and whether it is an error. */
class ProgressState @JvmOverloads constructor(
    @JvmField val message: String? = null,
    @JvmField val isError: Boolean = false,
)
