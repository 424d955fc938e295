// Stand-in for ActionBarSherlock (com.actionbarsherlock.view.MenuItem), which is served only as sources (apklib).
package com.actionbarsherlock.view;

import android.view.View;

public interface MenuItem {
    int SHOW_AS_ACTION_IF_ROOM = android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM;
    int SHOW_AS_ACTION_ALWAYS = android.view.MenuItem.SHOW_AS_ACTION_ALWAYS;
    int SHOW_AS_ACTION_WITH_TEXT = android.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT;
    int SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW = android.view.MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW;

    int getItemId();

    MenuItem setIcon(int iconRes);

    MenuItem setTitle(int title);

    MenuItem setVisible(boolean visible);

    void setShowAsAction(int actionEnum);

    View getActionView();

    MenuItem setActionView(View view);
}
