/*
 * Edits the adult, child and infant counts and the ticket class, starting from a model passed in
 * serialized form through the fragment arguments. onCreate takes the model out and binds a new
 * presenter, which hands itself back through presenter(). onViewCreated finds the widgets, wires
 * every button to the presenter and builds the two-choice radio group. onResume makes the
 * presenter load the model and push the state back through update(). The presenter keeps the
 * working counts and writes them into the model only on save, and a back press returns the model
 * to the previous fragment as a fragment result.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import dynamic.components.elements.radioGroup.RadioGroupComponentViewImpl;

import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAirTicketsFragment;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.utils.ui.SnackbarUtils;

public class PassengersAndClassFragment extends BaseAirTicketsFragment implements PassengersAndClassProtocol.View {

    /**
     * The instance taken from the arguments and shared with the presenter; it is returned as
     * result0 on back press, where TripTypesFragment casts it to this same class.
     */
    private PassengersAndClassModelImpl model;
    PassengersAndClassProtocol.Presenter presenter;

    private TextView adult;
    private TextView children;
    private TextView infant;
    private RadioGroupComponentViewImpl ticketClass;
    private ImageButton addAdult;
    private ImageButton removeAdult;
    private ImageButton addChildren;
    private ImageButton removeChildren;
    private ImageButton addInfant;
    private ImageButton removeInfant;
    private Button save;

    /**
     * Bundle key shared by show() and onCreate; both sides must use it for the model to be found.
     */
    private static final String KEY_MODEL = "model";

    private void initUI(View view) {
        adult = (TextView) view.findViewById(ViewIds.adult);
        children = (TextView) view.findViewById(ViewIds.children);
        infant = (TextView) view.findViewById(ViewIds.infant);
        ticketClass = (RadioGroupComponentViewImpl) view.findViewById(ViewIds.ticketClass);
        addAdult = (ImageButton) view.findViewById(ViewIds.addAdult);
        removeAdult = (ImageButton) view.findViewById(ViewIds.removeAdult);
        addChildren = (ImageButton) view.findViewById(ViewIds.addChildren);
        removeChildren = (ImageButton) view.findViewById(ViewIds.removeChildren);
        addInfant = (ImageButton) view.findViewById(ViewIds.addInfant);
        removeInfant = (ImageButton) view.findViewById(ViewIds.removeInfant);
        save = (Button) view.findViewById(ViewIds.save);
    }

    /**
     * Puts the model into a Bundle as Serializable and opens this fragment through Navigator.
     * onCreate casts it back to PassengersAndClassModelImpl, so passing any other Model
     * implementation throws ClassCastException there.
     */
    public static void show(final Activity activity, PassengersAndClassProtocol.Model model) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MODEL, model);
        Navigator.open(activity, PassengersAndClassFragment.class, bundle, true);
    }

    @Override
    protected boolean customOnBackPressed() {
        // Lets the presenter read the current radio selection before leaving, then hands the model
        // back as the first result. Counts changed without save() are not in the model at this
        // point, because the presenter holds them in its own fields.
        presenter.onPause();
        setOnFragmentResult(model, null, null);
        return super.customOnBackPressed();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.pasengers_and_class, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run first, because afterViews attaches listeners to the fields it fills and
        // would throw NullPointerException on null buttons.
        initUI(view);
        afterViews();
    }

    @Override
    public void presenter(PassengersAndClassProtocol.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the view exists. bind() stores this fragment and calls
        // presenter(), so the field is set before onViewCreated or onResume use it.
        model = (PassengersAndClassModelImpl) getArguments().getSerializable(KEY_MODEL);
        new PassengersAndClassPresenterImpl(model).bind(this);
    }

    @Override
    public void showNoAdultError() {
        showError(StringRes.air_ticket_pass_info_no_adult_error);
    }

    private void showError(int resId) {
        // getView() must be non-null, so errors can only be shown while the fragment's view
        // exists.
        final Snackbar snackbar = Snackbar.make(getView(), resId, Snackbar.LENGTH_SHORT);
        SnackbarUtils.applyStyle(snackbar, getActivity(), null, null);
        snackbar.show();
    }

    @Override
    public void showAddPassengerGeneralError() {
        showError(StringRes.air_ticket_pass_info_wrong_count);
    }

    @Override
    public void showRemoveAdultError() {
        showError(StringRes.air_ticket_pass_info_adult_infant_error);
    }

    @Override
    public void showAddInfantError() {
        showError(StringRes.air_ticket_pass_info_adult_infant_error);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    void addAdult() {
        presenter.addAdult();
    }

    void removeAdult() {
        presenter.removeAdult();
    }

    void addChildren() {
        presenter.addChildren();
    }

    void removeChildren() {
        presenter.removeChildren();
    }

    void addInfant() {
        presenter.addInfant();
    }

    void removeInfant() {
        presenter.removeInfant();
    }

    void save() {
        presenter.save();
    }

    void afterViews() {

        addAdult.setOnClickListener(view -> {
            presenter.addAdult();

        });
        removeAdult.setOnClickListener(view -> {
            presenter.removeAdult();

        });
        addChildren.setOnClickListener(view -> {
            presenter.addChildren();

        });
        removeChildren.setOnClickListener(view -> {
            presenter.removeChildren();

        });
        addInfant.setOnClickListener(view -> {
            presenter.addInfant();
        });
        removeInfant.setOnClickListener(view -> {
            presenter.removeInfant();
        });

        save.setOnClickListener(view -> {
            presenter.save();
        });

        // The button ids are the enum constant names E and B, which update() and the presenter's
        // valueOf depend on. The buttons must be added before the presenter wraps the component.
        ticketClass.setOrientation(LinearLayout.HORIZONTAL);
        ticketClass.addRadioButton(PassengersAndClassProtocol.Model.TICKET_CLASS.E.name(), getActivity().getString(StringRes.air_tickets_ticket_econom));
        ticketClass.addRadioButton(PassengersAndClassProtocol.Model.TICKET_CLASS.B.name(), getActivity().getString(StringRes.air_tickets_ticket_business));
        presenter.initRadioGroupComponent(ticketClass);
    }

    @Override
    public void close() {
        // Pops the back stack; the presenter calls this after save() has written the counts into
        // the model.
        Navigator.back();
    }

    @Override
    public void update(int adult, int children, int infant, PassengersAndClassProtocol.Model.TICKET_CLASS ticketClass) {
        this.adult.setText(String.valueOf(adult));
        this.children.setText(String.valueOf(children));
        this.infant.setText(String.valueOf(infant));
        this.ticketClass.onChangeSelectedButtonByButtonId(ticketClass.name());
    }
}
