/*
 * Moves the archive ticket pager to a stored page in two steps. Type 0 posts a type 1 copy of
 * itself onto the pager's message queue. Type 1 smooth-scrolls the pager to the index held in the
 * pair's second element. Posting runs the switch only after work already queued on the pager has
 * been processed.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket;

import androidx.viewpager.widget.ViewPager;

import kotlin.Pair;

import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveTicketPagerFragmentBinding;

public final class TicketPagerRunnable implements Runnable {
    public final int type;
    public final TrainTicketsArchiveTicketPagerFragment fragment;
    /**
     * The second element must be a Number and is read as the target page index; for example, a
     * second element of 2 selects the third page.
     */
    public final Pair pair;

    public TicketPagerRunnable(TrainTicketsArchiveTicketPagerFragment trainTicketsArchiveTicketPagerFragment, Pair pair, int type) {
        this.type = type;
        this.fragment = trainTicketsArchiveTicketPagerFragment;
        this.pair = pair;
    }

    @Override
    public final void run() {
        Pair pair = this.pair;
        TrainTicketsArchiveTicketPagerFragment trainTicketsArchiveTicketPagerFragment = this.fragment;
        int type = this.type;
        ViewPager viewPager = null;
        switch (type) {
            case 0:
                // Re-posts itself onto the pager, which then switches the page
                TrainTicketsArchiveTicketPagerFragmentBinding binding = trainTicketsArchiveTicketPagerFragment.getBinding();
                // A null binding means the fragment has no view at this moment, so nothing is
                // posted.
                if (binding != null) {
                    binding.pager.post(new TicketPagerRunnable(trainTicketsArchiveTicketPagerFragment, pair, 1));
                    return;
                }
                return;
            default:
                // The binding is fetched again when the posted run fires, because the view may be
                // gone by then; in that case the page is left as it is.
                TrainTicketsArchiveTicketPagerFragmentBinding binding2 = trainTicketsArchiveTicketPagerFragment.getBinding();
                if (binding2 != null) {
                    viewPager = binding2.pager;
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(((Number) pair.getSecond()).intValue(), true);
                    return;
                }
                return;
        }
    }
}
