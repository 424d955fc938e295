/*
 * Shows the detailed part of a bus route: departure and arrival time with date, station addresses,
 * duration, service description, an optional carrier and the per-payment ticket limit, plus a buy
 * button. Every constructor inflates the same layout and caches the child views. alignDividers
 * waits for the next layout pass, then places the arrival marker and stretches the connecting line
 * to the arrival date's position. It runs after inflation, after each setRoute and when the
 * collapsed row reveals this view.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.route.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.PluralIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.util.DateParser;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.route.model.BusTicketsRouteList;
import ua.renlalix.ap24.beta.utils.DensityUtils;
import ua.renlalix.ap24.beta.utils.StringUtils;

public class BusTicketsRouteAdapterViewExpanded extends LinearLayout {

    private TextView startDateView;
    private TextView endDateView;
    private View lineView;
    private ImageView endImageView;
    private TextView addressFromView;
    private TextView addressToView;
    private TextView travelTimeView;
    private AppCompatTextView serviceNameView;
    private AppCompatTextView carrierView;
    private TextView singlePaymentView;
    private View buyButton;

    public BusTicketsRouteAdapterViewExpanded(Context context) {
        super(context);
        initViews();
    }

    public BusTicketsRouteAdapterViewExpanded(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BusTicketsRouteAdapterViewExpanded(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must run in each constructor before setRoute or alignDividers, since both use the cached
     * views.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.bus_tickets_route_layout_expand, this);
        ImageView startImageView = findViewById(ViewIds.viewStart);
        endImageView = findViewById(ViewIds.viewEnd);
        startDateView = findViewById(ViewIds.tvStartDateExpand);
        endDateView = findViewById(ViewIds.tvEndDateExpand);
        buyButton = findViewById(ViewIds.bBuy);


        lineView = findViewById(ViewIds.viewLine);
        addressFromView = findViewById(ViewIds.tvAddressFrom);
        addressToView = findViewById(ViewIds.tvAddressTo);
        travelTimeView = findViewById(ViewIds.tvTravelTimeExpand);
        serviceNameView = findViewById(ViewIds.tvServiceName);
        carrierView = findViewById(ViewIds.tvCarrier);
        singlePaymentView = findViewById(ViewIds.tvSinglePaymentTicket);

        alignDividers();
    }

    public void alignDividers() {
        // Positions are only known after layout, so the work is deferred to a global layout
        // callback.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregisters first so each call adjusts the views once rather than on every later
                // layout.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams marginEndCircleImageParams = (RelativeLayout.LayoutParams) endImageView.getLayoutParams();
                // Puts the end marker's top margin at the arrival date's y offset, keeping its
                // bottom margin.
                marginEndCircleImageParams.setMargins(0, (int) endDateView.getY(), 0, marginEndCircleImageParams.bottomMargin);
                endImageView.setLayoutParams(marginEndCircleImageParams);
                // The line's minimum height is that offset less 40dp in pixels; if dpToPx maps
                // 40dp to 80 pixels, a y of 300 gives 220.
                lineView.setMinimumHeight((int) ((int) (endDateView.getY()) - DensityUtils.dpToPx(40, getContext())));
            }
        });
    }

    public void setOnButtonCreateOrderClickListener(@Nullable OnClickListener listener) {
        // A null listener is ignored, so the button keeps any listener set earlier.
        if (listener != null)
            buyButton.setOnClickListener(listener);
    }

    @SuppressLint("SetTextI18n")
    public void setRoute(BusTicketsRouteList.BusTicketsRoute route) {
        // Combines time and date as "time, date" for departure and arrival.
        startDateView.setText(String.format("%s, %s", route.getTimeFromLocalized(), route.getDateFromLocalized()));
        endDateView.setText(String.format("%s, %s", route.getTimeToLocalized(), route.getDateToLocalized()));
        addressFromView.setText(route.getStationFromDescription());
        addressToView.setText(route.getStationToDescription());
        // Minutes become milliseconds, so 45 gives 2,700,000.
        travelTimeView.setText(DateParser.parser.formatDuration(getContext(),
                Long.parseLong(String.valueOf(route.getTravelTime())) * 60000));
        serviceNameView.setText(route.getDescription());
        // The carrier line is shown only when StringUtils.isEmpty reports text; otherwise it is
        // removed from layout.
        if (!StringUtils.isEmpty(route.getCarrier())) {
            carrierView.setText(route.getCarrier());
            carrierView.setVisibility(View.VISIBLE);
        } else {
            carrierView.setVisibility(View.GONE);
        }
        // The limit selects the plural form and fills its format argument.
        String plural = getResources()
                .getQuantityString(PluralIds.bus_tickets_count, route.getTicketCountLimit(),
                        route.getTicketCountLimit());
        // The limit is printed again before the plural text, so a limit of 4 gives "4 " followed
        // by that text.
        singlePaymentView.setText(String.format("%d %s", route.getTicketCountLimit(), plural));
        // Re-aligns after new text, since the arrival date's position can change.
        alignDividers();
    }
}
