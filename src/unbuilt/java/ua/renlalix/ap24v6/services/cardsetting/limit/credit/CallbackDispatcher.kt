package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.graphics.drawable.Drawable
import android.location.Location
import android.view.View

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeoutException

import com.google.android.gms.internal.mlkit_vision_text_common.V
import dynamic.components.elements.edittext.PostedAction
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.P2pFragmentBinding
import ua.renlalix.ap24v6.flutterbridge.LambdaDispatcher
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.gpay.GpayResultCallback
import ua.renlalix.ap24v6.network.ConfirmCanceled
import ua.renlalix.ap24v6.network.ConfirmError
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.ConfirmTimeout
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.AdditionalDocumentViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoAddressResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo.AdditionalInfoOkpoExtendedViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo.OkpoAddressState
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCheckResponse
import ua.renlalix.ap24v6.services.change_login.ChangeLoginNewLoginViewModel
import ua.renlalix.ap24v6.services.eds.BaseEdsViewModel
import ua.renlalix.ap24v6.services.eds.EdsKeyData
import ua.renlalix.ap24v6.services.eds.create_password.CreateEdsPasswordViewModel
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraViewModel
import ua.renlalix.ap24v6.services.mobipay.MobipayCard
import ua.renlalix.ap24v6.services.mobipay.MobipayCardsResponse
import ua.renlalix.ap24v6.services.mobipay.MobipayPaymentForm
import ua.renlalix.ap24v6.services.mobipay.MobipayRequest
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import ua.renlalix.ap24v6.services.mobipay.PaymentStatus
import ua.renlalix.ap24v6.services.parking.archive.ArchiveParkingViewModel
import ua.renlalix.ap24v6.services.parking.archive.ParkingArchiveDetailViewModel
import ua.renlalix.ap24v6.services.parking.archive.ParkingArchiveItem
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmModel
import ua.renlalix.ap24v6.services.parking.main.model.ParkingOrder
import ua.renlalix.ap24v6.services.parking.main.ui.ParkingEditViewModel
import ua.renlalix.ap24v6.services.parking.subs.ParkingSubsViewModel
import ua.renlalix.ap24v6.services.scanner.ScannerResultListener
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.BasketConfirmRequest
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.RetryPayment
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BasketConfirmHandler
import ua.renlalix.ap24v6.services.shake_to_offer.MallPromo
import ua.renlalix.ap24v6.services.shake_to_offer.Promo
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.ListOffersViewModel
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.OfferListState
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapViewModel
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.`MallsMapViewModel$getMallPromos$1`
import ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers.SearchForOffersViewModel
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedViewModel
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDownloadTicketBean
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveRefundTicketBean
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketsArchiveTicketPageViewModel
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.models.TrainBean
import ua.renlalix.ap24v6.services.train.models.TrainRoute
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPopularRoutesBean
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchViewModel
import ua.renlalix.ap24v6.services.train.start.TrainStartViewModel
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainInfoBean
import ua.renlalix.ap24v6.services.transfer.BasketConfirmResponse
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment
import ua.renlalix.ap24v6.services.transfer.P2pDetailViewModel
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.TransferLauncher
import ua.renlalix.ap24v6.services.transfer.TransferResult
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.ConfirmCancelException
import ua.renlalix.core.network.errors.ConfirmErrorException
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.p24core.cards.P24CardsView
import ua.renlalix.p24core.cards.models.CardModelWrapper
import unnamed.ActivityResultHolder

/**
 * One class serves many callbacks. kind picks the branch, and receiver and extra carry the
 * captured values. Each branch casts them to its own types, so a wrong pairing fails with
 * ClassCastException only when invoked. A kind outside 0..28 falls into the last branch.
 */
class CallbackDispatcher(val kind: Int, val receiver: Any?, val extra: Any?) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> { val holder = receiver as CardViewHolder
            // The holder is passed on with kinds 10 and 20, so those two dispatchers act on this
            // same holder.
            holder.cardView.bind(extra as CardModelWrapper, LambdaDispatcher(holder, 10), ActionDispatcher(holder, 20))
            Unit
        }
        1 -> { val result = value as ConfirmResult
            // Only success reaches receiver. Error, cancel and timeout each become an exception
            // for the ErrorManager in extra. Any other status is dropped and nothing is reported.
            when (val status = result.status) {
                is ConfirmSuccess -> (receiver as (ConfirmResult) -> Unit).invoke(result)
                is ConfirmError -> (extra as ErrorManager).parseError(ConfirmErrorException(status.message, status.code))
                is ConfirmCanceled -> (extra as ErrorManager).parseError(ConfirmCancelException())
                is ConfirmTimeout -> (extra as ErrorManager).parseError(TimeoutException())
                else -> {}
            }
            Unit
        }
        2 -> { val result = value as ConfirmResult
            // Same split as kind 1, but failures go as exceptions to the GpayResultCallback in
            // extra, with the status code kept.
            when (val status = result.status) {
                is ConfirmSuccess -> (receiver as GpayResultCallback).invoke(result)
                is ConfirmError -> (extra as GpayResultCallback).invoke(ConfirmErrorException(status.message, status.code))
                is ConfirmCanceled -> (extra as GpayResultCallback).invoke(ConfirmCancelException())
                is ConfirmTimeout -> (extra as GpayResultCallback).invoke(TimeoutException())
                else -> {}
            }
            Unit
        }
        // Kinds that forward to a handler pass receiver, extra and value in that order, and the
        // handler's return becomes the result of invoke.
        3 -> AdditionalDocumentViewModel.onDocumentLoaded(receiver as ArrayList<*>, extra as AdditionalDocumentViewModel, value as String)
        4 -> AdditionalInfoOkpoExtendedViewModel.onAddressLoaded(receiver as OkpoAddressState, extra as AdditionalInfoOkpoExtendedViewModel, value as AdditionalInfoAddressResponse)
        5 -> ChangeLoginNewLoginViewModel.onLoginChecked(receiver as ChangeLoginNewLoginViewModel, extra as String, value as ChangeLoginCheckResponse)
        6 -> BaseEdsViewModel.onEdsResult(receiver as BaseEdsViewModel, extra as io.reactivex.SingleEmitter<String>, value as String)
        7 -> CreateEdsPasswordViewModel.onKeyFileCreated(receiver as CreateEdsPasswordViewModel, extra as EdsKeyData, value as File)
        8 -> { val fragment = receiver as FacePayCameraFragment
            // The snackbar is shown only while the fragment still has a view whose parent is a
            // View; otherwise it is skipped silently.
            fragment.getView()?.parent?.let { parent ->
                if (parent is View) {
                fragment.snackbar(parent, SnackbarMessage(2, null, (extra as FacePayCameraViewModel).getString(R.string.photo_id_successfully_added)))
            }
            }
            Unit
        }
        9 -> { val cards = (value as MobipayCardsResponse).getCards()
            // With no card list, card is null and both card number and id are set to null. The
            // transfer still opens.
            val card = if (cards != null) cards.firstOrNull() as MobipayCard? else null
            val form = receiver as MobipayPaymentForm
            form.setCardNumber(card?.getCardNumber())
            form.setCardId(card?.getCardId())
            // Set before open so the launched form carries the flag.
            form.fromMobipay = true
            val request = extra as MobipayRequest
            TransferLauncher.open(request.host, "mobipay", form, request.extras, 8)
            Unit
        }
        10 -> ArchiveParkingViewModel.onArchiveLoaded(receiver as androidx.fragment.app.FragmentActivity, extra as ArchiveParkingViewModel, value as ArrayList<*>)
        11 -> ArchiveParkingViewModel.onParkingOrderLoaded(receiver as ParkingConfirmModel, extra as ArchiveParkingViewModel, value as ParkingOrder)
        12 -> ParkingArchiveDetailViewModel.onTicketIdLoaded(receiver as ParkingArchiveDetailViewModel, extra as ParkingArchiveItem, value as Long)
        13 -> ParkingEditViewModel.onEditResult(receiver as ParkingEditViewModel, extra as String, value as String)
        14 -> ParkingSubsViewModel.onSubscriptionsLoaded(receiver as ParkingSubsViewModel, extra as String, value as ArrayList<*>)
        15 -> {
            // The same result goes first to the activity result callback, then to the scanner
            // listener.
            val result = value as ConfirmResult
            (receiver as ActivityResultHolder).getActivityResultCallback().onResult(result)
            (extra as ScannerResultListener).onResult(result)
            Unit
        }
        16 -> { val response = value as BasketConfirmResponse
            val payment = extra as RetryPayment
            val handler = receiver as BasketConfirmHandler
            // When confirmation is needed, resultHolder is handed to confirm to receive the
            // outcome. Otherwise pay is sent and success is reported at once, without waiting for
            // pay. A missing ref is replaced by an empty string in both cases.
            if (response.isConfirmationRequired()) {
                handler.payHelper2.confirm(BasketConfirmRequest(response.getRef() ?: "", payment.getPayload()), handler.resultHolder, null)
            } else {
                handler.payHelper2.pay(BasketConfirmRequest(response.getRef() ?: "", payment.getPayload()), null)
                handler.resultHolder.getActivityResultCallback()
                    .onResult(ConfirmResult(ConfirmSuccess(V.a(payment.getPayload()), null), null))
            }
            Unit
        }
        17 -> ListOffersViewModel.onPromoLoaded(receiver as ListOffersViewModel, extra as OfferListState, value as Promo)
        18 -> `MallsMapViewModel$getMallPromos$1`.onPromoImageLoaded(receiver as MallsMapViewModel, extra as MallPromo, value as Drawable)
        19 -> SearchForOffersViewModel.onOffersFound(receiver as SearchForOffersViewModel, extra as Location, value as List<*>)
        20 -> TrainTicketsArchiveDetailedViewModel.onTicketDownloaded(receiver as TrainTicketsArchiveDetailedViewModel, extra as String, value as TrainTicketsArchiveDownloadTicketBean)
        21 -> TrainTicketsArchiveDetailedViewModel.onTicketRefunded(receiver as kotlin.jvm.internal.Ref.ObjectRef<*>, extra as TrainTicketsArchiveDetailedViewModel, value as TrainTicketsArchiveRefundTicketBean)
        22 -> TrainTicketsArchiveTicketPageViewModel.onTicketDownloaded(receiver as TrainTicketsArchiveTicketPageViewModel, extra as String, value as TrainTicketsArchiveDownloadTicketBean)
        23 -> TrainTicketDetailViewModel.onTrainDetailsLoaded(receiver as TrainTicketDetailViewModel, extra as TrainBean, value as List<*>)
        24 -> TrainTicketDetailViewModel.onRouteDetailsLoaded(receiver as TrainTicketDetailViewModel, extra as TrainRoute, value as List<*>)
        25 -> TrainTicketsSearchViewModel.PricesAdditionalUploader.onTrainInfoLoaded(receiver as TrainTicketsSearchViewModel.PricesAdditionalUploader, extra as TrainBean, value as TrainInfoBean)
        26 -> TrainStartViewModel.onPopularRoutesLoaded(receiver as TrainStartViewModel, extra as io.reactivex.subjects.d, value as TrainTicketsPopularRoutesBean)
        27 -> { val fragment = receiver as P2pDetailFragment
            val result = extra as TransferResult
            // A source envelope is always checked before a target envelope, so when both are
            // envelopes, the source decides the description, type, card id and name.
            with((value as PaymentBundleHolder)) {
            setStatus(PaymentStatus.SUCCESS); title(R.string.payment_success)
            // The source-envelope and plain cases share one text; only a target envelope gets a
            // different one.
            description(when { fragment.getArgs().getFromEnvelope().isEnvelope() -> fragment.getString(R.string.envelope_making_transfer); fragment.getArgs().getToEnvelope()?.isEnvelope() == true -> fragment.getString(R.string.envelope_putting_money_into); else -> fragment.getString(R.string.envelope_making_transfer) })
            price((fragment.viewModel as P2pDetailViewModel).getTotalSum(), fragment.getCurrency())
            // An explicit payment type wins. For a target envelope, TO_ENVELOPE needs a non-null
            // card id that is not blank; otherwise it is TO_ENVELOPE_OTHER.
            setPaymentType(fragment.getArgs().getPaymentType() ?: when { fragment.getArgs().getFromEnvelope().isEnvelope() -> TemplateType.FROM_ENVELOPE; fragment.getArgs().getToEnvelope()?.isEnvelope() == true -> fragment.getArgs().getToEnvelope()!!.getCardId().let { cardId -> if (cardId != null && !cardId.isBlank()) TemplateType.TO_ENVELOPE else TemplateType.TO_ENVELOPE_OTHER }; else -> TemplateType.P2P })
            setBName(result.receiverName); setRef(result.ref); setArchiveStatus(result.archiveStatus)
            // Card id and name stay null for a plain transfer.
            setCardIdToOpen(when { fragment.getArgs().getFromEnvelope().isEnvelope() -> fragment.getArgs().getFromEnvelope().getCardId(); fragment.getArgs().getToEnvelope()?.isEnvelope() == true -> fragment.getArgs().getToEnvelope()!!.getCardId(); else -> null })
            setEnvName(when { fragment.getArgs().getFromEnvelope().isEnvelope() -> fragment.getArgs().getFromEnvelope().getName(); fragment.getArgs().getToEnvelope()?.isEnvelope() == true -> fragment.getArgs().getToEnvelope()!!.getName(); else -> null })
            setFromFlutter(fragment.getArgs().isFromFlutter())
            setSystemPay(fragment.getArgs().getSystemPay())
            setMediaItem(fragment.getArgs().getMediaItem())
        }
            Unit
        }
        28 -> { val model: BaseViewModel = receiver as P2pDetailViewModel
            // Progress is hidden first, and the action is posted to contentView so it runs on a
            // later pass of the view's queue rather than inside this callback.
            model.progress(false)
            val fragment = extra as P2pDetailFragment
            fragment.contentView.post(PostedAction(21, fragment, model))
            Unit
        }
        else -> { val disabled = value as Boolean
            val binding: P2pFragmentBinding? = (receiver as P2pFragment).getBinding()
            binding?.confirmButton?.isDisabled = disabled
            (extra as () -> P24CardsView?).invoke()?.pagerAdapter?.manualInputView?.setInputDisabled(disabled)
            Unit
        }
    }
}
