package ua.renlalix.p24core.auth;

/**
 * Implemented by owners exposing the restore-session auth launcher holder.
 */
public interface RestoreSessionLauncherOwner {
    AuthViewModelLauncher getRestoreSessionAuthLauncherHolder();
}
