package ua.renlalix.core.logger

/**
 * Gives the shared Logger. reInit rebuilds it, for example after logEnable changes.
 */
object LoggerFactory {
    @JvmStatic
    var logEnable: Boolean = false

    private var logger: Logger = Logger()

    @JvmStatic
    fun getInstance(): Logger = logger

    val instance: Logger
        @JvmName("instance") get() = logger

    @JvmStatic
    fun isLogEnable(): Boolean = logEnable

    @JvmStatic
    fun reInit() {
        logger = Logger()
    }
}
