/*
 * Full-screen dialog fragment that hosts a map view. It lets the user jump to the device location
 * and confirm the selected address. instance() stores a view id and a serializable MapState in the
 * arguments, and onViewCreated reads both. The Next button posts the map view's last selected
 * address to AddressObservable under that view id and then closes the dialog. When location
 * providers are off, a prompt opens the system location settings, and onActivityResult checks the
 * providers again on return.
 */
package dynamic.components.elements.map;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import dynamic.components.R;
import dynamic.components.elements.map.models.MapValue;

public class FullscreenMapFragment extends DialogFragment {

    /**
     * Tags the request to the location settings screen so that onActivityResult can recognise the
     * return.
     */
    private final static int REQUEST_CODE = 876;

    private final static String VIEW_ID_KEY = "view_id_key";
    private PrivatMapView privatMapView;

    /**
     * Implemented by receivers registered with AddressObservable, which calls it with the
     * confirmed address.
     */
    interface AddressListener {

        void onAddressSelected(MapValue map);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is non-null here because onCreateDialog has already run.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            p.windowAnimations = R.style.DynamicComponentsDialogTheme;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code from the settings screen is not used; the providers are checked directly
        // instead.
        if (requestCode == REQUEST_CODE) {
            if (checkLocationSettings()) {
                privatMapView.toMyLocation();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied on first creation, or when the saved state holds a map-info entry.
        if (savedInstanceState == null || savedInstanceState.getSerializable("map info key") != null) {
            setStyle(STYLE_NORMAL, R.style.DynamicComponentsDialogTheme);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog's theme comes from this resolved attribute, because this override builds the
        // Dialog itself and so does not use DialogFragment's default dialog.
        int theme = ua.renlalix.pbthemes.ThemeUtilsPb.getStyleByAttr(getActivity(), R.attr.dynamic_components_autocomplete_search_dialog_style_attr);
        return new Dialog(getActivity(), theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fullscreen_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Navigation closes the dialog without posting an address.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        View fabFindMyLocation = view.findViewById(R.id.fabFindMyLocation);
        fabFindMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLocationSettings()) {
                    privatMapView.toMyLocation();
                } else {
                    toLocationSettingsAlert();
                }
            }
        });

        View bNext = view.findViewById(R.id.bNext);
        bNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires arguments set by instance(); a fragment created any other way has none.
                int arg = getArguments().getInt(VIEW_ID_KEY);
                AddressObservable.getInstance().post(arg, privatMapView.getLastSelectedAddress());
                dismiss();
            }
        });
        // The click handlers above read privatMapView only when clicked, so assigning it after
        // they are set is fine.
        privatMapView = (PrivatMapView) view.findViewById(R.id.privatMapView);
        privatMapView.setFragmentManager(getChildFragmentManager());
        // The map view gets whatever state was passed to instance(), which may be null.
        MapState mapInfo = (MapState) getArguments().getSerializable("map info key");
        privatMapView.updateState(mapInfo);

    }

    private void toLocationSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setMessage(R.string.dc_turn_on_your_location_service);
        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        alertDialog.setNegativeButton(android.R.string.cancel, null);
        Dialog dialog = alertDialog.create();
        // The user must choose a button; a touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static FullscreenMapFragment instance(int viewId, MapState mapState) {
        FullscreenMapFragment answer = new FullscreenMapFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(VIEW_ID_KEY, viewId);
        arguments.putSerializable("map info key", mapState);
        answer.setArguments(arguments);
        return answer;
    }

    private boolean checkLocationSettings() {
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Returns true when either the GPS provider or the network provider is enabled.
        return (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        );
    }
}
