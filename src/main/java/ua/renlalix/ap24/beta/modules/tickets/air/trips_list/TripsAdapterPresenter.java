/*
 * Fills one trip list row from a trip variant, resolving the variant's numeric references
 * (airport, total time, supplier) through the shared filters tables. bindItem stores the holder,
 * variant, filters and language in fields, then writes each route into its own slot and finishes
 * with the footer: price, bonus and carrier. The private helpers read those fields, so they only
 * work after bindItem has set them, and each call overwrites the previous row's state.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.Utils;

public class TripsAdapterPresenter implements TripListProtocol.PresenterAdapter {

    /**
     * Per-bind state, replaced on each bindItem call and read by the private helpers.
     */
    private String lang;
    private TripsModel.VariantsBean itemDataModel;
    private TripsListAdapter.ViewHolder holderView;
    private TripsModel.FiltersBean filters;

    @Override
    public void bindItem(TripsListAdapter.ViewHolder holder, TripsModel.VariantsBean modelItem, TripsModel.FiltersBean filters, String lang) {
        this.lang = lang;
        this.itemDataModel = modelItem;
        this.holderView = holder;
        this.filters = filters;
        // A non-empty forward_list wins: its routes fill slots 0, 1, 2 and so on, and
        // forward/backward are not read. Otherwise forward goes to slot 0 and an optional backward
        // to slot 4.
        if (itemDataModel.getForward_list() != null && itemDataModel.getForward_list().length > 0) {
            for (int i = 0; i < itemDataModel.getForward_list().length; i++) {
                setDataForItem(i, itemDataModel.getForward_list()[i]);
                holderView.setVisibilityFlight(i, true);
            }
        } else {
            //forward
            setDataForItem(0, itemDataModel.getForward());
            holderView.setVisibilityFlight(0, true);

            //backward
            if (itemDataModel.getBackward() != null) {
                setDataForItem(4, itemDataModel.getBackward());
                holderView.setVisibilityFlight(4, true);
            }
        }

        setFooterItemData();
    }

    /**
     * Route fields hold indices, not values: departure and arrival airports index
     * filters.getAirport(), and total_time indexes filters.getTotal_time(), which holds
     * milliseconds. An index outside those arrays throws ArrayIndexOutOfBoundsException.
     */
    private void setDataForItem(int index, TripsModel.VariantsBean.RouteBean itemForwardBean) {
        holderView.setDepartureCode(index, filters.getAirport()[itemForwardBean.getDeparture().getAirport()].getCode());
        holderView.setArrivalCode(index, filters.getAirport()[itemForwardBean.getArrival().getAirport()].getCode());
        holderView.setDepartureTime(index, itemForwardBean.getDeparture().getTime());
        holderView.setArrivalTime(index, itemForwardBean.getArrival().getTime());

        long travelTimeMillis = filters.getTotal_time()[itemForwardBean.getTotal_time()];

        // Splits the duration into whole hours and leftover minutes; for 9,000,000 ms, hours is 2
        // and minutes is toMinutes(9,000,000 - 7,200,000) = 30.
        long hours = TimeUnit.MILLISECONDS.toHours(travelTimeMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(travelTimeMillis - TimeUnit.HOURS.toMillis(hours));

        holderView.setTravelTime(index, hours, minutes);
        // Date setters get the same timestamps as the time setters; only the view decides how each
        // is shown.
        holderView.setDepartureData(index, itemForwardBean.getDeparture().getTime());
        holderView.setArrivalData(index, itemForwardBean.getArrival().getTime());
        int transfersLength = itemForwardBean.getTransfers().length;
        // The transfer count is passed only when the route has at least one transfer.
        holderView.setVisibilityTransfer(index, false);
        if (transfersLength > 0) {
            holderView.setTransferCount(index, transfersLength);
        }
    }

    private void setFooterItemData() {
        setAmountData(itemDataModel.getAmount());
        setAirCompanyData();
    }

    /**
     * Collects distinct carrier names (in the bind language) and logo codes from the departure
     * supplier of each route and each of its transfers; the sets drop repeated carriers.
     */
    private void setAirCompanyData() {
        Set<String> companyLogoCodeSet = new HashSet<>();
        Set<String> companyNameSet = new HashSet<>();

        if (itemDataModel.getForward_list() != null && itemDataModel.getForward_list().length > 0) {
            for (int i = 0; i < itemDataModel.getForward_list().length; i++) {

                TripsModel.VariantsBean.RouteBean routeItem = itemDataModel.getForward_list()[i];

                companyNameSet.add(filters.getSupplier()[routeItem.getDeparture().getSupplier()].getText(lang));
                companyLogoCodeSet.add(filters.getSupplier()[routeItem.getDeparture().getSupplier()].getCode());

                for (int j = 0; j < routeItem.getTransfers().length; j++) {
                    TripsModel.VariantsBean.RouteBean transferItem = routeItem.getTransfers()[j];
                    companyNameSet.add(filters.getSupplier()[transferItem.getDeparture().getSupplier()].getText(lang));
                    companyLogoCodeSet.add(filters.getSupplier()[transferItem.getDeparture().getSupplier()].getCode());
                }
            }
        } else {
            TripsModel.VariantsBean.RouteBean forwardRouteItem = itemDataModel.getForward();
            companyNameSet.add(filters.getSupplier()[forwardRouteItem.getDeparture().getSupplier()].getText(lang));
            companyLogoCodeSet.add(filters.getSupplier()[forwardRouteItem.getDeparture().getSupplier()].getCode());

            for (int i = 0; i < forwardRouteItem.getTransfers().length; i++) {
                TripsModel.VariantsBean.RouteBean transferItem = forwardRouteItem.getTransfers()[i];
                companyNameSet.add(filters.getSupplier()[transferItem.getDeparture().getSupplier()].getText(lang));
                companyLogoCodeSet.add(filters.getSupplier()[transferItem.getDeparture().getSupplier()].getCode());
            }

            if (itemDataModel.getBackward() != null) {
                TripsModel.VariantsBean.RouteBean backwardRouteItem = itemDataModel.getBackward();
                companyNameSet.add(filters.getSupplier()[backwardRouteItem.getDeparture().getSupplier()].getText(lang));
                companyLogoCodeSet.add(filters.getSupplier()[backwardRouteItem.getDeparture().getSupplier()].getCode());
            }
        }


        // Both branches above add at least one name, so the else case means two or more carriers:
        // the logo is hidden and their count shown. With one name, the logo URL is built from the
        // first code in the logo set.
        if (companyNameSet.size() == 1) {
            List<String> companyLogoCodeList = new ArrayList<>(companyLogoCodeSet);
            holderView.setCompanyName(companyNameSet.iterator().next());
            String imageCompanyUrl = Utils.getImageUrl(companyLogoCodeList.get(0));
            holderView.setImageCompanyImage(imageCompanyUrl);
        } else {
            holderView.setImageCompanyVisibility(false);
            holderView.setCompanyCount(companyNameSet.size());
        }
    }

    /**
     * A bonus of exactly 0 hides the bonus field; any other value is shown via String.valueOf,
     * e.g. 12.5 becomes "12.5". The total is shown in both cases.
     */
    private void setAmountData(TripsModel.VariantsBean.AmountBean amountItem) {
        double bonusPlusValue = amountItem.getBP();
        if (bonusPlusValue == 0) {
            holderView.setBonusPlusVisibility(false);
        } else {
            holderView.setBonusPlusAmount(String.valueOf(bonusPlusValue));
        }
        holderView.setAmountSumm(String.valueOf(amountItem.getUAH()));
    }
}
