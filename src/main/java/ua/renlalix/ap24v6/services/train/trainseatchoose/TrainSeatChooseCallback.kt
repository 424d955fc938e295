/*
 * Implements one callback body per case, chosen by the caseId fixed at construction, and applies
 * the single argument to the fragment's views, dialogs, web views, navigation or toolbar. invoke
 * casts p1 to the type its case expects, so the caller must pair each caseId with a matching
 * payload or the cast throws. Every id outside 0 to 12 falls through to the last branch and is
 * read as a departure time string. Views are reached through the nullable binding, so those
 * updates are skipped when it is null.
 */
package ua.renlalix.ap24v6.services.train.trainseatchoose

import android.graphics.Color
import android.webkit.WebSettings
import android.widget.AdapterView.OnItemClickListener
import ua.renlalix.ap24v6.services.trainseatchoose.BuySeatsDialog
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.models.TrainSeatChooseData
import ua.renlalix.ap24v6.services.train.passenger.PassengerDataHolder
import ua.renlalix.ap24v6.services.train.passenger.PurchasingData
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.ap24v6.services.trainseatchoose.models.BuySeatModel
import ua.renlalix.ap24v6.services.trainseatchoose.models.CarDetailBean
import ua.renlalix.ap24v6.services.trainseatchoose.models.CarTypeItem
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.ap24v6.services.trainseatchoose.views.TrainChoosePlaceToolbar
import ua.renlalix.ap24v6.services.userinfo.CheckableSpinnerAdapter
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.MaintenanceErrorView
import ua.renlalix.p24core.widgets.SessionExpiredErrorView

class TrainSeatChooseCallback(val fragment: TrainSeatChooseFragment, val caseId: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            // Shows the seats to buy in a dialog. The list is copied into an ArrayList for
            // newInstance, and the dialog is kept on the fragment with the fragment as its target
            // and listener. It is shown only when a fragment manager is available.
            0 -> {
                val list = p1 as List<BuySeatModel>

                val seatsDialog = BuySeatsDialog.newInstance(ArrayList(list))
                fragment.seatsDialog = seatsDialog
                seatsDialog.setTargetFragment(fragment, 0)
                seatsDialog.listener = fragment
                fragment.fragmentManager?.let {
                    seatsDialog.show(it, fragment.seatsDialogTag)
                }
            }
            1 -> {
                val currentData = fragment.adapter.data as List<CarDetailBean>
                // Placeholder cars are set only when the list is empty or its last item is not
                // already loading, so an existing loading row is left as it is.
                if (currentData.isEmpty() || !currentData.last().isLoadingData) {
                    fragment.adapter.updateListItemsWithNotify(
                        TrainSeatChooseFragment.createEmptyCars()
                    )
                    fragment.animateToContent()
                }
            }
            // Replaces the main content with a session-expired error view that carries a click
            // listener built for case 3.
            2 -> {
                fragment.binding?.mainContentLayout?.gone()
                fragment.binding?.errorView?.setState(
                    SessionExpiredErrorView(
                        Message.Res(R.string.train_session_expired_description),
                        TrainSeatChooseClickListener(fragment, 3)
                    )
                )
                fragment.binding?.errorView?.show()
            }
            // Same swap as case 2, but it puts the plain message on a maintenance view and sets
            // popupShown when the toolbar is a TrainChoosePlaceToolbar.
            3 -> {
                val error = p1 as String

                fragment.binding?.mainContentLayout?.gone()
                fragment.binding?.errorView?.setState(
                    MaintenanceErrorView(
                        Message.Plain(error),
                        TrainSeatChooseClickListener(fragment, 2)
                    )
                )
                (fragment.toolbarCoordinator as? TrainChoosePlaceToolbar)?.popupShown = true
                fragment.binding?.errorView?.show()
            }
            4 -> {
                val error = p1 as Message

                // Turns the message into text through the fragment and shows it in a snackbar on
                // the root layout.
                val errorMessage = fragment.getMessageString(error)
                fragment.binding?.rootLayout?.let {
                    fragment.snackbar(
                        it,
                        SnackbarMessage(errorMessage)
                    )
                }
            }
            5 -> {
                // Stops the skeleton before asking the view model to repeat the request.
                fragment.stopSkeleton()
                fragment.viewModel.onRepeatClick()
            }
            6 -> {
                val svg = p1 as String

                // Stores the SVG text on the fragment and prepares both web views, each starting
                // from a blank page.
                fragment.svgContent = svg
                fragment.binding?.trainSchemeWebView?.apply {
                    settings.javaScriptEnabled = true
                    setBackgroundColor(Color.TRANSPARENT)
                    // Page script calling Android.seatClick on the scheme reaches SeatJsBridge,
                    // which updates the view model and the selection.
                    addJavascriptInterface(SeatJsBridge(fragment), "Android")
                    settings.builtInZoomControls = false
                    settings.setSupportZoom(false)

                    loadUrl("about:blank")
                }

                fragment.binding?.navigationWebView?.apply {

                    settings.javaScriptEnabled = true
                    // The navigation view gets a bridge under the same name, so the same script
                    // can call seatClick there and get false with no effect.
                    addJavascriptInterface(SeatClickNoOpBridge(), "Android")
                    setBackgroundColor(Color.TRANSPARENT)
                    settings.builtInZoomControls = false
                    settings.setSupportZoom(false)
                    setOnTouchListener(TrainSeatTouchConsumer())
                    // Wide viewport with overview mode lays the page out at its own width and
                    // scales it down to fit the view.
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)

                    loadUrl("about:blank")
                }
            }
            7 -> {
                val error = p1 as Message

                fragment.onError(error)
            }
            8 -> {
                val (seatId, maxSeats, seatRemoved) = p1 as Triple<String, Int, Boolean>

                // Marks the seat through select_place in both the scheme and the navigation view,
                // so the two show the same selection.
                fragment.binding?.trainSchemeWebView
                    ?.loadUrl("javascript:select_place($seatId)")

                fragment.binding?.navigationWebView
                    ?.loadUrl("javascript:select_place($seatId)")

                // The limit snackbar appears only when seatRemoved is true; maxSeats fills the
                // string, e.g. 4 puts 4 into the limit text.
                if (seatRemoved) {
                    fragment.binding?.rootLayout?.let {
                        fragment.snackbar(
                            it,
                            fragment.getString(R.string.seats_limit_error, maxSeats.toString())
                        )
                    }
                }
            }
            9 -> {
                val (trainNumber, passTicketDto) = p1 as Pair<String, ArrayList<Triple<String, String, TrainPlaceDataBean>>>

                // The fragment's lazy state must be TrainSeatChooseData or the cast throws; the
                // electronic flag and the cards come from it.
                val state = (fragment.lazyState.value as TrainSeatChooseData)
                // Goes to the passenger screen with one passenger per entry in passTicketDto, e.g.
                // three triples give a passengerCount of 3.
                X3.b(fragment).navigate(
                    Train.passenger,
                    PassengerDataHolder(
                        PurchasingData(
                            trainNumber,
                            passTicketDto,
                            passengerCount = passTicketDto.size,
                            isElectronic = state.electronic,
                            cards = state.cards
                        )
                    )
                )
            }
            10 -> {
                val list = p1 as List<CarDetailBean>

                fragment.adapter.updateListItemsWithNotify(list)
                // Scrolls to the last selected car. With cars 2 and 5 selected it goes to 5, and
                // with none selected the index is -1 and the list stays put.
                val selectedItemPosition = list.indexOfLast { carDetailBean ->
                    carDetailBean.isSelected
                }
                if (selectedItemPosition != -1) {
                    fragment.binding?.carsList?.scrollToPosition(selectedItemPosition)
                }
            }
            11 -> {
                val size = p1 as Int

                // The button label is the selected-seats text, a space and the count, e.g. size 2
                // ends the label with 2.
                fragment.binding?.bChooseSeat?.findViewById<ButtonComponentViewImpl?>(R.id.button)
                    ?.setStateValue("${fragment.getString(R.string.selected_seats)} $size")
            }
            12 -> {
                val images = p1 as List<CarTypeItem>

                // Fills the toolbar's car type picker; skipped when the fragment has no context or
                // the toolbar is of another type.
                fragment.context?.let { ctx ->
                    (fragment.toolbarCoordinator as? TrainChoosePlaceToolbar)?.apply {
                        carTypeLayout?.setOnClickListener {
                            onSpinnerClicked()
                        }
                        places = images

                        val placeTypes = images.map { it.getDisplayName() }
                        // The initial choice is the last available type, which also sets the
                        // title. Availability false, true, true gives position 2; with none
                        // available the position stays 0 and the title is unchanged.
                        var selectedPosition = 0

                        images.forEachIndexed { index, carTypeItem ->
                            if (carTypeItem.isAvailable) {
                                titleView?.text = carTypeItem.getDisplayName()
                                selectedPosition = index
                            }
                        }

                        userInfo = CheckableSpinnerAdapter(
                            ctx,
                            placeTypes.toTypedArray(),
                            selectedPosition
                        )

                        popupWindow?.setAdapter(userInfo)
                        // Picking a type dismisses the popup and records placeTypeIndex. If its
                        // name differs from the title, the title changes and the isAvailable flag
                        // moves from the first flagged item to the picked one; picking the current
                        // type changes nothing else.
                        popupWindow?.setOnItemClickListener(OnItemClickListener { _, _, position, _ ->
                            popupWindow?.dismiss()
                            placeTypeIndex = position
                            if (titleView?.text.toString() != images[placeTypeIndex].getDisplayName()) {
                                titleView?.text = images[placeTypeIndex].getDisplayName()
                                places.indexOfFirst { place ->
                                    place.isAvailable
                                }.let { oldAvailablePosition ->
                                    if (oldAvailablePosition != -1) places[oldAvailablePosition].isAvailable = false
                                }
                                places[placeTypeIndex].isAvailable = true

                            }
                        })
                    }
                }
            }
            else -> {
                // Any other caseId lands here and expects a departure time string, which is
                // appended after the title with a space between them.
                val departureTime = p1 as String

                (fragment.toolbarCoordinator as? TrainChoosePlaceToolbar)?.dateView?.text =
                    "${fragment.getString(R.string.departure_date_title)} $departureTime"
            }
        }
    }
}
