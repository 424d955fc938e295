package ua.renlalix.ap24.beta.fragments.mapv2;

import ua.renlalix.ap24.beta.apcore.dialogs.CitySearchDialog;

/**
 * Moves the map to the city found.
 */
final class CitySearchListener implements CitySearchDialog.Listener {

    private final MapV2Activity activity;

    CitySearchListener(MapV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityFound(double lat, double lon) {
        activity.moveCamera(lat, lon);
    }
}
