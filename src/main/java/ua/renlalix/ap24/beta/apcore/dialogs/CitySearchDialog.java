package ua.renlalix.ap24.beta.apcore.dialogs;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.utils.DebugLog;

/**
 * Asks for a city and finds where it is (by the system's geocoder); the listener gets its place.
 */
public class CitySearchDialog extends DialogFragment {

    public interface Listener {
        void onCityFound(double lat, double lon);
    }

    private final Listener listener;

    /** As the framework makes the dialog again after a restart: its listener is gone, so it closes. */
    public CitySearchDialog() {
        this(null);
    }

    public CitySearchDialog(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText cityField = new EditText(requireActivity());
        return new AlertDialog.Builder(requireActivity())
                .setView(cityField)
                .setPositiveButton(android.R.string.search_go, (dialog, which) -> find(cityField.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void find(final String city) {
        if (city.isEmpty() || !Geocoder.isPresent()) return;
        final Geocoder geocoder = new Geocoder(requireContext());
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<Address> found = geocoder.getFromLocationName(city, 1);
                if (found != null && !found.isEmpty()) {
                    final Address address = found.get(0);
                    main.post(() -> listener.onCityFound(address.getLatitude(), address.getLongitude()));
                } else {
                    main.post(() -> Navigator.showMessage(Navigator.getString(ua.renlalix.ap24.R.string.not_found_data)));
                }
            } catch (Exception e) {
                DebugLog.logException(e);
                main.post(() -> Navigator.showMessage(Navigator.getString(ua.renlalix.ap24.R.string.not_found_data)));
            }
        }).start();
    }
}
