package ua.renlalix.ap24.beta.fragments.bonusPlus.activity;

import androidx.viewpager.widget.ViewPager;

/** Loads the list page that is turned to (the city is asked first when none is chosen). */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final BonusPlusActivity activity;

    TabPageChangeListener(BonusPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            activity.onCategoriesRequested();
        } else if (position == 2) {
            activity.onMyActionsRequested();
        }
    }
}
