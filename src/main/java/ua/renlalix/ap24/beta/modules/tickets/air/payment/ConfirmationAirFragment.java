/*
 * Shows the final confirmation screen for an air-ticket order and starts payment with a chosen
 * card. show packs the trip, filter, session, passengers, contact data and extra sums into a
 * Bundle, and onReceiveParams unpacks them into fields that onCreate hands to
 * ConfirmationAirPresenter. onCreateView inflates the layout, binds the flight-leg rows and sum
 * rows, wires the card list to its own presenter and asks the confirmation presenter to fill the
 * view. The presenter then drives the screen through the View setters, for example per leg index
 * or per sum row. After the pay button is pressed, it either opens the pay-status screen directly
 * or opens the confirmation service with a parcelable Custom callback that opens the status screen
 * on success.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.payment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import dynamic.components.elements.cards.CardsComponentModelImpl;
import dynamic.components.elements.cards.CardsComponentPresenterImpl;
import dynamic.components.elements.cards.CardsComponentViewImpl;
import dynamic.components.elements.cards.CardsComponentViewState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import lib.base.utils.ResourceCompat;

import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.components.TextSumView;
import ua.renlalix.ap24.beta.apcore.confirmservise.ConfirmeServiseFragment;
import ua.renlalix.ap24.beta.apcore.model.Card;
import ua.renlalix.ap24.beta.modules.statusPay.CorePayStatusFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAirTicketsFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.finish.AirTicketCorePayStatusFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.order_data.OrderDataModel;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.LocaleUtils;
import ua.renlalix.ap24.beta.utils.StringUtils;
import ua.renlalix.ap24.beta.utils.ui.SnackbarUtils;

public class ConfirmationAirFragment extends BaseAirTicketsFragment implements ConfirmationAirProtocol.View {
    /**
     * Each array holds one view per flight-leg row, indexed like the children of itemContainer;
     * initGui fills one slot per child, so the container must have at most five children or it
     * throws ArrayIndexOutOfBoundsException.
     */
    private TextView[] departureCode = new TextView[5];
    private TextView[] arrivalCode = new TextView[5];
    private TextView[] departureTime = new TextView[5];
    private TextView[] arrivalTime = new TextView[5];
    private TextView[] travelTime = new TextView[5];
    private TextView[] departureData = new TextView[5];
    private TextView[] arrivalData = new TextView[5];
    private TextView[] transferCount = new TextView[5];

    private TextSumView totalSumTextView;
    private TextSumView textInsuranceSummView;
    private TextSumView guarantSummView;
    private TextSumView optionalBaggageSummView;
    private TextSumView ticketsSummView;

    private CardsComponentViewImpl cardList;

    private Button payButton;

    private Snackbar snBar;

    private View progressDownLoad;
    private View view;

    private LinearLayout itemContainer;

    /**
     * Created in onCreateView with the app language and the Kyiv time zone; every date and time
     * setter formats through these.
     */
    private DateFormat dfData;
    private DateFormat dfTime;

    private TripsModel.VariantsBean trip;
    private TripsModel.FiltersBean filter;
    private String sessionId;
    private ArrayList<OrderDataModel.PassengerOrderDataModel> passengerList;
    private String email;
    private String customerFio;
    /**
     * The extra sums stay as strings from show through onReceiveParams to the presenter, without
     * parsing.
     */
    private String insuranceSumm;
    private String garantSumm;
    private String optBaggageSumm;

    private ConfirmationAirPresenter confirmationAirPresenter;


    /**
     * The Bundle keys written here must match those read in onReceiveParams exactly, or the fields
     * arrive null.
     */
    public static void show(androidx.fragment.app.FragmentActivity context, TripsModel.VariantsBean trip, TripsModel.FiltersBean filter,
                            String sessionId, ArrayList<OrderDataModel.PassengerOrderDataModel> passengerList,
                            String email, String customerFio, String insuranceSumm, String garantSumm,
                            String optBaggageSumm) {
        Bundle extras = new Bundle();
        extras.putParcelable("trip", trip);
        extras.putParcelable("filter", filter);
        extras.putString("session_id", sessionId);
        // The passenger list goes in as a Serializable ArrayList and is cast back to that type on
        // the receiving side.
        extras.putSerializable("person_order_datamodel_list", passengerList);
        extras.putString("email", email);
        extras.putString("customerfio", customerFio);
        extras.putString("insurancesumm", insuranceSumm);
        extras.putString("garantsumm", garantSumm);
        extras.putString("optbaggage", optBaggageSumm);

        Navigator.navigate(context, ConfirmationAirFragment.class, extras);
    }


    @Override
    public String getToolbarTitleString() {
        return getString(StringRes.deposit_confirm_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every argument is a field set in onReceiveParams, so those params must already be
        // received when onCreate runs.
        confirmationAirPresenter = new ConfirmationAirPresenter(this, trip, filter, sessionId, passengerList, email,
                customerFio, insuranceSumm, garantSumm, optBaggageSumm);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(LayoutRes.confirme_pay, container, false);
        // Because the zone is fixed, times show Kyiv local time on any device; "HH:mm" gives
        // values such as 07:05, and "dd MMM" gives the day and the month abbreviated in the app
        // language.
        dfData = new SimpleDateFormat("dd MMM", new Locale(LocaleUtils.getLanguage(getActivity())));
        dfData.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
        dfTime = new SimpleDateFormat("HH:mm", new Locale(LocaleUtils.getLanguage(getActivity())));
        dfTime.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
        initGui(view);
        initSnackBar();
        // The card-list presenter is handed over before updateView, so the confirmation presenter
        // can use it while filling the screen.
        confirmationAirPresenter.initCardListPresenter(initCardsComponentView(cardList));
        confirmationAirPresenter.updateView();
        return view;
    }


    @Override
    public void onDestroy() {
        // Dismissing here keeps a pending error message from staying visible after the fragment is
        // destroyed.
        if (snBar != null)
            snBar.dismiss();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // The presenter is told first, while the fragment is still attached to its activity.
        confirmationAirPresenter.fragmentDetach();
        super.onDetach();
    }

    private void initGui(View view) {
        progressDownLoad = view.findViewById(ViewIds.progressDownLoad);
        View tile = view.findViewById(ViewIds.tripPoint);
        tile.findViewById(ViewIds.status_info).setVisibility(View.GONE);//свой статус убран для переиспользования верстки
        tile.findViewById(ViewIds.footer).setVisibility(View.GONE);//убран низ для переиспользования верстки
        itemContainer = tile.findViewById(ViewIds.itemContainer);
        // Binds the views inside each leg row, using the same index that the per-leg setters
        // receive as posi.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            transferCount[i] = itemContainer.getChildAt(i).findViewById(ViewIds.transferCount);
            departureCode[i] = itemContainer.getChildAt(i).findViewById(ViewIds.departureCode);
            arrivalCode[i] = itemContainer.getChildAt(i).findViewById(ViewIds.arrivalCode);
            departureTime[i] = itemContainer.getChildAt(i).findViewById(ViewIds.departureTime);
            arrivalTime[i] = itemContainer.getChildAt(i).findViewById(ViewIds.arrivalTime);
            travelTime[i] = itemContainer.getChildAt(i).findViewById(ViewIds.travelTime);
            departureData[i] = itemContainer.getChildAt(i).findViewById(ViewIds.departureData);
            arrivalData[i] = itemContainer.getChildAt(i).findViewById(ViewIds.arrivalData);
            itemContainer.getChildAt(i).findViewById(ViewIds.divider11).setVisibility(View.GONE);//нижняя полоса скрыта
            // All rows start hidden; the presenter reveals the legs it uses through
            // setVisibilityFlight.
            setVisibilityFlight(i, false);//скрываем все рейсы
        }

        payButton = view.findViewById(ViewIds.payButton);
        // Starts enabled; the presenter can toggle it later through setEnableFields.
        payButton.setEnabled(true);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id of the card selected in the card list is passed; the presenter
                // already holds the order data.
                confirmationAirPresenter.startPay(cardList.getSelectedCard().getId());
            }
        });

        totalSumTextView = view.findViewById(ViewIds.totalSumm).findViewById(ViewIds.sumTextView);
        // The total is drawn at size 32, and the four component sums below are drawn at 18.
        initSumTextView(totalSumTextView, 32);

        textInsuranceSummView = view.findViewById(ViewIds.insuranceSumm).findViewById(ViewIds.sumTextView);
        initSumTextView(textInsuranceSummView, 18);

        guarantSummView = view.findViewById(ViewIds.guarantSumm).findViewById(ViewIds.sumTextView);
        initSumTextView(guarantSummView, 18);

        optionalBaggageSummView = view.findViewById(ViewIds.optionalBaggageSumm).findViewById(ViewIds.sumTextView);
        initSumTextView(optionalBaggageSummView, 18);

        ticketsSummView = view.findViewById(ViewIds.ticketsSumm).findViewById(ViewIds.sumTextView);
        initSumTextView(ticketsSummView, 18);

        cardList = view.findViewById(ViewIds.cardList);
    }

    private void initSnackBar() {
        // The Snackbar is built with empty text; showErrorMessage sets the real message just
        // before showing it.
        snBar = Snackbar
                .make(view.findViewById(ViewIds.linearParent), "",
                        Snackbar.LENGTH_LONG);
        // The repeat action is added only while an activity is attached, and it is given a null
        // listener.
        if (getActivity() != null) {
            SnackbarUtils.setAction(snBar, getActivity(), getString(StringRes.repeat), null);
        }
    }

    private void initSumTextView(TextSumView sumTV, int size) {
        sumTV.setTextSize(size);
        // The colours come from theme attributes, so the sum and the currency follow the current
        // theme.
        sumTV.setTextColorSum(ResourceCompat.getColorFromAttr(getContext(), AttrIds.pb_primaryColor_attr));
        sumTV.setTextColorCcy(ResourceCompat.getColorFromAttr(getContext(), AttrIds.pb_hintTextColor_attr));
    }


    @Override
    protected void onReceiveParams(Bundle param) {
        trip = param.getParcelable("trip");
        filter = param.getParcelable("filter");
        sessionId = param.getString("session_id");
        // Unchecked cast that matches the putSerializable call in show.
        passengerList = (ArrayList<OrderDataModel.PassengerOrderDataModel>) param.getSerializable("person_order_datamodel_list");
        email = param.getString("email");
        customerFio = param.getString("customerfio");
        insuranceSumm = param.getString("insurancesumm");
        garantSumm = param.getString("garantsumm");
        optBaggageSumm = param.getString("optbaggage");
    }

    @Override
    public void setDepartureCode(int posi, String departureCode) {
        this.departureCode[posi].setText(departureCode);
    }

    @Override
    public void setArrivalCode(int posi, String arrivalCode) {
        this.arrivalCode[posi].setText(arrivalCode);
    }

    @Override
    public void setDepartureTime(int posi, long departureTime) {
        // The argument is epoch milliseconds, shown as hours and minutes in Kyiv time.
        this.departureTime[posi].setText(dfTime.format(new Date(departureTime)));
    }

    @Override
    public void setArrivalTime(int posi, long arrivalTime) {
        this.arrivalTime[posi].setText(dfTime.format(new Date(arrivalTime)));
    }


    @Override
    public void setTravelTime(int posi, long days, long hours) {
        // The route_time_air resource takes two long arguments, days first and then hours, so days
        // 1 and hours 3 fill them in that order.
        travelTime[posi].setText(String.format(getString(StringRes.route_time_air), days, hours));
    }

    @Override
    public void setDepartureData(int posi, long departureTime) {
        departureData[posi].setText(dfData.format(new Date(departureTime)));
    }

    @Override
    public void setArrivalData(int posi, long arrivalTime) {
        arrivalData[posi].setText(dfData.format(new Date(arrivalTime)));
    }

    @Override
    public void setEnableFields(boolean enabled) {
        payButton.setEnabled(enabled);
    }

    @Override
    public void setVisibilityProgress(boolean vis) {
        progressDownLoad.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityTransfer(int posi, boolean vis) {
        transferCount[posi].setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityFlight(int posi, boolean vis) {
        itemContainer.getChildAt(posi).setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTransferCount(int posi, int count) {
        // Setting a count also makes the transfer label visible, so the presenter does not need a
        // separate call.
        setVisibilityTransfer(posi, true);
        //формируем количество пересадок
        String transfersText = StringUtils.pluralize(count, getString(StringRes.air_transfer_1), getString(StringRes.air_transfer_2), getString(StringRes.air_transfer_3));
        transferCount[posi].setText(transfersText);
    }

    @Override
    public void setFocusCardList() {
        cardList.requestComponentFocus();
    }

    @Override
    public void showPaymentScreen(TripsModel.VariantsBean trip, TripsModel.FiltersBean filter, String orderID, String customerFio, String totalSumm) {
        // The description is formed by inserting the customer name into the
        // air_payment_description format.
        String description = String.format(getString(StringRes.air_payment_description), customerFio);
        AirTicketCorePayStatusFragment.show(getActivity(), getActivity().getString(StringRes.sucess_air_pay), description,
                totalSumm, trip, filter);
    }

    @Override
    public void showErrorMessage(String errMess) {
        // A null message falls back to the generic code1 string.
        if (errMess == null)
            errMess = getString(StringRes.code1);
        snBar.setText(errMess);
        snBar.show();
        // A new Snackbar is prepared for the next error while the current one keeps displaying.
        initSnackBar();
    }

    @Override
    public void showConfirmeService(String orderID, TripsModel.VariantsBean trip, TripsModel.FiltersBean filter, String totalSumm, String customerFio) {
        String description = String.format(getString(StringRes.air_payment_description), customerFio);
        // The confirmation service gets the amount builder, the order id and a Custom callback;
        // Custom is Parcelable so it can travel with that screen and open the status screen once
        // confirmation succeeds.
        ConfirmeServiseFragment.startConfirmation(getActivity(),
                getPaymentInfo(totalSumm), orderID,
                new Custom(trip, filter, totalSumm, description));
    }

    /**
     * Each sum setter fills in its row label, makes its row visible and shows the amount with the
     * lower-cased UAH currency name, so a row appears only if the presenter calls its setter.
     */
    @Override
    public void setTotalSumm(String summ) {
        ((TextView) view.findViewById(ViewIds.totalSumm).findViewById(ViewIds.servicesName)).setText(StringRes.total_pay);
        view.findViewById(ViewIds.totalSumm).setVisibility(View.VISIBLE);
        totalSumTextView.setCcy(CurrencyUtils.getCurrencyName("UAH").toLowerCase());
        totalSumTextView.setSum(summ);
    }

    @Override
    public void setTicketsSumm(String summ) {
        ((TextView) view.findViewById(ViewIds.ticketsSumm).findViewById(ViewIds.servicesName)).setText(StringRes.ticket_s);
        view.findViewById(ViewIds.ticketsSumm).setVisibility(View.VISIBLE);
        ticketsSummView.setCcy(CurrencyUtils.getCurrencyName("UAH").toLowerCase());
        ticketsSummView.setSum(summ);
    }

    @Override
    public void setGuarantSumm(String summ) {
        ((TextView) view.findViewById(ViewIds.guarantSumm).findViewById(ViewIds.servicesName)).setText(StringRes.guarant_sum_text);
        view.findViewById(ViewIds.guarantSumm).setVisibility(View.VISIBLE);
        guarantSummView.setCcy(CurrencyUtils.getCurrencyName("UAH").toLowerCase());
        guarantSummView.setSum(summ);
    }

    @Override
    public void setInsuranceSumm(String summ) {
        ((TextView) view.findViewById(ViewIds.insuranceSumm).findViewById(ViewIds.servicesName)).setText(StringRes.insuranse_sum_text);
        view.findViewById(ViewIds.insuranceSumm).setVisibility(View.VISIBLE);
        textInsuranceSummView.setCcy(CurrencyUtils.getCurrencyName("UAH").toLowerCase());
        textInsuranceSummView.setSum(summ);
    }

    @Override
    public void setBaggageSumm(String summ) {
        ((TextView) view.findViewById(ViewIds.optionalBaggageSumm).findViewById(ViewIds.servicesName)).setText(StringRes.opt_baggage_sum_text);
        view.findViewById(ViewIds.optionalBaggageSumm).setVisibility(View.VISIBLE);
        optionalBaggageSummView.setCcy(CurrencyUtils.getCurrencyName("UAH").toLowerCase());
        optionalBaggageSummView.setSum(summ);
    }

    private CorePayStatusFragment.Builder getPaymentInfo(String sum) {
        CorePayStatusFragment.Builder builder = new CorePayStatusFragment.Builder();
        // The amount is labelled with the hryvnia string resource; the description is a fixed
        // literal, and the info line comes from the air_tickets resource.
        builder.setAmount(sum, getActivity().getString(StringRes.common__hrn))
                .setDescription("Оплата авиабилета")
                .setInfo(getResources().getString(StringRes.air_tickets));
        return builder;
    }

    /**
     * Builds the card picker from the navigator's cards. Only cards that can pay are kept, and
     * cards of type "account" or "deposit" are left out; for example, a payable card of type
     * "account" is dropped. The kept cards are converted to card models for the component.
     */
    private CardsComponentPresenterImpl initCardsComponentView(CardsComponentViewImpl cardList) {
        CardsComponentModelImpl sourceCardModel = new CardsComponentModelImpl();
        ArrayList<Card> arrayCards = new ArrayList<>();
        for (Card tempCard : Navigator.getCards()) {
            if (tempCard.isCanPay() &&
                    (!tempCard.getType().equals("account")) &&
                    (!tempCard.getType().equals("deposit"))) {
                arrayCards.add(tempCard);
            }
        }
        sourceCardModel.setList(CurrencyUtils.toCardModels(arrayCards));
        // The view, the model and a fresh view state are tied together here. The presenter is set
        // on the view and returned, so the same instance reaches the confirmation presenter.
        CardsComponentPresenterImpl cardViewPresenter = new CardsComponentPresenterImpl(
                cardList,//view
                sourceCardModel,//model
                new CardsComponentViewState()//state
        );
        cardList.setComponentPresenter(cardViewPresenter);
        return cardViewPresenter;
    }

    /**
     * Carries what the status screen needs across the confirmation service and opens it on
     * success; it shares no state with the fragment.
     */
    private static class Custom implements ConfirmeServiseFragment.SuccessCallback, Parcelable {
        private TripsModel.VariantsBean trip;
        private String totalSumm;
        private TripsModel.FiltersBean filter;
        private String description;

        Custom(
                TripsModel.VariantsBean trip,
                TripsModel.FiltersBean filter,
                String totalSumm,
                String description) {
            this.trip = trip;
            this.totalSumm = totalSumm;
            this.filter = filter;
            this.description = description;
        }

        /**
         * The read order must match writeToParcel exactly: trip, totalSumm, filter, description;
         * reordering either side would misread the parcel.
         */
        protected Custom(Parcel in) {
            trip = in.readParcelable(TripsModel.VariantsBean.class.getClassLoader());
            totalSumm = in.readString();
            filter = in.readParcelable(TripsModel.FiltersBean.class.getClassLoader());
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(trip, flags);
            dest.writeString(totalSumm);
            dest.writeParcelable(filter, flags);
            dest.writeString(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void onSuccessConfirm(Activity activity) {
            AirTicketCorePayStatusFragment.show(activity, activity.getString(StringRes.sucess_air_pay),
                    description, totalSumm, trip, filter);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild Custom from the parcel through the
         * Parcel constructor.
         */
        public static final Creator<Custom> CREATOR = new Creator<Custom>() {
            @Override
            public Custom createFromParcel(Parcel in) {
                return new Custom(in);
            }

            @Override
            public Custom[] newArray(int size) {
                return new Custom[size];
            }
        };
    }


}
