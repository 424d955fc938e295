/*
 * Keeps train-ticket data in the app's shared preferences: one ClientInfo stored as JSON under a
 * fixed key, and SVG text stored under KEY plus the request url. saveClientInfo stamps the current
 * time into the object before serializing it, and getClientInfo reads that stamp back to drop
 * entries older than WEEK_MS.
 */
package ua.renlalix.ap24.beta.modules.tickets.train;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Date;

import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.modules.tickets.train.model.ClientInfo;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public class CacheHelper {

    private static String CLIENTINFO = "CLIENTINFO_";
    private static String KEY = "SVG_TRAIN";
    /**
     * Seven days in milliseconds, 604,800,000; it is computed in int arithmetic and stays below
     * the int limit.
     */
    private static final long WEEK_MS = 1000*60*60*24*7;


    private SharedPreferences preferences = AppCore.getPreferences();

    // Cached client info expires after a week
    ClientInfo getClientInfo() {
        ClientInfo clientInfo = null;

        String raw = preferences.getString(CLIENTINFO, null);

        if (raw != null) {
            clientInfo = JsonHelper.getGson().fromJson(raw, ClientInfo.class);
            Date date = new Date(clientInfo.getTimeCach());
            if(new Date().getTime() - date.getTime() > WEEK_MS){
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove(CLIENTINFO);
                editor.apply();
                // The stale entry is removed from preferences, so later reads miss without parsing
                // it again.
                return null;
            }
        }
        return clientInfo;
    }

    String getSVG(String url) {
        return preferences.getString(KEY + url, "");
    }

    void saveClientInfo(ClientInfo clientInfo) {
        clientInfo.setTimeCach(new Date().getTime());
        String raw = new Gson().toJson(clientInfo);
        preferences.edit().putString(CLIENTINFO, raw).apply();
    }

    public void setSVG(String url, String svg) {
        preferences.edit().putString(KEY + url, svg).apply();
    }
}
