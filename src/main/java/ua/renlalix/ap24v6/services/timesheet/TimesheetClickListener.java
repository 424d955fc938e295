/*
 * One click handler type serves several timesheet buttons, with the variant passed at construction
 * choosing the action. Variant 0 opens a web page, variant 1 asks for location permissions and
 * sets the fragment's lazy location callback as the granted callback, and any other value
 * navigates back. Each path reads state from the fragment given to the constructor.
 */
package ua.renlalix.ap24v6.services.timesheet;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Arrays;

import ua.renlalix.ap24.R;
import com.google.android.gms.measurement.internal.G0;

import ua.renlalix.core.base.PendingCallbacks;
import ua.renlalix.permissioncontroller.PermissionItem;

public final class TimesheetClickListener implements View.OnClickListener {

    public final int variant;
    public final TimesheetFragment fragment;

    public TimesheetClickListener(TimesheetFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TimesheetFragment fragment = this.fragment;
        // Only 0 and 1 are special-cased, so any other variant, including a wrong one, takes the
        // navigate-back path rather than failing.
        switch (variant) {
            case 0:
                // ACTION_VIEW lets the system pick the app that shows the URL; startActivity
                // throws ActivityNotFoundException if no app can handle it.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://bank.example/business/srednemu-i-krupnomu-biznesu/uchet-rabochego-vremeni/")));
                return;
            case 1:
                // Ask for location permissions before continuing the setup

                PermissionItem[] items = {new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION,
                        fragment.getString(R.string.timesheet_gps_perm_message)),
                        new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "")};
                // Only grantedCallback is set, to the fragment's lazy location callback; every
                // other field of PendingCallbacks keeps its default.
                PendingCallbacks callbacks = new PendingCallbacks();
                callbacks.grantedCallback = fragment.getLazyLocationCallback();
                G0 listener = new G0(callbacks, 22);
                // A length-2 copy holds the same two items, coarse then fine, so the controller
                // gets both in that order.
                PermissionItem[] itemsCopy = Arrays.copyOf(items, 2);
                fragment.getPbPermissions().getController().requestPermissions(listener, itemsCopy);
                return;
            default:
                fragment.navigateBack();
                return;
        }
    }
}
