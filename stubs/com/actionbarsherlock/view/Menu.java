// Stand-in for ActionBarSherlock (com.actionbarsherlock.view.Menu), which is served only as sources (apklib).
package com.actionbarsherlock.view;

public interface Menu {
    MenuItem add(int groupId, int itemId, int order, CharSequence title);

    MenuItem add(int groupId, int itemId, int order, int titleRes);

    SubMenu addSubMenu(CharSequence title);

    MenuItem findItem(int id);
}
