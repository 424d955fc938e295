/*
 * Holds one game entry parsed from JSON: ids, name, logo, field names, validators, credit text and
 * a nested minimum-sum object. The social flag comes from the caller, not from the JSON. Only the
 * minimum game credit can be changed after construction.
 */
package ua.renlalix.ap24.beta.modules.gameCentre.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GameModel implements Serializable {

    private String company_id;
    private String fieldnames;
    private String validators;
    private String name;
    private String logo_mobile;
    private String id;

    private String minsumMinUah;
    private String minsumMinGameCredit;
    private String gameCredit;

    private boolean isSocial;

    public GameModel(JSONObject item, boolean isSocial) {
        this.isSocial = isSocial;
        fieldnames = item.optString("fieldnames");
        // company_id is read from the "game_id" key, while id comes from the separate "id" key.
        company_id = item.optString("game_id");
        validators = item.optString("validators");
        name = item.optString("gameName");
        id = item.optString("id");
        logo_mobile = item.optString("logo");
        gameCredit = item.optString("GameCredit");
        try {
            // Unlike the top-level fields, which default to "" when a key is absent, a missing
            // "minsum" object leaves both minsum fields null.
            JSONObject minsum = item.getJSONObject("minsum");
            minsumMinUah = minsum.optString("minUah");
            minsumMinGameCredit = minsum.optString("minGameCredit");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getCompany_id() {
        return company_id;
    }

    public String getFieldnames() {
        return fieldnames;
    }

    public String getGameCredit() {
        return gameCredit;
    }

    public String getId() {
        return id;
    }

    public String getLogo_mobile() {
        return logo_mobile;
    }

    public String getMinsumMinGameCredit() {
        return minsumMinGameCredit;
    }

    public String getMinsumMinUah() {
        return minsumMinUah;
    }

    public String getName() {
        return name;
    }

    public String getValidators() {
        return validators;
    }

    public boolean isSocial() {
        return isSocial;
    }

    /**
     * This is the only setter, so it is the sole way to change the model after construction.
     */
    public void setMinsumMinGameCredit(String minsumMinGameCredit) {
        this.minsumMinGameCredit = minsumMinGameCredit;
    }
}
