/*
 * Runs one action of the contacts permission screen, chosen by kind. Kind 0 first lets
 * ActionDispatcher kind 26 fill a PendingCallbacks. It then requests READ_CONTACTS through the
 * fragment's permission controller, passing G0 built from those callbacks with 22. Kind 1 records
 * a click event, goes back with askPermissionEvent and, when the screen has mobipay data, logs an
 * accept. Every other kind only logs a cancel, and only in that mobipay case.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.Manifest
import com.google.android.gms.measurement.internal.G0
import ua.renlalix.core.base.PendingCallbacks
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.eds.ActionDispatcher
import ua.renlalix.ap24v6.utils.TrackEventType
import ua.renlalix.confirmcore.shared.remoteLogger
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.NavResult

// kind: 0 - request the permission, 1 - accept, anything else - cancel
class ContactPermissionAction(
    private val fragment: ContactPermissionFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 26 of ActionDispatcher fills in the granted and denied actions.
                val callbacks = PendingCallbacks()
                // The callbacks must be filled before requestPermissions receives them.
                ActionDispatcher(fragment, 26).invoke(callbacks)
                fragment.pbPermissions.controller
                    .requestPermissions(G0(callbacks, 22), Manifest.permission.READ_CONTACTS)
            }
            1 -> {
                AnalyticsProvider.screenEvent(
                    "transfer_to_card",
                    "permission",
                    "aA",
                    TrackEventType.Click.value
                )
                // The previous screen receives askPermissionEvent, the same result that
                // ContactPermissionFragment.onStart sends when access is already granted.
                X3.b(fragment).goBackWithResult(
                    NavResult(Unit, ContactPermissionFragment.askPermissionEvent)
                )
                // Reading mobipayState here resolves the lazy value if the fragment has not needed
                // it yet.
                if (fragment.mobipayState != null) {
                    ServiceLocator.getConfirmService().remoteLogger("mobipay_phone_book")
                        .save(null, "mobipay_phone_book_accept")
                }
            }
            else -> {
                if (fragment.mobipayState != null) {
                    ServiceLocator.getConfirmService().remoteLogger("mobipay_phone_book")
                        .save(null, "mobipay_phone_book_cancel")
                }
            }
        }
    }
}

/**
 * The permission callbacks of the contacts screen: 1 when granted (as accepting), 2 when denied.
 */
typealias ContactPermissionCallback = ContactPermissionAction
