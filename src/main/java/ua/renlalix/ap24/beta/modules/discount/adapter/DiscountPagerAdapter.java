package ua.renlalix.ap24.beta.modules.discount.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import ua.renlalix.ap24.R;

/**
 * The two tabs of the discounts screen: the client's cards, and the services to add a card of.
 */
public class DiscountPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final List<Fragment> fragments;

    public DiscountPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.cards : R.string.discount_services);
    }
}
