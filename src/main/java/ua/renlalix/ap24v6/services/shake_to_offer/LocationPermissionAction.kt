/*
 * Permission callback created by LocationFragment.onStart, with caseIndex choosing the branch. On
 * grant it obtains a task from an object built for the host activity with default API options and
 * settings, then attaches a success listener that wraps an ActionDispatcher bound to the fragment.
 * On denial it shows the fragment's optional error and notifies the view model.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.app.Activity
import ua.renlalix.ap24v6.services.eds.ActionDispatcher
import ua.renlalix.ap24v6.services.scanner.CallbackAdapter

class LocationPermissionAction(
    val fragment: LocationFragment<*>,
    // 0: permissions granted, anything else: permissions denied
    val caseIndex: Int
) : () -> Unit
{
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // The cast throws if the fragment has no activity when the callback runs.
                val activity = fragment.activity as Activity
                val locationTask = com.google.android.gms.internal.location.a(
                    activity,
                    activity,
                    com.google.android.gms.internal.location.a.k,
                    com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
                    com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS
                ).e()

                val capture = ActionDispatcher(fragment, 14)
                val callback = CallbackAdapter(capture, 4)
                // Only success is observed here; no failure or cancel listener is added.
                locationTask.addOnSuccessListener(callback)
            }
            else -> {
                val errorResourceId = fragment.errorResourceId
                if (errorResourceId != null) {
                    fragment.showError(errorResourceId)
                }
                // Called whether or not a message was shown, including when errorResourceId is
                // null.
                fragment.viewModel.onPermissionsDenied()
            }
        }
    }
}
