/*
 * Contract for the archived tickets list screen: the presenter fills the model through setData,
 * switches the view between loading, empty, failed and list states, and turns a tapped row
 * position into a ticket to open.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.archive;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.ui.BasePresenter;

interface ArchiveTicketsList {

    interface Model {
        ArrayList<ArchiveTicketsListPresenter.Ticket> tickets();

        void setData(ArchiveTicketsListPresenter.Ticket[] data);

        boolean isDataLoaded();
    }

    interface Presenter extends BasePresenter {
        void onResume();

        void showTicketInfo(int position);
    }

    interface View extends AirTicketView {
        void showData(ArrayList<ArchiveTicketsListPresenter.Ticket> data);

        void hideProgressBar();

        void onLoadFailed();

        void showNoData();

        void showProgressBar();

        void showTicketInfo(ArchiveTicketsListPresenter.Ticket ticket);
    }
}
