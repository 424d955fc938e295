/*
 * A screen built on MainActivity for a single service, launched through Companion.start with a
 * service id and service data as intent extras. It keeps the main navigation from opening. On back
 * it closes itself once the fragment back stack is down to one entry, instead of popping that
 * entry. View lookups by id are memoized in a lazily created map.
 */
package ua.renlalix.ap24v6;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24v6.ui.main.home.tabs.menu.MainNavigationItem;

public final class ServiceV6Activity extends MainActivity {
    public static final Companion Companion = new Companion();
    private HashMap cachedViews;

    /**
     * Lookups are cached per id. A null result is stored too, but get returns null for it, so such
     * ids are looked up again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(i);
        if (view == null) {
            view = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void openMainNavigation(boolean show, boolean animate, MainNavigationItem selectedNavigationItem) {
        // Does nothing on this screen.
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Close the screen when at most one entry is left on the back stack.
        if (supportFragmentManager.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            goBack();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Activity activity, ServiceId serviceId, String serviceData) {
            Intent intent = new Intent(activity, ServiceV6Activity.class);
            intent.putExtra("serviceIdName", serviceId);
            intent.putExtra("serviceData", serviceData);
            activity.startActivity(intent);
        }
    }
}
