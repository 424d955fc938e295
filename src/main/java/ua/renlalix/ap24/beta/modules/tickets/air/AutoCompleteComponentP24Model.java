/*
 * Supplies autocomplete suggestions for city fields by querying the air-ticket server.
 * doSearchInRepository sends a searchCity action with the typed query through the view's access
 * controller. It turns each returned city into an entry of code, city name and country name in the
 * model's locale, and reports start, success or error to the component's callback.
 * needSearchInRemoteRepository returns true to tell the component to use this remote search.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.transport.OnGenericOperationResult;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.FindTripProtocol;
import ua.renlalix.ap24.beta.utils.LocaleUtils;
import ua.renlalix.ap24.beta.ui.BaseView;

public class AutoCompleteComponentP24Model extends AutoCompleteComponentModelImpl {
    private BaseView baseView;
    private FindTripProtocol.Model model;

    public AutoCompleteComponentP24Model(BaseView baseView, FindTripProtocol.Model model) {
        this.baseView = baseView;
        this.model = model;
    }

    /**
     * Each search builds a new operation, and the view supplies the executor that runs it.
     */
    private OperationExecutor accessController(AirTicketPojoProxyCommonOperation operation) {
        return this.baseView.getAccessController(operation);
    }

    @Override
    public void doSearchInRepository(String query, final OnGenericOperationResult<List<AutocompleteComponentData>> onOperationResult) {
        accessController(new AirTicketPojoProxyCommonOperation<CitiesResponse>(Const.AIR_TICKETS, new FindCitiesAction(query), CitiesResponse.class) {
            @Override
            public void onStartOperation() {
                onOperationResult.onStart();
            }

            @Override
            public void onPostOperation(CitiesResponse response) {
                List<AutocompleteComponentData> cityList = new ArrayList<>();

                // A missing result or city list still ends in onSuccess, with an empty list.
                if (response != null && response.result != null && response.result.cities != null) {
                    for (City city : response.result.cities) {
                        String cityName= getCity(city);
                        String countryName=getCountry(city);
                        // city_code is already a String, so String.valueOf only turns a null code
                        // into the text null.
                        cityList.add(new AutocompleteComponentData(String.valueOf(city.city_code), cityName, countryName));
                    }
                }

                onOperationResult.onSuccess(cityList);
            }

            @Override
            public boolean onAnyOperationError(int errorCode, String errorMessage) {
                // Errors always go to the component's callback; this operation is built directly
                // rather than through AirTicketPresenterImpl, so no session-error navigation
                // happens here.
                if (errorCode == 104) {
                    onOperationResult.onError(errorMessage, OnGenericOperationResult.ERROR_TYPE.CANCEL);
                } else {
                    onOperationResult.onError(errorMessage, OnGenericOperationResult.ERROR_TYPE.SHOW_ERROR_REPEAT);
                }
                return true;
            }
        }).execute(false, true, true, false);
    }

    private String getCity(City city) {
        String cityName = city.city_ru;
        // Language.valueOf throws for a null locale or a name that is not one of its constants;
        // any constant other than uk, en or ru keeps the Russian default.
        switch (LocaleUtils.Language.valueOf(model.locale())) {
            case uk:
                cityName = city.city_ua;
                break;
            case en:
                cityName = city.city_en;
                break;
            case ru:
                cityName = city.city_ru;
                break;
        }
        return cityName;
    }

    private String getCountry(City city) {
        // Same locale mapping as getCity, applied to country names.
        String countryName = city.country_ru;
        switch (LocaleUtils.Language.valueOf(model.locale())) {
            case uk:
                countryName = city.country_ua;
                break;
            case en:
                countryName = city.country_en;
                break;
            case ru:
                countryName = city.country_ru;
                break;
        }
        return countryName;
    }

    @Override
    public boolean needSearchInRemoteRepository() {
        return true;
    }

    /**
     * The reply nests cities under result.cities, and any level may be null, which the success
     * handler checks.
     */
    private static class CitiesResponse extends BaseResponse {
        Cities result;
    }

    private static class Cities {
        City[] cities;
    }

    private static class City {
        String country_ua;
        String country_ru;
        String country_en;

        String state_ua;
        String state_ru;
        String state_en;

        int id;
        String city_code;

        String city_ua;
        String city_ru;
        String city_en;
    }

    /**
     * Sent as the request data, carrying the searchCity action name from BaseAction plus the typed
     * query.
     */
    private static class FindCitiesAction extends BaseAction {
        private String searchQuery;

        public FindCitiesAction(String searchQuery) {
            super("searchCity");
            this.searchQuery = searchQuery;
        }
    }
}
