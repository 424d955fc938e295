/*
 * Turns view model values into fragment actions. Kind 0 treats the value as a String and navigates
 * to the remote identification start with it as data. Any other kind treats the value as a pair of
 * messages and shows them as a titled snackbar.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification.greeting

import com.google.android.gms.internal.mlkit_vision_common.X3

import ua.renlalix.ap24v6.servicenavigation.RemoteIdentification
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessageWithTitle

internal class GreetingObserver(
        private val fragment: RegistrationGreetingFragment,
        private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                X3.b(fragment).navigate(
                        RemoteIdentification.ri_start,
                        data = (value as String),
                )
            }
            else -> {
                // The cast is unchecked, so a value that is not a Pair fails here with
                // ClassCastException. Both messages are resolved with the fragment's context,
                // which must be attached.
                @Suppress("UNCHECKED_CAST") val pair = value as Pair<Message, Message>
                fragment.snackbar(SnackbarHelper(
                        fragment.requireView(),
                        SnackbarMessageWithTitle(
                                pair.first.getMessageString(fragment.requireContext()),
                                pair.second.getMessageString(fragment.requireContext())
                        )
                ))
            }
        }
    }
}
