package ua.renlalix.core.base

import android.os.Bundle
import android.os.Process
import ua.renlalix.core.utils.ImageFileUtils
import java.io.File

/**
 * The app's directories (downloads go to the download directory, where FileUtils looks for them)
 * and the [stateHandler] that tells a screen restored in a new process.
 */
object AppDirectories {
    val stateHandler = StateHandler()

    @JvmStatic
    fun getInstance(): AppDirectories = this

    @JvmStatic
    fun getDirectory(): File = ImageFileUtils.getImageDirectory()

    @JvmStatic
    fun directory(): File = getDirectory()

    @JvmStatic
    fun downloads(): File = getDirectory()

    object AppDirectoryType {
        @JvmStatic
        fun getInstance(): AppDirectories = AppDirectories
    }

    /** Saves the process in the state; restoring it in another process calls onNewProcess. */
    class StateHandler {
        fun saveState(outState: Bundle) {
            outState.putInt(KEY_PID, Process.myPid())
        }

        fun restoreState(savedState: Bundle?, onNewProcess: () -> Any?) {
            val pid = savedState?.getInt(KEY_PID, -1) ?: -1
            if (pid != -1 && pid != Process.myPid()) onNewProcess()
        }
    }

    private const val KEY_PID = "app_directories_state_pid"
}
