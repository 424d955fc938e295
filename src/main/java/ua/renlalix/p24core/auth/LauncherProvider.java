/*
 * Exposes a list of activity result launchers to its implementers' callers.
 */
package ua.renlalix.p24core.auth;

import java.util.List;

public interface LauncherProvider {
    List getActivityResultLaunchers();
}
