/*
 * Defers a ticket action chosen from a context menu as a no-argument Kotlin function. invoke reads
 * the fragment's view model and passes it the menu item's id. The mode chosen at construction
 * decides whether that id goes to the download handler or the refund handler.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed;

import android.view.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.core.base.BaseFragment;

public final class MenuItemAction implements Function0 {
    public final TrainTicketsArchiveDetailedFragment fragment;

    public MenuItemAction(
            final TrainTicketsArchiveDetailedFragment fragment,
            final MenuItem menuItem,
            final int n) {
        this.mode = n;
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        final MenuItem menuItem = this.menuItem;
        BaseFragment fragment = this.fragment;
        // Mode 0 requests a download, and every other mode requests a refund. In both cases the
        // item id is the ticket id that TicketContextMenuListener parsed into an int when it added
        // the entry.
        switch (mode) {
            case 0: {
                TicketDocumentUtils companion =TrainTicketsArchiveDetailedFragment.companion;
                ((TrainTicketsArchiveDetailedViewModel) fragment.getViewModel()).onDownloadTicketClicked(menuItem.getItemId());
                break;
            }
            default: {
                TicketDocumentUtils companion =TrainTicketsArchiveDetailedFragment.companion;
                ((TrainTicketsArchiveDetailedViewModel) fragment.getViewModel()).onRefundTicketClicked(menuItem.getItemId());
                break;
            }
        }
        return unit;
    }

    public final MenuItem menuItem;

    public final int mode;
}
