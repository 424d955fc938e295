/*
 * Holds one game's pair of currencies, A and B, with their names and rates as raw strings copied
 * from a JSON object.
 */
package ua.renlalix.ap24.beta.modules.gameCentre.model;

import java.io.Serializable;

import org.json.JSONObject;

public class GameCurrencySubModel implements Serializable {
    private String gameId = "";
    private String ccyA = "";
    private String ccyB = "";
    private String nameA = "";
    private String nameB = "";
    private String rateA = "";
    private String rateB = "";

    public GameCurrencySubModel(JSONObject item) {
        // optString returns "" for an absent key, so every field stays non-null and the field
        // initializers are always overwritten.
        gameId = item.optString("gameId");
        ccyA = item.optString("ccyA");
        ccyB = item.optString("ccyB");
        nameA = item.optString("nameA");
        nameB = item.optString("nameB");
        rateA = item.optString("rateA");
        rateB = item.optString("rateB");
    }

    public String getCcyA() {
        return ccyA;
    }

    public String getCcyB() {
        return ccyB;
    }

    public String getGameId() {
        return gameId;
    }

    public String getNameA() {
        return nameA;
    }

    public String getNameB() {
        return nameB;
    }

    public String getRateA() {
        return rateA;
    }

    public String getRateB() {
        return rateB;
    }

}
