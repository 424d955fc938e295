/*
 * Dispatches a view click to one of many screen actions: the integer a picks a branch, and b_2 and
 * c_2 are cast to the types that branch needs. This lets one listener class serve adapters, view
 * holders and fragments. Each branch reads state from those objects at click time, not when the
 * listener is built, so it sees current adapter positions, text and switch states. Most branches
 * end in a view model call, a callback, an adapter notification or a navigation from a fragment. A
 * value of a with no branch makes the click do nothing.
 */
package com.amplifyframework.devmenu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.date.RevolverSelector
import dynamic.components.elements.date.WheelView
import dynamic.components.elements.money.SpinnerP24
import dynamic.components.elements.money.SpinnerP24SelectedListener
import dynamic.components.elements.phone.PhoneComponentView
import dynamic.components.elements.phone.PhoneCountryAdapter
import dynamic.components.elements.phone.pojo.Country
import kotlin.jvm.internal.Ref
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.servicenavigation.Channel
import ua.renlalix.ap24v6.servicenavigation.FunctionalKey
import ua.renlalix.ap24v6.services.achievements.InputModel
import ua.renlalix.ap24v6.services.achievements.delegates.AchievementViewHolder
import ua.renlalix.ap24v6.services.achievements.models.AchievementBean
import ua.renlalix.ap24v6.services.administration.AdministrationFragment
import ua.renlalix.ap24v6.services.administration.DialogClickListener
import ua.renlalix.ap24v6.services.administration.KeyValueAdapter
import ua.renlalix.ap24v6.services.administration.KeyValueViewHolder
import ua.renlalix.ap24v6.services.administration.auth_under_client.AuthUnderClientFragment
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.CountryAdapter
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.CountryViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResultFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.AutoItemViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.CarListAdapter
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.DismissDialogListener
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.facepay.settings.CompanyListItem
import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyInfo
import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyViewHolder
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsFragment
import ua.renlalix.ap24v6.services.miraitowa.AchievementsNav
import ua.renlalix.ap24v6.services.mobipay.ImageShareTarget
import ua.renlalix.ap24v6.services.mobipay.MobiPayFieldComponent
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleFragment
import ua.renlalix.ap24v6.services.mobipay.PaymentResultError
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.archive.Abonement
import ua.renlalix.ap24v6.services.parking.archive.ParkingAbonementView
import ua.renlalix.ap24v6.services.parking.archive.ParkingArchiveDetailFragment
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.ap24v6.services.parking.main.ui.HourAdapter
import ua.renlalix.ap24v6.services.parking.main.ui.ParkingPlaceViewHolder
import ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers.SearchForOffersViewModel
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderAdapter
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderViewHolder
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailFragment
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerService
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServicesAdapter
import ua.renlalix.ap24v6.services.train.passenger.services.ServiceRowViewHolder
import ua.renlalix.ap24v6.services.train.passenger.services.TrainTicketsModalDialog
import ua.renlalix.ap24v6.services.train.trainseatchoose.TrainSeatChooseFragment
import ua.renlalix.ap24v6.services.trainseatchoose.adapters.CarViewHolder
import ua.renlalix.ap24v6.services.trainseatchoose.adapters.SeatViewHolder
import ua.renlalix.ap24v6.services.trainseatchoose.models.BuySeatModel
import ua.renlalix.ap24v6.services.trainseatchoose.models.CarDetailBean
import ua.renlalix.ap24v6.services.transfer.MediaItem
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.TransferFormFields
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.P2mLicenceDialog
import ua.renlalix.ap24v6.services.transfer.settings.DelayedViewAction
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsFragment
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.getString
import unnamed.StringHelpers

/**
 * Click listener that runs one of several actions, chosen by [a], on the captured values [b_2] and [c_2].
 */
class b(
    val a: Int,
    val b_2: Any?,
    val c_2: Any?
) : View.OnClickListener {
    /**
     * The clicked view v is never read; every branch works only from the captured values.
     */
    override fun onClick(v: View?) {
        // The value of a selects the branch and fixes the types b_2 and c_2 must have. A mismatch
        // throws ClassCastException at the cast.
        when (a) {
            // Opens the achievement detail for the bean in c_2. fullImgUrl comes from the
            // fragment's response info and is null when the response bean or its info is null, and
            // InputModel receives it as is.
            4 -> {
                val fragment = (b_2 as AchievementViewHolder).clickListener
                val achievementBean = c_2 as AchievementBean
                val fullImgUrl = fragment.inputModel.achievementResponseBean?.info?.fullImgUrl
                X3.b(fragment).navigate(AchievementsNav.detail, InputModel(achievementBean, fullImgUrl))
            }
            5 -> {
                // Applies the server URL typed in the debug field. The URL is stored before
                // AuthSessionManager.resetState runs, so the reset follows the change. The
                // snackbar anchored on the view in c_2 then reports Applied.
                val fragment = b_2 as AdministrationFragment
                val binding = fragment.binding
                SessionData.serverUrl = (binding?.etDebugString?.text).toString()
                AuthSessionManager.resetState()
                fragment.snackbar(c_2 as View, SnackbarMessage(2, null, "Applied"))
            }
            // Deletes the clicked row using the holder's position as read at click time, not bind
            // time. notifyDataSetChanged makes the whole list rebind, not only the removed row.
            6 -> {
                val adapter = b_2 as KeyValueAdapter
                adapter.items.removeAt((c_2 as KeyValueViewHolder).adapterPosition)
                adapter.notifyDataSetChanged()
            }
            // Nothing is sent unless the phone component validates. The LDAP, password and OTP
            // fields are passed as their current text, empty strings included.
            7 -> {
                val root = b_2 as View
                val phoneComponent = root.findViewById<PhoneComponentView>(R.id.phoneComponent)
                if (phoneComponent.validate()) {
                    (c_2 as AuthUnderClientFragment).viewModel.onAuthFromClientClicked(
                        phoneComponent.data,
                        root.findViewById<EditText>(R.id.etLdap).text.toString(),
                        root.findViewById<EditText>(R.id.etPasswordEca).text.toString(),
                        root.findViewById<EditText>(R.id.etOtpEca).text.toString()
                    )
                }
            }
            8 -> {
                val adapter = b_2 as CountryAdapter
                val listener = adapter.clickListener
                // When no click listener is set the click is dropped. When the adapter has no
                // items the listener still runs, with null.
                if (listener != null) {
                    val items = adapter.items
                    listener.invoke(
                        if (items != null) items[(c_2 as CountryViewHolder).adapterPosition] as Country else null
                    )
                }
            }
            9 -> {
                val fragment = b_2 as CreditLimitResultFragment
                // Navigation is skipped when the fragment is not attached to an activity.
                if (fragment.activity != null) {
                    // The signing screen gets the client and operation of the ACSK signature.
                    X3.b(fragment).navigate(FunctionalKey.kep, params = (c_2 as CreditLimitResponse).toClientJson())
                }
            }
            // Asks for confirmation before deleting the car. Only the positive button's listener
            // is given the adapter and the car; the negative button's listener gets neither.
            10 -> {
                val holder = b_2 as AutoItemViewHolder
                val context = holder.view.context
                val builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.credit_limit_delete_message_auto)
                val car = c_2 as Car
                val adapter = holder.adapter
                builder.setPositiveButton(R.string.credit_limit_delete_positive, DialogClickListener(1, adapter, car))
                builder.setNegativeButton(R.string.cancel, DismissDialogListener(0))
                builder.show()
            }
            11 -> {
                val adapter = b_2 as CarListAdapter
                val callback = adapter.callback
                // The car is looked up by the holder's current position and handed to the
                // adapter's callback.
                val item = adapter.items[(c_2 as AutoItemViewHolder).adapterPosition]
                callback.invoke(item)
            }
            // Opens the URL in b_2 with a VIEW intent. A parse failure is logged and ends the
            // click. A null activity in c_2 ends it silently. A failure to start, such as no app
            // handling the URI, is logged instead of propagating.
            13 -> {
                val url = b_2 as String
                val intent: Intent
                try {
                    intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                } catch (e: Exception) {
                    LoggerFactory.getInstance().e(e)
                    return
                }
                val activity: Activity = (c_2 as FragmentActivity?) ?: return
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    LoggerFactory.getInstance().e(e)
                }
            }
            14 -> {
                val converter = JsonConverterFactory.getInstance()
                // Looks up payload in the error's link map. When it is absent or null, the string
                // {} is converted instead, so a value is still passed as data to the channels
                // dialog.
                val payload = (b_2 as PaymentResultError).getLink()["payload"]
                val json = converter.convertToJsonText(payload ?: "{}")
                X3.b(c_2 as PaymentBundleFragment).navigate(Channel.channels_dialog, data = json)
            }
            18 -> (b_2 as AutocompleteAdapterClickListener).onAutocompleteItemClick(c_2 as AutocompleteComponentData)
            // Moves the single hour selection. Example: selectedPosition is 2 and row 5 is
            // clicked, so selectedPosition becomes 5, rows 2 and 5 are notified, and
            // onItemSelected gets 5. Clicking row 2 again changes nothing and fires no callback.
            // The position is stored before notifying so both rows rebind against the new
            // selection.
            19 -> {
                val holder = b_2 as ParkingPlaceViewHolder
                val adapterPosition = holder.adapterPosition
                val adapter = c_2 as HourAdapter
                val previous = adapter.selectedPosition
                if (adapterPosition != previous) {
                    adapter.selectedPosition = holder.adapterPosition
                    adapter.notifyItemChanged(previous)
                    adapter.notifyItemChanged(holder.adapterPosition)
                    adapter.onItemSelected?.invoke(adapter.selectedPosition)
                }
            }
            21 -> {
                val holder = b_2 as TemplateHeaderViewHolder
                val templateHeader = holder.view.templateHeader
                // Only a header not yet selected reacts. clearSelection runs before the clicked
                // data item, its header and its view are marked, so the new mark is set last. The
                // listener, if any, is told only after that state is updated.
                if (templateHeader != null && !templateHeader.isSelected) {
                    val adapter = c_2 as TemplateHeaderAdapter
                    adapter.clearSelection()
                    adapter.data[holder.adapterPosition].isSelected = true
                    templateHeader.isSelected = true
                    holder.view.updateSelectedState(true)
                    val listener = adapter.listener
                    if (listener != null) {
                        listener.onSelected(templateHeader)
                    }
                }
            }
            22 -> (b_2 as TrainTicketDetailFragment).viewModel.onDirectTicketTypeSelected(c_2 as CarTypeBean)
            // The checkbox is set to the opposite of the service's current selection.
            23 -> (b_2 as ServiceRowViewHolder).checkBox.setChecked(!(c_2 as PassengerService).selected)
            // Shows the service description in a modal only when a subtitle exists, though the
            // title may still be null. The dialog is shown only if the adapter's host is a
            // non-null FragmentManager.
            24 -> {
                val service = b_2 as PassengerService
                val description = service.subtitle
                if (description != null) {
                    val title = service.serviceName
                    val dialog = TrainTicketsModalDialog(0)
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("description", description)
                    dialog.arguments = bundle
                    val fragmentManager = (c_2 as PassengerServicesAdapter).host as FragmentManager?
                    if (fragmentManager != null) {
                        dialog.show(fragmentManager, null)
                    }
                }
            }
            25 -> (b_2 as SeatViewHolder).listener.showBuySeat(c_2 as BuySeatModel)
            // Collects the transfer form and hands it to the view model. It holds the source card,
            // the P24Data component, the money view itself as the amount, and the text of the edit
            // text in c_2 as the comment.
            27 -> {
                val fragment = b_2 as CardRefillFragment
                val viewModel = fragment.viewModel
                val cardFrom = fragment.cardFrom
                // The refilled card is the fragment's own, as P24Data reads it.
                val fieldComponent = MobiPayFieldComponent.P24Data(fragment)
                val moneyView = fragment.moneyView
                val comment = (c_2 as AppCompatEditText).getString()
                viewModel.onButtonNextClicked(
                    TransferFormFields(cardFrom, fieldComponent, amount = moneyView, comment = comment)
                )
            }
            28 -> {
                val isNonClient = SessionData.isNonClient()
                val fragment = b_2 as PaymentsSettingsFragment
                // Non-clients only get a 2500 ms snackbar, and the guard in c_2 is left untouched.
                if (isNonClient) {
                    val view = fragment.requireView()
                    fragment.snackbar(SnackbarHelper(view, R.string.privat_clients_only, 2500))
                } else {
                    // Clicks are ignored while the flag is set; the delayed action receives the flag
                    val clickGuard = c_2 as Ref.BooleanRef
                    // The guard is set before acting, so repeated clicks while it stays set are
                    // ignored. An unchecked switch opens the licence modal with both flags true,
                    // and a checked one calls enableP2m(false) at once. In both cases the delayed
                    // action holding the guard is posted on the switch for 300 ms later.
                    if (!clickGuard.element) {
                        clickGuard.element = true
                        if (!fragment.binding.scvEnableP2m.isChecked) {
                            X3.b(fragment).navigate(P2p.licence_modal, P2mLicenceDialog.InputModel(true, true))
                        } else {
                            fragment.viewModel.enableP2m(false)
                        }
                        val binding = fragment.binding
                        binding.scvEnableP2m.postDelayed(DelayedViewAction(clickGuard, 0), 300L)
                    }
                }
            }
        }
    }
}
