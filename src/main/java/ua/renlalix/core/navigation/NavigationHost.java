/*
 * Bundles the hosting activity with a FragmentRouter, created once in the constructor from the
 * given FragmentManager and container view id. The field named fragmentManager holds the activity.
 */
package ua.renlalix.core.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ua.renlalix.core.base.BaseViewModel;

public final class NavigationHost {

    public final FragmentRouter helper;

    public final FragmentActivity fragmentManager;

    public NavigationHost(FragmentActivity fm, FragmentManager host, int containerId, BaseViewModel baseViewModel) {
        this.fragmentManager = fm;
        this.helper = new FragmentRouter(host, containerId);
    }
}
