// Stand-in for the Google Maps v1 add-on (com.google.android.maps.MapActivity), which is not to be had.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
    protected abstract boolean isRouteDisplayed();
}
