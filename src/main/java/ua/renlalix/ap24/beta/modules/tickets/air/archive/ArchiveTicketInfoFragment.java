/*
 * Shows the details of one archived air ticket. show() parcels the ticket, and onReceiveParams
 * wraps it in ArchiveTicketInfoModel and hands that to ArchiveTicketInfoPresenter, which calls
 * back the View methods to fill the screen. onViewCreated binds the widgets, and the presenter
 * starts loading on each resume and from the retry button. Each flight is drawn into one of four
 * forward layouts or the backward one. Within a layout it is split into segment blocks, with
 * transfer blocks between them. Segment times use the Kyiv zone, the purchase date uses the device
 * zone, and airline logos fall back to the supplier name.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.archive;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import lib.ui.res.ResourceCompat;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.components.SumTextView;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAirTicketsFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.Utils;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.utils.LocaleUtils;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;
import ua.renlalix.ap24.beta.views.RobotoRegularTextView;

public class ArchiveTicketInfoFragment extends BaseAirTicketsFragment implements ArchiveTicketInfo.View {

    /**
     * Bundle key shared by show(), which writes the ticket, and onReceiveParams, which reads it
     * back.
     */
    private static final String TICKET = "ticket";
    private SumTextView sum;
    private TextView status;
    private TextView date;
    private TextView bookingCode;
    private LinearLayout cardContainer;
    private RobotoRegularTextView fromCard;
    private RobotoMediumTextView routeTime;
    private RobotoMediumTextView email;
    private TextView repeat;

    private ConstraintLayout forward0;
    private ConstraintLayout forward1;
    private ConstraintLayout forward2;
    private ConstraintLayout forward3;
    private ConstraintLayout backWard;

    /**
     * Date and time formats for flight segments, both pinned to the Europe/Kiev zone in onCreate.
     */
    private SimpleDateFormat dfData;
    private SimpleDateFormat dfTime;

    private LinearLayout error;
    private LinearLayout data;
    private View progressBar;

    /**
     * Format for the purchase date, left in the device's default time zone.
     */
    private SimpleDateFormat purchaseDateFormat;

    private ArchiveTicketInfo.Presenter presenter;
    private String locale;
    /**
     * Maps passenger type codes to the string resources used for captions in addPassenger.
     */
    private Map<String, Integer> ticketTypeIds;
    /**
     * Image options shared by every airline logo load in showSegment.
     */
    private DisplayImageOptions options;
    private LinearLayout notes;
    private LinearLayout passengers;
    private View tripInfo;

    /**
     * Maps a segment index to its block id inside a flight layout. Only 0, 1 and 2 have blocks,
     * and any other index gives -1.
     */
    private int getPoint(int index) {
        switch (index) {
            case 0:
                return ViewIds.point0;
            case 1:
                return ViewIds.point1;
            case 2:
                return ViewIds.point2;
        }
        return -1;
    }

    /**
     * Maps a transfer index to the block between segments i and i+1. Only 0 and 1 have blocks, so
     * a layout holds at most three segments.
     */
    private int getTransfer(int index) {
        switch (index) {
            case 0:
                return ViewIds.transfer0;
            case 1:
                return ViewIds.transfer1;
        }
        return -1;
    }

    /**
     * Binds every widget field from the inflated layout. It must run before afterViews or any View
     * callback touches these fields.
     */
    private void intUI(View view) {

        progressBar = view.findViewById(ViewIds.progressBar);

        data = (LinearLayout) view.findViewById(ViewIds.data);
        error = (LinearLayout) view.findViewById(ViewIds.error);

        cardContainer = (LinearLayout) view.findViewById(ViewIds.cardContainer);
        fromCard = (RobotoRegularTextView) view.findViewById(ViewIds.fromCard);
        date = (TextView) view.findViewById(ViewIds.date);
        status = (TextView) view.findViewById(ViewIds.status);
        bookingCode = (TextView) view.findViewById(ViewIds.bookingCode);
        sum = (SumTextView) view.findViewById(ViewIds.sum);

        notes = (LinearLayout) view.findViewById(ViewIds.notes);
        tripInfo = view.findViewById(ViewIds.tripInfo);
        routeTime = (RobotoMediumTextView) view.findViewById(ViewIds.routeTime);

        forward0 = (ConstraintLayout) view.findViewById(ViewIds.forward0);
        forward1 = (ConstraintLayout) view.findViewById(ViewIds.forward1);
        forward2 = (ConstraintLayout) view.findViewById(ViewIds.forward2);
        forward3 = (ConstraintLayout) view.findViewById(ViewIds.forward3);
        backWard = (ConstraintLayout) view.findViewById(ViewIds.backWard);

        passengers = (LinearLayout) view.findViewById(ViewIds.passengers);

        email = (RobotoMediumTextView) view.findViewById(ViewIds.email);

        repeat = (TextView) view.findViewById(ViewIds.repeat);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys are the passenger type codes ADT, CHD and INF, and a passenger's type must be one
        // of them.
        ticketTypeIds = new HashMap<>();
        ticketTypeIds.put("ADT", StringRes.air_tickets_archive_ticket_info_passenger_adult);
        ticketTypeIds.put("CHD", StringRes.air_tickets_archive_ticket_info_passenger_child);
        ticketTypeIds.put("INF", StringRes.air_tickets_archive_ticket_info_passenger_infant);
        String localisation = LocaleUtils.getLanguage(getActivity());
        // Gives the weekday abbreviation, then day.month.year and 24-hour time, in the app
        // language.
        purchaseDateFormat = new SimpleDateFormat("EE, dd.MM.yyyy HH:mm", new Locale(localisation));
        locale = LocaleUtils.getLanguage(getActivity());
        dfData = new SimpleDateFormat("dd MMM", new Locale(locale));
        dfTime = new SimpleDateFormat("HH:mm", new Locale(locale));
        // Flight times are shown in Kyiv time whatever the device zone is.
        dfData.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
        dfTime.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));

        // Logos are cached in memory and on disk, follow EXIF orientation and are decoded as
        // ARGB_8888.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        options = builder.build();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.air_tickets_archive_ticket_info, null);
    }

    @Override
    protected void onReceiveParams(Bundle bundle) {
        super.onReceiveParams(bundle);
        // The presenter is built here because the ticket only arrives with the params. The
        // presenter stays null until this runs, and onResume depends on it.
        ArchiveTicketsListPresenter.Ticket ticket = bundle.getParcelable(TICKET);
        ArchiveTicketInfoModel model = new ArchiveTicketInfoModel(ticket);
        presenter = new ArchiveTicketInfoPresenter(model, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading restarts on every resume, so returning to the screen repeats the presenter's
        // work.
        presenter.onResume();
    }

    @Override
    public void showData() {
        // Leaves the progress bar alone; the presenter hides it separately through
        // hideProgressBar.
        data.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Unlike showData, this also hides the progress bar.
        data.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBackwardFlight(ArchiveTicketsListPresenter.Flight flight) {
        showFlight(flight, backWard, getString(StringRes.backward));
    }

    @Override
    public void showForwardFlight(int index, ArchiveTicketsListPresenter.Flight flight) {
        // Only indices 0 to 3 select a layout. Any other index leaves toInclude null, and nothing
        // is drawn.
        ConstraintLayout toInclude = null;
        switch (index) {
            case 0:
                toInclude = forward0;
                break;
            case 1:
                toInclude = forward1;
                break;
            case 2:
                toInclude = forward2;
                break;
            case 3:
                toInclude = forward3;
                break;
        }
        if (toInclude != null) {
            showFlight(flight, toInclude, getString(StringRes.thereto));
        }
    }

    @Override
    public void setCard(String card) {
        // When the card is null or empty, the container keeps its layout default. For example,
        // "1234" is shown as "**1234".
        if (card != null && card.length() > 0) {
            cardContainer.setVisibility(View.VISIBLE);
            fromCard.setText("**" + card);
        }
    }

    @Override
    public void setStatus(String status, String statusId) {
        this.status.setText(status);
        // The text comes from the status label, while the colour is chosen from the separate
        // status id.
        this.status.setTextColor(Utils.getStatusColor(getActivity(), statusId));
    }

    @Override
    public void setDate(long date) {
        this.date.setText(purchaseDateFormat.format(new Date(date)));
    }

    @Override
    public void setAmount(double amount) {
        // String.valueOf turns 1520 into "1520.0". The currency label is the UAH name in lower
        // case.
        sum.setAmount(String.valueOf(amount), CurrencyUtils.getCurrencyName("UAH").toLowerCase());
    }

    @Override
    public void setBookingCode(String code) {
        bookingCode.setText(code);
    }

    @Override
    public void addPassenger(ArchiveTicketsListPresenter.Passenger passenger, int passengerNumber) {
        final Activity act = getActivity();

        // Inflated with attachToRoot false and then added explicitly, so rows append in call
        // order.
        final View holder = act.getLayoutInflater().inflate(LayoutRes.air_tickets_archive_ticket_info_passenger, passengers, false);

        RobotoMediumTextView caption = (RobotoMediumTextView) holder.findViewById(ViewIds.caption);
        // The type must be a key of ticketTypeIds. The caption format takes the type label and
        // passengerNumber as passed.
        String ticket = getString(ticketTypeIds.get(passenger.getType()));
        caption.setText(String.format(getString(StringRes.air_tickets_archive_ticket_info_passenger), ticket, passengerNumber));
        ((RobotoMediumTextView) holder.findViewById(ViewIds.name)).setText(passenger.getFio());
        passengers.addView(holder);
    }

    @Override
    public void clearPassengers() {
        passengers.removeAllViews();
    }

    @Override
    public void showEmail(String email) {
        this.email.setText(email);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void addTooltip(String tooltip) {
        // Null or blank tooltips are skipped. Others are appended under notes as "* text".
        if (tooltip != null && tooltip.trim().length() > 0) {
            final Activity act = getActivity();

            final TextView holder = (TextView) act.getLayoutInflater().inflate(LayoutRes.air_tickets_archive_ticket_info_note, notes, false);
            holder.setText("* " + tooltip);

            notes.addView(holder);
        }
    }

    @Override
    public void clearToolTips() {
        notes.removeAllViews();
    }

    @Override
    public int getToolbarTitleRes() {
        return StringRes.air_tickets_detail_info;
    }

    /**
     * Draws one flight into the given layout: caption, total travel time, then its segments.
     * Without transfers, the whole flight is one segment in point0 using the total time. With n
     * transfers, segment i runs from the previous departure point to transfer i's arrival, and
     * transfer block i shows the layover. The last segment, n, runs from the last transfer
     * departure to the flight's arrival.
     */
    private void showFlight(ArchiveTicketsListPresenter.Flight flight,
                            ConstraintLayout include, String caption) {

        include.setVisibility(View.VISIBLE);

        // Hides the loading indicator inside tripInfo whenever a flight is drawn.
        tripInfo.findViewById(ViewIds.progressDownLoad).setVisibility(View.GONE);

        setText(include, ViewIds.route, caption);
        setText(include, ViewIds.routeTime,
                String.format(getContext().getString(StringRes.in_transit_air),
                        Utils.convertTransferTime(flight.getTotal_time(),
                                new Locale(Locale.getDefault().getLanguage()),
                                getString(StringRes.air_tickets_hours_mins))));
        if (flight.getTransfer() == null || flight.getTransfer().length <= 0) {
            showSegment(include.findViewById(ViewIds.point0),
                    flight.getDeparture(),
                    flight.getArrival(),
                    flight.getTotal_time());
            return;
        }

        // Each transfer splits the flight into one more segment
        ArchiveTicketsListPresenter.TripPoint currPoint = flight.getDeparture();
        // Take one transfer as an example. point0 runs from the departure to transfer[0]'s
        // arrival. transfer0 shows transfer[0]'s departure time minus its arrival time, so 10:00
        // and 12:30 give 9,000,000 ms. point1 then runs from transfer[0]'s departure to the
        // flight's arrival.
        for (int i = 0; i < flight.getTransfer().length; i++) {
            ArchiveTicketsListPresenter.TripPoint nextPoint = flight.getTransfer()[i].getArrival();
            showSegment(include,
                    currPoint,
                    i,
                    nextPoint,
                    nextPoint.getTotal_time());
            showTransfer(include.findViewById(getTransfer(i)), flight.getTransfer()[i].getDeparture().getTime() - flight.getTransfer()[i].getArrival().getTime());
            // The next segment starts where this transfer leaves, not where it landed.
            currPoint = flight.getTransfer()[i].getDeparture();
        }

        ArchiveTicketsListPresenter.TripPoint nextPoint = flight.getArrival();
        // The final segment's duration is read from currPoint, the last transfer's departure
        // point.
        showSegment(include,
                currPoint,
                flight.getTransfer().length,
                nextPoint,
                currPoint.getTotal_time());
    }

    /**
     * Finds the block for this segment number through getPoint and delegates to the block-based
     * overload.
     */
    private void showSegment(View include,
                             final ArchiveTicketsListPresenter.TripPoint departurePoint,
                             int number,
                             ArchiveTicketsListPresenter.TripPoint arrivalPoint,
                             long time) {
        final View segment = include.findViewById(getPoint(number));
        showSegment(segment, departurePoint, arrivalPoint, time);
    }

    /**
     * Fills one segment block with departure date, time and place, logo, flight number, aircraft,
     * duration, arrival and baggage. Place names join the city and airport texts for the app
     * locale with ", ". Baggage is read from the departure point.
     */
    private void showSegment(View segment,
                             final ArchiveTicketsListPresenter.TripPoint departurePoint,
                             ArchiveTicketsListPresenter.TripPoint arrivalPoint,
                             long time) {

        segment.setVisibility(View.VISIBLE);

        setText(segment, ViewIds.dataDeparture, dfData.format(new Date(departurePoint.getTime())));
        String portDepartureName = departurePoint.getCity_name().getText(locale) + ", " +
                departurePoint.getAirport().getText(locale);
        setText(segment, ViewIds.departurePortName, portDepartureName);

        setText(segment, ViewIds.timeDeparture, dfTime.format(new Date(departurePoint.getTime())));

        setText(segment, ViewIds.departurePortCode, departurePoint.getAirport().getText(locale));

        String imgUrl = Utils.getImageUrl(departurePoint.getSupplier());

        // Falls back to the supplier name when the company logo cannot be loaded
        ImageLoader.getInstance().displayImage(imgUrl, (ImageView) segment.findViewById(ViewIds.departureCompImage), options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                view.setVisibility(View.VISIBLE);
                ((View) view.getParent()).findViewById(ViewIds.countCompany).setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                view.setVisibility(View.GONE);
                TextView countCompany = (TextView) ((View) view.getParent()).findViewById(ViewIds.countCompany);
                countCompany.setText(departurePoint.getSupplier_name());
                countCompany.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
            }
        });

        String flightName = departurePoint.getFlight_number();
        // The flight_air string is a format with one placeholder for the flight number.
        setText(segment, ViewIds.flightName, String.format(getContext().getString(StringRes.flight_air), flightName));
        setText(segment, ViewIds.planeName, departurePoint.getAircraft());

        // The duration comes from the caller: the total flight time, a transfer arrival's
        // total_time or the last departure's.
        setText(segment, ViewIds.travelTime, Utils.convertTransferTime(time, new Locale(Locale.getDefault().getLanguage()), getString(StringRes.air_tickets_hours_mins)));

        setText(segment, ViewIds.timeArrival, dfTime.format(new Date(arrivalPoint.getTime())));

        setText(segment, ViewIds.dataArrival, dfData.format(new Date(arrivalPoint.getTime())));

        setText(segment, ViewIds.arrivalPortCode, arrivalPoint.getAirport().getText(locale));

        setText(segment, ViewIds.arrivalPortName, arrivalPoint.getCity_name().getText(locale) + ", " +
                arrivalPoint.getAirport().getText(locale));

        setBaggage(segment, departurePoint);
    }

    /**
     * The id must exist under rootView and refer to a TextView.
     */
    private void setText(View rootView, int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    /**
     * Shows a transfer block with the layover formatted the same way as segment durations.
     */
    private void showTransfer(View segment, long time) {
        segment.setVisibility(View.VISIBLE);
        ((RobotoRegularTextView) segment.findViewById(ViewIds.transferTime))
                .setText(Utils.convertTransferTime(time, new Locale(Locale.getDefault().getLanguage()), getString(StringRes.air_tickets_hours_mins)));
    }

    /**
     * Checked baggage with code "luggage_only", in any case, shows the no-baggage text in the
     * badge colour; otherwise it shows the baggage text in the primary colour. Hand luggage with
     * hand_code "not_available", in any case, shows the missing text. A null code takes the normal
     * branch, but getBaggage() itself must be non-null.
     */
    private void setBaggage(View segment, final ArchiveTicketsListPresenter.TripPoint departurePoint) {

        if (departurePoint.getBaggage().getCode() != null
                && "luggage_only".toLowerCase().equals(departurePoint.getBaggage().getCode().toLowerCase())) {
            setNotBaggage(segment);
        } else {
            setBaggage(segment, departurePoint.getBaggage().getText());
        }

        if (departurePoint.getBaggage().getHand_code() != null
                && "not_available".equals(departurePoint.getBaggage().getHand_code().toLowerCase())) {
            setNotCarryon(segment);
        } else {
            setCarryon(segment, departurePoint.getBaggage().getHand());
        }
    }

    private void setBaggage(View rootView, String text) {
        final TextView baggage = (TextView) rootView.findViewById(ViewIds.baggageField);
        baggage.setTextColor(ResourceCompat.getAttrColor(getContext(), AttrIds.pb_primaryTextColor_attr));
        baggage.setText(text);
    }

    private void setNotBaggage(View rootView) {
        final TextView baggage = (TextView) rootView.findViewById(ViewIds.baggageField);
        baggage.setTextColor(ResourceCompat.getAttrColor(getContext(), AttrIds.pb_badgeColor_attr));
        // setText(int) lets the view resolve the string resource itself.
        baggage.setText(StringRes.air_tickets_no_baggage);
    }

    private void setCarryon(View rootView, String text) {
        final TextView carryon = (TextView) rootView.findViewById(ViewIds.carryonField);
        carryon.setTextColor(ResourceCompat.getAttrColor(getContext(), AttrIds.pb_primaryTextColor_attr));
        carryon.setText(text);
    }

    private void setNotCarryon(View rootView) {
        final TextView carryon = (TextView) rootView.findViewById(ViewIds.carryonField);
        carryon.setTextColor(ResourceCompat.getAttrColor(getContext(), AttrIds.pb_badgeColor_attr));
        carryon.setText(getString(StringRes.missing));
    }

    /**
     * Entry point that puts the ticket under TICKET and has Navigator show this fragment with that
     * bundle. The bundle later reaches onReceiveParams.
     */
    public static void show(Activity activity, ArchiveTicketsListPresenter.Ticket ticket) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TICKET, ticket);
        Navigator.showFragment(activity, ArchiveTicketInfoFragment.class, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widgets must be bound before afterViews wires the retry button and the sum size.
        intUI(view);
        afterViews();
    }

    void afterViews() {
        repeat.setOnClickListener(view -> repeat());
        sum.setTextSize(32F);
    }

    void repeat() {
        // Retry repeats the same presenter load that runs on resume.
        presenter.onResume();
    }
}
