// Stand-in for ActionBarSherlock (com.actionbarsherlock.app.ActionBar), which is served only as sources (apklib).
// It keeps the tabs (not drawn) and tells their listeners which one is selected; the display options go to
// the platform's action bar when the window has one.
package com.actionbarsherlock.app;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class ActionBar {
    public static final int NAVIGATION_MODE_STANDARD = 0;
    public static final int NAVIGATION_MODE_TABS = 2;

    private final Activity activity;
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private int navigationMode = NAVIGATION_MODE_STANDARD;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        if (selectedTab == null) selectTab(tab);
    }

    public void setNavigationMode(int mode) {
        navigationMode = mode;
    }

    public void setSelectedNavigationItem(int position) {
        if (navigationMode == NAVIGATION_MODE_TABS && position >= 0 && position < tabs.size()) {
            selectTab(tabs.get(position));
        }
    }

    private void selectTab(Tab tab) {
        FragmentTransaction transaction = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().disallowAddToBackStack()
                : null;
        if (selectedTab == tab) {
            if (tab.listener != null) tab.listener.onTabReselected(tab, transaction);
        } else {
            if (selectedTab != null && selectedTab.listener != null) selectedTab.listener.onTabUnselected(selectedTab, transaction);
            selectedTab = tab;
            if (tab.listener != null) tab.listener.onTabSelected(tab, transaction);
        }
        if (transaction != null && !transaction.isEmpty()) transaction.commit();
    }

    private android.app.ActionBar platformBar() {
        return activity.getActionBar();
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (platformBar() != null) platformBar().setDisplayHomeAsUpEnabled(enabled);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        if (platformBar() != null) platformBar().setDisplayShowHomeEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        if (platformBar() != null) platformBar().setDisplayShowTitleEnabled(enabled);
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        if (platformBar() != null) platformBar().setDisplayShowCustomEnabled(enabled);
    }

    public void setCustomView(View view) {
        if (platformBar() != null) platformBar().setCustomView(view);
    }

    public static class Tab {
        int position = -1;
        TabListener listener;

        /** Tabs are not drawn here, so their text and icon are not kept. */
        public Tab setText(int textRes) {
            return this;
        }

        public Tab setIcon(int iconRes) {
            return this;
        }

        public Tab setTabListener(TabListener listener) {
            this.listener = listener;
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface TabListener {
        void onTabSelected(Tab tab, FragmentTransaction ft);

        void onTabUnselected(Tab tab, FragmentTransaction ft);

        void onTabReselected(Tab tab, FragmentTransaction ft);
    }
}
