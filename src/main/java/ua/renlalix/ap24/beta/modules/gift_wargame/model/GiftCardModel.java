/*
 * Builds a gift card from JSON, picking the name and description in the language stored in the
 * app's default shared preferences. Navigator.context must be set before any instance is parsed,
 * because the constructor reads preferences through it. Parsing stops at the first missing
 * required key, leaving the later fields null or 0.
 */
package ua.renlalix.ap24.beta.modules.gift_wargame.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.Navigator;

public class GiftCardModel implements Serializable {
    String name;
    String amount_uah;
    String image_url;
    String cardId;
    String description;
    int priority;


    public GiftCardModel(JSONObject jsonObjectItem) {

        SharedPreferences settings;
        settings = PreferenceManager.getDefaultSharedPreferences(Navigator.context);

        // Falls back to the device locale's language when no "language" preference is stored.
        String defValue = settings.getString("language", Locale.getDefault().getLanguage());
        String languagePref = settings.getString("language", defValue);

// the "uk" language code is looked up as "ua"
        if ("uk".equals(languagePref)) {
            languagePref = "ua";
        }


        try {
            // The name is an object keyed by language code, such as {"ua": ..., "en": ...}; a
            // missing object or missing language yields null.
            name = jsonObjectItem.optJSONObject("gift_card_name") != null ? jsonObjectItem.optJSONObject("gift_card_name").optString(languagePref, null) : null;
            // getString and getInt throw on absent keys, so a missing gift_card_id leaves
            // amount_uah, image_url, description and priority unset.
            cardId = jsonObjectItem.getString("gift_card_id");
            amount_uah = jsonObjectItem.getString("amount_uah");
            image_url = jsonObjectItem.getString("image_url");
            description = jsonObjectItem.optJSONObject("description") != null ? jsonObjectItem.optJSONObject("description").optString(languagePref, null) : null;
            priority = jsonObjectItem.getInt("priority");

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public GiftCardModel() {


    }

    public String getAmount_uah() {
        return amount_uah;
    }

    public String getCardId() {
        return cardId;
    }

    public String getDescription() {
        return description;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setAmount_uah(String amount_uah) {
        this.amount_uah = amount_uah;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the localized name, which is null when no entry matched the language.
     */
    @Override
    public String toString() {
        return name;
    }
}
