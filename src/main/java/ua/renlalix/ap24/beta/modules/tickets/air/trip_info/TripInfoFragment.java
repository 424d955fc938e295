/*
 * Shows the details of one chosen air trip variant and lets the user move on to entering order
 * data. The fragment acts as the view of a TripInfoPresenter: arguments are read into fields, the
 * presenter is built from them in onCreate, and once the layout is inflated and every flight block
 * hidden, updateView makes the presenter push values back through the setter callbacks. Flight
 * blocks are the children of the container layout, addressed by flightIndex, and inside each block
 * the point and transfer rows are found by resource names built from an index. Errors go to an
 * indefinite snackbar whose repeat action asks the presenter to reload.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trip_info;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import core.ui.theme.ResourceCompat;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.components.TextSumView;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAirTicketsFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.Utils;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.PassengersAndClassProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.order_data.OrderDataFragment;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.utils.LocaleUtils;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.StringUtils;
import ua.renlalix.ap24.beta.utils.ui.SnackbarUtils;
import ua.renlalix.ap24.beta.views.ViewUtils;

/**
 * Implements TripInfoProtocol.View, so every visual change is driven by presenter calls; the
 * fragment itself only formats values and finds the views they belong in.
 */
public class TripInfoFragment extends BaseAirTicketsFragment implements TripInfoProtocol.View {

    /**
     * Root of the inflated layout; every view lookup in this class goes through it, so it is only
     * usable after onCreateView has run.
     */
    private View view;
    private TripInfoPresenter presenterTripInfo;
    /**
     * Formatters for day-month and hour-minute text, created in onCreateView and used by the
     * header and footer date and time setters.
     */
    private DateFormat dfData;
    private DateFormat dfTime;
    /**
     * Image loading settings shared by every airline logo request in setImageCompanyImage.
     */
    private DisplayImageOptions options;
    /**
     * FILTER and TRIP are the bundle keys that show writes and onReceiveParams reads; the two must
     * stay in step or the fields come back null.
     */
    static final public String FILTER = "filter";
    static final public String TRIP = "trip";
    static final public String PERSON_ORDER_DATAMODEL_LIST = "person_order_datamodel_list";
    static final public String GARANT_SUMM = "garantsumm";
    static final public String INSURANCE_SUMM = "insurancesumm";
    static final public String CUSTOMER_FIO = "customerfio";
    static final public String EMAIL = "email";
    static final public String OPT_BAGGAGE = "optbaggage";
    static final public String SESSION_ID = "session_id";


    /**
     * Vertical list whose children are the flight blocks; a flightIndex passed by the presenter is
     * a child position in this layout.
     */
    private LinearLayout container;
    private CardView info;
    private View bonusPlusData;
    private TextView lastPlaceCount;
    private TextView optionalInfo;
    private TextView infoTextList;
    private TextSumView summ;
    private TextSumView bonusPlusSumm;
    private View progressDownLoad;
    private View footerView;
    private Button nextButton;
    /**
     * Indefinite snackbar used for errors; showErrorMessage replaces it with a new instance after
     * each display.
     */
    private Snackbar snBar;
    private TripsModel.VariantsBean bean;
    private TripsModel.FiltersBean filter;
    private PassengersAndClassProtocol.Model passengerModel;
    private TripTypesProtocol.TripType tripType;

    /**
     * Packs the search filter, the chosen variant, the trip type and the passenger model into a
     * bundle and opens this fragment through Navigator. The last two use literal keys that
     * onReceiveParams must repeat exactly.
     */
    public static void show(androidx.fragment.app.FragmentActivity fragmentManager, TripsModel.FiltersBean filter,
                            TripsModel.VariantsBean bean, TripTypesProtocol.TripType tripType,
                            PassengersAndClassProtocol.Model passengerModel) {

        Bundle args = new Bundle();
        args.putParcelable(FILTER, filter);
        args.putParcelable(TRIP, bean);
        args.putSerializable("trip_type", tripType);
        args.putSerializable("passanger_tickets_type", passengerModel);
        Navigator.open(fragmentManager, TripInfoFragment.class, args);

    }

    @Override
    protected void onReceiveParams(Bundle arguments) {
        // Each value is read back under the same key used in show, and only then does the base
        // class handle the arguments.
        this.filter = arguments.getParcelable(FILTER);
        this.bean = arguments.getParcelable(TRIP);
        this.tripType = (TripTypesProtocol.TripType) arguments.getSerializable("trip_type");
        this.passengerModel = (PassengersAndClassProtocol.Model) arguments.getSerializable("passanger_tickets_type");
        super.onReceiveParams(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives the fields filled by onReceiveParams, so those must already be
        // set here or it gets nulls; the activity's language code is passed for text the presenter
        // produces.
        presenterTripInfo = new TripInfoPresenter(filter, bean, this, tripType, passengerModel, LocaleUtils.getLanguageCode(getActivity()));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // Logo bitmaps are decoded as ARGB_8888 and follow EXIF orientation, and they are kept in
        // both the memory and disk caches so a repeated logo does not have to be fetched again.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888);
        options = builder.build();

        // Both formatters use the app language rather than the device default, plus a fixed time
        // zone, so the same instant prints the same on any device; an instant at 13:05 in that
        // zone gives "13:05" from dfTime, while dfData gives the day and the short month name.
        dfData = new SimpleDateFormat("dd MMM", new Locale(LocaleUtils.getLanguageCode(getActivity())));
        dfTime = new SimpleDateFormat("HH:mm", new Locale(LocaleUtils.getLanguageCode(getActivity())));
        dfData.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
        dfTime.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));

        // The formatters and image options are built before updateView because the setter
        // callbacks it triggers use them; initGui must also run first so that the views exist and
        // every flight block starts hidden.
        view = inflater.inflate(LayoutRes.trip_info, container, false);
        initGui();
        initSnackBar();
        presenterTripInfo.updateView();


        return view;

    }

    @Override
    public String getToolbarTitleString() {
        return getString(StringRes.air_ticket);
    }


    private void initGui() {

        // Every flight block is hidden here, so a layout with more blocks than the trip has legs
        // shows only those the presenter reveals with setVisibilityFlight.
        this.container = view.findViewById(ViewIds.container);

        for (int i = 0; i < container.getChildCount(); i++)
            setVisibilityFlight(i, false);

        info = view.findViewById(ViewIds.info);
        info.setVisibility(View.GONE);
        lastPlaceCount = view.findViewById(ViewIds.lastPlaceCount);
        bonusPlusData = view.findViewById(ViewIds.bonusPlusData);
        bonusPlusData.setVisibility(View.GONE);
        optionalInfo = view.findViewById(ViewIds.optionalInfo);
        infoTextList = view.findViewById(ViewIds.infoTextList);
        summ = view.findViewById(ViewIds.summ);
        // The sum views take their size and colours from theme attributes, with a large main total
        // and a small bonus amount.
        summ.setTextSize(32F);
        summ.setTextColorSum(ResourceCompat.getColor(getContext(), AttrIds.pb_primaryColor_attr));
        summ.setTextColorCcy(ResourceCompat.getColor(getContext(), AttrIds.pb_hintTextColor_attr));
        bonusPlusSumm = bonusPlusData.findViewById(ViewIds.bonusPlusSumm);
        bonusPlusSumm.setTextSize(12F);
        bonusPlusSumm.setTextColorSum(ResourceCompat.getColor(getContext(), AttrIds.pb_primaryColor_attr));
        bonusPlusSumm.setTextColorCcy(ResourceCompat.getColor(getContext(), AttrIds.pb_hintTextColor_attr));
        progressDownLoad = view.findViewById(ViewIds.progressDownLoad);
        footerView = view.findViewById(ViewIds.footerView);
        nextButton = view.findViewById(ViewIds.nextButton);

        // The button only forwards the click to the presenter, which decides whether to call
        // showNextFragmentWithData.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenterTripInfo.showNextFragment();
            }
        });
    }

    private void initSnackBar() {
        // The bar is anchored to the linearLayout view with empty text that showErrorMessage fills
        // in later; the repeat action is attached only while the fragment has an activity.
        snBar = Snackbar.make(view.findViewById(ViewIds.linearLayout), "", Snackbar.LENGTH_INDEFINITE);
        if (getActivity() != null)
            SnackbarUtils.showSnackbar(snBar, getActivity(), getString(StringRes.repeat), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retrying dismisses the bar and reruns updateView, so the presenter reloads
                    // and refills the screen.
                    snBar.dismiss();
                    presenterTripInfo.updateView();
                }
            });

    }

    /**
     * Slide distance of the footer in dp; buttonMoveUp converts it to pixels.
     */
    private static final float TRANSLATE = 42f;

    @Override
    public void buttonMoveUp() {
        // With a density of 2.0 the footer starts 84 px below its place and, once made visible,
        // animates up to 0 over 500 ms.
        float density = getActivity().getResources().getDisplayMetrics().density;
        float translate_ = TRANSLATE * density;
        footerView.setTranslationY(translate_);
        footerView.setVisibility(View.VISIBLE);
        footerView.animate()
                .translationY(0)
                .setDuration(500)
                .start();
    }

    @Override
    public void buttonMoveDown() {
        // Hides the footer at once, without a reverse animation.
        footerView.setVisibility(View.GONE);
    }

    // Point views are resolved by id name: "point0", "point1", ...
    private View getPointView(int flightIndex, int index) {
        // The id is looked up in the activity's package and then searched only inside the flight
        // block at flightIndex, so the same name can appear once in each block; getIdentifier
        // returns 0 for a name the resources lack.
        int id = getResources().getIdentifier("point" + String.valueOf(index), "id", getActivity().getPackageName());

        View pointContainer = container.getChildAt(flightIndex);
        return pointContainer.findViewById(id);


    }

    // Transfer views are resolved by id name: "transfer0", "transfer1", ...
    private View getTransferView(int flightIndex, int index) {
        // Same lookup as getPointView but for the transfer rows, scoped to the same flight block.
        int id = getResources().getIdentifier("transfer" + String.valueOf(index), "id", getActivity().getPackageName());

        View pointContainer = container.getChildAt(flightIndex);
        return pointContainer.findViewById(id);
    }

    @Override
    public void setAllowedSeats(int seats) {
        // The label is hidden when no seats are reported, but its text is still set; the count and
        // three word forms go to StringUtils.getPlural, and the chosen form is placed into the
        // air_place_count pattern.
        ViewUtils.setVisible(lastPlaceCount, seats > 0);
        String line = StringUtils.getPlural(seats,
                getString(StringRes.air_place_1),
                getString(StringRes.air_place_2),
                getString(StringRes.air_place_3));
        lastPlaceCount.setText(String.format(getString(StringRes.air_place_count), line));

    }

    @Override
    public void setAmountSumm(String amountSumm) {
        // The currency label is always the lower-cased UAH name; only the number comes from the
        // presenter.
        summ.setCcy(CurrencyUtils.getCurrencyName("UAH").toLowerCase());
        summ.setSum(amountSumm);
    }

    /**
     * Labels the block as the outbound direction and prints its total time, converted by
     * Utils.convertTransferTime with the device language and the hours-minutes pattern, inside the
     * in_transit_air text.
     */
    @Override
    public void setForwardTravelTime(int flightIndex, long millis) {
        ((TextView) container.getChildAt(flightIndex).findViewById(ViewIds.route)).setText(getString(StringRes.thereto));
        ((TextView) container.getChildAt(flightIndex).findViewById(ViewIds.routeTime)).
                setText(String.format(getContext().getString(StringRes.in_transit_air), Utils.convertTransferTime(millis, new Locale(Locale.getDefault().getLanguage()), getString(StringRes.air_tickets_hours_mins))));
    }

    /**
     * Works like the forward case, but turns the block's plane icon by 180 degrees and uses the
     * backward label.
     */
    @Override
    public void setBackwardTravelTime(int flightIndex, long millis) {
        container.getChildAt(flightIndex).findViewById(ViewIds.imageViewFlith).setRotation(180);
        ((TextView) container.getChildAt(flightIndex).findViewById(ViewIds.route)).setText(StringRes.backward);
        ((TextView) container.getChildAt(flightIndex).findViewById(ViewIds.routeTime)).
                setText(String.format(getContext().getString(StringRes.in_transit_air), Utils.convertTransferTime(millis, new Locale(Locale.getDefault().getLanguage()), getString(StringRes.air_tickets_hours_mins))));
    }

    /**
     * For multi-leg trips each block is numbered from one, so flightIndex 0 is labelled 1 in the
     * road_air pattern.
     */
    @Override
    public void setComplexTravelTime(int flightIndex, long millis) {
        ((TextView) container.getChildAt(flightIndex).findViewById(ViewIds.route)).setText(String.format(getContext().getString(StringRes.road_air), flightIndex + 1));
        ((TextView) container.getChildAt(flightIndex).findViewById(ViewIds.routeTime)).
                setText(String.format(getContext().getString(StringRes.in_transit_air), Utils.convertTransferTime(millis, new Locale(Locale.getDefault().getLanguage()), getString(StringRes.air_tickets_hours_mins))));
    }

    @Override
    public void setBonusPlusAmount(String summ) {
        // Setting an amount also reveals the bonus block that initGui hid.
        setBonusPlusVisibility(true);
        bonusPlusSumm.setCcy(CurrencyUtils.getCurrencyName("UAH").toLowerCase());
        bonusPlusSumm.setSum(summ);
    }

    @Override
    public void setBonusPlusVisibility(boolean isVisible) {
        bonusPlusData.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Carry-on and baggage text use the primary text colour, while the setNot variants switch to
     * the badge colour, so each of these methods sets the colour again on every call.
     */
    @Override
    public void setCarryon(int flightIndex, int index, String carryon) {
        TextView carrOnField = getPointView(flightIndex, index).findViewById(ViewIds.carryonField);
        carrOnField.setTextColor(ResourceCompat.getColor(getContext(), AttrIds.pb_primaryTextColor_attr));
        carrOnField.setText(carryon);
    }

    @Override
    public void setBaggage(int flightIndex, int index, String baggage) {
        TextView baggageOnField = getPointView(flightIndex, index).findViewById(ViewIds.baggageField);
        baggageOnField.setTextColor(ResourceCompat.getColor(getContext(), AttrIds.pb_primaryTextColor_attr));
        baggageOnField.setText(baggage);
    }

    /**
     * Marks missing carry-on with the badge colour and the missing string.
     */
    @Override
    public void setNotCarryon(int flightIndex, int index) {
        TextView carrOnField = getPointView(flightIndex, index).findViewById(ViewIds.carryonField);
        carrOnField.setTextColor(ResourceCompat.getColor(getContext(), AttrIds.pb_badgeColor_attr));
        carrOnField.setText(getString(StringRes.missing));
    }

    /**
     * Marks missing baggage the same way, passing the string resource id straight to the TextView.
     */
    @Override
    public void setNotBaggage(int flightIndex, int index) {
        TextView baggageOnField = getPointView(flightIndex, index).findViewById(ViewIds.baggageField);
        baggageOnField.setTextColor(ResourceCompat.getColor(getContext(), AttrIds.pb_badgeColor_attr));
        baggageOnField.setText(StringRes.air_tickets_no_baggage);
    }

    @Override
    public void setFlightName(int flightIndex, int index, String flightName) {
        TextView verificationFlight = getPointView(flightIndex, index).findViewById(ViewIds.flightName);
        // The flight name is inserted into the flight_air pattern.
        verificationFlight.setText(String.format(getContext().getString(StringRes.flight_air), flightName));
    }

    @Override
    public void setFooterCityPortName(int flightIndex, int index, String cityName, String portName) {
        TextView arrivalPortName = getPointView(flightIndex, index).findViewById(ViewIds.arrivalPortName);
        // City and port are joined with a comma, so "X" and "Y" display as "X, Y".
        String strTimeIn = cityName + ", " + portName;
        arrivalPortName.setText(strTimeIn);
    }

    @Override
    public void setFooterData(int flightIndex, int index, long dataMillis) {
        // Arrival date of the point, formatted by dfData in the fixed time zone.
        TextView dateArrival = (TextView) getPointView(flightIndex, index).findViewById(ViewIds.dataArrival);
        String dateArr = dfData.format(new Date(dataMillis));
        dateArrival.setText(dateArr);
    }

    @Override
    public void setFooterPortCode(int flightIndex, int index, String portCode) {
        TextView arrivalPortCode = ((TextView) getPointView(flightIndex, index).findViewById(ViewIds.arrivalPortCode));
        arrivalPortCode.setText(portCode);

    }

    @Override
    public void setFooterTime(int flightIndex, int index, long timeMillis) {
        // Arrival time of the point, formatted by dfTime.
        TextView timeArrival = (TextView) getPointView(flightIndex, index).findViewById(ViewIds.timeArrival);
        timeArrival.setText(dfTime.format(new Date(timeMillis)));

    }

    @Override
    public void setHeaderCityPortName(int flightIndex, int index, String cityName, String portName) {

        // Departure side of the point, built the same way as the arrival footer.
        TextView departurePortName = (TextView) getPointView(flightIndex, index).findViewById(ViewIds.departurePortName);
        String strTimeIn = cityName + ", " + portName;
        departurePortName.setText(strTimeIn);

    }

    @Override
    public void setHeaderData(int flightIndex, int index, long dataMillis) {
        TextView dateDeparture = (TextView) getPointView(flightIndex, index).findViewById(ViewIds.dataDeparture);
        String dateDepart = dfData.format(new Date(dataMillis));
        dateDeparture.setText(dateDepart);

    }

    @Override
    public void setHeaderPortCode(int flightIndex, int index, String portCode) {
        TextView departurePortCode = ((TextView) getPointView(flightIndex, index).findViewById(ViewIds.departurePortCode));
        departurePortCode.setText(portCode);

    }

    @Override
    public void setHeaderTime(int flightIndex, int index, long timeMillis) {
        TextView timeDeparture = (TextView) getPointView(flightIndex, index).findViewById(ViewIds.timeDeparture);
        timeDeparture.setText(dfTime.format(new Date(timeMillis)));
    }

    @Override
    public void setIAirCompanyName(int flightIndex, int index, String airCompany) {
        // The text name is made visible here as a fallback; if a logo loads later, the listener in
        // setImageCompanyImage hides the name again.
        TextView countCompany = getPointView(flightIndex, index).findViewById(ViewIds.countCompany);
        countCompany.setVisibility(View.VISIBLE);
        countCompany.setText(airCompany);
    }

    @Override
    public void setImageCompanyImage(int flightIndex, int index, String companyImage) {
        View con = getPointView(flightIndex, index);
        ImageView img = con.findViewById(ViewIds.departureCompImage);


        // Loading is asynchronous; the callbacks find the countCompany sibling through the image
        // view's parent, so the logo and the name must share a direct parent in the point layout.
        ImageLoader.getInstance().displayImage(companyImage, img, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // On success the logo is shown and the text name is hidden.
                view.setVisibility(View.VISIBLE);
                View parent = (View) view.getParent();
                View countCompany = parent.findViewById(ViewIds.countCompany);
                countCompany.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // On failure the logo is hidden and the text name is shown in its place.
                view.setVisibility(View.GONE);
                View parent = (View) view.getParent();
                View countCompany = parent.findViewById(ViewIds.countCompany);
                countCompany.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setImageCompanyVisibility(int flightIndex, int index, boolean isVisible) {
        View con = getPointView(flightIndex, index);
        con.findViewById(ViewIds.departureCompImage).setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setPlaneName(int flightIndex, int index, String planeName) {
        ((TextView) getPointView(flightIndex, index).findViewById(ViewIds.planeName)).setText(planeName);
    }

    /**
     * The time of a single segment, converted the same way as the block totals.
     */
    @Override
    public void setRouteTime(int flightIndex, int index, long routeTime) {
        ((TextView) getPointView(flightIndex, index).findViewById(ViewIds.travelTime)).setText(Utils.convertTransferTime(routeTime, new Locale(Locale.getDefault().getLanguage()), getString(StringRes.air_tickets_hours_mins)));
    }

    @Override
    public void setVisibilityPoint(int flightIndex, int index, boolean isVisible) {
        getPointView(flightIndex, index).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Layover time, written into the transfer row at the same index within the block.
     */
    @Override
    public void setTransferTime(int flightIndex, int index, long transferTime) {
        ((TextView) getTransferView(flightIndex, index).findViewById(ViewIds.transferTime)).setText(Utils.convertTransferTime(transferTime, new Locale(Locale.getDefault().getLanguage()), getString(StringRes.air_tickets_hours_mins)));
    }

    @Override
    public void setVisibilityTransfer(int flightIndex, int index, boolean isVisible) {
        getTransferView(flightIndex, index).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityFlight(int flightIndex, boolean isVisible) {
        // flightIndex must lie within the container's children, because getChildAt returns null
        // for any position outside them.
        container.getChildAt(flightIndex).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibleInfo(boolean isShow) {
        info.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOptionalInfo(int count) {
        // The passenger count and its word forms go through StringUtils.getPlural, and the result
        // is placed into the passenger_count pattern.
        String line = StringUtils.getPlural(count,
                getString(StringRes.air_passanger_1),
                getString(StringRes.air_passanger_2),
                getString(StringRes.air_passanger_2));
        optionalInfo.setText(String.format(getString(StringRes.passenger_count), line));

    }

    @Override
    public void setToolTip(String toolTip) {
        infoTextList.setText(toolTip);
    }

    @Override
    public void setVisibleProgressBar(boolean isShow) {
        progressDownLoad.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnableFields(boolean enable) {
        // Only the next button is toggled here.
        nextButton.setEnabled(enable);
    }

    @Override
    public void showErrorMessage(String error) {
        // A null error falls back to the generic code1 message.
        error = error == null ? getString(StringRes.code1) : error;
        snBar.setText(error);
        snBar.show();
        // After showing, a new snackbar with the repeat action is built into snBar, so the next
        // error call works on that new instance.
        initSnackBar();
    }

    @Override
    public void showNextFragmentWithData(RecommendationModel.ModelData recommendationModel, String list, TripsModel.VariantsBean variantsListBean, TripsModel.FiltersBean filtersBean, TripTypesProtocol.TripType tripType) {

        // The passenger model comes from this fragment's own field; every other value comes from
        // the arguments the presenter passes in.
        OrderDataFragment.show(getActivity(), passengerModel, recommendationModel, variantsListBean, filtersBean, list, tripType);
    }

    @Override
    public void onDetach() {
        // The presenter is told before the base detach runs.
        presenterTripInfo.fragmentDetach();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // An indefinite bar would otherwise stay on screen; the null check covers the case where
        // onCreateView never ran.
        if (snBar != null) snBar.dismiss();
        super.onDestroy();
    }

}
