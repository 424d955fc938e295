/*
 * Builds view models and runs small UI actions for many screens through one Function0, so a caller
 * can hold a single no-argument callback per screen. The constructor pairs a target object with an
 * integer code, and invoke casts that target to the type the code expects and reads its arguments,
 * intent extras or views. Cases for view models return the new instance, the card-input case
 * returns a Boolean, and cases that only act, such as dismissing, opening a page or cancelling,
 * return Unit. No state is kept between calls, so each invoke repeats its work.
 */
package ua.renlalix.ap24v6.services.parking.subs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import java.io.Serializable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.P2pFragmentBinding
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsFragment
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsViewModel
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapFragment
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapViewModel
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferFragment
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferViewModel
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedFragment
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedViewModel
import ua.renlalix.ap24v6.services.train.passenger.TrainTicketsWarningDialog
import ua.renlalix.ap24v6.services.train.route.TrainTicketRouteFragment
import ua.renlalix.ap24v6.services.train.route.TrainTicketRouteViewModel
import ua.renlalix.ap24v6.services.transfer.LockCardInfoModal
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillViewModel
import ua.renlalix.ap24v6.services.transfer.password_restore.NeedPasswordRestoreFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactActions
import ua.renlalix.ap24v6.services.transfer.phone_transfer.invate.InvitePrivatFragment
import ua.renlalix.ap24v6.tooltip.TipsPresenter
import ua.renlalix.app_locale_switcher.IntentExtras
import ua.renlalix.auth.activity.AuthActivity
import ua.renlalix.auth.activity.AuthActivityViewModel
import ua.renlalix.auth.emailpassword.EmailPasswordFormViewModel
import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel
import ua.renlalix.auth.login.LoginFormViewModel
import ua.renlalix.auth.shared.AuthSdk
import ua.renlalix.confirm.activity.ConfirmActivity
import ua.renlalix.confirm.activity.ConfirmActivityViewModel
import ua.renlalix.confirm.shared.ConfirmFrontController
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.base.BaseAuthActivity
import ua.renlalix.confirmcore.face_on.camera_permission.FaceOnBaseViewModel
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeFragment
import ua.renlalix.confirmcore.face_on.old_version.FaceOnOldVersionFragment
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.ap24v6.services.parking.subs.model.ParkingSubsModel
import ua.renlalix.core.utils.bindArg
import ua.renlalix.core.utils.isTiramisu
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapData
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsData

// Shared provider: switch_field selects which action runs on switch_field2.
class CaseInvoker(
    @JvmField val switch_field2: Any?,
    @JvmField val switch_field: Int
) : Function0<Any?> {

    /**
     * Every branch casts switch_field2 first, so a code paired with a target of another type fails
     * with ClassCastException before any work is done. Codes not listed here, such as 1, 5 or 30,
     * all fall to the else branch.
     */
    override fun invoke(): Any? {
        when (this.switch_field) {
            0 -> {
                val fragment = switch_field2 as ParkingSubsFragment
                // The argument is read when invoke runs, so the fragment must already carry its
                // bound arguments by then.
                val value = fragment.bindArg<ParkingSubsModel>().value
                return ParkingSubsViewModel(value)
            }
            2 -> {
                val mallsFragment = switch_field2 as MallsFragment
                val value = mallsFragment.bindArg<MallsData>().value
                return MallsViewModel(value)
            }
            3 -> {
                val mallsMapFragment = switch_field2 as MallsMapFragment
                val value = mallsMapFragment.bindArg<MallsMapData>().value
                return MallsMapViewModel(value)
            }
            4 -> {
                val offerFragment = switch_field2 as OfferFragment
                val promo = offerFragment.promo
                // Each call loads the drawables again through the fragment's context, and
                // requireContext throws if the fragment is not attached.
                val notSelectedIcon = offerFragment.requireContext().getDrawable(R.drawable.ic_favorites_not_selected)
                val selectedIcon = offerFragment.requireContext().getDrawable(R.drawable.ic_favorites_selected)
                // Named arguments match the selected icon to the added state and the not-selected
                // icon to the not-added state.
                return OfferViewModel(promo = promo, addedToFavorites = selectedIcon, notAddedToFavorites = notSelectedIcon)
            }
            7 -> {
                // order and ref come from the same args value, so both are read from one snapshot
                // of the fragment arguments.
                val args = (switch_field2 as TrainTicketsArchiveDetailedFragment).args
                val order = args.value.order
                val ref = args.value.ref
                return TrainTicketsArchiveDetailedViewModel(order, ref)
            }
            11 -> {
                val dialog = switch_field2 as TrainTicketsWarningDialog
                val parse = Uri.parse("https://www.uz.gov.ua/passengers/reservation_purchase_travel_documents/local_offices/")
                val intent = Intent(Intent.ACTION_VIEW, parse)
                try {
                    val activity = dialog.activity
                    // If the dialog has no activity, the safe call skips the launch and the branch
                    // still returns Unit.
                    activity?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    LoggerFactory.getInstance().e(e)
                }
                return Unit
            }
            12 -> {
                val detailData = (switch_field2 as TrainTicketRouteFragment).detailData
                val searchItem = detailData.value.trainTicketSearchUIItem
                val firstRoutesList = detailData.value.firstRoutesList
                val secondRoutesList = detailData.value.secondRoutesList
                // Both route lists are passed through unchanged, together with the search item
                // from the same detail data.
                return TrainTicketRouteViewModel(searchItem, firstRoutesList, secondRoutesList)
            }
            13 -> {
                (switch_field2 as LockCardInfoModal).dismiss()
                return Unit
            }
            14 -> {
                // The result says whether the recipient's name is shown: with manual input off it
                // is true, with manual input on and no manual view it is false.
                val cardsView = (switch_field2 as P2pFragmentBinding).cardTo
                return if (cardsView.isManualInputActive()) {
                    cardsView.pagerAdapter.manualInputView?.isFioShown() ?: false
                } else {
                    true
                }
            }
            16 -> {
                val cardRefillFragment = switch_field2 as CardRefillFragment
                val desCardId = cardRefillFragment.params.desCardId
                val destCardNumber = cardRefillFragment.params.destCardNumber
                // The destination id and number are joined into one CardIdAndNumber, and the card
                // list is passed on next to it.
                val number = CardIdAndNumber(desCardId, destCardNumber)
                val cards = cardRefillFragment.params.cards
                return CardRefillViewModel(number, cards)
            }
            17 -> {
                (switch_field2 as NeedPasswordRestoreFragment).viewModel.onExitConfirmedClick()
                return Unit
            }
            19 -> {
                val fragment = switch_field2 as InvitePrivatFragment
                // The shared text is the localized message with the link put into its format
                // placeholder by String.format.
                val message = fragment.getString(R.string.invite_contact_to_p24_message)
                ContactActions.shareText(fragment, String.format(message, "https://app.example/24"))
                return Unit
            }
            20 -> {
                (switch_field2 as TipsPresenter).dismiss()
                return Unit
            }
            23 -> {
                val intent = (switch_field2 as AuthActivity).intent
                // On Tiramisu and later the screen data is read through IntentExtras, and on older
                // versions it is read from the "screenData" extra directly.
                val serializable: Serializable? = if (isTiramisu()) {
                    IntentExtras.getScreenData(intent)
                } else {
                    intent.getSerializableExtra("screenData") as ScreenData?
                }
                // A missing extra gives null here, and this cast to a non-null ScreenData then
                // throws instead of building the view model.
                val data = serializable as ScreenData
                // The auth manager is fetched from AuthSdk on each call, not kept in this class.
                return AuthActivityViewModel(data, AuthSdk.getAuthManager())
            }
            // The input model itself is the target for this code, not a fragment, and it goes
            // straight into the factory.
            24 -> return EmailPasswordFormViewModel.create(switch_field2 as EmailPasswordInputModel)
            // The form view model is both the target and the argument, and whatever
            // onFirstFormShown returns is passed back.
            26 -> return LoginFormViewModel.onFirstFormShown(switch_field2 as LoginFormViewModel)
            27 -> {
                val intent = (switch_field2 as ConfirmActivity).intent
                // Reads the screen data the same way as code 23 but for ConfirmActivity, then
                // pairs it with the confirm manager.
                val serializable: Serializable? = if (isTiramisu()) {
                    IntentExtras.getScreenData(intent)
                } else {
                    intent.getSerializableExtra("screenData") as ScreenData?
                }
                val data = serializable as ScreenData
                return ConfirmActivityViewModel(data, ConfirmFrontController.confirmManager)
            }
            28 -> {
                (switch_field2 as FaceOnHomeFragment).viewModel.cancel()
                return Unit
            }
            else -> {
                val fragment = switch_field2 as FaceOnOldVersionFragment
                val activity = fragment.requireActivity()
                // The hosting activity must be a BaseAuthActivity, since its manager goes into the
                // view model, and requireActivity throws when the fragment is detached.
                val manager = (activity as BaseAuthActivity<*, *>).manager
                val faceOnInnerArgs = fragment.args.value
                return FaceOnBaseViewModel(manager, faceOnInnerArgs)
            }
        }
    }
}
