/*
 * Holds the loaded tickets. The list stays null until setData runs, so isDataLoaded reports
 * whether any load has finished, even one that returned zero tickets. Each setData replaces the
 * list with a fresh copy of the array.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.archive;

import java.util.ArrayList;
import java.util.Collections;

class ArchiveTicketsListModel implements ArchiveTicketsList.Model {

    private ArrayList<ArchiveTicketsListPresenter.Ticket> tickets;

    @Override
    public boolean isDataLoaded() {
        return tickets != null;
    }

    @Override
    public void setData(ArchiveTicketsListPresenter.Ticket[] data) {

        tickets = new ArrayList<>();

        Collections.addAll(tickets, data);
    }

    @Override
    public ArrayList<ArchiveTicketsListPresenter.Ticket> tickets() {
        return tickets;
    }

}
