/*
 * Supplies the map view model: each invoke builds a new MapServiceViewModel with its constructor
 * defaults, and the single INSTANCE serves as MapListFragment's factory.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MapViewModelInitializer extends Lambda<MapServiceViewModel> implements Function0<MapServiceViewModel> {
    public static final MapViewModelInitializer INSTANCE = new MapViewModelInitializer();

    MapViewModelInitializer() {
        super(0);
    }

    @Override
    public final MapServiceViewModel invoke() {
        return new MapServiceViewModel(null, 1, null);
    }
}
