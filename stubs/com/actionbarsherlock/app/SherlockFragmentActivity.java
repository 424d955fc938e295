// Stand-in for ActionBarSherlock (com.actionbarsherlock.app.SherlockFragmentActivity), which is served only as sources
// (apklib): it passes the platform's options menu and menu item calls to the Sherlock ones.
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;
import com.actionbarsherlock.internal.MenuItemWrapper;
import com.actionbarsherlock.internal.MenuWrapper;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class SherlockFragmentActivity extends FragmentActivity {
    private ActionBar actionBar;

    public ActionBar getSupportActionBar() {
        if (actionBar == null) actionBar = new ActionBar(this);
        return actionBar;
    }

    @Override
    public final boolean onCreateOptionsMenu(android.view.Menu menu) {
        return onCreateOptionsMenu(new MenuWrapper(menu));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, android.view.MenuItem item) {
        return onMenuItemSelected(featureId, new MenuItemWrapper(item));
    }

    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return onOptionsItemSelected(item);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
