package mobi.evvato;

import androidx.viewpager.widget.ViewPager;

import mobi.evvato.adapter.ModulePagerAdapter;

/**
 * When the pager settles on another page, the module that was shown pauses and the new one
 * resumes.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final AcDrawer activity;
    private final ModulePagerAdapter adapter;

    PageChangeListener(AcDrawer activity, ModulePagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pendingPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && activity.pendingPage != activity.currentModule) {
            activity.clearFocusAndKeyboard();
            adapter.pauseModules();
            activity.currentModule = activity.pendingPage;
            adapter.resumeModule(activity.currentModule);
        }
    }
}
