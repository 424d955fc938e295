package ua.renlalix.ap24.beta.fragments.bonusPlus.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.ActionsFragment;
import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.BonusMapFragment;
import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.CategoriesFragment;

/** The three pages of the bonus programme: map, all actions by category, my actions; made once. */
public class BonusPlusPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] pages = {new BonusMapFragment(), new CategoriesFragment(), new ActionsFragment()};

    public BonusPlusPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
