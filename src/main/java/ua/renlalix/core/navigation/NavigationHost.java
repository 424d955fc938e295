package ua.renlalix.core.navigation;

import androidx.fragment.app.l0;

import ua.renlalix.core.base.BaseViewModel;

public final class NavigationHost {

    public final FragmentRouter helper;

    public final androidx.fragment.app.L fragmentManager;

    public NavigationHost(androidx.fragment.app.L fm, l0 host, int containerId, BaseViewModel baseViewModel) {
        this.fragmentManager = fm;
        // The router is bound to this container id for the lifetime of the host.
        this.helper = new FragmentRouter(host, containerId);
    }
}
