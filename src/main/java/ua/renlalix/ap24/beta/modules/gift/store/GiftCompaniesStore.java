package ua.renlalix.ap24.beta.modules.gift.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.gift.model.CompanyModel;

/**
 * The gift card companies: saved as received, and opened into the list the gift screens show
 * (highest priority first).
 */
public final class GiftCompaniesStore {

    private static final String PREFS = "gift_companies";
    private static final String KEY = "companies_list";

    private static final List<CompanyModel> companies = new ArrayList<>();

    private GiftCompaniesStore() {
    }

    /**
     * A null list saves an empty one.
     */
    public static void save(Context context, JSONArray data) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, data != null ? data.toString() : "[]").apply();
    }

    /**
     * Reads the saved companies back; an unreadable entry is skipped.
     */
    public static void open(Context context) {
        companies.clear();
        String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "[]");
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                JSONObject company = array.optJSONObject(i);
                if (company != null) companies.add(new CompanyModel(company));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.sort(companies);
    }

    public static List<CompanyModel> getCompanies() {
        return Collections.unmodifiableList(companies);
    }
}
