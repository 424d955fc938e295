/*
 * Keeps the toolbar in step with the ticket pager. When a page is selected, the listener asks the
 * pager fragment to build a title and a subtitle for the held order and that page position, then
 * pushes both into the toolbar. The fragment and the order are fixed at construction, so a new
 * listener is needed to show a different order.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket;

import kotlin.Pair;

import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean;
import ua.renlalix.core.toolbar.StandardToolbarCoordinator;
import ua.renlalix.core.toolbar.ToolbarCoordinator;

/**
 * Only onPageSelected reacts. onPageScrolled and onPageScrollStateChanged are left empty on purpose.
 */
public final class TicketPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    public final TrainTicketsArchiveTicketPagerFragment fragment;

    /**
     * Only the first element, the order, is read by this listener; the Integer half is not used
     * here.
     */
    public final Pair<ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order, Integer> orderPair;

    public TicketPageChangeListener(TrainTicketsArchiveTicketPagerFragment trainTicketsArchiveTicketPagerFragment, Pair<ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order, Integer> orderPair) {
        this.fragment = trainTicketsArchiveTicketPagerFragment;
        this.orderPair = orderPair;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    // Updates the toolbar title and subtitle for the given page
    @Override
    public final void onPageSelected(int position) {
        TrainTicketsArchiveTicketPagerFragment trainTicketsArchiveTicketPagerFragment = this.fragment;
        ToolbarCoordinator toolbarCoordinator = trainTicketsArchiveTicketPagerFragment.getToolbarCoordinator();
        // The toolbar is updated only when the fragment's coordinator is a
        // StandardToolbarCoordinator; any other coordinator, or null, makes page selection do
        // nothing.
        StandardToolbarCoordinator standardToolbarCoordinator = toolbarCoordinator instanceof StandardToolbarCoordinator ? (StandardToolbarCoordinator) toolbarCoordinator : null;
        if (standardToolbarCoordinator != null) {
            StandardToolbarCoordinator title = standardToolbarCoordinator.title(trainTicketsArchiveTicketPagerFragment.buildTitle(this.orderPair.getFirst(), position));
            // title(...) returns a coordinator for chaining, and the subtitle is set only when
            // that result is non-null.
            if (title != null) {
                title.subtitle(trainTicketsArchiveTicketPagerFragment.buildSubtitle(this.orderPair.getFirst(), position));
            }
        }
    }
}
