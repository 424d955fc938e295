/*
 * AsyncTask that turns a LatLng into a MapValue off the main thread. The MapValue holds the
 * coordinates and, when the platform Geocoder finds a match, the street, number, area, country,
 * postal code and locality of the first result. The result or the recorded error is delivered to
 * AddressAnswer on the main thread. Only the first LatLng passed to execute is used.
 */
package dynamic.components.elements.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import dynamic.components.elements.map.models.MapAddress;
import dynamic.components.elements.map.models.MapLocation;
import dynamic.components.elements.map.models.MapValue;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class GeoCoderTask extends AsyncTask<LatLng, Void, MapValue> {

    private final Geocoder geocoder;
    private final AddressAnswer addressAnswer;
    /**
     * Set on the background thread and read in onPostExecute; AsyncTask makes the background write
     * visible on the main thread.
     */
    private Throwable error;

    public interface AddressAnswer {

        void onAddressLoaded(MapValue address);

        void onError(Throwable error);
    }

    GeoCoderTask(Context context, AddressAnswer addressAnswer) {
        // The default locale makes the returned names, such as the country name, localized.
        geocoder = new Geocoder(context, Locale.getDefault());
        this.addressAnswer = addressAnswer;
    }

    private MapValue updateLocation(LatLng latLng) {

        final MapValue mapValue = new MapValue();
        // A null LatLng gives an empty MapValue with neither a location nor an address, and it is
        // still reported as success.
        if (latLng != null) {

            MapLocation mapLocation = new MapLocation();
            mapLocation.setLatitude(latLng.latitude);
            mapLocation.setLongitude(latLng.longitude);
            mapValue.setLocation(mapLocation);

            List<Address> addressList = null;

            try {
                addressList = geocoder.getFromLocation(
                        latLng.latitude,
                        latLng.longitude,
                        // Get just a single address.
                        1);
            } catch (IOException ioException) {
                // The location-only value built so far is dropped, because onPostExecute reports
                // only the error when one was recorded.
                error = ioException;
                ioException.printStackTrace();
            }

            // If no address is found without an I/O error, the caller still gets success with
            // coordinates but no address.
            if (addressList != null && addressList.size() > 0) {

                Address address = addressList.get(0);
                String streetName = address.getThoroughfare();
                String number = address.getSubThoroughfare();

                MapAddress mapAddress = new MapAddress();
                mapAddress.setStreet(streetName);
                mapAddress.setStreetNumber(number);
                mapAddress.setAdministrativeArea(address.getAdminArea());
                mapAddress.setCountry(address.getCountryName());
                mapAddress.setIsoCountryCode(address.getCountryCode());
                mapAddress.setPostalCode(address.getPostalCode());
                mapAddress.setLocality(address.getLocality());

                mapValue.setAddress(mapAddress);
            }
        }

        return mapValue;
    }

    @Override
    protected MapValue doInBackground(LatLng... latLngs) {
        // execute must receive at least one LatLng; any extra values are ignored.
        return updateLocation(latLngs[0]);
    }

    @Override
    protected void onPostExecute(MapValue mapValue) {
        if (error == null) {
            addressAnswer.onAddressLoaded(mapValue);
        } else {
            addressAnswer.onError(error);
        }
    }
}
