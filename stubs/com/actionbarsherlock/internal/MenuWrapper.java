// Stand-in for ActionBarSherlock: its menus over the platform's (com.actionbarsherlock.internal).
package com.actionbarsherlock.internal;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

public class MenuWrapper implements Menu {
    private final android.view.Menu menu;

    public MenuWrapper(android.view.Menu menu) {
        this.menu = menu;
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return new MenuItemWrapper(menu.add(groupId, itemId, order, title));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return new MenuItemWrapper(menu.add(groupId, itemId, order, titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return new SubMenuWrapper(menu.addSubMenu(title));
    }

    @Override
    public MenuItem findItem(int id) {
        android.view.MenuItem item = menu.findItem(id);
        return item != null ? new MenuItemWrapper(item) : null;
    }

    static class SubMenuWrapper extends MenuWrapper implements SubMenu {
        private final android.view.SubMenu subMenu;

        SubMenuWrapper(android.view.SubMenu subMenu) {
            super(subMenu);
            this.subMenu = subMenu;
        }

        @Override
        public MenuItem getItem() {
            return new MenuItemWrapper(subMenu.getItem());
        }
    }
}
