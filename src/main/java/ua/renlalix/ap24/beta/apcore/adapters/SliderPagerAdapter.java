package ua.renlalix.ap24.beta.apcore.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.ModP24;

/**
 * The pages of the slider (AcSliderP24): its first page is ModP24, the client's cards.
 */
public class SliderPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> pages = new ArrayList<>();
    private int shownPage = -1;

    public SliderPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pages.add(new ModP24());
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /** The page at position (null outside the pages). */
    public Fragment getPage(int position) {
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }

    /** A page came on screen: the cards page shows the cards as they stand now. */
    public void onPageShown(int position) {
        shownPage = position;
        Fragment page = getPage(position);
        if (page instanceof ModP24) {
            ((ModP24) page).refresh(null);
        }
    }

    /** The slider went to the background: the page is shown afresh when it comes back. */
    public void onPause() {
        shownPage = -1;
    }

    public int getShownPage() {
        return shownPage;
    }
}
