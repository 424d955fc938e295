/*
 * Builds one passenger's input row for a bus ticket purchase, as a LinearLayout that shows only
 * the fields the trip's requirements ask for. The constructor stores the shared data, inflates the
 * layout and sets up every field once. Text watchers, spinner listeners and the date listener then
 * copy input into whichever BusTicketsPassenger is currently bound. bindPassenger points the row
 * at another passenger, restores that passenger's values into the widgets and wires keyboard
 * actions to the neighbouring row. isValid runs the field checks. The passengers list and the row
 * list are shared with the other rows, so seat clashes are checked across all passengers and focus
 * can move from one row to the next.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.elements.date.DateComponentPresenterImpl;
import dynamic.components.elements.date.DateComponentViewImpl;
import dynamic.components.elements.date.DateComponentViewState;
import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassenger;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassengerDetailInfo;
import ua.renlalix.channels.utils.SimpleTextWatcher;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class BusTicketsPassengerAdapterView extends LinearLayout {
    private Spinner citizenshipSpinner;
    private EditTextWithStringValueComponentView nameView;
    private EditTextWithStringValueComponentView surnameView;
    private EditTextWithStringValueComponentView patronymicView;
    private DateComponentViewImpl birthdayView;
    private EditTextWithStringValueComponentView documentNumberView;
    private Spinner genderSpinner;
    private Spinner docTypeSpinner;
    private Spinner seatSpinner;
    private AppCompatTextView passengerNumberText;
    private View deletePassengerView;
    /**
     * Starts as an empty passenger so that listeners firing before bindPassenger still have an
     * object to write to. Every listener reads this field when it fires, so after bindPassenger
     * replaces it, input goes to the new passenger.
     */
    private BusTicketsPassenger passenger = new BusTicketsPassenger();
    private BusTicketsPassengerDetailInfo detailInfo;
    /**
     * Zero-based position of this row. It is used for the shown row number, for scrolling, for the
     * delete-button rule and for the lookups in passengerRows.
     */
    private int passengerIndex;
    /**
     * True only when seats are numbered. validateAll checks the seat only when this is set.
     */
    private boolean seatNumbered;
    private ArrayAdapter<String> seatAdapter;
    private List<String> seatLabels;
    /**
     * Shared with the other rows. isSeatTaken scans this list, so a seat stored by any passenger
     * blocks the same seat here.
     */
    private ArrayList<BusTicketsPassenger> passengers;
    private RecyclerView recyclerView;
    private Activity activity;

    public BusTicketsPassengerAdapterView(Activity activity, Context context, BusTicketsPassengerDetailInfo detailInfo, List<String> seatsLabels, ArrayList<BusTicketsPassenger> passengers, RecyclerView recyclerView, ArrayList<PassengerRowContainer.PassengerRow> passengerRows) {
        super(context);
        this.detailInfo = detailInfo;
        this.seatLabels = seatsLabels;
        this.passengers = passengers;
        this.recyclerView = recyclerView;
        this.activity = activity;
        // This replaces the empty list created by the field initializer, which runs before the
        // constructor body. initViews is called last so that detailInfo, the seat labels and the
        // shared lists are all set before the fields are configured.
        this.passengerRows = passengerRows;
        initViews();
    }

    /**
     * Stores the seat at the chosen spinner position in the passenger, or clears it. The
     * placeholder label clears the seat. A seat already held by any passenger in the shared list
     * is refused: the seat is cleared, the spinner goes back to position 0 and a toast is shown.
     */
    private void onSeatSelected(int pos) {

        if (seatLabels.get(pos).equals(Navigator.getString(StringRes.bus_tickets_select_seat))) {
            passenger.setSeat(null);
        } else {

            // The taken check uses the spinner's current item, while the stored value comes from
            // seatLabels at pos. Both refer to the same entry because the seat adapter is built on
            // seatLabels.
            if (!isSeatTaken(seatSpinner.getSelectedItem().toString())) {
                passenger.setSeat(seatLabels.get(pos));
            } else {
                passenger.setSeat(null);
                seatSpinner.setSelection(0, true);
                Toast.makeText(getContext(), Navigator.getString(StringRes.bus_tickets_already_selected_seat), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Selects a position without running the spinner's selection listener, so a restored seat is
     * not checked again as a new choice. The listener is removed and the selection is posted. The
     * listener is then put back in a second post, which runs after the selection callback that
     * setSelection queues. If the spinner had no listener, nothing is selected at all.
     */
    private void selectSpinnerPosition(Spinner spinner, int pos) {
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        spinner.setOnItemSelectedListener(null);

        spinner.post(() -> {
            if (listener == null) return;

            spinner.setSelection(pos);

            spinner.post(() -> {
                spinner.setOnItemSelectedListener(listener);
            });

        });
    }

    /**
     * Returns true when any passenger in the shared list, including the one bound to this row,
     * already stores this exact label. Passengers with no seat are skipped.
     */
    private boolean isSeatTaken(String seatLabel) {
        for (int i = 0; i < passengers.size(); i++) {
            if (passengers.get(i).getSeat() != null) {
                if (passengers.get(i).getSeat().equals(seatLabel)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Accepts two or more characters drawn from Latin letters, hyphen, space, apostrophes and the
     * escaped letter ranges listed in the pattern. Any other character shows the generic
     * incorrect-value error.
     */
    private boolean validateName(String string, EditTextWithStringValueComponentView view) {
        return validateWithPattern(string, view, "[A-Za-z- \u0410-\u0429\u042b\u042a\u042c\u042d\u042e\u042f\u0490\u0404\u0406\u0407\u0430-\u0449\u044c\u044b\u044a\u044e\u044f\u0491\u044d\u0454\u0456\u0457\u2019']{2,}$", StringRes.incorrect_field_value);
    }

    /**
     * Runs the length check before the pattern, so that short input gets the specific
     * minimum-symbols message. For example, null or "J" shows that message with 2. "Jo" passes the
     * Latin pattern and returns the field to its normal state. "Jo3" fails the pattern and shows
     * the error passed in. The pattern is compiled on every call, and matches() requires the whole
     * string to fit.
     */
    private boolean validateWithPattern(String string, EditTextWithStringValueComponentView view, String pattern, int error) {
        if (string == null || string.length() < 2) {
            view.showError(String.format(Navigator.getString(StringRes.bus_tickets_min_symbols), 2));
            return false;
        } else {
            Pattern patternNameFilter = Pattern.compile(pattern);
            boolean flag = patternNameFilter.matcher(string).matches();
            if (flag) {
                view.onNormalState();
            } else {
                view.showError(Navigator.getString(error));
            }
            return flag;
        }
    }

    // The last row's final visible field hides the keyboard; the previous row's document field moves focus to this row
    private void setupImeActions(int passengersSize) {
        // Only the last row gets a keyboard-hiding action. It goes on the first field that is not
        // gone, checked in this order: document number, then patronymic, then name. Returning true
        // consumes the action, so no default focus move follows.
        if (passengerIndex == passengersSize - 1) {
            EditTextComponentViewState passengerDocumentViewState = (EditTextComponentViewState) documentNumberView.getViewState();
            EditTextComponentViewState patronymicViewState = (EditTextComponentViewState) patronymicView.getViewState();
            EditTextComponentViewState passengerNameViewState = (EditTextComponentViewState) nameView.getViewState();
            if (passengerDocumentViewState.getVisibility() != VisibilityMode.gone) {
                documentNumberView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                        Navigator.hideKeyboard((FragmentActivity) activity);
                    }
                    return true;
                });
            } else if (patronymicViewState.getVisibility() != VisibilityMode.gone) {
                patronymicView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                        Navigator.hideKeyboard((FragmentActivity) activity);
                    }
                    return true;
                });
            } else if (passengerNameViewState.getVisibility() != VisibilityMode.gone) {
                nameView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                        Navigator.hideKeyboard((FragmentActivity) activity);
                    }
                    return true;
                });
            }
        }

        // Rows after the first take over the previous row's document-field action. This requires
        // passengerRows to hold an entry at index passengerIndex - 1, and it replaces any listener
        // that row had set for itself.
        if (passengerIndex > 0) {
            PassengerRowContainer.PassengerRow passengerRow = passengerRows.get(passengerIndex - 1);
            if (passengerRow != null) {
                BusTicketsPassengerAdapterView busTicketsPassengerAdapterView = passengerRow.getView();
                busTicketsPassengerAdapterView.documentNumberView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                    // passengerIndex is read when the key is pressed, so the list must then
                    // contain an index for this row. A non-null row is scrolled into view and its
                    // surname field gets focus; a null entry hides the keyboard instead.
                    PassengerRowContainer.PassengerRow passengerRowNext = passengerRows.get(passengerIndex);
                    if (passengerRowNext != null) {
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, passengerIndex);
                        passengerRowNext.getView().surnameView.requestFocus();
                    } else {
                        Navigator.hideKeyboard((FragmentActivity) activity);
                    }
                    return true;
                });
            }
        }

    }

    /**
     * Shared row registry that setupImeActions reads. Entries may be null, and each use checks for
     * that.
     */
    private ArrayList<PassengerRowContainer.PassengerRow> passengerRows = new ArrayList<>();

    private boolean validateLatinName(String string, EditTextWithStringValueComponentView view) {
        // Stricter variant used when the trip requires Latin names: only ASCII letters, space and
        // hyphen, at least two characters. A failure shows the Latin-only hint as the error.
        return validateWithPattern(string, view, "^[a-zA-Z -]{2,}$", StringRes.bus_tickets_only_latin_name_top_hint);
    }

    private void initViews() {
        // The layout is inflated into this view itself. Every later findViewById call in this
        // class depends on the ids that this layout provides.
        LayoutInflater.from(getContext()).inflate(LayoutRes.bus_tickets_passenger_layout_row, this);
        setupViews();
    }

    private EditTextWithStringValueComponentPresenter namePresenter;
    private EditTextWithStringValueComponentPresenter surnamePresenter;
    private EditTextWithStringValueComponentPresenter patronymicPresenter;
    private EditTextWithStringValueComponentPresenter documentPresenter;
    private DateComponentPresenterImpl birthdayPresenter;

    /**
     * When a birthday is required, the field gets a presenter whose maximum date is today, so
     * future dates cannot be picked. Each picked date is copied into the passenger through the
     * presenter's value. Otherwise the field is marked gone. applyViewState runs in both cases so
     * that the label or visibility actually takes effect.
     */
    private void initBirthday() {
        birthdayView = findViewById(ViewIds.etDate);
        DateComponentViewState birthdayViewState = birthdayView.getViewState();
        if (detailInfo.getRequirements().getPassengerBirthday()) {
            DateComponentViewState dateViewState = birthdayView.getViewState();
            birthdayPresenter = new DateComponentPresenterImpl(birthdayView, dateViewState);
            birthdayPresenter.setMaxDate(new Date());
            birthdayView.initComponentPresenter(birthdayPresenter);
            birthdayViewState.setLabel(getContext().getString(StringRes.bus_tickets_date_of_birth));
            birthdayPresenter.setOnDateSetListener(dateInMills -> passenger.setPassengerBirthday(birthdayPresenter.getValue()));
        } else {
            birthdayViewState.setVisibility(VisibilityMode.gone);
        }
        birthdayView.applyViewState();
    }

    private void initCitizenship() {
        citizenshipSpinner = findViewById(ViewIds.spCitizenship);
        final TextView topHint = findViewById(ViewIds.tvCitizenshipTopHint);

        // A null or empty country list hides the spinner and its hint. The spinner positions
        // follow the order of the country list, so the listener can turn a position back into a
        // country code.
        if (detailInfo.getCountryList() != null && !detailInfo.getCountryList().isEmpty()) {
            List<String> countries = new ArrayList<>();
            for (BusTicketsPassengerDetailInfo.Country country : detailInfo.getCountryList()) {
                countries.add(country.getName());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, countries);
            dataAdapter.setDropDownViewResource(LayoutRes.simple_dropdown_item_line);
            citizenshipSpinner.setAdapter(dataAdapter);
            citizenshipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The code is stored as a String, and bindPassenger compares the stored value
                    // against getCode in the same way when restoring the selection.
                    passenger.setCitizenship(String.valueOf(detailInfo.getCountryList().get(position).getCode()));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            citizenshipSpinner.setVisibility(GONE);
            topHint.setVisibility(GONE);
        }
    }

    private void initDocType() {
        docTypeSpinner = findViewById(ViewIds.spDocType);
        final TextView topHint = findViewById(ViewIds.tvDocTypeTopHint);

        // The document type spinner shows only when a document is required and a type list exists.
        // The stored value is the type id turned into a String, which bindPassenger matches the
        // same way.
        if (!detailInfo.getRequirements().getPassengerDocument() || detailInfo.getDocumentTypeList() == null) {
            docTypeSpinner.setVisibility(GONE);
            topHint.setVisibility(GONE);
        } else {
            List<String> docTypes = new ArrayList<>();
            for (BusTicketsPassengerDetailInfo.DocumentType documentType : detailInfo.getDocumentTypeList()) {
                docTypes.add(documentType.getName());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, docTypes);
            dataAdapter.setDropDownViewResource(LayoutRes.simple_dropdown_item_line);
            docTypeSpinner.setAdapter(dataAdapter);
            docTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    passenger.setDocumentType(String.valueOf(detailInfo.getDocumentTypeList().get(position).getId()));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    private void initDocumentNumber() {
        documentNumberView = findViewById(ViewIds.etDocumentNumber);
        EditTextComponentViewState<String> docViewState = (EditTextComponentViewState<String>) documentNumberView.getViewState();
        if (detailInfo.getRequirements().getPassengerDocument()) {
            // A minimum length of 1 is set before the presenter is created, which makes an empty
            // document number fail validation. Each text change copies the whole current text into
            // the passenger without validating it.
            EditTextComponentViewState<String> editTextViewState = (EditTextComponentViewState<String>) documentNumberView.getViewState();
            editTextViewState.setMinLength(1);
            documentPresenter = new EditTextWithStringValueComponentPresenter(documentNumberView, editTextViewState);
            documentNumberView.setComponentPresenter(documentPresenter);
            docViewState.setLabel(getContext().getString(StringRes.bus_tickets_series_num_document));
            documentNumberView.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passenger.setDocumentNumber(s.toString());
                }
            });
        } else {
            docViewState.setVisibility(VisibilityMode.gone);
        }
        documentNumberView.applyViewState();
    }

    private void initGender() {
        genderSpinner = findViewById(ViewIds.spGender);
        final TextView topHint = findViewById(ViewIds.tvGenderTopHint);
        // The gender list is read only when gender is required. When it isn't required, the
        // spinner gets no adapter, and bindPassenger relies on that when it checks the adapter
        // before defaulting a gender.
        if (detailInfo.getRequirements().isGenderNeeded()) {
            List<String> genders = new ArrayList<>();
            for (BusTicketsPassengerDetailInfo.Gender gender : detailInfo.getGenderList()) {
                genders.add(gender.getName());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, genders);
            dataAdapter.setDropDownViewResource(LayoutRes.simple_dropdown_item_line);
            genderSpinner.setAdapter(dataAdapter);
            genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    passenger.setGender(detailInfo.getGenderList().get(position).getCode());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            genderSpinner.setVisibility(GONE);
            topHint.setVisibility(GONE);
        }

    }

    /**
     * This hint is left visible only when Latin names are required, matching the pattern that the
     * name presenters then use.
     */
    private void initLatinHint() {
        TextView tvLatinHint = findViewById(ViewIds.tvLatinNameTopHint);
        if (!detailInfo.getRequirements().isFioLatinNeeded()) {
            tvLatinHint.setVisibility(GONE);
        }
    }

    private void initName() {
        nameView = findViewById(ViewIds.etName);
        EditTextComponentViewState nameComponentViewState = (EditTextComponentViewState) nameView.getViewState();
        // The validation choice is made each time validate runs, not when the presenter is built.
        // It checks the passenger's stored name, not the widget text, so the text watcher must
        // have copied the input first.
        namePresenter = new EditTextWithStringValueComponentPresenter(nameView, nameComponentViewState) {
            @Override
            public boolean validate() {
                if (detailInfo.getRequirements().isFioLatinNeeded()) {
                    return validateLatinName(passenger.getName(), nameView);
                } else {
                    return validateName(passenger.getName(), nameView);
                }
            }
        };
        nameView.setComponentPresenter(namePresenter);
        nameView.getViewState().setLabel(getContext().getString(StringRes.bus_tickets_passenger_name));
        nameView.applyViewState();
        nameView.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is copied to the passenger; only non-empty text is validated.
                passenger.setName(s.toString());
                if (!s.toString().isEmpty()) {
                    namePresenter.validate();
                }
            }
        });

        // Returning false leaves the default editor action, such as moving to the next field, in
        // place after validation, unless focus was moved to the document field. On the last row,
        // setupImeActions may later replace this listener.
        nameView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            namePresenter.validate();
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                EditTextComponentViewState passengerDocumentViewState = (EditTextComponentViewState) documentNumberView.getViewState();
                // Focus jumps straight to the document field only when the patronymic is not
                // visible and the document field is. Otherwise false lets the keyboard's default
                // action run.
                if (patronymicView.getViewState().getVisibility() != VisibilityMode.visible && passengerDocumentViewState.getVisibility() == VisibilityMode.visible) {
                    documentNumberView.getEditText().requestFocus();
                    return true;
                }
            }
            return false;
        });
    }

    private void initPatronymic() {
        patronymicView = findViewById(ViewIds.etPatronymicName);
        EditTextComponentViewState<String> patronymicViewState = (EditTextComponentViewState<String>) patronymicView.getViewState();

        if (detailInfo.getRequirements().isPatronymicNeeded()) {
            EditTextComponentViewState patronymicComponentViewState = (EditTextComponentViewState) patronymicView.getViewState();
            // Same validation scheme as the name field, applied to the stored patronymic. The
            // presenter is created only when the patronymic is required, and validateAll calls it
            // only when the field is not gone.
            patronymicPresenter = new EditTextWithStringValueComponentPresenter(patronymicView, patronymicComponentViewState) {
                @Override
                public boolean validate() {
                    if (detailInfo.getRequirements().isFioLatinNeeded()) {
                        return validateLatinName(passenger.getPatronymic(), patronymicView);
                    } else {
                        return validateName(passenger.getPatronymic(), patronymicView);
                    }
                }
            };
            patronymicView.setComponentPresenter(patronymicPresenter);
            patronymicViewState.setLabel(Navigator.getString(StringRes.bus_tickets_passenger_patronymicname));
            patronymicView.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passenger.setPatronymic(s.toString());
                    if (!s.toString().isEmpty()) {
                        patronymicPresenter.validate();
                    }
                }
            });
            // Consumes the editor action in every case. When the document field is not visible,
            // pressing done or next here moves focus nowhere.
            patronymicView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (documentNumberView.getViewState().getVisibility() == VisibilityMode.visible) {
                        documentNumberView.getEditText().requestFocus();
                    }
                }
                return true;
            });
        } else {
            patronymicViewState.setVisibility(VisibilityMode.gone);
        }
        patronymicView.applyViewState();

    }

    private void initSurname() {
        surnameView = findViewById(ViewIds.etSurname);
        EditTextComponentViewState surnameComponentViewState = (EditTextComponentViewState) surnameView.getViewState();
        surnamePresenter = new EditTextWithStringValueComponentPresenter(surnameView, surnameComponentViewState) {
            @Override
            public boolean validate() {
                if (detailInfo.getRequirements().isFioLatinNeeded()) {
                    return validateLatinName(passenger.getSurname(), surnameView);
                } else {
                    return validateName(passenger.getSurname(), surnameView);
                }
            }
        };
        surnameView.setComponentPresenter(surnamePresenter);
        surnameView.getViewState().setLabel(getContext().getString(StringRes.bus_tickets_passenger_surname));
        surnameView.applyViewState();
        surnameView.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passenger.setSurname(s.toString());
                if (!s.toString().isEmpty()) {
                    surnamePresenter.validate();
                }
            }
        });
        // Validates the surname on any editor action. Returning false keeps the keyboard's default
        // behaviour, such as moving to the next field.
        surnameView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            surnamePresenter.validate();
            return false;
        });
    }

    private void setupViews() {
        deletePassengerView = findViewById(ViewIds.ivDeletePassenger);
        passengerNumberText = findViewById(ViewIds.tvPasNumber);

        // initName has to run before initPatronymic and initDocumentNumber only for the widget
        // lookups. Its editor listener reads patronymicView and documentNumberView when it fires,
        // so both are set by then. resetErrorStates runs last because it needs every text and date
        // view to be found already.
        initName();
        initSurname();
        initPatronymic();
        initBirthday();
        initDocumentNumber();
        initSeat();
        initGender();
        initDocType();
        initCitizenship();
        initLatinHint();
        resetErrorStates();
    }

    /**
     * Clears error display on all five text and date fields, including hidden ones. bindPassenger
     * calls it so that a reused row shows no errors left over from the previous passenger.
     */
    private void resetErrorStates() {
        nameView.onNormalState();
        surnameView.onNormalState();
        patronymicView.onNormalState();
        documentNumberView.onNormalState();
        birthdayView.onNormalState();
    }

    private boolean validateSeat() {
        boolean seatIsValid = true;
        // Position 0 counts as "no seat", as do a null seat and the placeholder label. On failure
        // the user sees a toast and the list scrolls to this row so the missing seat is visible.
        if (seatSpinner.getVisibility() != GONE) {
            if (seatSpinner.getSelectedItemPosition() == 0
                    || passenger.getSeat() == null
                    || passenger.getSeat().equals(Navigator.getString(StringRes.bus_tickets_select_seat))) {
                seatIsValid = false;
                Toast.makeText(getContext(), Navigator.getString(StringRes.bus_tickets_select_seat), Toast.LENGTH_SHORT).show();
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, passengerIndex);
            }
        }

        return seatIsValid;
    }

    private boolean validateNames() {
        // The && stops early, so a bad surname leaves the name unchecked and showing no error
        // until the surname passes.
        return surnamePresenter.validate() && namePresenter.validate();
    }

    private boolean validateAll() {
        // Each visible field is validated separately, with no early stop, so that every field
        // shows its own error in one pass. Fields marked gone count as valid.
        boolean patronymicIsValid = true, documentIsValid = true, birthdayIsValid = true,
                seatIsValid = true;

        if (patronymicView.getViewState().getVisibility() != VisibilityMode.gone) {
            patronymicIsValid = patronymicPresenter.validate();
        }

        if (documentNumberView.getViewState().getVisibility() != VisibilityMode.gone) {
            documentIsValid = documentPresenter.validate();
        }

        if (birthdayView.getViewState().getVisibility() != VisibilityMode.gone) {
            birthdayIsValid = birthdayPresenter.validate();
        }

        if (seatNumbered) {
            seatIsValid = validateSeat();
        }

        return patronymicIsValid && documentIsValid && birthdayIsValid && seatIsValid;
    }

    /**
     * The adapter is created only once, so calling this again does not rebuild the seat list. The
     * adapter is built directly on seatLabels. The selection listener is attached only if the
     * spinner has none, because selectSpinnerPosition removes and restores that listener.
     */
    public void initSeat() {
        seatSpinner = findViewById(ViewIds.spPlace);
        final TextView topHint = findViewById(ViewIds.tvPlaceTopHint);
        final TextView maybeTopHint = findViewById(ViewIds.tvPlaceMaybeTopHint);
        // Unnumbered seats hide the spinner and both of its hints, and seatNumbered stays false,
        // so validateAll then skips the seat check.
        if (!detailInfo.getSeatsWithoutNumbers()) {
            seatNumbered = true;
            if (seatAdapter == null) {
                seatAdapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_spinner_item, seatLabels);
                seatAdapter.setDropDownViewResource(LayoutRes.simple_dropdown_item_line);
                seatSpinner.setAdapter(seatAdapter);
                if (seatSpinner.getOnItemSelectedListener() == null) {
                    seatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            onSeatSelected(position);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        } else {
            seatSpinner.setVisibility(GONE);
            topHint.setVisibility(GONE);
            maybeTopHint.setVisibility(GONE);
        }
    }

    public void bindPassenger(BusTicketsPassenger passenger, int passengerIndex, BusTicketsPassengerDetailInfo detailInfo, int passengersSize) {
        // The passenger is assigned first, so that any listener fired by the calls below writes
        // into the newly bound passenger and not the previous one.
        this.passenger = passenger;
        this.passengerIndex = passengerIndex;
        resetErrorStates();

        // The shown row number is one-based; for example, passengerIndex 2 shows as number 3.
        passengerNumberText.setText(String.format(getContext().getString(StringRes.bus_tickets_pas_number_pos), passengerIndex + 1));
        nameView.setValue(passenger.getName());
        surnameView.setValue(passenger.getSurname());
        patronymicView.setValue(passenger.getPatronymic());

        if (passenger.getGender() != null) {
            // The loop does not stop at a match, so if several entries share the code, the last
            // one stays selected.
            for (int i = 0; i < detailInfo.getGenderList().size(); i++) {
                if ((detailInfo.getGenderList().get(i).getCode()).equals(passenger.getGender())) {
                    genderSpinner.setSelection(i);
                }
            }
        } else {
            // With no stored gender, the row shows the first entry and, when gender is in use,
            // also stores that entry's code. This way a passenger never stays without a gender
            // while the spinner shows one.
            genderSpinner.setSelection(0, true);
            if (genderSpinner.getAdapter() != null && !genderSpinner.getAdapter().isEmpty()) {
                passenger.setGender(detailInfo.getGenderList().get(0).getCode());
            }
        }

        // A seat is restored only when it is still in the free seat list; a seat not found there
        // leaves the spinner as it was. A NullPointerException in this block is logged and binding
        // carries on.
        try {
            if (passenger.getSeat() != null) {
                for (int i = 0; i < detailInfo.getFreeSeatList().size(); i++) {
                    if ((detailInfo.getFreeSeatList().get(i).getNumber()).equals(passenger.getSeat())) {
                        // The spinner position is found in the adapter built on seatLabels, not in
                        // the free seat list, because the spinner's entries come from seatLabels.
                        selectSpinnerPosition(seatSpinner, seatAdapter.getPosition(passenger.getSeat()));
                    }
                }
            } else {
                selectSpinnerPosition(seatSpinner, 0);
            }
        } catch (NullPointerException e) {
            DebugLog.logException(e);
        }

        if (passenger.getDocumentType() != null) {
            for (int i = 0; i < detailInfo.getDocumentTypeList().size(); i++) {
                if ((String.valueOf(detailInfo.getDocumentTypeList().get(i).getId())).equals(passenger.getDocumentType())) {
                    docTypeSpinner.setSelection(i);
                }
            }
        } else {
            // With no stored document type, the first type is shown but not stored. The stored
            // type stays null until the spinner's listener fires.
            docTypeSpinner.setSelection(0, true);
        }

        if (passenger.getCitizenship() != null) {
            for (int i = 0; i < detailInfo.getCountryList().size(); i++) {
                if ((detailInfo.getCountryList().get(i).getCode()).equals(passenger.getCitizenship())) {
                    citizenshipSpinner.setSelection(i);
                }
            }
        } else {
            // As with document type, a null citizenship only selects the first country visually;
            // the passenger value is set when the listener fires.
            citizenshipSpinner.setSelection(0, true);
        }

        birthdayView.setValue(passenger.getPassengerBirthday());
        documentNumberView.setValue(passenger.getDocumentNumber());
        // The delete button appears only for rows at or past the minimum ticket count. For
        // example, with a minimum of 1, row index 0 shows it as INVISIBLE, which keeps its space,
        // and index 1 shows it. This keeps the number of passengers from dropping below the
        // minimum.
        deletePassengerView.setVisibility(detailInfo.getRequirements().getMinTicketCount() <= passengerIndex && passengerIndex < passengersSize ? VISIBLE : INVISIBLE);

        // Runs last so that the keyboard actions are based on the visibility states set up for
        // this row.
        setupImeActions(passengersSize);
    }

    public boolean isValid() {
        // Names are checked first, and the && means the remaining fields, including the seat, are
        // validated and show errors only after both names pass.
        return validateNames() && validateAll();
    }

    /**
     * Gives the delete icon to the code that owns this row, so it can attach its own click
     * handling; this class sets no click listener on it.
     */
    public View getIvDeletePassenger() {
        return deletePassengerView;
    }
}
