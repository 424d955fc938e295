/*
 * Serves as a Kotlin one-argument callback for ParkingZoneFragment in two modes chosen by kind:
 * kind 0 takes LatLngBounds and moves the fragment's map camera to them, and any other kind takes
 * a list of items and adds them to the fragment's cluster manager.
 */
package ua.renlalix.ap24v6.services.parking.main.zone;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.GoogleMap;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ZoneMapCallback implements Function1 {
    public final int kind;
    public final ParkingZoneFragment fragment;

    public ZoneMapCallback(ParkingZoneFragment parkingZoneFragment, int i) {
        this.kind = i;
        this.fragment = parkingZoneFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ParkingZoneFragment parkingZoneFragment = this.fragment;
        switch (i) {
            case 0:
                LatLngBounds bounds = (LatLngBounds) obj;
                GoogleMap map = parkingZoneFragment.getMap();
                // getMap can be null, for example before the map is ready; the bounds are then
                // dropped, not queued.
                if (map != null) {
                    // fit the camera to the bounds with 64 px padding
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 64));
                }
                return Unit.INSTANCE;
            default:
                // The argument must be a List; a value of another type throws ClassCastException.
                List items = (List) obj;
                parkingZoneFragment.getClusterManager().addItems((Collection) items);
                return Unit.INSTANCE;
        }
    }
}
