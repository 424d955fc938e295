package ua.renlalix.ap24.beta.modules.tickets.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.transport.OnGenericOperationResult;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.modules.tickets.base.model.TicketOrder;
import ua.renlalix.ap24.beta.modules.tickets.common.model.City;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.TrainTicketCitiesRP;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * The search form of the ticket screens: where from and where to (stations found as typed, kept in
 * travelMap by id), the day of departure, the search, and the archive of bought tickets.
 */
public abstract class BaseTicketsFragment extends BaseFragment {

    protected final Map<String, City> travelMap = new HashMap<>();
    protected AutoCompleteComponentViewImpl actFromPoint;
    protected AutoCompleteComponentViewImpl actToPoint;
    protected TicketOrder ticketOrder = new TicketOrder();

    private TextView dateView;

    /** Goes on with the filled order. */
    protected abstract void goToNextStep(TicketOrder ticketOrder);

    /** Opens the archive of this kind of tickets. */
    protected abstract void onClickArchive();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        actFromPoint = stationField(context, R.string.tickets_from);
        layout.addView(actFromPoint);
        actToPoint = stationField(context, R.string.tickets_to);
        layout.addView(actToPoint);

        dateView = new TextView(context);
        dateView.setPadding(0, padding, 0, padding);
        dateView.setOnClickListener(v -> pickDate());
        showDate();
        layout.addView(dateView);

        Button search = new Button(context);
        search.setText(R.string.search_btn);
        search.setOnClickListener(v -> onSearchClick());
        layout.addView(search);

        Button archive = new Button(context);
        archive.setText(R.string.archive);
        archive.setOnClickListener(v -> onClickArchive());
        layout.addView(archive);
        return layout;
    }

    private AutoCompleteComponentViewImpl stationField(Context context, int hint) {
        AutoCompleteComponentViewImpl view = new AutoCompleteComponentViewImpl(context);
        view.setStateLabel(context.getString(hint));
        view.initComponentPresenter(new AutoCompleteComponentPresenterImpl(view, new StationsModel()));
        return view;
    }

    private void pickDate() {
        final Calendar date = ticketOrder.getDepartureDate() != null ? ticketOrder.getDepartureDate() : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, day);
            ticketOrder.setDepartureDate(chosen);
            showDate();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    private void showDate() {
        Calendar date = ticketOrder.getDepartureDate();
        dateView.setText(getString(R.string.departure_date_title) + " "
                + (date != null ? DateFormat.getDateInstance(DateFormat.MEDIUM).format(date.getTime()) : ""));
    }

    private City selected(AutoCompleteComponentViewImpl field) {
        AutocompleteComponentData item = field.getPresenter().getSelectedItem();
        return item != null ? travelMap.get(item.getKey()) : null;
    }

    private void onSearchClick() {
        City from = selected(actFromPoint);
        City to = selected(actToPoint);
        if (from == null || to == null || ticketOrder.getDepartureDate() == null) {
            Navigator.showMessage(getActivity(), getString(R.string.tickets_fill_route));
            return;
        }
        ticketOrder.setFrom(from);
        ticketOrder.setTo(to);
        goToNextStep(ticketOrder);
    }

    /**
     * Looks the typed text up among the stations; each one found is kept in travelMap.
     */
    private class StationsModel extends AutoCompleteComponentModelImpl {

        @Override
        public void doSearchInRepository(String text, final OnGenericOperationResult<List<AutocompleteComponentData>> listener) {
            ApiOperation<TrainTicketCitiesRP> operation = new ApiOperation<TrainTicketCitiesRP>(new TrainTicketCitiesRP(text)) {
                @Override
                public void onPostOperation(TrainTicketCitiesRP request, boolean fromCache) {
                    List<AutocompleteComponentData> found = new ArrayList<>();
                    for (City station : request.getStations()) {
                        travelMap.put(station.getId(), station);
                        found.add(new AutocompleteComponentData(station.getId(), station.getTitle(), station.getSubtitle()));
                    }
                    listener.onSuccess(found);
                }

                @Override
                public boolean onAnyOperationError(int errorCode, String errorMessage) {
                    listener.onError(errorMessage, OnGenericOperationResult.ERROR_TYPE.SHOW_ERROR_REPEAT);
                    return true;
                }
            };
            listener.onStart();
            new OperationExecutor(operation, getActivity()).execute(false);
        }

        @Override
        public boolean needSearchInRemoteRepository() {
            return true;
        }
    }
}
