/*
 * Shows the details of one chosen flight variant, then loads its recommendation data (tooltips,
 * allowed seats and baggage per segment) and passes the result to the next screen. updateView
 * drives the work. It lays out each route group, fills the price footer, and then either sends a
 * "returnRules" request through doOperation or reuses the cached respModel. Route points carry int
 * indexes into the filter's lookup arrays (airport, city, supplier, flight, aircraft, total_time,
 * session_id), which are turned into text in lang. Groups are numbered 0..n-1 for a forward list;
 * otherwise the forward route is group 0 and the backward route is group 4. fragmentDetach nulls
 * the view, and only the error and result callbacks check for that.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trip_info;

import java.util.HashMap;
import java.util.List;

import ua.renlalix.ap24.beta.base.BasePresenter;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketPresenterImpl;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.Utils;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.PassengersAndClassProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;

public class TripInfoPresenter extends AirTicketPresenterImpl implements TripInfoProtocol.Presenter {

    /**
     * Set to null by fragmentDetach; the callbacks check it, but the synchronous methods assume it
     * is still set.
     */
    private TripInfoProtocol.View view;

    private TripsModel.FiltersBean filter;
    private TripsModel.VariantsBean trip;
    private TripTypesProtocol.TripType tripType;
    private PassengersAndClassProtocol.Model passengerModel;
    private String lang;

    /**
     * Cached response of the returnRules request, null until a non-null response arrives while the
     * view is attached. Once set, updateView skips the network call.
     */
    private RecommendationModel.ModelData respModel;

    TripInfoPresenter(TripsModel.FiltersBean filter, TripsModel.VariantsBean trip,
                      TripInfoProtocol.View view, TripTypesProtocol.TripType tripType,
                      PassengersAndClassProtocol.Model passengerModel, String lang) {
        this.view = view;
        this.filter = filter;
        this.trip = trip;
        this.tripType = tripType;
        this.lang = lang;
        this.passengerModel = passengerModel;
    }

    /**
     * A code of "luggage_only" (any case) marks the segment as having no baggage, and a hand_code
     * of "not_available" marks it as having no carry-on. A null code falls through to the branch
     * that shows the text. The list must hold an entry at pointIndex.
     */
    private void insertBaggage(int groupIndex, int pointIndex, List<RecommendationModel.ModelData.DataRecommendationsBean.SegmentBaggageBean.PointBean> point) {
        if (point.get(pointIndex).getCode() != null && "luggage_only".equals(point.get(pointIndex).getCode().toLowerCase())) {
            view.setNotBaggage(groupIndex, pointIndex);
        } else {
            view.setBaggage(groupIndex, pointIndex, point.get(pointIndex).getText());
        }
        if (point.get(pointIndex).getHand_code() != null && "not_available".equals(point.get(pointIndex).getHand_code().toLowerCase())) {
            view.setNotCarryon(groupIndex, pointIndex);
        } else {
            view.setCarryon(groupIndex, pointIndex, point.get(pointIndex).getHand());
        }
    }

    /**
     * supplierNumber is an index into the filter's supplier array; the logo URL is built from that
     * supplier's code.
     */
    private void setAirCompanyImage(int groupIndex, int pointIndex, int supplierNumber) {
        String url = Utils.getImageUrl(filter.getSupplier()[supplierNumber].getCode());
        view.setImageCompanyImage(groupIndex, pointIndex, url);
    }

    private void setAirCompanyName(int groupIndex, int pointIndex, int supplierNumber) {
        String companyName = filter.getSupplier()[supplierNumber].getText(lang);
        view.setIAirCompanyName(groupIndex, pointIndex, companyName);
    }

    /**
     * A bonus of exactly 0 hides the bonus block; any other value is shown through String.valueOf,
     * so 12.5 becomes "12.5".
     */
    private void setAmountData(TripsModel.VariantsBean.AmountBean amount) {
        double bonus = amount.getBP();
        if (bonus == 0) {
            view.setBonusPlusVisibility(false);
        } else {
            view.setBonusPlusAmount(String.valueOf(bonus));
        }
        view.setAmountSumm(String.valueOf(amount.getUAH()));
    }

    /**
     * The route's total_time is an index into filter.getTotal_time(), not a duration itself.
     */
    private void setBackwardTravelTime(int groupIndex, TripsModel.VariantsBean.RouteBean routeBean) {
        view.setBackwardTravelTime(groupIndex, filter.getTotal_time()[routeBean.getTotal_time()]);
    }

    /**
     * Reads one baggage entry per flight segment: point 0 for the first leg, then one per
     * transfer. A route with 2 transfers reads points 0, 1 and 2, so baggageData needs transfers+1
     * entries.
     */
    private void setBaggageItem(int groupIndex, TripsModel.VariantsBean.RouteBean routeBean, List<RecommendationModel.ModelData.DataRecommendationsBean.SegmentBaggageBean.PointBean> baggageData) {
        int pointIndex = 0;
        insertBaggage(groupIndex, pointIndex, baggageData);
        pointIndex++;
        for (int transferIndex = 0; transferIndex < routeBean.getTransfers().length; transferIndex++) {
            insertBaggage(groupIndex, pointIndex, baggageData);
            pointIndex++;
        }
    }

    private void setComplexTravelTime(int groupIndex, TripsModel.VariantsBean.RouteBean routeBean) {
        view.setComplexTravelTime(groupIndex, filter.getTotal_time()[routeBean.getTotal_time()]);
    }

    /**
     * Travel-time branch: a forward route of a ONE_WAY or RETURN trip sets the forward time, and a
     * backward route of a RETURN trip sets the backward time. Any route of a COMPLEX trip sets the
     * complex time.
     */
    private void setDataForItem(int groupIndex, TripsModel.VariantsBean.RouteBean routeBean, boolean isForwardList) {
        view.setVisibilityPoint(groupIndex, 0, true);
        if (isForwardList && (tripType == TripTypesProtocol.TripType.ONE_WAY || tripType == TripTypesProtocol.TripType.RETURN)) {
            setForwardTravelTime(groupIndex, routeBean);
        } else if (!isForwardList && tripType == TripTypesProtocol.TripType.RETURN) {
            setBackwardTravelTime(groupIndex, routeBean);
        } else if (tripType == TripTypesProtocol.TripType.COMPLEX) {
            setComplexTravelTime(groupIndex, routeBean);
        }

        // Point 0 always opens with the route's own departure.
        setHeader(groupIndex, 0, routeBean.getDeparture());
        setMiddle(groupIndex, 0, routeBean.getDeparture());

        int numberOfFligths = 0;
        int pointIndex = 0;
        int transferIndex = 0;
        int count = 0;
        // Each transfer closes the current point with the transfer arrival and opens the next
        // point with the transfer departure. The layover is departure time minus arrival time.
        // With one transfer, point 0 ends at the transfer arrival and point 1 starts at the
        // transfer departure.
        for (; transferIndex < routeBean.getTransfers().length; transferIndex++) {
            TripsModel.VariantsBean.RouteBean.PointBean arrival = routeBean.getTransfers()[transferIndex].getArrival();
            long arrivalTime = arrival.getTime();
            setFotter(groupIndex, pointIndex, arrival);
            setRouteTime(groupIndex, pointIndex, arrival.getTotal_time());
            view.setVisibilityTransfer(groupIndex, numberOfFligths, true);
            pointIndex++;
            view.setVisibilityPoint(groupIndex, pointIndex, true);
            TripsModel.VariantsBean.RouteBean.PointBean departure = routeBean.getTransfers()[transferIndex].getDeparture();
            long departureTime = departure.getTime();
            long transferTime = departureTime - arrivalTime;
            view.setTransferTime(groupIndex, numberOfFligths, transferTime);
            setHeader(groupIndex, pointIndex, departure);
            setMiddle(groupIndex, pointIndex, departure);
            setRouteTime(groupIndex, pointIndex, departure.getTotal_time());
            numberOfFligths++;
            count = pointIndex;
        }
        // A direct flight has no per-segment total_time, so point 0 takes the route total looked
        // up in the filter.
        if (routeBean.getTransfers().length == 0) {
            setRouteTime(groupIndex, count, filter.getTotal_time()[routeBean.getTotal_time()]);
        }

        // count holds the last point opened (0 for a direct flight), so the route's final arrival
        // closes the last segment.
        setFotter(groupIndex, count, routeBean.getArrival());
        view.setVisibilityFlight(groupIndex, true);
    }

    private void setFooterItemData() {
        TripsModel.VariantsBean.AmountBean amount = trip.getAmount();
        setAmountData(amount);
        // Total head count, e.g. 2 adults + 1 child + 1 infant gives 4.
        view.setOptionalInfo(passengerModel.getAdult() + passengerModel.getChildren() + passengerModel.getInfant());
    }

    private void setForwardTravelTime(int groupIndex, TripsModel.VariantsBean.RouteBean routeBean) {
        view.setForwardTravelTime(groupIndex, filter.getTotal_time()[routeBean.getTotal_time()]);
    }

    private void setFotter(int groupIndex, int pointIndex, TripsModel.VariantsBean.RouteBean.PointBean point) {
        view.setFooterData(groupIndex, pointIndex, point.getTime());
        view.setFooterTime(groupIndex, pointIndex, point.getTime());
        // The point's airport and city are indexes into the filter arrays; the names are looked up
        // in lang.
        view.setFooterPortCode(groupIndex, pointIndex, filter.getAirport()[point.getAirport()].getCode());

        String city = filter.getCity_name()[point.getCity()].getText(lang);
        String airport = filter.getAirport()[point.getAirport()].getText(lang);
        view.setFooterCityPortName(groupIndex, pointIndex, city, airport);
    }

    private void setHeader(int groupIndex, int pointIndex, TripsModel.VariantsBean.RouteBean.PointBean point) {
        view.setHeaderData(groupIndex, pointIndex, point.getTime());
        view.setHeaderTime(groupIndex, pointIndex, point.getTime());
        view.setHeaderPortCode(groupIndex, pointIndex, filter.getAirport()[point.getAirport()].getCode());

        String city = filter.getCity_name()[point.getCity()].getText(lang);
        String airport = filter.getAirport()[point.getAirport()].getText(lang);
        view.setHeaderCityPortName(groupIndex, pointIndex, city, airport);
    }

    /**
     * Fields are re-enabled here after the request disabled them. With no tooltips, the info block
     * is hidden and the tooltip and seat values are left untouched.
     */
    private void setInfo(RecommendationModel.ModelData modelData) {
        view.setEnableFields(true);
        if (modelData.getData_recommendations().getTooltips().size() == 0) {
            view.setVisibleInfo(false);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < modelData.getData_recommendations().getTooltips().size(); i++) {
                RecommendationModel.ModelData.DataRecommendationsBean.TooltipsBean tooltip = modelData.getData_recommendations().getTooltips().get(i);
                // Each tooltip becomes a bullet line: its text followed by its destinations joined
                // with ", ", and a blank line after it. For example, text "Via " with destinations
                // [A, B] gives "•  Via A, B\n\n".
                StringBuilder strBuilder = new StringBuilder(tooltip.getTooltip());
                for (int i1 = 0; i1 < tooltip.getDestinations().size(); i1++) {
                    strBuilder.append(tooltip.getDestinations().get(i1));
                    if (i1 < tooltip.getDestinations().size() - 1) {
                        strBuilder.append(", ");
                    }
                }

                stringBuilder.append("\u2022").append("  ").append(strBuilder.toString()).append("\n\n");
            }
            view.setToolTip(stringBuilder.toString());
            view.setAllowedSeats(modelData.getData_recommendations().getAllowed_seats());
            view.setVisibleInfo(true);
        }
    }

    /**
     * The point's supplier, flight_number and aircraft fields are all indexes into the filter's
     * arrays.
     */
    private void setMiddle(int groupIndex, int pointIndex, TripsModel.VariantsBean.RouteBean.PointBean point) {
        setAirCompanyName(groupIndex, pointIndex, point.getSupplier());
        setAirCompanyImage(groupIndex, pointIndex, point.getSupplier());
        view.setFlightName(groupIndex, pointIndex, filter.getFlight()[point.getFlight_number()]);
        view.setPlaneName(groupIndex, pointIndex, filter.getAircraft()[point.getAircraft()]);
    }

    private void setRouteTime(int groupIndex, int pointIndex, long time) {
        view.setRouteTime(groupIndex, pointIndex, time);
    }

    /**
     * Runs only after respModel is set, because updateBaggage reads it without a null check.
     */
    private void setViewData() {
        view.buttonMoveUp();
        updateBaggage(respModel);
    }

    /**
     * Uses the same group indexes as updateView, so baggage lands on the matching flight groups.
     * The segment_baggage forward_list must have at least as many entries as the trip's forward
     * list.
     */
    private void updateBaggage(RecommendationModel.ModelData modelData) {
        if (trip.getForward_list() != null && trip.getForward_list().length > 0) {
            for (int i = 0; i < trip.getForward_list().length; i++) {
                setBaggageItem(i, trip.getForward_list()[i], modelData.getData_recommendations().getSegment_baggage().getForward_list().get(i));
            }
        } else {
            setBaggageItem(0, trip.getForward(), modelData.getData_recommendations().getSegment_baggage().getForward());
            if (trip.getBackward() != null) {
                setBaggageItem(4, trip.getBackward(), modelData.getData_recommendations().getSegment_baggage().getBackward());
            }
        }
    }

    /**
     * The session id is resolved by using the trip's sid as an index into filter.getSession_id().
     * The response is parsed into RecommendationModel.ModelData.
     */
    private void updateRecommendationModel() {
        HashMap postMap = new HashMap<>();
        postMap.put("action", "returnRules");
        postMap.put("sessionId", filter.getSession_id()[trip.getSid()]);
        postMap.put("recommendationId", trip.getId());
        doOperation(getAirTicketsPojoProxyCommonOperation("aviatickets", postMap,
                RecommendationModel.ModelData.class,
                new BasePresenter.Listener<RecommendationModel.ModelData>() {
                    @Override
                    public boolean onAnyOperationError(
                            int errorCode, String errorMessage) {
                        // Error code 104 returns true and leaves the view alone. Any other code
                        // hides the progress bar, shows the message if the view is attached, and
                        // returns false to the base listener.
                        if (errorCode != 104) {
                            if (view != null) {
                                view.setVisibleProgressBar(false);
                                view.showErrorMessage(errorMessage);
                            }
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onStartOperation() {
                        // Fields stay disabled while loading; setInfo enables them again.
                        view.setVisibleProgressBar(true);
                        view.setEnableFields(false);
                    }

                    @Override
                    public void onPostOperation(RecommendationModel.ModelData resp) {
                        // After a null response or a detached view, respModel stays null, so the
                        // next updateView sends the request again.
                        if (resp != null) {
                            if (view != null) {
                                view.setVisibleProgressBar(false);
                                respModel = resp;
                                setInfo(resp);
                                setViewData();
                            }
                        }
                    }
                }));
    }

    /**
     * Later callbacks then see a null view and skip their UI updates.
     */
    @Override
    public void fragmentDetach() {
        view = null;
    }

    /**
     * Sends the cached respModel, which is still null if the recommendation has not loaded yet.
     */
    @Override
    public void showNextFragment() {
        view.showNextFragmentWithData(respModel, filter.getSession_id()[trip.getSid()], trip, filter, tripType);
    }

    /**
     * Order: route groups, then buttonMoveDown and the footer, then info and baggage. setViewData
     * later calls buttonMoveUp once recommendation data is available.
     */
    @Override
    public void updateView() {
        if (trip.getForward_list() != null && trip.getForward_list().length > 0) {
            for (int i = 0; i < trip.getForward_list().length; i++) {
                setDataForItem(i, trip.getForward_list()[i], true);
            }
        } else {
            setDataForItem(0, trip.getForward(), true);
            if (trip.getBackward() != null) {
                setDataForItem(4, trip.getBackward(), false);
            }
        }

        view.buttonMoveDown();
        setFooterItemData();

        if (respModel == null) {
            updateRecommendationModel();
        } else {
            setInfo(respModel);
            setViewData();
        }
    }

    /**
     * Returns null after fragmentDetach.
     */
    @Override
    public AirTicketView view() {
        return view;
    }
}
