/*
 * Screen for entering one air-ticket passenger's data: names, gender, birthday, citizenship,
 * identity document, mileage card and optional baggage. show packs the models into a bundle,
 * onReceiveParams unpacks them into fields, and onCreate builds a PassengerDataPresenter from
 * those fields. onCreateView binds the widgets, wraps each input in a component presenter with a
 * Latin-only validator, hands these to the presenter, then calls updateView and sets up baggage.
 * After that the presenter drives the screen through the PassengerDataProtocol.View callbacks. The
 * save button sends the citizenship text to the presenter, which calls back saveData; saveData
 * copies every field into the order model, returns a map as the fragment result and navigates
 * back.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.passenger_data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewState;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl;
import dynamic.components.elements.date.DateComponentPresenterImpl;
import dynamic.components.elements.date.DateComponentViewImpl;
import dynamic.components.elements.date.DateComponentViewState;
import dynamic.components.elements.edittext.EditTextComponentPresenterGeneric;
import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;
import dynamic.components.elements.list.ListComponentModelImpl;
import dynamic.components.elements.list.ListComponentPresenterImpl;
import dynamic.components.elements.list.ListComponentViewImpl;
import dynamic.components.elements.list.ListComponentViewState;
import dynamic.components.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import ui.theme.utils.ResourceCompat;

import ua.renlalix.ap24.beta.ArrayResIds;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.components.TextSumView;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAirTicketsFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.adapters.BaggageAdapter;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.order_data.OrderDataModel;
import ua.renlalix.ap24.beta.modules.tickets.air.utils.UtilsAviaKt;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.LocaleUtils;
import ua.renlalix.ap24.beta.utils.ui.SnackbarUtils;
import ua.renlalix.ap24.beta.views.ViewUtils;

public class PassengerDataFragment extends BaseAirTicketsFragment implements PassengerDataProtocol.View {
    /**
     * Keys of the result map built in saveData; the screen that receives the fragment result reads
     * the values back under these names.
     */
    public static final String PASSENGER_INFO_MODEL = "passengerInfoModel";
    public static final String PASSENGER_ORDER_DATA_MODEL = "passengerOrderDataModel";
    public static final String EMAIL = "email";
    public static final String CUSTOMER_FIO = "customerFIO";
    public static final String CITIZEN_SHIP_MODEL = "citizenShipModel";

    /**
     * When checked, the presenter is told the document has no expiry date (see the listener set in
     * initGui).
     */
    private CheckBox noExpire;
    private AutoCompleteComponentViewImpl cardNumber;
    private OrderDataModel.PassengerInfoModel passengerInfoModel;
    private OrderDataModel.PassengerOrderDataModel passengerOrderDataModel;
    private EditTextWithStringValueComponentView docNum;
    private DateComponentViewImpl docExpireDate;
    private OrderDataModel.GuaranteModel guaranteModel;
    /**
     * Created in onCreate and used by every callback below, so no view callback may run before
     * onCreate.
     */
    private PassengerDataPresenter passengerDataPresenter;
    private DateComponentViewImpl birthday;
    private TripsModel.VariantsBean trip;
    private AutoCompleteComponentViewImpl citizenship;
    private ListComponentViewImpl genderListComponent;
    private AutoCompleteComponentViewImpl name;
    private AutoCompleteComponentViewImpl surname;
    private Button saveButton;
    private TripTypesProtocol.TripType tripType;
    private Snackbar snBar;
    private View identityCard;
    private View mileCard;
    /**
     * Passed to the presenter in initViewComponent; read from the bundle with false as the
     * default.
     */
    private boolean firstPassenger;
    private View view;
    private SwitchCompat switchIndentity;
    private SwitchCompat switchMileCard;
    private TextView passportHeader;
    private ScrollView sv;
    /**
     * Citizenship data from the caller, passed through to the presenter and returned unchanged in
     * the result map.
     */
    private OrderDataModel.CitizenShipModel citizenShipModel;
    /**
     * Shown or hidden together with switchIndentity by that switch's listener in initGui.
     */
    private View container;
    private View progressDownLoad;

    /**
     * Baggage options from the bundle; saveData clears their check flags before leaving the
     * screen.
     */
    private OrderDataModel.OptionalBaggage optionalBaggage;
    private RecyclerView rvBaggage;
    /**
     * Built at most once per fragment instance; initBaggage reuses it if it already exists.
     */
    private BaggageAdapter baggageAdapter;
    private TextSumView baggagePrice;
    private TextView tvHeaderBaggage;
    private SwitchCompat switchBaggage;

    /**
     * Each argument is stored under a fixed bundle key that onReceiveParams reads back, so a key
     * renamed in one place must be renamed in both. The trip type goes in as Serializable and the
     * models as Parcelable, matching the getters used on the way out.
     */
    public static void show(androidx.fragment.app.FragmentActivity activity, OrderDataModel.PassengerOrderDataModel passengerOrderDataModel, OrderDataModel.GuaranteModel guarantasModel, OrderDataModel.PassengerInfoModel passengerInfoModel, OrderDataModel.CitizenShipModel citizenShipModel, TripsModel.VariantsBean trip, TripTypesProtocol.TripType tripType, OrderDataModel.OptionalBaggage optionalBaggage, boolean firstPassenger
    ) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("persn_orderdata_model", passengerOrderDataModel);
        bundle.putParcelable("garant_model", guarantasModel);
        bundle.putParcelable("passanger_model", passengerInfoModel);
        bundle.putParcelable("citizeship_model", citizenShipModel);
        bundle.putBoolean("passenger_first", firstPassenger);
        bundle.putParcelable("trip", trip);
        bundle.putSerializable("trip_type", tripType);
        bundle.putParcelable(OrderDataModel.OptionalBaggage.PASSENGER_ARG, optionalBaggage);
        Navigator.open(activity, PassengerDataFragment.class, bundle);
    }

    @Override
    public void checkExpire(boolean value) {
        noExpire.setChecked(value);
    }

    @Override
    public void checkMileCard(boolean value) {
        switchMileCard.setChecked(value);
    }

    @Override
    public void checkSwitchIndetity(boolean value) {
        switchIndentity.setChecked(value);
    }

    @Override
    public void citizenShipRequestFocus() {
        scrollTocomponent(citizenship);
    }

    @Override
    public void docNumRequestFocus() {
        docNum.requestComponentFocus();
    }

    /**
     * Component fields only get the disabled flag in their view state, while plain widgets and the
     * save button are enabled or disabled directly. Passing false locks the whole form, save
     * button included.
     */
    @Override
    public void enableAllFields(boolean val) {
        this.surname.getViewState().setDisabled(!val);
        this.name.getViewState().setDisabled(!val);
        this.birthday.getViewState().setDisabled(!val);
        this.citizenship.getViewState().setDisabled(!val);
        this.docNum.getViewState().setDisabled(!val);
        this.docExpireDate.getViewState().setDisabled(!val);
        this.noExpire.setEnabled(val);
        this.switchIndentity.setEnabled(val);
        this.cardNumber.getViewState().setDisabled(!val);
        this.switchMileCard.setEnabled(val);
        saveButton.setEnabled(val);
    }

    /**
     * Unlike the fields handled by enableAllFields, applyViewState is called here, so the change
     * shows right away.
     */
    @Override
    public void enableCitizenField() {
        citizenship.getViewState().setDisabled(false);
        citizenship.applyViewState();
    }

    @Override
    public void enableSaveButton() {
        saveButton.setEnabled(true);
    }

    @Override
    public void enableSwitchIndetity(boolean val) {
        switchIndentity.setEnabled(val);
    }

    public OrderDataModel.OptionalBaggage getOptionalBaggage() {
        return optionalBaggage;
    }

    /**
     * The toolbar title is whatever field name the order data model carries for this passenger.
     */
    @Override
    public String getToolbarTitleString() {
        return passengerOrderDataModel.getFieldName();
    }

    /**
     * Scrolls to the very bottom rather than to the card field itself. The scroll is posted so
     * that it runs after any pending layout.
     */
    @Override
    public void mileCardRequestFocus() {
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void nameRequestFocus() {
        scrollTocomponent(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields read here are the ones filled by onReceiveParams; a missing bundle entry reaches
        // the presenter as null.
        super.onCreate(savedInstanceState);

        passengerDataPresenter = new PassengerDataPresenter(guaranteModel, trip, this, tripType, optionalBaggage);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // initGui must run first, since every line below reads the widget fields it assigns.
        view = inflater.inflate(LayoutRes.passenger_data, container, false);
        initGui(view);

        // Only the first two entries of the gender array are read, so the array needs at least
        // two. LinkedHashMap keeps the order M then F, and that order becomes the list order.
        String[] genders = getResources().getStringArray(ArrayResIds.gender);
        LinkedHashMap<String, String> genderMap = new LinkedHashMap<>();
        genderMap.put("M", genders[0]);
        genderMap.put("F", genders[1]);
        // Only dateBeforeMin gives a message for the expiry date; dateAfterMax returns null, so
        // there is no text for a date past the maximum.
        docExpireDate.setOnError(new DateComponentViewImpl.OnError() {
            @Override
            public String dateAfterMax() {
                return null;
            }

            @Override
            public String dateBeforeMin() {
                return getString(StringRes.air_tickets_doc_expire_date_error);
            }
        });
        // Both bounds share one message, so a birthday that is too early and one that is too late
        // show the same error.
        birthday.setOnError(new DateComponentViewImpl.OnError() {
            @Override
            public String dateAfterMax() {
                return getString(StringRes.air_tickets_passenger_info_bd_error);
            }

            @Override
            public String dateBeforeMin() {
                return getString(StringRes.air_tickets_passenger_info_bd_error);
            }

        });

        ListComponentPresenterImpl genderListPresenter = initListComponentView(genderListComponent, genderMap);
        // The citizenship, mileage-card and name suggestion lists start out empty; setCitizenShip
        // and setUserData fill them later with data from the presenter.
        String[] citizenShips = new String[0];
        AutoCompleteComponentPresenterImpl autoCompleteTextViewPresenterImpl = initSitizenShipAutoCompleteTextView(citizenship, citizenShips);

        String[] mileCards = new String[0];
        // The 6 is the minimum card length. It is also put into the card field's error text.
        AutoCompleteComponentPresenterImpl mileCardsPresenter = initCardNumberAutocompleteTextView(cardNumber, mileCards, 6);

        String[] fioDefaultList = new String[0];
        String[] fioKeys = new String[0];
        // Name and surname each get their own presenter but share the same suggestion data. 2 is
        // the minimum length.
        AutoCompleteComponentPresenterImpl namePresenter = initFioAutocompleteTextView(this.name, fioDefaultList, fioKeys, 2);
        AutoCompleteComponentPresenterImpl surnamePresenter = initFioAutocompleteTextView(this.surname, fioDefaultList, fioKeys, 2);
        DateComponentPresenterImpl birthDayPresenter = initDateComponentView(birthday);
        DateComponentPresenterImpl expiredDatePresenter = initDateComponentView(docExpireDate);
        // The document number needs at least 6 characters, checked by the validator built in
        // intiEditTextComponentPresenter.
        EditTextComponentPresenterGeneric docNumPresenter = intiEditTextComponentPresenter(docNum, 6);
        final String locale = LocaleUtils.getLocale(getActivity());

        // Every component presenter is handed over before updateView, because the presenter fills
        // the fields through them and through the view callbacks.
        passengerDataPresenter.initViewComponent(genderListPresenter, autoCompleteTextViewPresenterImpl, mileCardsPresenter, namePresenter, surnamePresenter, birthDayPresenter, expiredDatePresenter, docNumPresenter, locale, passengerOrderDataModel, passengerInfoModel, citizenShipModel, firstPassenger);
        name.requestFocus();
        passengerDataPresenter.updateView();
        // Runs after updateView, so the baggage switch and sum reflect the passenger's saved
        // selection once the presenter is set up.
        initBaggage();
        return this.view;
    }

    @Override
    public void onDestroy() {
        // The snackbar is indefinite, so it would stay on screen until it is dismissed here.
        if (snBar != null) snBar.dismiss();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // The presenter is told before the base class detaches the fragment.
        passengerDataPresenter.fragmentDetach();
        super.onDetach();
    }

    @Override
    protected void onReceiveParams(Bundle bundle) {
        this.passengerInfoModel = bundle.getParcelable("passanger_model");
        this.passengerOrderDataModel = bundle.getParcelable("persn_orderdata_model");
        this.guaranteModel = bundle.getParcelable("garant_model");
        this.trip = bundle.getParcelable("trip");
        this.citizenShipModel = bundle.getParcelable("citizeship_model");
        this.optionalBaggage = bundle.getParcelable(OrderDataModel.OptionalBaggage.PASSENGER_ARG);
        this.tripType = (TripTypesProtocol.TripType) bundle.getSerializable("trip_type");
        // Default false covers bundles from callers that did not set the flag.
        this.firstPassenger = bundle.getBoolean("passenger_first", false);
    }

    /**
     * The locate argument is stored under CUSTOMER_FIO and email under EMAIL. The other models go
     * back under their own keys, with passengerOrderDataModel filled from the widgets first.
     */
    @Override
    public void saveData(String locate, String email, OrderDataModel.PassengerInfoModel passengerInfoModel, OrderDataModel.PassengerOrderDataModel passengerOrderDataModel, OrderDataModel.CitizenShipModel citizenShipModel, String citizen) {
        passengerOrderDataModel.setLastname(surname.getValue());
        passengerOrderDataModel.setFirstname(name.getValue());
        passengerOrderDataModel.setBonus_card(cardNumber.getValue());
        // If reading the gender key throws, the exception is only printed and the model keeps its
        // earlier gender; the save still goes on.
        try {
            passengerOrderDataModel.setGender(genderListComponent.getValue().getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dates are stored as day, month and year digits with no separators, e.g. 5 March 1990
        // becomes "05031990". A missing date leaves the earlier model value untouched.
        Date birthDayDate = birthday.getPresenter().getDate();
        if (birthDayDate != null) {
            passengerOrderDataModel.setBirthday(
                    new SimpleDateFormat("ddMMyyyy").format(birthDayDate)
            );
        }
        Date expireDate = docExpireDate.getPresenter().getDate();
        if (expireDate != null) {
            passengerOrderDataModel.setDoc_expire_date(
                    new SimpleDateFormat("ddMMyyyy").format(expireDate)
            );
        }
        // With the baggage switch off, any baggage chosen earlier is dropped from the passenger's
        // order data.
        if (!passengerDataPresenter.isBaggageChecked())
            passengerOrderDataModel.getHashBaggage().clear();
        passengerOrderDataModel.setCitizenship(citizen);
        passengerOrderDataModel.setDocnum(docNum.getValue());
        passengerOrderDataModel.setBonus_card(cardNumber.getValue());
        passengerOrderDataModel.setNo_docs(switchIndentity.isChecked());
        passengerOrderDataModel.setMileCardCheck(switchMileCard.isChecked());
        passengerOrderDataModel.setNoExpireCheck(noExpire.isChecked());

        HashMap<String, Object> map = new HashMap<>();
        map.put(PASSENGER_ORDER_DATA_MODEL, passengerOrderDataModel);
        map.put(EMAIL, email);
        map.put(CUSTOMER_FIO, locate);
        map.put(PASSENGER_INFO_MODEL, passengerInfoModel);
        map.put(CITIZEN_SHIP_MODEL, citizenShipModel);
        // Every option's check flag is cleared after the passenger's picks have been kept in the
        // order model's baggage hash; initBaggage marks options again from that hash.
        if (optionalBaggage.getBaggage() != null)
            for (OrderDataModel.OptionalBaggage.BaggageBean ba : optionalBaggage.getBaggage()) ba.setCheck(false);
        // The result map has to be set before Navigator.back so the previous screen can receive
        // it.
        setOnFragmentResult(map);
        Navigator.back();
    }

    @Override
    public void setBirthday(Date date) {
        // The date goes both to the presenter, as a Date, and to the view state, as text in the
        // component's own format; applyViewState then redraws the field.
        DateComponentViewState viewState = birthday.getViewState();
        String dateStr = viewState.getDateFormat().format(date);
        birthday.getPresenter().setDate(date);
        viewState.setValue(dateStr);
        birthday.applyViewState();
    }

    @Override
    public void setCitizen(String citizenship) {
        this.citizenship.setValue(citizenship);
    }

    /**
     * Each citizenship name is used as both key and label, unlike the first list built in
     * onCreateView, which uses index keys.
     */
    @Override
    public void setCitizenShip(String[] citizenShip) {
        ArrayList<AutocompleteComponentData> citizenShips = new ArrayList<>();
        for (int i = 0; i < citizenShip.length; ++i) {
            citizenShips.add(new AutocompleteComponentData(
                    citizenShip[i],
                    citizenShip[i],
                    null
            ));
        }
        this.citizenship.setDefaultList(citizenShips);
    }

    /**
     * Same steps as setBirthday, except the view-state text is set before the presenter date.
     */
    @Override
    public void setDocExpired(Date date) {
        DateComponentViewState viewState = docExpireDate.getViewState();
        String dateStr = viewState.getDateFormat().format(date);
        viewState.setValue(dateStr);
        docExpireDate.getPresenter().setDate(date);
        docExpireDate.applyViewState();
    }

    /**
     * true hides the expiry date field and false shows it.
     */
    @Override
    public void setEvisibleNoDocsExpire(boolean value) {
        (value ? docExpireDate : docExpireDate).setStateVisibility(
                value ? VisibilityMode.gone : VisibilityMode.visible
        );
    }

    @Override
    public void setGender(String gender) {
        genderListComponent.setValue(gender);
    }

    /**
     * Writing through the view state and then calling applyViewState updates the shown value
     * without building a new presenter.
     */
    @Override
    public void setMileCard(String mileCard) {
        cardNumber.getViewState().setValue(mileCard);
        cardNumber.applyViewState();
    }

    @Override
    public void setName(String value) {
        name.setValue(value);
    }

    @Override
    public void setNoPassportHeaderText() {
        passportHeader.setText(StringRes.no_passport);
    }

    @Override
    public void setNodocsTextFalse() {
        passportHeader.setText(StringRes.no_docs_false);
    }

    @Override
    public void setNodocsTextTrue() {
        passportHeader.setText(StringRes.no_docs_true);
    }

    /**
     * Only the presenter's date changes here; the field text is not reformatted as it is in
     * setDocExpired.
     */
    @Override
    public void setPassportExpire(Date dateDocExpired) {
        docExpireDate.getPresenter().setDate(dateDocExpired);
    }

    @Override
    public void setPassportHeaderText() {
        passportHeader.setText(StringRes.include_passport);
    }

    @Override
    public void setPassportNumber(String docnum) {
        ((EditTextComponentViewState) docNum.getViewState()).setValue(docnum);
        docNum.applyViewState();
    }

    @Override
    public void setSurName(String lastName) {
        surname.setValue(lastName);
    }

    /**
     * New presenters are built with the real suggestion lists and swapped into the passenger
     * presenter, replacing the ones made from empty arrays in onCreateView. fioKeys must be at
     * least as long as fioDefaultList.
     */
    @Override
    public void setUserData(String[] fioDefaultList, String[] fioKeys, String[] mileCards) {
        passengerDataPresenter.setNamePresenter(
                initFioAutocompleteTextView(this.name, fioDefaultList, fioKeys, 2)
        );
        passengerDataPresenter.setSurnamePresenter(
                initFioAutocompleteTextView(this.surname, fioDefaultList, fioKeys, 2)
        );
        passengerDataPresenter.setMileCradsPresenter(
                initCardNumberAutocompleteTextView(cardNumber, mileCards, 6)
        );
    }

    @Override
    public void setVisibilityBirthday(boolean val) {
        int val2 = val ? View.VISIBLE : View.GONE;
        birthday.setVisibility(val2);
    }

    /**
     * Hides the whole mileage card block, switch included, not just the card number field.
     */
    @Override
    public void setVisibilityBonusCard(boolean value) {
        int bonusCard = value ? View.VISIBLE : View.GONE;
        mileCard.setVisibility(bonusCard);
    }

    @Override
    public void setVisibilityCitizenShip(boolean value) {
        int citizenShip = value ? View.VISIBLE : View.GONE;
        citizenship.setVisibility(citizenShip);
    }

    /**
     * Toggles the whole identity-card block, of which docNum is a part.
     */
    @Override
    public void setVisibilityDocNum(boolean value) {
        int docNumVisibility = value ? View.VISIBLE : View.GONE;
        identityCard.setVisibility(docNumVisibility);
    }

    @Override
    public void setVisibilityExpireDate(boolean val) {
        int val2 = val ? View.VISIBLE : View.GONE;
        docExpireDate.setVisibility(val2);
    }

    @Override
    public void setVisibilityGender(boolean value) {
        int geVisibility = value ? View.VISIBLE : View.GONE;
        genderListComponent.setVisibility(geVisibility);
    }

    @Override
    public void setVisibilityProgress(boolean val) {
        int visibility = val ? View.VISIBLE : View.GONE;
        progressDownLoad.setVisibility(visibility);
    }


    /**
     * Only the list and the sum are hidden; the baggage header and switch stay visible.
     */
    @Override
    public void setVisibleOptionBaggage(boolean visible) {
        ViewUtils.setHidden(rvBaggage, !visible);
        ViewUtils.setHidden(baggagePrice, !visible);
    }

    /**
     * A null message falls back to a generic error string. A new snackbar is made on every call,
     * and its retry action hides it and asks the presenter to load the view again.
     */
    @Override
    public void showErrorMessage(String errorString) {
        if (errorString == null) {
            errorString = getString(StringRes.code1);
        }
        initSnackBar();
        if (snBar != null) {
            snBar.setText(errorString);
            snBar.show();
        }
    }

    @Override
    public void surnameRequestFocus() {
        scrollTocomponent(surname);
    }

    /**
     * The switch listener is attached before setChecked further down, so setting the switch there
     * also reports its state to the presenter whenever the state changes.
     */
    private void initBaggage() {
        tvHeaderBaggage = view.findViewById(ViewIds.headerOptionalBaggage);
        switchBaggage = view.findViewById(ViewIds.switchBaggage);
        switchBaggage.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        passengerDataPresenter.setOptionalBaggageCheck(isChecked);
                    }
                }
        );
        rvBaggage = view.findViewById(ViewIds.rvBaggage);
        // The currency is fixed to hryvnia; its symbol is lowercased before it is shown next to
        // the sum.
        String ccyAdapter = CurrencyUtils.getSymbol("UAH");
        String ccyCode = ccyAdapter.toLowerCase();
        baggagePrice = view.findViewById(ViewIds.baggagePrice);
        baggagePrice.setTextSize(16f);
        baggagePrice.setTextColorSum(ResourceCompat.getColorFromAttr(getContext(), AttrIds.pb_primaryColor_attr));
        baggagePrice.setTextColorCcy(ResourceCompat.getColorFromAttr(getContext(), AttrIds.pb_hintTextColor_attr));
        baggagePrice.setCcy(ccyCode);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvBaggage.setLayoutManager(llm);
        // Marks the options already in the passenger's baggage hash as checked before the adapter
        // and the sums read them.
        UtilsAviaKt.checkedSelectedBaggage(passengerDataPresenter.getOptionBaggage(), passengerOrderDataModel.getHashBaggage());
        if (baggageAdapter == null) {
            // The first callback shows a new total whenever the selection changes; the second
            // stores the selected baggage back into the order model.
            baggageAdapter = new BaggageAdapter(passengerDataPresenter.getOptionBaggage(),
                    price -> baggagePrice.setSum(String.format(Locale.US, "%.2f", price)),
                    list -> passengerOrderDataModel.setHashBaggage(list));
        }
        // Locale.US keeps a dot as the decimal separator, so a total of 12.5 shows as "12.50" on
        // any device.
        double checkedSum = UtilsAviaKt.getCheckedSum(baggageAdapter.getOptionalBaggage());
        baggagePrice.setSum(String.format(Locale.US, "%.2f", checkedSum));
        // A total above zero means something is selected, so the presenter's baggage flag and the
        // switch both turn on; a zero total turns both off.
        passengerDataPresenter.setOptionalBaggageCheck(checkedSum > 0);
        switchBaggage.setChecked(UtilsAviaKt.getCheckedSum(passengerDataPresenter.getOptionBaggage()) > 0);
        rvBaggage.setAdapter(baggageAdapter);
        // When baggage can't be selected, the header shows the unavailable text and the switch is
        // locked, but the list stays as it was.
        boolean enableSelectedBaggage = UtilsAviaKt.enableSelectedBaggage(passengerDataPresenter.getOptionBaggage());
        if (!enableSelectedBaggage) {
            tvHeaderBaggage.setText(StringRes.air_unaviable);
            switchBaggage.setEnabled(false);
        }
    }

    /**
     * Each suggestion gets its index as key, e.g. cards {A, B} become keys "0" and "1". Free text
     * is allowed, and the minimum length is also written into the error text.
     */
    private AutoCompleteComponentPresenterImpl initCardNumberAutocompleteTextView(final AutoCompleteComponentViewImpl cardNumber, String[] mileCards, int minLength) {
        ArrayList<AutocompleteComponentData> data = new ArrayList<>();
        for (int i = 0; i < mileCards.length; ++i)
            data.add(new AutocompleteComponentData(String.valueOf(i), mileCards[i], null));

        cardNumber.getViewState().setErrorMsg(String.format(getString(StringRes.air_tickets_min_symbols_lat_num), minLength));

        AutoCompleteComponentViewState autoCompleteComponentViewState = cardNumber.getViewState();
        autoCompleteComponentViewState.setMinLength(minLength);
        autoCompleteComponentViewState.setSelectFromListOnly(false);
        AutoCompleteComponentModelImpl autoCompleteComponentModelImpl = new AutoCompleteComponentModelImpl();
        autoCompleteComponentModelImpl.setDefaultList(data);
        AutoCompleteComponentPresenterImpl cardNumberPresenterImpl = new AutoCompleteComponentPresenterImpl(cardNumber, autoCompleteComponentViewState, autoCompleteComponentModelImpl) {
            // Latin letters and digits only
            final Pattern p = Pattern.compile("^[0-9a-zA-Z]*$");

            // A value passes only if the base check passes and it holds nothing but Latin letters
            // and digits: "AB123456" passes, "AB-12345" fails. On either failure the field is told
            // to show its error with no custom text.
            public boolean validate() {
                if (!super.validate()) {
                    cardNumber.showError(null);
                    return false;
                } else {
                    String value = cardNumber.getValue();
                    boolean matches = p.matcher(value).matches();
                    if (!matches) {
                        cardNumber.showError(null);
                    }
                    return matches;
                }
            }
        };
        cardNumber.setComponentPresenter(cardNumberPresenterImpl);
        return cardNumberPresenterImpl;
    }

    /**
     * No setup is done; the presenter the date view already holds is returned, cast to the
     * concrete type the passenger presenter expects.
     */
    private DateComponentPresenterImpl initDateComponentView(DateComponentViewImpl expiredDate) {
        DateComponentPresenterImpl expiredDatePresenter = (DateComponentPresenterImpl) expiredDate.getPresenter();
        return expiredDatePresenter;
    }

    /**
     * keys is read at every index of defaultNames, so it must be at least as long. Each
     * suggestion's own key is its index, which selectItem turns back into a number.
     */
    private AutoCompleteComponentPresenterImpl initFioAutocompleteTextView(final AutoCompleteComponentViewImpl fioComponentView, String[] defaultNames, final String[] keys, int minLength) {
        ArrayList<AutocompleteComponentData> data = new ArrayList<>();
        for (int i = 0; i < defaultNames.length; ++i) {
            data.add(new AutocompleteComponentData(String.valueOf(i), defaultNames[i], keys[i]));
        }
        AutoCompleteComponentModelImpl model = new AutoCompleteComponentModelImpl();
        model.setDefaultList(data);

        AutoCompleteComponentViewState viewState = fioComponentView.getViewState();
        viewState.setMinLength(minLength);
        viewState.setSelectFromListOnly(false);

        fioComponentView.getViewState().setErrorMsg(String.format(getString(StringRes.air_tickets_min_symbols_lat), minLength));
        // Min length and free-text entry are set on the same view state that this presenter
        // receives.
        AutoCompleteComponentPresenterImpl namePresenter = new AutoCompleteComponentPresenterImpl(fioComponentView, viewState, model) {
            // Latin letters, dots and apostrophes, optionally followed by one hyphenated part
            final Pattern p = Pattern.compile("^[a-zA-Z\\.\u2019']+(-[a-zA-Z\\.'\u2019]+)?$");

            @Override
            public void selectItem(AutocompleteComponentData data) {
                super.selectItem(data);
                if (data.getKey() != null) {
                    passengerDataPresenter.selectFioItem(Integer.parseInt(data.getKey()));
                }
            }

            // "O'Neil" and "Anna-Maria" pass; "Anna-Maria-Lee" fails because only one hyphenated
            // part is allowed, and "Ann Marie" fails on the space.
            public boolean validate() {
                if (!super.validate()) {
                    fioComponentView.showError(null);
                    return false;
                } else {
                    String value = fioComponentView.getValue();
                    boolean matches = p.matcher(value).matches();
                    if (!matches) {
                        fioComponentView.showError(null);
                    }
                    return matches;
                }
            }
        };
        fioComponentView.setComponentPresenter(namePresenter);
        return namePresenter;
    }

    /**
     * The switch listeners read container and cardNumber, which are only assigned further down.
     * They work because the fields are read when a listener fires, not when it is attached.
     */
    private void initGui(View view) {
        sv = view.findViewById(ViewIds.scrollView);
        progressDownLoad = view.findViewById(ViewIds.progressDownLoad);
        switchIndentity = view.findViewById(ViewIds.switchIndentity);
        switchIndentity.setOnCheckedChangeListener(
                (switchIndentityCompoundButton, b) -> {
                    container.setVisibility(b ? View.VISIBLE : View.GONE);
                    passengerDataPresenter.setIdentityCheck(b);
                }
        );
        // The user can't toggle this switch by tapping; it changes only through
        // checkSwitchIndetity, and its listener then updates the container and the presenter.
        switchIndentity.setClickable(false);
        switchMileCard = view.findViewById(ViewIds.switchMileCard);
        switchMileCard.setOnCheckedChangeListener(
                (switchMileCardCompoundButton, b) -> {
                    // The card field is shown or hidden through its view state, so applyViewState
                    // has to follow.
                    AutoCompleteComponentViewState autoCompleteComponentView = cardNumber.getViewState();
                    autoCompleteComponentView.setVisibility(b ? VisibilityMode.visible : VisibilityMode.gone);
                    cardNumber.applyViewState();
                    passengerDataPresenter.setMileCardCheck(b);
                }
        );
        cardNumber = view.findViewById(ViewIds.cardNumber);
        container = view.findViewById(ViewIds.container);
        identityCard = view.findViewById(ViewIds.identityCard);
        docExpireDate = view.findViewById(ViewIds.docExpireDate);
        mileCard = view.findViewById(ViewIds.mileCard);
        passportHeader = view.findViewById(ViewIds.passportHeader);
        surname = view.findViewById(ViewIds.surname);
        name = view.findViewById(ViewIds.name);
        genderListComponent = view.findViewById(ViewIds.genderListComponent);
        birthday = view.findViewById(ViewIds.birthday);
        docNum = view.findViewById(ViewIds.docNum);
        citizenship = view.findViewById(ViewIds.citizenship);
        saveButton = view.findViewById(ViewIds.saveButton);
        // Save starts off disabled; enableSaveButton or enableAllFields(true) turns it on.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(
                view2 -> passengerDataPresenter.saveData(citizenship.getValue())
        );
        noExpire = view.findViewById(ViewIds.noExpire);
        noExpire.setOnCheckedChangeListener(
                (checkBox, b) -> passengerDataPresenter.setNoExpireChecked(b)
        );
    }

    /**
     * Each map entry becomes a list item with the map key as key and the map value as label, in
     * the map's iteration order. A null map leaves the list model empty.
     */
    private ListComponentPresenterImpl initListComponentView(ListComponentViewImpl genderComponentView, HashMap<String, String> stringStringHashMap) {
        ListComponentModelImpl listModel = new ListComponentModelImpl(null, null);
        if (stringStringHashMap != null) {
            Set<String> keySet = stringStringHashMap.keySet();
            ArrayList<AutocompleteComponentData> list = new ArrayList<>();
            for (String key : keySet) {
                list.add(new AutocompleteComponentData(key, stringStringHashMap.get(key)));
            }
            listModel.setData(list);
        }
        ListComponentPresenterImpl genderPresenter = new ListComponentPresenterImpl(genderComponentView, listModel, new ListComponentViewState(), null);
        genderComponentView.setComponentPresenter(genderPresenter);
        return genderPresenter;
    }

    /**
     * Citizenship has to be chosen from the list, and suggestions start at three typed characters;
     * the 3 also goes into the error message.
     */
    private AutoCompleteComponentPresenterImpl initSitizenShipAutoCompleteTextView(AutoCompleteComponentViewImpl citizenSitizenShip, String[] citizenShipsString) {
        ArrayList<AutocompleteComponentData> citisenShips = new ArrayList<AutocompleteComponentData>();

        for (int i = 0; i < citizenShipsString.length; ++i) {
            citisenShips.add(new AutocompleteComponentData(String.valueOf(i), citizenShipsString[i], null));
        }

        citizenSitizenShip.getViewState().setErrorMsg(String.format(getString(StringRes.air_tickets_min_symbols), 3));

        AutoCompleteComponentViewState citizenSitizenShipViewState = citizenSitizenShip.getViewState();
        citizenSitizenShipViewState.setSelectFromListOnly(true);
        citizenSitizenShipViewState.setMinLength(3);
        AutoCompleteComponentModelImpl citizenSitizenShipModel = new AutoCompleteComponentModelImpl();
        citizenSitizenShipModel.setDefaultList(citisenShips);
        AutoCompleteComponentPresenterImpl citizenSitizenShipPresenter = new AutoCompleteComponentPresenterImpl(citizenSitizenShip, citizenSitizenShipViewState, citizenSitizenShipModel);
        citizenSitizenShip.setComponentPresenter(citizenSitizenShipPresenter);
        return citizenSitizenShipPresenter;
    }

    /**
     * The action and its retry handler are attached only while an activity is present; otherwise
     * the snackbar has text but no button.
     */
    private void initSnackBar() {
        snBar = Snackbar.make(view.findViewById(ViewIds.linearParent), "", Snackbar.LENGTH_INDEFINITE);
        if (getActivity() != null)
            SnackbarUtils.setAction(snBar, getActivity(), getString(StringRes.repeat), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snBar.dismiss();
                    passengerDataPresenter.updateView();
                }
            });
    }

    /**
     * The minimum length goes to the view state, and the same number is written into the too-short
     * error text.
     */
    private EditTextComponentPresenterGeneric intiEditTextComponentPresenter(EditTextWithStringValueComponentView docNum, int minLength) {
        EditTextComponentViewState docNumViewState = (EditTextComponentViewState) docNum.getViewState();
        docNumViewState.setMinLength(minLength);
        docNumViewState.setOnMinimumQuantityErrorText(String.format(getString(StringRes.air_tickets_min_symbols_lat_num), minLength));


        EditTextWithStringValueComponentPresenter docNumPresenter = new EditTextWithStringValueComponentPresenter(docNum, docNumViewState) {
            // Latin letters and digits only
            final Pattern p = Pattern.compile("^[0-9a-zA-Z]*$");

            // Text that is long enough but contains other characters, e.g. "AB 1234", shows the
            // same minimum-length message, since that is the only error this field is given here.
            @Override
            public boolean validate() {
                if (!super.validate()) {
                    return false;
                } else {
                    String value = docNum.getValue();
                    boolean matches = p.matcher(value).matches();
                    if (!matches) {
                        docNum.showMinimumQuantityError(getPresenterModel().getMinLength());
                    }
                    return matches;
                }
            }
        };
        // The keyboard is hidden when the IME action key is pressed in the document number field.
        docNumPresenter.setImeActionClick(() -> {
            Tools.hideKeyboard(getActivity());
            return null;
        });
        docNum.setComponentPresenter(docNumPresenter);
        return docNumPresenter;
    }

    /**
     * The scroll is posted so that it runs after the pending layout pass, once getTop holds the
     * laid-out position of the target view.
     */
    private void scrollTocomponent(View citizenship) {
        sv.post(new Runnable() {
            public void run() {
                sv.scrollTo(0, citizenship.getTop());
            }
        });
    }

}
