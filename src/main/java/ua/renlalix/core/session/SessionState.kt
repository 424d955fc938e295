package ua.renlalix.core.session

/** Whether an authorization session is running: started when polling for it starts, stopped when it is cleared. */
object SessionState {
    @Volatile
    @JvmStatic
    var isActive: Boolean = false
        private set

    @JvmStatic
    fun start() {
        isActive = true
    }

    @JvmStatic
    fun stop() {
        isActive = false
    }
}
