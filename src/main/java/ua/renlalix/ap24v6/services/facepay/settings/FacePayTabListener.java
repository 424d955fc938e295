/*
 * Forwards tab selections in the settings header to the fragment's view model: position 0 calls
 * onCompaniesTabSelected and position 1 calls onAtmTabSelected. The position is read from the
 * binding's tab layout, not from the tab argument.
 */
package ua.renlalix.ap24v6.services.facepay.settings;

import com.google.android.material.tabs.TabLayout;

import ua.renlalix.ap24v6.databinding.FacePaySettingsFragmentBinding;
import ua.renlalix.core.base.BaseFragment;

public final class FacePayTabListener implements TabLayout.OnTabSelectedListener {
    public final FacePaySettingsFragmentBinding binding;
    public final FacePaySettingsFragment owner;

    public FacePayTabListener(FacePaySettingsFragmentBinding facePaySettingsFragmentBinding, FacePaySettingsFragment facePaySettingsFragment) {
        this.binding = facePaySettingsFragmentBinding;
        this.owner = facePaySettingsFragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int selectedTabPosition = this.binding.facePayHeader.tabs.getSelectedTabPosition();
        BaseFragment baseFragment = this.owner;
        if (selectedTabPosition == 0) {
            ((FacePaySettingsViewModel) baseFragment.getViewModel()).onCompaniesTabSelected();
        } else {
            // Any other position is ignored, so a third tab would trigger no view model call.
            if (selectedTabPosition != 1) {
                return;
            }
            ((FacePaySettingsViewModel) baseFragment.getViewModel()).onAtmTabSelected();
        }
    }

    // Only a selection changes the screen.
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the tab that is already selected makes no view model call.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
