package ua.renlalix.ap24.beta.fragments.bonusPlus.activity;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.Operation;
import ua.renlalix.ap24.beta.apcore.cache.DataCache;
import ua.renlalix.ap24.beta.fragments.bonusPlus.requests.GetCitiesRequest;

/** Keeps the loaded cities and offers them to choose from. */
class CityListCallback extends Operation {

    private final BonusPlusActivity activity;
    private final GetCitiesRequest request;
    private final String source;

    CityListCallback(BonusPlusActivity activity, GetCitiesRequest request, String source) {
        super(request);
        this.activity = activity;
        this.request = request;
        this.source = source;
    }

    @Override
    public void onPostOperation(ApiRequest[] requests, boolean withoutErrors) {
        if (!withoutErrors || activity.isFinishing()) return;
        DataCache.getInstance(activity).setBonusPlusCities(request.getCities());
        activity.showCityPicker(request.getCities(), source);
    }
}
