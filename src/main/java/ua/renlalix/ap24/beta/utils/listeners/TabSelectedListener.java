package ua.renlalix.ap24.beta.utils.listeners;

import com.google.android.material.tabs.TabLayout;

/** A tab listener that only needs the selection; unselection and reselection do nothing. */
public abstract class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
