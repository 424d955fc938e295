/*
 * Shows the air-ticket order screen where the buyer enters one name row per passenger and an
 * email, turns the fare guarantee and insurance options on or off, accepts the return conditions
 * and starts the purchase. The fragment is the passive view of OrderPresenter. Switches, row taps
 * and the buy button forward user actions to the presenter, and the presenter calls back through
 * OrderProtocol.View methods to fill prices, enable controls, set names and open the next screens.
 * Values returned from the passenger-data screen arrive in getOnFragmentResult, are kept in
 * fields, and are passed back to the presenter in onResume through updateView.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.order_data;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import dynamic.components.elements.edittext.EditTextComponentContract;
import dynamic.components.elements.edittext.EditTextComponentPresenterGeneric;
import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;
import dynamic.components.elements.edittext.Input;
import dynamic.components.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import lib.base.resources.ResourceCompat;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.components.TextSumView;
import ua.renlalix.ap24.beta.apcore.data.RepositoryProvider;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.repository.UserDataRepository;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.model.UserDataRepositoryModel;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAirTicketsFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.PassengersAndClassProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.passenger_data.PassengerDataFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.passenger_data.terms.AirTicketTermsView;
import ua.renlalix.ap24.beta.modules.tickets.air.payment.ConfirmationAirFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.trip_info.RecommendationModel;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.SpanUtils;
import ua.renlalix.ap24.beta.utils.ui.SnackbarUtils;

/**
 * Every control starts disabled and is enabled only by presenter callbacks such as
 * enableAllFields, setShowGuarante, setShowInsurance and setEnableDataField.
 */
public class OrderDataFragment extends BaseAirTicketsFragment implements OrderProtocol.View {
    private View view;
    private Button buyButton;
    private RecyclerView rvBaggage;
    private PassengersAndClassProtocol.Model passModel;
    private RecommendationModel.ModelData recomendationModel;
    private TripsModel.VariantsBean trip;
    private TripsModel.FiltersBean filter;
    private String sessionId;
    private TextSumView garantPrice;
    private TextSumView insurancePrice;
    private SwitchCompat switchGarant;
    private SwitchCompat switchInsurance;
    private LinearLayout containerPassenger;
    private TripTypesProtocol.TripType tripType;
    private TextView unaviable;
    private TextView igreeTextView;
    private String textConditions;
    private View progressDownLoad;
    private Snackbar snBar;
    /**
     * Comes from the launch bundle or from the passenger-data screen's result, and is forwarded to
     * that screen on each showPassengerDataFragment call.
     */
    private OrderDataModel.PassengerInfoModel passengerInfoModel;
    private OrderDataModel.CitizenShipModel citizenShipModel;
    private OrderPresenter passengerOrderPresenter;
    private TextView textHaderInsurance;
    /**
     * Holds the last known email: captured before opening the passenger-data or confirmation
     * screens, overwritten from the fragment result, and sent to the presenter from onResume and
     * the snackbar's repeat action.
     */
    private String email;
    private String customerFio;
    /**
     * Null until the passenger-data screen returns a result; onResume passes it to updateView so
     * the presenter can apply the edited passenger.
     */
    private OrderDataModel.PassengerOrderDataModel passengerOrderDataModel;
    private EditTextWithStringValueComponentView emailField;

    /**
     * Packs the arguments under the keys that onReceiveParams reads back. The "passanger_model"
     * key is never put here, so a screen opened through this method starts with passengerInfoModel
     * null until getOnFragmentResult fills it.
     */
    public static void show(androidx.fragment.app.FragmentActivity context, PassengersAndClassProtocol.Model passModel, RecommendationModel.ModelData recomendationModel, TripsModel.VariantsBean trip,
                            TripsModel.FiltersBean filter, String sessionId, TripTypesProtocol.TripType tripType) {
        Bundle params = new Bundle();
        params.putSerializable("passanger_tickets_type", passModel);
        params.putParcelable("recomendation_model", recomendationModel);
        params.putParcelable("trip", trip);
        params.putParcelable("filter", filter);
        params.putString("session_id", sessionId);
        params.putSerializable("trip_type", tripType);
        Navigator.showFragment(context, OrderDataFragment.class, params);
    }

    @Override
    public String getToolbarTitleString() {
        return getString(StringRes.passenger_data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built from the fields filled by onReceiveParams, so those must already
        // hold the bundle values when this runs, or the presenter receives nulls.
        passengerOrderPresenter = new OrderPresenter(this, recomendationModel, sessionId, trip, filter, passModel, tripType);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The view is stored in a field because initSnackBar looks up its anchor from it. initGui
        // must run before initChildPresenters because that call needs emailField to be found
        // first.
        view = inflater.inflate(LayoutRes.order_data, container, false);
        initGui(view);
        initSnackBar();
        // The email field gets a minimum length of 6 characters, and its error text is formatted
        // with that same 6.
        passengerOrderPresenter.initChildPresenters(intiEmailEditTextComponentPresenter(emailField, 6));
        return view;
    }

    @Override
    protected void onReceiveParams(Bundle bundle) {
        passModel = (PassengersAndClassProtocol.Model) bundle.getSerializable("passanger_tickets_type");
        recomendationModel = bundle.getParcelable("recomendation_model");
        trip = bundle.getParcelable("trip");
        filter = bundle.getParcelable("filter");
        sessionId = bundle.getString("session_id");
        passengerInfoModel = bundle.getParcelable("passanger_model");
        tripType = (TripTypesProtocol.TripType) bundle.getSerializable("trip_type");
    }

    private void initGui(View view) {

        rvBaggage = view.findViewById(ViewIds.rvBaggage);
        containerPassenger = view.findViewById(ViewIds.container);
        progressDownLoad = view.findViewById(ViewIds.progressDownLoad);
        emailField = view.findViewById(ViewIds.email);

        ((TextView) view.findViewById(ViewIds.reserveDataAviable)).setVisibility(View.GONE);

        // One lowercased currency symbol for "UAH" is shared by the guarantee and insurance price
        // views.
        final String ccy = CurrencyUtils.getCurrencySymbol("UAH").toLowerCase();
        switchGarant = view.findViewById(ViewIds.switchGarant);
        // Any checked-state change, including one made in code by setCheckGuarant or
        // setShowGuarante, is reported to the presenter.
        switchGarant.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                passengerOrderPresenter.setGuaranteCheck(isChecked);
            }
        });
        // Stays disabled until setShowGuarante reports whether the guarantee is available.
        switchGarant.setEnabled(false);

        garantPrice = view.findViewById(ViewIds.garantPrice);
        garantPrice.setTextSize(16);
        garantPrice.setTextColorSum(ResourceCompat.getColorFromAttr(getContext(), AttrIds.pb_primaryColor_attr));
        garantPrice.setTextColorCcy(ResourceCompat.getColorFromAttr(getContext(), AttrIds.pb_hintTextColor_attr));
        garantPrice.setCcy(ccy);
        switchInsurance = view.findViewById(ViewIds.switchInsurance);
        switchInsurance.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                passengerOrderPresenter.setInsuranceCheck(isChecked);
            }
        });
        insurancePrice = view.findViewById(ViewIds.insurancePrice);
        insurancePrice.setTextSize(16);
        insurancePrice.setTextColorSum(ResourceCompat.getColorFromAttr(getContext(), AttrIds.pb_primaryColor_attr));
        insurancePrice.setTextColorCcy(ResourceCompat.getColorFromAttr(getContext(), AttrIds.pb_hintTextColor_attr));
        insurancePrice.setCcy(ccy);
        // Enabled later by setShowInsurance or enableAllFields; unAdvisableInsurances keeps it
        // off.
        switchInsurance.setEnabled(false);

        igreeTextView = view.findViewById(ViewIds.igreeTextView);
        igreeTextView.setText(getString(StringRes.air_you_igree) + getString(StringRes.air_return_condition));
        // Only the return-condition part of the sentence becomes clickable, and the whole text is
        // built as the agreement prefix followed by that phrase.
        SpanUtils.setClickableSpans(igreeTextView, new String[]{getString(StringRes.air_return_condition)}, new ClickableSpan[]{new ClickableSpan() {
            @Override
            public void onClick(View view) {

                String dataHtml = null;
                // The HTML is taken from the first condition only when every link of the chain is
                // non-null; otherwise the terms view gets null HTML plus the plain text stored by
                // setConditionText.
                if (recomendationModel != null && recomendationModel.getCondition() != null && recomendationModel.getCondition().get(0) != null && recomendationModel.getCondition().get(0).getHtml() != null) {
                    dataHtml = recomendationModel.getCondition().get(0).getHtml();
                }
                AirTicketTermsView.show(getActivity(), textConditions, dataHtml);
            }
        }});

        buyButton = (Button) view.findViewById(ViewIds.buyButton);
        buyButton.setEnabled(false);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only asks the presenter to validate; the purchase itself goes through
                // the buyTickets callback.
                passengerOrderPresenter.validate();
            }
        });
        unaviable = view.findViewById(ViewIds.unaviable);
        textHaderInsurance = view.findViewById(ViewIds.textHaderInsurance);
    }


    /**
     * The bar is indefinite and its repeat action re-requests the screen data from the presenter
     * with no passenger model, passing only the stored email and name.
     */
    private void initSnackBar() {
        snBar = Snackbar.make(view.findViewById(ViewIds.linearParent), "", Snackbar.LENGTH_INDEFINITE);
        if (getActivity() != null) {
            SnackbarUtils.setAction(snBar, getActivity(), getString(StringRes.repeat), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snBar.dismiss();
                    passengerOrderPresenter.updateView(null, email, customerFio);
                }
            });
        }
    }


    @Override
    public void enableAllFields(boolean buyState) {
        emailField.getViewState().setDisabled(false);
        emailField.applyViewState();
        switchInsurance.setEnabled(buyState);
        switchGarant.setEnabled(buyState);
        buyButton.setEnabled(buyState);
    }

    @Override
    public void showErrorMessage(String s) {
        // A null message falls back to a generic error string.
        snBar.setText((s != null) ? s : getString(StringRes.code1));
        snBar.show();
        // A new Snackbar is built right after showing, so the next error call works on a fresh
        // instance that carries the repeat action again.
        initSnackBar();
    }

    @Override
    public void getOnFragmentResult(Object o) {
        // The result is cast to a string-keyed map without a check. Keys absent from the map leave
        // the matching field null.
        HashMap<String, Object> map = (HashMap<String, Object>) o;
        passengerOrderDataModel = (OrderDataModel.PassengerOrderDataModel) map.get("passengerOrderDataModel");
        email = (String) map.get("email");
        customerFio = (String) map.get("customerfio");
        passengerInfoModel = (OrderDataModel.PassengerInfoModel) map.get("passanger_model");
        citizenShipModel = (OrderDataModel.CitizenShipModel) map.get("citizenShipModel");
    }

    @Override
    public void setConditionText(String textConditions) {
        this.textConditions = textConditions;
    }

    @Override
    public void showPassengerDataFragment(OrderDataModel.PassengerOrderDataModel id, OrderDataModel.GuaranteModel guaranteModel, TripsModel.VariantsBean trip, TripTypesProtocol.TripType tripType, boolean superFlag) {

        // Stores the current email before leaving, so onResume can hand it back to the presenter
        // when this screen returns.
        email = emailField.getPresenter().getValue();
        PassengerDataFragment.show(getActivity(), id, guaranteModel, passengerInfoModel, citizenShipModel, trip, tripType, passengerOrderPresenter.getOptionalBaggage(), superFlag);
    }

    @Override
    public void setCheckInsuranse(boolean check) {
        switchInsurance.setChecked(check);
    }

    @Override
    public void setCheckGuarant(boolean check) {
        switchGarant.setChecked(check);
    }

    @Override
    public void emailRequestFocus() {
        emailField.requestComponentFocus();
    }

    @Override
    public void editTextRequestFocus(EditTextWithStringValueComponentPresenter componentView) {
        componentView.getComponentView().requestComponentFocus();
    }


    @Override
    public void showDeniedIgreeCheck() {
        Navigator.showMessage(getActivity(), getString(StringRes.you_must_agree_to_the_terms_and_rules));
    }

    @Override
    public void setShowGuarante(String guaranteSum, boolean availableQuarant, boolean checked) {
        // When the guarantee is unavailable, the price view is replaced by the "unavailable" label
        // and the switch is disabled. The buy button is enabled in both cases.
        if (availableQuarant) {
            unaviable.setVisibility(View.GONE);
            garantPrice.setSum(guaranteSum);
            garantPrice.setVisibility(View.VISIBLE);
        } else {
            garantPrice.setVisibility(View.GONE);
            unaviable.setVisibility(View.VISIBLE);
        }
        // setChecked fires the listener set in initGui whenever the state changes, so the
        // presenter receives this value back through setGuaranteCheck.
        switchGarant.setChecked(checked);
        switchGarant.setEnabled(availableQuarant);
        buyButton.setEnabled(true);
    }

    @Override
    public void setShowInsurance(String insuranceSum, boolean insuranceSetChecked) {
        // Unlike the guarantee, insurance has no unavailable branch here; that case is handled by
        // unAdvisableInsurances.
        switchInsurance.setEnabled(true);
        insurancePrice.setVisibility(View.VISIBLE);
        insurancePrice.setSum(insuranceSum);
        switchInsurance.setChecked(insuranceSetChecked);
    }

    @Override
    public void unAdvisableInsurances() {
        // Unchecking the switch also reports false to the presenter through the switch listener,
        // and the insurance header is replaced with the unavailable text.
        switchInsurance.setEnabled(false);
        switchInsurance.setChecked(false);
        textHaderInsurance.setText(getString(StringRes.air_unaviable));
    }

    @Override
    public void onDestroy() {
        // The bar is indefinite, so it is dismissed here; otherwise it would stay on screen after
        // the fragment is gone.
        if (snBar != null)
            snBar.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on each return from the passenger-data screen, passing
        // whatever getOnFragmentResult stored, or nulls if nothing has come back yet.
        passengerOrderPresenter.updateView(passengerOrderDataModel, email, customerFio);
    }

    @Override
    public void onDetach() {
        // The presenter is notified before the base class detaches.
        passengerOrderPresenter.fragmentDetach();
        super.onDetach();
    }

    @Override
    public void preparePassengerAgeField(int adult, int child, int infant) {
        // Old rows and their presenters are cleared first, so calling this again does not stack
        // duplicate rows.
        containerPassenger.removeAllViews();
        passengerOrderPresenter.clearAllEditTextPresenter();
        // Rows are added in a fixed order: all adults, then children, then infants. For example,
        // 2, 1, 0 gives "adult 1", "adult 2", "child 1".
        addFioField(adult, "ADT");
        addFioField(child, "CHD");
        addFioField(infant, "INF");

        // The email stays disabled while the rows are rebuilt; setEnableDataField or
        // enableAllFields turns it back on.
        emailField.getViewState().setDisabled(true);
        emailField.applyViewState();
    }

    /**
     * Each pass inflates one row and registers its name presenter and its passenger model with the
     * presenter. The index in the label starts at 1, so count 2 of "CHD" gives child labels 1 and
     * 2, and any unknown type code is labelled as an adult.
     */
    private void addFioField(int count, String type) {
        int i = 0;
        while (i < count) {
            View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.edit_passenger_name, containerPassenger, false);
            EditTextWithStringValueComponentPresenter p = initEditTextComponent(i, view, type);
            passengerOrderPresenter.addFioEditTextPresenter(p);

            String label = "";
            switch (type) {
                case "ADT":
                    label = String.format(getString(StringRes.air_adult_number), i + 1);
                    break;
                case "CHD":
                    label = String.format(getString(StringRes.air_child_number), i + 1);
                    break;
                case "INF":
                    label = String.format(getString(StringRes.air_infant_number), i + 1);
                    break;
                default:
                    label = String.format(getString(StringRes.air_adult_number), i + 1);
                    break;
            }

            // id: the type code read as a base-36 number plus the passenger index
            final OrderDataModel.PassengerOrderDataModel model = new OrderDataModel.PassengerOrderDataModel(Integer.parseInt(type, 36) + i, type, label);
            passengerOrderPresenter.addPassengerModel(model);
            // The tap area starts disabled, and setEnableDataField enables it. Its tag holds the
            // model id, which setPassengerFIO later matches and which onClickEditText receives on
            // a tap.
            view.findViewById(ViewIds.touchLayout).setEnabled(false);
            view.findViewById(ViewIds.touchLayout).setTag(model.getId());
            view.findViewById(ViewIds.touchLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    passengerOrderPresenter.onClickEditText(tag);
                }
            });
            containerPassenger.addView(view);
            i++;
        }
    }

    private EditTextWithStringValueComponentPresenter initEditTextComponent(int count, View view, String type) {
        // The name field itself is disabled, so names are entered only through the passenger-data
        // screen opened by tapping the row.
        final EditTextWithStringValueComponentView editText = view.findViewById(ViewIds.passengerName);

        EditTextComponentViewState state = editText.getViewState();

        String lable = "";
        switch (type) {
            case "ADT":
                lable = String.format(getString(StringRes.air_adult_number), count + 1);
                break;
            case "CHD":
                lable = String.format(getString(StringRes.air_child_number), count + 1);
                break;
            case "INF":
                lable = String.format(getString(StringRes.air_infant_number), count + 1);
                break;
            default:
                lable = String.format(getString(StringRes.air_adult_number), count + 1);
                break;

        }
        state.setLabel(lable);
        state.setDisabled(true);

        // The view state is applied before the minimum length of 4 is set, and the same state
        // object is handed to the presenter.
        editText.applyViewState();

        state.setMinLength(4);
        final EditTextWithStringValueComponentPresenter p = new EditTextWithStringValueComponentPresenter(editText, state);

        editText.setComponentPresenter(p);
        return p;
    }

    /**
     * Sets the field up for email input with the given minimum length and an error text that
     * quotes that length. The keyboard's action key only hides the soft keyboard.
     */
    private EditTextComponentPresenterGeneric intiEmailEditTextComponentPresenter(EditTextWithStringValueComponentView editText, int lenght) {
        EditTextComponentViewState<String> state = editText.getViewState();
        state.setInput(Input.email);
        state.setMinLength(lenght);
        final EditTextComponentPresenterGeneric p = new EditTextWithStringValueComponentPresenter(editText, state);
        p.setImeActionClick(() -> {
            Tools.hideSoftKeyboard(getActivity());
            return null;
        });

        editText.getViewState().setErrorMsg(String.format(getString(StringRes.air_tickets_min_symbols), lenght));
        editText.setComponentPresenter(p);
        return p;
    }

    @Override
    public void buyTickets() {
        // Called back by the presenter after validate succeeds, and sends the email as currently
        // typed.
        passengerOrderPresenter.buyTickets(emailField.getPresenter().getValue());
    }

    @Override
    public void setEmailData(String emale) {
        EditTextComponentViewState<String> state = (EditTextComponentViewState) emailField.getViewState();
        if (emale == null || emale.isEmpty()) {
            UserDataRepository repository = RepositoryProvider.getUserDataRepository();
            UserDataRepositoryModel model = null;
            if (repository != null) {
                model = repository.getUserData();
            }
            if (model != null) {
                emale = model.getEmail();
            }
            // Returns without touching the field when no email is found. If the repository or its
            // data is null, the field keeps its current value.
            if ((emale == null || emale.isEmpty())){
                if (model != null) {
                    model.getEmailFromAccount(permissionController, emale1 -> {
                        state.setValue(emale1.toLowerCase());
                        emailField.applyViewState();
                    });
                }
                return;
            }
        }
        state.setValue(emale.toLowerCase());
        emailField.applyViewState();
    }

    @Override
    public void setPassengerFIO(OrderDataModel.PassengerOrderDataModel passengerOrderDataModel) {

        // Nothing changes unless both names are present. The row text is "lastname firstname", so
        // "Ivanenko" and "Petro" give "Ivanenko Petro".
        if (passengerOrderDataModel.getLastname() == null || passengerOrderDataModel.getFirstname() == null) {
            return;
        }
        String fio = passengerOrderDataModel.getLastname() + " " + passengerOrderDataModel.getFirstname();
        // The row is found by comparing the tag stored in addFioField with the model id; only the
        // first match is updated.
        for (int i = 0; i < containerPassenger.getChildCount(); i++) {
            View view = containerPassenger.getChildAt(i);

            int id = (int) view.findViewById(ViewIds.touchLayout).getTag();
            if (id == passengerOrderDataModel.getId()) {
                EditTextWithStringValueComponentView res = view.findViewById(ViewIds.passengerName);
                ((EditTextComponentContract.Presenter) res.getPresenter()).setValue(fio);
                break;
            }
        }
    }

    @Override
    public void setVisibilityProgress(boolean visibilityProgress) {
        progressDownLoad.setVisibility(visibilityProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * Enables the email field and every row's tap area, so the user can open the passenger-data
     * screen for each row.
     */
    @Override
    public void setEnableDataField() {
        EditTextComponentViewState<String> state = emailField.getViewState();
        state.setDisabled(false);
        emailField.applyViewState();

        for (int i = 0; i < containerPassenger.getChildCount(); i++) {
            containerPassenger.getChildAt(i).findViewById(ViewIds.touchLayout).setEnabled(true);
        }
    }

    @Override
    public void showConfirmePaymentFragment(TripsModel.VariantsBean trip, TripsModel.FiltersBean filter, String segment, ArrayList<OrderDataModel.PassengerOrderDataModel> passengerData, String email, String orderID, String repeatKey, String lastDepartureDate, String filters) {
        // Keeps the confirmed email so onResume and the repeat action reuse it if the user returns
        // to this screen.
        this.email = email;
        ConfirmationAirFragment.show(getActivity(), trip, filter, segment, passengerData, email, orderID, repeatKey, lastDepartureDate, filters);
    }
}
