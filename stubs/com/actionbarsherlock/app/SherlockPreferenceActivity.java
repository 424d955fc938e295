// Stand-in for ActionBarSherlock (com.actionbarsherlock.app.SherlockPreferenceActivity), which is served only as sources
// (apklib): it passes the platform's menu item calls to the Sherlock ones.
package com.actionbarsherlock.app;

import android.preference.PreferenceActivity;
import com.actionbarsherlock.internal.MenuItemWrapper;
import com.actionbarsherlock.view.MenuItem;

public class SherlockPreferenceActivity extends PreferenceActivity {
    private ActionBar actionBar;

    public ActionBar getSupportActionBar() {
        if (actionBar == null) actionBar = new ActionBar(this);
        return actionBar;
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, android.view.MenuItem item) {
        return onMenuItemSelected(featureId, new MenuItemWrapper(item));
    }

    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return false;
    }
}
