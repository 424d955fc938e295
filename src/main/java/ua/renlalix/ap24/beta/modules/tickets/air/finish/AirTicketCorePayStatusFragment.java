/*
 * Shows a payment status screen for a bought air ticket, adding a frame that lists the ticket's
 * flight legs and a button that opens the tickets archive. show packs the title, amount, chosen
 * variant and filter tables into the fragment arguments. onCreate reads the variant and filters
 * back and prepares date and time formats. addFrame then inflates the leg layout, hides every row
 * and fills only the rows the variant uses.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.finish;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.statusPay.CorePayStatusFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.archive.ArchiveTicketsListFragment;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.LocaleUtils;
import ua.renlalix.ap24.beta.utils.StringUtils;

public class AirTicketCorePayStatusFragment extends CorePayStatusFragment {

    /**
     * Argument key for the filter tables; airport codes and total times are looked up in them by
     * index.
     */
    public static final String FILTER_KEY = "filter";
    private static final String TICKET_KEY = "ticket";
    private TripsModel.VariantsBean ticket;
    private TripsModel.FiltersBean filters;
    private DateFormat dfData;
    private DateFormat dfTime;

    /**
     * Parallel arrays with one slot per leg row; slot i holds the views of the layout container's
     * i-th child, for at most five rows.
     */
    private TextView[] departureCode = new TextView[5];
    private TextView[] arrivalCode = new TextView[5];
    private TextView[] departureTime = new TextView[5];
    private TextView[] arrivalTime = new TextView[5];
    private TextView[] travelTime = new TextView[5];
    private TextView[] departureData = new TextView[5];
    private TextView[] arrivalData = new TextView[5];
    private TextView[] transferCount = new TextView[5];

    @Override
    public void addFrame(ViewGroup vg) {
        ViewGroup frameWrapper = (ViewGroup) LayoutInflater.from(this.getActivity()).inflate(LayoutRes.trip_point, vg, false);
        ViewGroup frame = (ViewGroup) frameWrapper.findViewById(ViewIds.itemContainer);
        initControls(frame);
        bindItem(ticket, frame);
        frameWrapper.findViewById(ViewIds.footer).setVisibility(View.GONE);
        vg.addView(frameWrapper);
        vg.setVisibility(View.VISIBLE);
    }

    private void initControls(ViewGroup tripPoint) {
        // Collects each row's text views, hides its divider and hides the row, so that unused legs
        // stay invisible.
        for (int i = 0; i < tripPoint.getChildCount(); i++) {
            departureCode[i] = (TextView) tripPoint.getChildAt(i).findViewById(ViewIds.departureCode);
            arrivalCode[i] = (TextView) tripPoint.getChildAt(i).findViewById(ViewIds.arrivalCode);
            departureTime[i] = (TextView) tripPoint.getChildAt(i).findViewById(ViewIds.departureTime);
            arrivalTime[i] = (TextView) tripPoint.getChildAt(i).findViewById(ViewIds.arrivalTime);
            travelTime[i] = (TextView) tripPoint.getChildAt(i).findViewById(ViewIds.travelTime);
            departureData[i] = (TextView) tripPoint.getChildAt(i).findViewById(ViewIds.departureData);
            arrivalData[i] = (TextView) tripPoint.getChildAt(i).findViewById(ViewIds.arrivalData);
            transferCount[i] = (TextView) tripPoint.getChildAt(i).findViewById(ViewIds.transferCount);
            tripPoint.getChildAt(i).findViewById(ViewIds.divider11).setVisibility(View.GONE);
            setVisibilityFlight(tripPoint, i, false);
        }
    }

    /**
     * A non-empty forward_list fills rows 0, 1 and so on in order. Otherwise the single forward
     * leg goes to row 0 and an optional backward leg to row 4, so with a return trip rows 1 to 3
     * stay hidden.
     */
    private void bindItem(TripsModel.VariantsBean variantsBean, final ViewGroup tripPoint) {
        if (variantsBean.getForward_list() != null && variantsBean.getForward_list().length > 0) {
            for (int i = 0; i < variantsBean.getForward_list().length; i++) {
                setDataForItem(i, variantsBean.getForward_list()[i]);
                setVisibilityFlight(tripPoint, i, true);
            }
        } else {
            int i = 0;
            setDataForItem(i, variantsBean.getForward());
            setVisibilityFlight(tripPoint, i, true);

            if (variantsBean.getBackward() != null) {
                // The return leg always goes to the last of the five rows.
                i = 4;
                setDataForItem(i, variantsBean.getBackward());
                setVisibilityFlight(tripPoint, i, true);
            }
        }
    }

    private void setVisibilityFlight(ViewGroup tripPoint, int pos, boolean visibility) {
        tripPoint.getChildAt(pos).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The airport and total_time fields of a route are indexes into the filter tables, not values,
     * so a route and its filters must come from the same result.
     */
    private void setDataForItem(int i, TripsModel.VariantsBean.RouteBean routeBean) {
        this.departureCode[i].setText(filters.getAirport()[routeBean.getDeparture().getAirport()].getCode());
        this.arrivalCode[i].setText(filters.getAirport()[routeBean.getArrival().getAirport()].getCode());
        this.departureTime[i].setText(dfTime.format(new Date(routeBean.getDeparture().getTime())));
        this.arrivalTime[i].setText(dfTime.format(new Date(routeBean.getArrival().getTime())));

        // The duration is split into whole hours and the remaining minutes. For example, 9,000,000
        // ms gives 2 hours; subtracting 7,200,000 leaves 1,800,000 ms, which is 30 minutes.
        long time = filters.getTotal_time()[routeBean.getTotal_time()];
        long hours = TimeUnit.MILLISECONDS.toHours(time);
        time -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        this.travelTime[i].setText(String.format(this.getString(StringRes.route_time_air), hours, minutes));

        this.departureData[i].setText(dfData.format(new Date(routeBean.getDeparture().getTime())));
        this.arrivalData[i].setText(dfData.format(new Date(routeBean.getArrival().getTime())));

        int transfers = routeBean.getTransfers().length;
        // The transfer label starts hidden and is shown only for one or more transfers, with the
        // plural form chosen from three strings.
        transferCount[i].setVisibility(View.GONE);
        if (transfers > 0) {
            String pluralize = StringUtils.pluralize(transfers, getString(StringRes.air_transfer_1), getString(StringRes.air_transfer_2), getString(StringRes.air_transfer_3));
            transferCount[i].setText(pluralize);
            transferCount[i].setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ticket and filters must be present in the arguments that show puts there; addFrame
        // dereferences both.
        ticket = getArguments().getParcelable(TICKET_KEY);
        filters = getArguments().getParcelable(FILTER_KEY);

        // Both formats use the app's language but a fixed time zone, so times read the same on any
        // device.
        dfData = new SimpleDateFormat("dd MMM", new Locale(LocaleUtils.getLanguage(getActivity())));
        dfData.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
        dfTime = new SimpleDateFormat("HH:mm", new Locale(LocaleUtils.getLanguage(getActivity())));
        dfTime.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
    }

    @Override
    public ButtonAction getAction() {
        // The button opens the tickets archive list.
        return new ButtonAction(getString(StringRes.air_tickets_tickets_archive), new Runnable() {
            @Override
            public void run() {
                ArchiveTicketsListFragment.show(getActivity(), true);
            }
        });
    }

    /**
     * Builds the arguments with the base builder, adds the variant and filters under their keys
     * and opens this fragment with a slide transition; the amount is always labelled in a fixed
     * currency.
     */
    public static void show(Activity activity, String title, String name, String amount, TripsModel.VariantsBean variant, TripsModel.FiltersBean filter) {

        CorePayStatusFragment.Builder builder = new Builder();
        builder.setInfo(title);
        builder.setDescription(name);
        builder.setAmount(amount, CurrencyUtils.getCurrency("UAH"));
        Bundle bundle = builder.getBundle();
        bundle.putParcelable(TICKET_KEY, variant);
        bundle.putParcelable(FILTER_KEY, filter);
        Navigator.openFragment(activity, AirTicketCorePayStatusFragment.class, bundle, true, Navigator.TransitionType.slide, true);
    }

}
