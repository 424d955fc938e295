/*
 * Builds the "fotokassa_comission_request" API call, which uploads one stream opened from a
 * content URI and sends no form fields. Two static helpers share a cached server response stored
 * in SharedPreferences under "fotokassa_commission_data". isSuccessComissionFotokassaData checks a
 * response, stamps it with the current time in seconds as "utc_update" and saves it.
 * isComissionFotokassaUpdate reads that stamp back to decide whether the data must be fetched
 * again.
 */
package ua.renlalix.ap24.beta.modules.fotokassa.requests;

import android.content.SharedPreferences;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.apcore.ApiConfig;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.httpclient.RequestParams;

public class FotokassaComissionRequestRP extends ApiRequestBased {
    private Uri uri = Uri.parse(ApiConfig.URI_PREFIX + "fotokassa_comission_request");

    public FotokassaComissionRequestRP() {
        super("fotokassa_comission_request");
    }

    /**
     * Нужно ли обновлять comission
     * не реже 1-го раза в 5 дней
     */
    public static boolean isComissionFotokassaUpdate(SharedPreferences preferences) {
        // Nothing cached yet means a refresh is needed, so the null case returns true.
        String data = preferences.getString("fotokassa_commission_data", null);
        if (data != null) {
            try {
                String utc_update = (String) (new JSONObject(data).get("utc_update"));
                if (utc_update != null) {
                    // The stamp is a string of Unix seconds, the format written by
                    // isSuccessComissionFotokassaData.
                    Long utc = Long.parseLong(utc_update);
                    Long now = Long.valueOf(System.currentTimeMillis()/1000);
                    // The limit is 5*24*60*60 = 432000 seconds; for example, stored 1000 and now
                    // 433000 gives 432000, so a refresh is due.
                    if (now - utc >= 5 * 24 * 60 * 60)
                        return true;
                } else {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public CopyOnWriteArrayList<RequestParams.FileWrapper> getFileWrappers() {
        CopyOnWriteArrayList<RequestParams.FileWrapper> list = new CopyOnWriteArrayList<RequestParams.FileWrapper>();
        try {
            // If the URI cannot be opened, the exception is printed and an empty list is returned.
            list.add(new RequestParams.FileWrapper(AppContext.getAppContext().getContentResolver().openInputStream(uri),
                    null, null, 400, 650, 70));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<String, String>();
    }

    public static boolean isSuccessComissionFotokassaData(SharedPreferences preferences, String data) {
        try {
            JSONObject response = new JSONObject(data);
            // A response counts as valid only when "st" equals "ok" and both "min_amount" and
            // "commission" are present; a missing key throws JSONException and yields false.
            if (((String) response.get("st")).equals("ok")) {
                if ((String) response.get("min_amount") != null) {
                    if ((String) response.get("commission") != null) {
                        // The stamp is added to the response object itself, so the saved JSON
                        // carries its own update time.
                        response.put("utc_update", String.valueOf(Long.valueOf(System.currentTimeMillis() / 1000)));
                        // commit() writes the preferences synchronously before true is returned.
                        preferences.edit().putString("fotokassa_commission_data", response.toString()).commit();
                        return true;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
