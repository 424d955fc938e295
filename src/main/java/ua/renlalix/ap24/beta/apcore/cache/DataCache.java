package ua.renlalix.ap24.beta.apcore.cache;

import android.content.Context;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.bonusPlus.model.CityModel;

/** Lists that the older screens load once per run and reuse. */
public final class DataCache {

    private static DataCache instance;

    private final ArrayList<CityModel> bonusPlusCities = new ArrayList<>();

    private DataCache() {
    }

    public static synchronized DataCache getInstance(Context context) {
        if (instance == null) instance = new DataCache();
        return instance;
    }

    /** The cities of the bonus programme; empty until they are loaded. */
    public ArrayList<CityModel> getBonusPlusCities() {
        return bonusPlusCities;
    }

    public void setBonusPlusCities(ArrayList<CityModel> cities) {
        bonusPlusCities.clear();
        if (cities != null) bonusPlusCities.addAll(cities);
    }
}
