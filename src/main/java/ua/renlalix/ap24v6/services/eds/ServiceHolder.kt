/*
 * Dispatches UI callbacks for many screens through one Function1 implementation. Each instance
 * pairs a target object with a numeric caseId, and invoke casts both the target and its single
 * argument to the types that case expects before acting. The cases render EDS key-loading states
 * and timesheet, offer-search and train-archive screens, handle barcode results, location fixes,
 * payment confirmation events and contact picks, and start drags on envelope rows. ServiceHolder
 * holds no state of its own: every case reads or writes its target's bindings, flags, adapters or
 * subjects. The caseId must match the target type and the argument type that case casts to, or a
 * ClassCastException is thrown.
 */
package ua.renlalix.ap24v6.services.eds

import android.app.Activity
import android.graphics.drawable.Drawable
import android.location.Location
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_text_common.Q
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import dynamic.components.R
import dynamic.components.elements.button.ButtonComponentViewImpl

import kotlinx.coroutines.launch

import ua.renlalix.ap24v6.detail.ItemSpacingDecoration
import ua.renlalix.ap24v6.detail.delegates.CommissionModel
import ua.renlalix.ap24v6.detail.delegates.DetailDelegate
import ua.renlalix.ap24v6.detail.delegates.GroupDetailModel
import ua.renlalix.ap24v6.detail.delegates.KeyValueModel
import ua.renlalix.ap24v6.detail.delegates.MultiScreenAdapterDelegate
import ua.renlalix.ap24v6.detail.delegates.SumModel
import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.ConfirmCancel
import ua.renlalix.ap24v6.network.ConfirmDestinationEvent
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.ConfirmTimeout
import ua.renlalix.ap24v6.repositories.TemplatesRepository
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel
import ua.renlalix.ap24v6.services.ext_auth.ExtAppFragment
import ua.renlalix.ap24v6.services.ext_auth.ExtAppUiState
import ua.renlalix.ap24v6.services.facepay.FacePayRepositoryImpl
import ua.renlalix.ap24v6.services.facepay.greeting.FacePay
import ua.renlalix.ap24v6.services.facepay.greeting.FacePayGreetingFragment
import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardHolder
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceFullScreenFragment
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceFullScreenViewModel
import ua.renlalix.ap24v6.services.home.remoteidentification.DocumentsCheckBean
import ua.renlalix.ap24v6.services.home.remoteidentification.greeting.RegistrationGreetingViewModel
import ua.renlalix.ap24v6.services.main_navigation.Main
import ua.renlalix.ap24v6.services.parking.archive.ArchiveParkingViewModel
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmModel
import ua.renlalix.ap24v6.services.parking.main.buy.ParkingBuyBottomViewModel
import ua.renlalix.ap24v6.services.parking.main.ui.AutoCompleteCarNumber
import ua.renlalix.ap24v6.services.scanner.ScanResult
import ua.renlalix.ap24v6.services.scanner.ScanningProcessor
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ConfirmServiceInputData
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.PaymentResultOutputData
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BasketConfirmHelper
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BasketPaymentsLoader
import ua.renlalix.ap24v6.services.shake_to_offer.LocationFragment
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapViewModel
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferFragment
import ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers.SearchForOffersErrorState
import ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers.SearchForOffersFragment
import ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers.SearchForOffersInitial
import ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers.SearchForOffersState
import ua.renlalix.ap24v6.services.timesheet.TimesheetFragment
import ua.renlalix.ap24v6.services.timesheet.TimesheetPunchType
import ua.renlalix.ap24v6.services.timesheet.TimesheetViewModel
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveFragment
import ua.renlalix.ap24v6.services.train.forecast.TrainTicketsForecastFragment
import ua.renlalix.ap24v6.services.train.forecast.TrainTicketsForecastViewModel
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.passenger.services.TrainTicketsPassengerServicesViewModel
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchViewModel
import ua.renlalix.ap24v6.services.transfer.ConfirmError
import ua.renlalix.ap24v6.services.transfer.ConfirmRepository
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.Redirect
import ua.renlalix.ap24v6.services.transfer.TransferCancelled
import ua.renlalix.ap24v6.services.transfer.TransferSuccess
import ua.renlalix.ap24v6.services.transfer.password_restore.NeedPasswordRestoreViewModel
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.Contact
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactPermissionCallback
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactPermissionFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsNavigation
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.SelectNumberFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.SelectNumberView
import ua.renlalix.ap24v6.wallet.list.EnvelopeGroupViewHolder
import ua.renlalix.confirmcore.ResultData
import ua.renlalix.core.base.PendingCallbacks
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.NavigationData
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.navigation.navigateTo
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.changeTintRaw
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.hideKeyboard
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.orTrue
import ua.renlalix.core.utils.setBackgroundTintCompatAttr
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.activity.BasePayActivity
import ua.renlalix.p24core.cards.repositories.CardsRepositoryImpl
import ua.renlalix.p24core.cards.repositories.CardsRepositoryProvider
import ua.renlalix.p24core.cards.ui.ContactInfo
import ua.renlalix.p24core.sessiondata.PrivatSession
import ua.renlalix.p24core.widgets.ErrorView
import ua.renlalix.p24core.widgets.NoInternetErrorView
import ua.renlalix.p24core.widgets.ServerErrorView

// Single callback class; caseId selects which callback body runs for the given target. Only the
// cases the code creates are here; the merged form with the others, which nothing creates, is kept
// out of the build (src/unbuilt).
open class ServiceHolder(val target: Any?, val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Fixes caseId to 11, so invoke treats its argument as a list of ML Kit barcodes for this
     * ScanningProcessor; the scanner argument is not stored.
     */
    constructor(target: ScanningProcessor, ignored: com.google.mlkit.vision.barcode.BarcodeScanner) : this(target, 11)

    /**
     * Chooses a branch by caseId alone; the ids handled explicitly are 0, 4, 5, 10, 11, 13, 14,
     * 16, 17, 18, 19, 20, 26 and 27, and every other id falls to the final branch. Casts fail at
     * runtime when the caller pairs an id with the wrong target or input type.
     */
    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                // Case 0 renders an EdsState into the EdsInfoFragment by swapping the contents of
                // binding.rootAlias; the when below covers the listed subtypes, and any other
                // state changes nothing.
                val state = input as EdsState
                val mInstance = target as EdsInfoFragment
                when (state) {
                    is EdsStateIdle -> {
                        mInstance.view?.findViewById<AppBarLayout>(R.id.appbar)?.gone()
                        // The old content is cleared first so the loading layout is not stacked on
                        // a previous error view.
                        mInstance.binding?.rootAlias?.removeAllViews()

                        // With a non-null root, inflate attaches the layout and returns the root,
                        // so findViewById then searches the whole rootAlias for gvLoadingData.
                        mInstance.layoutInflater
                                .inflate(ua.renlalix.ap24.R.layout.eds_info_loading, mInstance.binding?.rootAlias)
                                .findViewById<LinearLayout>(ua.renlalix.ap24.R.id.gvLoadingData)
                                .setBackgroundTintCompatAttr(ua.renlalix.ap24.R.attr.pb_foregroundColor_attr)
                    }
                    is EdsInfoStateKeysExist -> {
                        // Progress is turned off before leaving for the password screen, so the
                        // fragment does not keep showing it behind the navigation.
                        mInstance.progressEnabled = false
                        // Existing keys lead to the enter-password destination; the KeysMissing
                        // branch below sends the same inputData to the create-password
                        // destination, and both use the navTag "kep_tag".
                        X3.b(mInstance).navigateTo(
                                EdsNav.eds_enter_password,
                                state.inputData,
                                config = Config(navTag = "kep_tag")
                        )
                    }
                    is EdsInfoStateKeysMissing -> {
                        mInstance.progressEnabled = false
                        X3.b(mInstance).navigateTo(
                                EdsNav.create_eds_password,
                                state.inputData,
                                config = Config(navTag = "kep_tag")
                        )
                    }
                    is EdsInfoStateLoadError -> {
                        mInstance.view?.findViewById<AppBarLayout>(R.id.appbar)?.show()
                        mInstance.binding?.rootAlias?.removeAllViews()

                        val view = mInstance.layoutInflater.inflate(ua.renlalix.ap24.R.layout.eds_info_error, mInstance.binding?.rootAlias)

                        val tvError = view.findViewById<TextView>(ua.renlalix.ap24.R.id.tvErrorIpn)
                        val btChangeAccount = view.findViewById<ButtonComponentViewImpl>(ua.renlalix.ap24.R.id.btChangeAccount)
                        val btClose = view.findViewById<ButtonComponentViewImpl>(ua.renlalix.ap24.R.id.btClose)
                        val tvErrorExplain = view.findViewById<TextView>(ua.renlalix.ap24.R.id.tvErrorIpnExplain)
                        // Only the param "acskInn" gets the IPN-specific text and a visible
                        // change-account button; any other param, including null, gets the generic
                        // failure text and passes false to show on that button.
                        if (state.param == "acskInn") {
                            tvError.setText(ua.renlalix.ap24.R.string.eds_ipn_error)
                            btChangeAccount.show()
                        } else {
                            tvError.setText(ua.renlalix.ap24.R.string.operation_failed_try_again)
                            btChangeAccount.show(false)
                        }
                        // The server message is shown under the headline in both cases.
                        tvErrorExplain.text = state.message
                        // EdsErrorClickListener ids used in this case: 1 for change account, 2 for
                        // close, 3 for the server-error view and 0 for the no-internet view.
                        btChangeAccount.setOnClickListener(EdsErrorClickListener(mInstance, 1))
                        btClose.setOnClickListener(EdsErrorClickListener(mInstance, 2))
                    }
                    is EdsInfoStateServerNotResponding -> {
                        mInstance.view?.findViewById<AppBarLayout>(R.id.appbar)?.show()
                        mInstance.binding?.rootAlias?.removeAllViews()
                        // The error view is built only while the binding exists, using the
                        // rootAlias context; when the binding is null the screen is left cleared.
                        mInstance.binding?.let {
                            val serverErrorView = ErrorView(it.rootAlias.context, null).apply {
                                setState(ServerErrorView(
                                        Message.Plain(state.errorMessage ?: ""),
                                        EdsErrorClickListener(mInstance, 3)
                                ))
                            }
                            mInstance.binding?.rootAlias?.addView(serverErrorView)
                        }
                    }
                    is EdsStateLoading -> {
                        // Loading and Cancelled only toggle pbLoad and bRepeat inside whatever
                        // content rootAlias already holds; if that content has no such views, the
                        // safe calls do nothing.
                        mInstance.binding?.rootAlias?.findViewById<View>(ua.renlalix.ap24.R.id.pbLoad)?.show()
                        mInstance.binding?.rootAlias?.findViewById<View>(ua.renlalix.ap24.R.id.bRepeat)?.invisible()
                    }
                    is EdsStateCancelled -> {
                        mInstance.binding?.rootAlias?.findViewById<View>(ua.renlalix.ap24.R.id.pbLoad)?.gone()
                        mInstance.binding?.rootAlias?.findViewById<View>(ua.renlalix.ap24.R.id.bRepeat)?.show()
                    }
                    is EdsStateNoAuth -> {
                        mInstance.view?.findViewById<AppBarLayout>(R.id.appbar)?.show()
                        (mInstance.activity as? BasePayActivity)
                                ?.onError(mInstance.getString(ua.renlalix.ap24.R.string.eds_noauth_error))
                        mInstance.navigateBack()
                    }
                    is EdsStateNoInternet -> {
                        mInstance.view?.findViewById<AppBarLayout>(R.id.appbar)?.show()
                        mInstance.binding?.rootAlias?.removeAllViews()
                        mInstance.binding?.let {
                            val errorView = ErrorView(it.rootAlias.context, null).apply {
                                // The no-internet view is given an empty message and retries
                                // through listener id 0.
                                setState(NoInternetErrorView(Message.Plain(""),
                                        EdsErrorClickListener(mInstance, 0)
                                ))
                            }
                            mInstance.binding?.rootAlias?.addView(errorView)
                        }
                    }
                }
            }
            4 -> {
                // Case 4 tints the card's payment-system image with the Int argument.
                val mInstance = target as DigitalCardHolder
                mInstance.paymentSystem.changeTintRaw(input as Int)
            }
            5 -> {
                // Case 5 ignores its input and navigates to the home destination with clearStack
                // set.
                val mInstance = target as MaintenanceFullScreenFragment
                X3.b(mInstance).navigateTo(Main.home, config = Config(clearStack = true))
            }
            10 -> {
                // Case 10 receives a Boolean. False clears the hint and hides the keyboard. True
                // restores the placeholder hint only while the field is empty, so a typed value is
                // never overlaid by it.
                val remember = input as Boolean
                val mInstance = target as AutoCompleteCarNumber
                with(mInstance.binding) {
                    if (!remember) {
                        cardNumberInput.editText.setHint("")
                        cardNumberInput.editText.run {
                            context.hideKeyboard(this)
                        }
                    } else {
                        if (cardNumberInput.value.isNullOrEmpty())
                            cardNumberInput.editText.setHint(cardNumberInput.statePlaceholder)
                        else cardNumberInput.editText.setHint("")
                    }
                }
            }
            11 -> {
                val mInstance = target as ScanningProcessor
                // The scanning flag is reset before the results are checked, so it is cleared even
                // when the list is empty or the barcode has no raw value.
                mInstance.scanning.set(false)
                val results = input as List<*>
                // Only the first barcode is used. With results [b1, b2], only b1.rawValue is
                // emitted. A null rawValue emits nothing.
                if (results.isNotEmpty()) {
                    val firstBarcode = (results[0] as com.google.mlkit.vision.barcode.common.Barcode).rawValue
                    if (firstBarcode != null) {
                        val result = ScanResult(firstBarcode, false)
                        mInstance.resultSubject.onNext(result)
                    }
                }
            }
            13 -> {
                val event = input as ConfirmEventWithArgs
                val mInstance = target as BasketConfirmHelper
                // Case 13 parses the "serviceData" argument into ResultData; a missing argument
                // becomes "{}" before parsing.
                val result = mInstance.jsonConverter
                        .convertToPojoModel(event.arguments?.getString("serviceData") ?: "{}", ResultData::class.java)
                // A UI result is shown only when orTrue on the parsed showUiResult yields true.
                if (result?.showUiResult.orTrue()) {
                    val resultEvent = event.confirmCallbackEvent

                    // Cancellation shows the canceled-payment error even when
                    // confirmServiceInputData is absent; the other outcomes need that input data.
                    if (resultEvent is ConfirmCancel) {
                        mInstance.showError(W3.a().getString(ua.renlalix.ap24.R.string.p2p_canceled_payment))
                    } else {
                        val confirmServiceInputData: ConfirmServiceInputData? =
                                event.arguments?.getSerializable("confirmServiceInputData") as? ConfirmServiceInputData

                        if (confirmServiceInputData != null) {
                            // Success shows a result only when its data is non-null, and that data
                            // is parsed into PaymentResultOutputData. AuthFailure shows its
                            // message. Any other event, such as a timeout, shows nothing.
                            when (resultEvent) {
                                is ConfirmSuccess ->
                                    resultEvent.data?.let {
                                        mInstance.showSuccess(confirmServiceInputData,
                                                mInstance.jsonConverter.convertToPojoModel(
                                                        it,
                                                        PaymentResultOutputData::class.java))
                                    }
                                is AuthFailure -> mInstance.showError(resultEvent.message.getMessageString(W3.a()))
                                else -> {}
                            }
                        }
                    }
                }
            }
            14 -> {
                val mInstance = target as LocationFragment<*>
                // Case 14 takes a nullable Location. Null marks the fragment to finish on resume,
                // shows the fatal error and posts retryRunnable after 3500 ms, but only when both
                // the runnable and the handler exist.
                val location = input as Location?
                if (location == null) {
                    mInstance.finishOnResume = true
                    mInstance.showError(ua.renlalix.ap24.R.string.shake_to_offer_fatal_error)
                    mInstance.retryRunnable?.let { mInstance.handler?.postDelayed(it, 3500L) }
                } else {
                    // The denied flag works as a once-only guard: the first non-null location sets
                    // it and is forwarded to the fragment and the view model, and later locations
                    // are ignored while it stays true.
                    if (!mInstance.denied) {
                        mInstance.denied = true
                        mInstance.onLocationReceived(location)
                        mInstance.viewModel.onPermissionsGranted(location)
                    }
                }
            }
            16 -> {
                val mInstance = target as OfferFragment
                // Case 16 shows the added-to-favourites snackbar only while the fragment has a
                // view; the snackbar is anchored to that view.
                mInstance.view?.let {
                    val message = SnackbarMessage(mInstance.getString(ua.renlalix.ap24.R.string.shake_to_offer_promo_added_to_fav),
                            mInstance.getString(ua.renlalix.ap24.R.string.shake_to_offer_added_to_chugaister), 1)
                    mInstance.snackbar(it, message)
                }
            }
            17 -> {
                val mInstance = target as SearchForOffersFragment
                val state = input as SearchForOffersState

                // Case 17: the initial state shows the animation and hides the error view, and an
                // error state does the reverse and passes its errorState to the error view. Other
                // states leave both views untouched.
                if (state is SearchForOffersInitial) {
                    mInstance.binding?.animationView?.show()
                    mInstance.binding?.errorView?.gone()
                } else if (state is SearchForOffersErrorState) {
                    val errorState = state.errorState
                    mInstance.binding?.animationView?.gone()

                    mInstance.binding?.errorView?.show()
                    mInstance.binding?.errorView?.setState(errorState)
                }
            }
            18 -> {
                // Case 18 needs a String input and an Activity target; either cast fails before
                // the call if the types differ.
                Q.a(input as String, target as Activity, null)
            }
            19 -> {
                val state = input as TimesheetViewModel.State
                val mInstance = target as TimesheetFragment

                // Case 19 renders TimesheetViewModel.State. The radio button and the time-title
                // text both follow viewModel.operation: ENTER selects rbStart and the
                // authorization title, and any other value selects rbEnd and the leaving title.
                when (state) {
                    is TimesheetViewModel.State.Initial -> {
                        val time = state.time

                        val checkedRadioButton =
                                if (mInstance.viewModel.operation == TimesheetPunchType.ENTER) ua.renlalix.ap24.R.id.rbStart
                                else ua.renlalix.ap24.R.id.rbEnd

                        mInstance.binding?.rgStartEnd?.check(checkedRadioButton)
                        // A null or empty time hides the whole time row instead of showing a blank
                        // value.
                        if (!time.isNullOrEmpty()) {
                            mInstance.binding?.llTime?.show()
                            mInstance.binding?.tvTimeTitle?.text = mInstance.getString(ua.renlalix.ap24.R.string.timesheet_last_operation)
                            mInstance.binding?.tvTimeText?.text = time
                        } else
                            mInstance.binding?.llTime?.gone()
                    }
                    is TimesheetViewModel.State.LocationError -> {
                        // A location error only shows a snackbar and leaves the rest of the form
                        // as it was.
                        mInstance.showSnackbar(ua.renlalix.ap24.R.string.timesheet_error_cannot_get_coordinates)
                    }
                    is TimesheetViewModel.State.Success -> {
                        val time = state.time
                        // Success swaps the form for the result: the radio group and the next
                        // button are hidden, and the close button and OK status are shown.
                        mInstance.binding?.rgStartEnd?.gone()
                        mInstance.binding?.btNext?.gone()
                        mInstance.binding?.btClose?.show()
                        mInstance.binding?.llStatusOk?.show()

                        if (!time.isNullOrEmpty()) {
                            mInstance.binding?.llTime?.show()

                            val title = if (mInstance.viewModel.operation == TimesheetPunchType.ENTER)
                                ua.renlalix.ap24.R.string.timesheet_time_of_authorization
                            else ua.renlalix.ap24.R.string.timesheet_time_of_leaving

                            mInstance.binding?.tvTimeTitle?.setText(title)
                            mInstance.binding?.tvTimeText?.text = time
                        } else
                            mInstance.binding?.llTime?.gone()
                    }
                }
            }
            20 -> {
                // Case 20 passes the whole new list to the archive adapter, which updates its
                // items and notifies the RecyclerView.
                val newList = input as ArrayList<*>
                (target as TrainTicketsArchiveFragment)
                        .adapter.updateListItemsWithNotify(newList)
            }
            26 -> {
                val callbacks = input as PendingCallbacks
                val mInstance = target as ContactPermissionFragment
                // Case 26 fills both PendingCallbacks slots with ContactPermissionCallback
                // instances for this fragment, using id 1 when permission is granted and id 2 when
                // it is denied.
                callbacks.grantedCallback = ContactPermissionCallback(mInstance, 1)
                callbacks.deniedCallback = ContactPermissionCallback(mInstance, 2)
            }
            27 -> {
                val selectedContact = input as Contact
                val mInstance = target as ContactsFragment
                // Case 27 routes a picked contact by its numbers and their statuses. A single
                // number with a "both" status opens SelectNumberFragment. Any other single number
                // opens the transfer directly.
                val bothStatuses = selectedContact.statusesByNumber.values.contains("both")
                val numbers = selectedContact.numbers
                if (bothStatuses && numbers.size == 1) {
                    SelectNumberFragment().apply {
                        contact = selectedContact
                    }.show(mInstance.requireActivity())
                } else {
                    val name = selectedContact.name
                    if (numbers.size == 1) {
                        ContactsNavigation.openTransfer(X3.b(mInstance), selectedContact.clientStatus, name, numbers.first(),
                                selectedContact.photoUri, selectedContact.privatClientId, selectedContact.contactId.toString(), selectedContact.bank)
                    } else {
                        // Several numbers: when no status is "ok" or "other" but one is "both",
                        // the filter keeps exactly the "both" entries and writes them back into
                        // the contact. Example: {A: "both", B: "none"} becomes {A: "both"}, and
                        // one entry opens SelectNumberFragment.
                        val noOkOrOther = selectedContact.statusesByNumber.values.none {
                            it == "ok" || it == "other"
                        }
                        val containsBoth = selectedContact.statusesByNumber.values.contains("both")
                        if (noOkOrOther && containsBoth) {
                            val bothNumbers = selectedContact.statusesByNumber.filterValues {
                                it == "both" || it == "other"
                            }
                            selectedContact.statusesByNumber = bothNumbers
                            // More than one remaining "both" number opens the multi-number
                            // SelectNumberView instead.
                            if (bothNumbers.size == 1) {
                                SelectNumberFragment().apply {
                                    contact = selectedContact
                                }.show(mInstance.requireActivity())
                            } else {
                                SelectNumberView().apply {
                                    contact = selectedContact
                                }.show(mInstance.requireActivity())
                            }
                        } else if (!selectedContact.statusesByNumber.values.contains("both") && selectedContact.countResolvedStatuses() == 1) {
                            // With no "both" status and countResolvedStatuses() returning 1, the
                            // first "ok" number is chosen, falling back to the first "other"
                            // number. Example: {A: "none", B: "ok"} picks B. The non-null
                            // assertion below requires one of those entries to exist.
                            val navigator = X3.b(mInstance)
                            val statusPairs = selectedContact.statusesByNumber.toList()
                            val selectedNumber = statusPairs.firstOrNull { "ok" == it.second }?.first
                                ?: statusPairs.firstOrNull { "other" == it.second }?.first
                            // The transfer opens the same way as for a contact with one number.
                            ContactsNavigation.openTransfer(navigator, selectedContact.clientStatus, name, selectedNumber!!,
                                    selectedContact.photoUri, selectedContact.privatClientId, selectedContact.contactId.toString(), selectedContact.bank)
                        } else if (selectedContact.clientStatus != null && numbers.isNotEmpty()) {
                            // In every remaining multi-number case, the picker opens only for a
                            // contact with a non-null clientStatus and at least one number;
                            // otherwise nothing happens.
                            SelectNumberView().apply {
                                contact = selectedContact
                            }.show(mInstance.requireActivity())
                        }
                    }
                }
            }
            else -> {
                // Every caseId not listed above lands here: the input must be a ViewHolder, and a
                // drag starts only when the envelope group's touchHelper is non-null.
                val holder = input as RecyclerView.ViewHolder
                (target as EnvelopeGroupViewHolder).touchHelper?.startDrag(holder)
            }
        }
        // Every branch returns Unit, so callers of this Function1 get no result value.
        return Unit
    }

}
