// Stand-in for ActionBarSherlock (com.actionbarsherlock.view.SubMenu), which is served only as sources (apklib).
package com.actionbarsherlock.view;

public interface SubMenu extends Menu {
    MenuItem getItem();
}
