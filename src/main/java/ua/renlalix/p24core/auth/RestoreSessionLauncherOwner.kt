package ua.renlalix.p24core.auth

/**
 * Implemented by owners exposing the restore-session auth launcher holder.
 */
interface RestoreSessionLauncherOwner {
    val restoreSessionAuthLauncherHolder: AuthViewModelLauncher
}

typealias RestoreSessionAuthHost = RestoreSessionLauncherOwner
typealias ActivityResultLaunchersHost = LauncherProvider
typealias AuthLauncher = DefaultIntentLauncher
