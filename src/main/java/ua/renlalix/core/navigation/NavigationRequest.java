/*
 * Immutable record of one navigation request: an id, the FragmentManager it belongs to, the
 * NavResult target and a Play Services tasks object.
 */
package ua.renlalix.core.navigation;

import androidx.fragment.app.FragmentManager;

public final class NavigationRequest {

    public final int id;

    public final FragmentManager host;

    public final NavResult target;

    public final com.google.android.gms.tasks.q task;

    public NavigationRequest(FragmentManager host, NavResult target, com.google.android.gms.tasks.q task, int id) {
        this.id = id;
        this.host = host;
        this.target = target;
        this.task = task;
    }
}
