/*
 * Renders one bus route as a row with dates, times, travel duration, free seats, price and city
 * names, and on tap toggles between a compact part and a detailed
 * BusTicketsRouteAdapterViewExpanded. bind must run before the toggle can act, because setExpanded
 * uses the route it stores. The open or closed state lives on the route object, so binding the
 * same route again restores it. In collapsed-only mode tapping does nothing and the seat count is
 * hidden.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.route.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ua.renlalix.ap24.beta.apcore.components.SumTextView;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.util.DateParser;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.route.model.BusTicketsRouteList;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;

public class BusTicketsRouteAdapterViewCollapsed extends LinearLayout {

    private BusTicketsRouteAdapterViewExpanded expandedView;
    private LinearLayout collapseLayout;

    private View seatCountLayout;
    private AppCompatTextView startDateView;
    private AppCompatTextView endDateView;
    private AppCompatTextView startTimeView;
    private AppCompatTextView endTimeView;
    private AppCompatTextView travelTimeView;
    private AppCompatTextView freeSeatView;
    private SumTextView sumView;
    private TextView cityToView;
    private TextView cityFromView;

    private BusTicketsRouteList.BusTicketsRoute route;

    private boolean expanded = false;
    /**
     * Starts true so taps before bind return early instead of touching a null route; bind replaces
     * it.
     */
    private boolean collapsedOnly = true;

    public BusTicketsRouteAdapterViewCollapsed(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.bus_tickets_route_row, this);
        expandedView = findViewById(ViewIds.rbtExpand);
        collapseLayout = findViewById(ViewIds.llCollapse);
        seatCountLayout = findViewById(ViewIds.rlCountSeat);
        startDateView = findViewById(ViewIds.tvStartDate);
        endDateView = findViewById(ViewIds.tvEndDate);
        startTimeView = findViewById(ViewIds.tvStartTime);
        endTimeView = findViewById(ViewIds.tvEndTime);
        travelTimeView = findViewById(ViewIds.tvTravelTime);
        freeSeatView = findViewById(ViewIds.tvFreeSeat);
        sumView = findViewById(ViewIds.tvSum);
        cityFromView = findViewById(ViewIds.tvCityFrom);
        cityToView = findViewById(ViewIds.tvCityTo);
        setClickListener();
    }

    /**
     * The flag names the current expanded state, so true hides the detail view and shows
     * llCollapse, storing false on the route; false does the reverse and stores true.
     */
    private void setExpanded(boolean expand) {
        // Leaves visibilities and the route's flag untouched in collapsed-only mode.
        if (collapsedOnly) return;

        route.setIsExpanded(!expand);

        expandedView.setVisibility(expand ? GONE : VISIBLE);
        collapseLayout.setVisibility(expand ? VISIBLE : GONE);
        // Re-aligns the detail view's connecting line once it becomes visible and lays out again.
        if (!expand) expandedView.alignDividers();

    }

    private void setClickListener() {
        setOnClickListener((v) -> {
                // Reads the current state from the detail view's visibility and passes it on,
                // which flips it.
                expanded = expandedView.getVisibility() == VISIBLE;
                setExpanded(expanded);
        });
    }

    @SuppressLint("SetTextI18n")
    public void bind(BusTicketsRouteList.BusTicketsRoute route, @Nullable OnClickListener listener, boolean collapsedOnly) {
        this.route = route;
        this.collapsedOnly = collapsedOnly;
        startDateView.setText(route.getDateFromLocalized());
        endDateView.setText(route.getDateToLocalized());
        startTimeView.setText(route.getTimeFromLocalized());
        endTimeView.setText(route.getTimeToLocalized());
        // Travel time is in minutes and scaled to milliseconds, so 90 becomes 5,400,000; the value
        // must parse as a long.
        travelTimeView.setText(DateParser.parser.formatDuration(getContext(),
                Long.parseLong(String.valueOf(route.getTravelTime())) * 60000));
        freeSeatView.setText(String.valueOf(route.getFreeSeatsCount()));

        // Shows the price followed by the symbol CurrencyUtils gives for the UAH code.
        sumView.setAmount(route.getPrice() + " " + CurrencyUtils.getSymbol("UAH"));

        seatCountLayout.setVisibility(collapsedOnly ? View.GONE : View.VISIBLE);

        cityFromView.setText(route.getStationFromName());
        cityToView.setText(route.getStationToName());

        // Passes the route and buy listener to the detail view; a null listener leaves its earlier
        // one in place.
        expandedView.setRoute(route);
        expandedView.setOnButtonCreateOrderClickListener(listener);
        // A route marked expanded yields false here, which shows the detail view and keeps the
        // flag true.
        setExpanded(!route.isExpanded());
    }

}
