package ua.renlalix.ap24.beta.utils;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.model.CcyPortion;

/**
 * Loads the exchange rates ("exchangerates/all", as the app shell does) into
 * {@link AppCore#ccyRates} and hands them on by currency code.
 */
public final class RatesLoader {

    /** Receives the rates; override either method. */
    public abstract static class Callback {
        public void onLoaded(HashMap<String, CcyPortion> rates) {
            onRatesLoaded(rates);
        }

        public void onRatesLoaded(HashMap<String, CcyPortion> rates) {
        }
    }

    private RatesLoader() {
    }

    public static void load(Context context, final Callback callback) {
        new OperationExecutor<ApiOperation<RatesRequest>>(new ApiOperation<RatesRequest>(new RatesRequest()) {
            @Override
            public void onPostOperation(RatesRequest request, boolean fromCache) {
                AppCore.ccyRates.clear();
                AppCore.ccyRates.putAll(request.rates);
                callback.onLoaded(request.rates);
            }
        }, context, false).execute(false);
    }

    /** The rates as a list of {ccy, base_ccy, buy, sale}, alone or under "data". */
    static class RatesRequest extends ApiRequestBased {
        final HashMap<String, CcyPortion> rates = new HashMap<>();

        RatesRequest() {
            super("exchangerates/all");
        }

        @Override
        public HashMap<String, String> getParams() {
            return new HashMap<>();
        }

        @Override
        public void parseResponce(String json) throws JSONException {
            Object value = new org.json.JSONTokener(json).nextValue();
            JSONArray list = value instanceof JSONArray ? (JSONArray) value : ((JSONObject) value).optJSONArray("data");
            if (list == null) return;
            for (int i = 0; i < list.length(); i++) {
                CcyPortion rate = JsonMapper.getInstance().fromJson(list.getJSONObject(i).toString(), CcyPortion.class);
                if (rate.getCcy() != null) rates.put(rate.getCcy(), rate);
            }
        }
    }
}
