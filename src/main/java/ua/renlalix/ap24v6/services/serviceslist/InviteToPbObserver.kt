/*
 * Handles the LiveData values for InviteToPbFragment, one instance per stream, with kind choosing
 * how the untyped value is read. Kind 0 takes a ButtonsState and restyles both buttons and the
 * info text. Kind 1 sends an analytics event based on the fragment's input model, then navigates
 * to the remote identification start with the value as a String argument. Every other kind expects
 * a pair of messages and shows them in a snackbar. The cast in each branch must match the LiveData
 * type wired to that kind in the fragment, or it fails at runtime.
 */
package ua.renlalix.ap24v6.services.serviceslist

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.button.ButtonComponentViewImpl
import kotlin.NoWhenBranchMatchedException
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.servicenavigation.RemoteIdentification
import ua.renlalix.ap24v6.services.serviceslist.InviteToPbViewModel.ButtonsState
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.DetailedAnalytic
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessageWithTitle

class InviteToPbObserver(
    val kind: Int,
    val fragment: InviteToPbFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // A null state reaches the null branch and throws, so the stream observed with
                // kind 0 must never emit null.
                when (p1 as ButtonsState?) {
                    ButtonsState.BECOME_CLIENT_AND_BACK -> {
                        // Both buttons are shown here: the back button gets the regular primary
                        // skin and the open_services_button label, which leaves the client button
                        // as the primary action.
                        fragment.binding?.backButton?.apply {
                            visibility = View.VISIBLE
                            setSkin(ButtonComponentViewImpl.ButtonSkin.regularPrimary)
                            applyViewState()
                            setStateValue(fragment.getString(R.string.open_services_button))
                        }
                        fragment.binding?.clientIndentButton?.apply {
                            visibility = View.VISIBLE
                            setSkin(ButtonComponentViewImpl.ButtonSkin.primary)
                            applyViewState()
                        }
                        fragment.binding?.infoText?.setText(R.string.tv_only_for_clients_invite)
                    }
                    ButtonsState.ONLY_OK -> {
                        fragment.binding?.backButton?.apply {
                            visibility = View.VISIBLE
                            setSkin(ButtonComponentViewImpl.ButtonSkin.primary)
                            applyViewState()
                            setStateValue(fragment.getString(R.string.got_it))
                        }
                        // While identification is in progress, only the back button stays visible,
                        // relabelled with the got_it string.
                        fragment.binding?.clientIndentButton?.visibility = View.GONE
                        fragment.binding?.infoText?.setText(R.string.tv_only_for_clients_invite_identification_in_progress)
                    }
                    null -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                (fragment.viewModelLazy.value as InviteToPbModel?)?.let {
                    when(it.preRoute){
                        ServicesListSection.unknown -> {
                            AnalyticsProvider.detailedScreenEvent(
                                DetailedAnalytic("ov", "ri_start", "home", null, null, "alS", "vL")
                            )
                        }
                        ServicesListSection.archive -> {
                            AnalyticsProvider.detailedScreenEvent(
                                DetailedAnalytic("ov", "ri_start", "home", null, null, "archive", "home")
                            )
                        }
                        else -> {}
                    }
                }

                Navigation.navigateDefaults(
                    X3.b(fragment),
                    RemoteIdentification.ri_start,
                    null,
                    p1 as String?
                )
            }
            else -> {
                // Any kind other than 0 and 1 lands here. The value is cast unchecked, so it must
                // be a Pair whose first item is the title and whose second is the body.
                val (msgTitle, msgBody) = p1 as Pair<Message, Message>
                fragment.snackbar(
                    SnackbarHelper(
                        fragment.requireView(), SnackbarMessageWithTitle(
                            msgTitle.getMessageString(fragment.requireContext()),
                            msgBody.getMessageString(fragment.requireContext()),
                            4
                        )
                    )
                )
            }
        }
    }
}
