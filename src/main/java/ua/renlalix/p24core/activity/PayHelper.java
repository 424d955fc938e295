/*
 * Marker interface that adds nothing to the inherited launcher list.
 */
package ua.renlalix.p24core.activity;

import ua.renlalix.p24core.auth.LauncherProvider;

public interface PayHelper extends LauncherProvider {}
