/*
 * Builds the long-press context menu for one passenger ticket. It always adds a "show" entry. It
 * then asks ticketActionFlags, given the ticket and the adapter's order, which of the download,
 * wallet and refund entries to add. Each entry is added with the ticket's numeric id as its item
 * id. The refund label is tinted with the theme's error colour.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.W3;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.services.train.TicketSpecs;
import ua.renlalix.ap24v6.services.train.TrainDatesKt;
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean;
import ua.renlalix.pbthemes.ThemeUtilsPb;

public final class TicketContextMenuListener implements View.OnCreateContextMenuListener {

    public final PassengerRowHolder host;

    public final TrainTicketsArchivePackBean.Order.Ticket ticket;

    public final PassengerTicketsAdapter owner;

    public TicketContextMenuListener(final PassengerRowHolder host, final TrainTicketsArchivePackBean.Order.Ticket ticket, final PassengerTicketsAdapter owner) {
        this.host = host;
        this.ticket = ticket;
        this.owner = owner;
    }

    @Override
    public final void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        // The refund label is built on every menu creation, even when the refund entry is not
        // added.
        final String string = this.host.getContext().getString(R.string.train_tickets_archive_item_selected_refund);
        final SpannableString spannableString = new SpannableString(string);
        App app = App.instance;
        final int colorByAttr = ThemeUtilsPb.getColorByAttr(W3.a(), R.attr.pb_errorColor_attr);
        // The span runs from 0 to the full length, so the whole refund label is drawn in the
        // pb_errorColor_attr colour.
        spannableString.setSpan(new ForegroundColorSpan(colorByAttr), 0, spannableString.length(), 0);
        final TrainTicketsArchivePackBean.Order.Ticket ticket = this.ticket;
        // Every add is guarded against a null menu. With a null menu, nothing is added and the
        // method simply returns.
        if (menu != null) {
            // Integer.parseInt throws NumberFormatException if the ticket id is not a decimal int.
            // Every entry uses group 0, order 0 and this same id, so the id alone does not tell
            // entries apart.
            menu.add(0, Integer.parseInt(ticket.getId()), 0, R.string.train_tickets_archive_item_selected_show);
        }
        // The flags depend on both the ticket and the order that owns it, so the same ticket can
        // get different entries in different orders.
        final TicketSpecs specs = TrainDatesKt.ticketActionFlags(ticket, this.owner.getOrder());
        if (specs.canDownload && menu != null) {
            menu.add(0, Integer.parseInt(ticket.getId()), 0, R.string.train_tickets_archive_item_selected_download);
        }
        if (specs.canGpay && menu != null) {
            menu.add(0, Integer.parseInt(ticket.getId()), 0, R.string.train_tickets_archive_item_selected_gpay);
        }
        if (specs.canRefund && menu != null) {
            menu.add(0, Integer.parseInt(ticket.getId()), 0, spannableString);
        }
    }
}
