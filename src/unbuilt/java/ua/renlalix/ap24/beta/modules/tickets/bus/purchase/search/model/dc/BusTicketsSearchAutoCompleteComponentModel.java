/*
 * Supplies station suggestions to a dynamic-components autocomplete field for bus ticket search.
 * doSearchInRepository either rejects Latin-only input with a message or sends a station lookup
 * under the bustickets key through the view's access controller. It then turns the response's
 * stations into AutocompleteComponentData entries, each carrying the name of its matching country.
 * Departure queries carry only the text, while arrival queries also carry the departure id read
 * from the shared search model, which is 0 until a parseable departure value is set.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.dc;

import android.content.Context;

import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.transport.OnGenericOperationResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.BusTicketsSearchContract$Model;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.request.BusTicketsGetStationRequest;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.response.BusTicketsGetStationResponse;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.view.BusTicketsSearchFragment;
import ua.renlalix.ap24.beta.ui.BaseView;

public class BusTicketsSearchAutoCompleteComponentModel extends AutoCompleteComponentModelImpl {

    public static final String BUS_TICKETS = "bustickets";
    private BaseView view;
    private BusTicketsSearchContract$Model model;
    /**
     * Holds one of the StationTypeDef values, 0 for departure or 1 for arrival; only DEPARTURE is
     * tested, so any other value takes the arrival path.
     */
    @StationTypeDef
    private int stationType;
    private String appLanguage;

    BusTicketsSearchAutoCompleteComponentModel(BaseView view, BusTicketsSearchContract$Model model, int stationType, String appLanguage) {
        this.view = view;
        this.model = model;
        this.stationType = stationType;
        this.appLanguage = appLanguage;
    }

    private OperationExecutor getAccessController(PojoRequest operation) {
        return view.getAccessController(operation);
    }

    /**
     * The numeric argument after the query mirrors the station type; for example, an arrival query
     * q after departure value "42" sends (q, 1, 42, appLanguage).
     */
    private BusTicketsGetStationRequest getRequestModel(String query, String appLanguage) {
        if (stationType == StationTypeDef.DEPARTURE)
            return new BusTicketsGetStationRequest(query, 0, appLanguage);
        return new BusTicketsGetStationRequest(query, 1, model.getDepartureStationInt(), appLanguage);
    }

    private boolean isEnglishText(String query) {
        // matches() requires the whole query to be Latin letters, spaces or hyphens, so "Kyiv" and
        // "New York" match but "Kyiv1" or any Cyrillic letter does not; an empty query does not
        // match because of the +, so it goes to the server.
        return Pattern.compile("^[a-zA-Z -]+").matcher(query).matches();
    }

    @Override
    public void doSearchInRepository(final String query, final OnGenericOperationResult<List<AutocompleteComponentData>> listener) {
        // On this branch the listener receives no call at all, so neither onStart nor a result
        // reaches the component.
        if (isEnglishText(query)) {
            // This branch requires the view to be a BusTicketsSearchFragment; any other BaseView
            // fails the cast.
            Context context = ((BusTicketsSearchFragment) view).getContext();
            Navigator.showMessage(context, context.getString(StringRes.bus_tickets_search_lang_error));
        } else {
            getAccessController(new PojoRequest<BusTicketsGetStationResponse>(BUS_TICKETS, getRequestModel(query, appLanguage), BusTicketsGetStationResponse.class) {
                @Override
                public boolean onAnyOperationError(final int errorType, final String errorText) {
                    // error code 104 is reported to the listener as a cancellation
                    listener.onError(errorText, errorType == 104 ? OnGenericOperationResult.ERROR_TYPE.CANCEL : OnGenericOperationResult.ERROR_TYPE.SHOW_ERROR_REPEAT);
                    return true;
                }

                @Override
                public void onPostOperation(final BusTicketsGetStationResponse result) {
                    List<AutocompleteComponentData> list = new ArrayList<>();
                    // A null result or a null station list sends an empty list to onSuccess rather
                    // than an error.
                    if (result != null && result.getStationList() != null) {
                        List<BusTicketsGetStationResponse.Station> busStationList = result.getStationList();
                        for (BusTicketsGetStationResponse.Station station : busStationList) {
                            String title = station.getName();
                            int countryTo = station.getCountryId();
                            String id = String.valueOf(station.getId());
                            String country = null;
                            // Linear search for the station's country id in the response's country
                            // list; the first match wins, and country stays null when none
                            // matches, so the entry gets a null third argument.
                            for (BusTicketsGetStationResponse.Country item : result.getCountryList()) {
                                if (item.getId() == countryTo) {
                                    country = item.getName();
                                    item.getCode();
                                    break;
                                }
                            }
                            AutocompleteComponentData busTicketsAutoCompleteComponentModel = new AutocompleteComponentData(id, title, country);
                            list.add(busTicketsAutoCompleteComponentModel);
                        }
                    }
                    listener.onSuccess(list);
                }

                @Override
                public void onStartOperation() {
                    listener.onStart();
                }
            }).execute(false, true, true, false);
        }
    }

    @Override
    public boolean needSearchInRemoteRepository() {
        // Returns true unconditionally, telling the base component that searches go to a remote
        // repository.
        return true;
    }

    /**
     * Source-only annotation that lists the two station kinds as int constants; it marks the
     * stationType field and is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StationTypeDef {
        int ARRIVAL = 1;
        int DEPARTURE = 0;
    }

}
