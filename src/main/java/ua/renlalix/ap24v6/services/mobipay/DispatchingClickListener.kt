/*
 * Routes click events from many screens through one View.OnClickListener. Each instance holds a
 * target object and an integer type, and onClick casts the target to the class that type expects
 * and runs the matching action on it. Most branches forward to a view model, a navigation call or
 * a view holder's listener. A few do their own work, such as measuring popup items, validating
 * name fields or picking a sort field. Type 16 hands off a second step by posting a
 * DispatchRunnable with code 17 after 300 ms. The type and target are fixed at construction, so a
 * mismatched pair fails only when the view is clicked.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.edittext.DispatchRunnable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.services.main_navigation.Main
import ua.renlalix.ap24v6.services.parking.InputModelEditCar
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.archive.ArchiveParkingFragment
import ua.renlalix.ap24v6.services.parking.archive.ParkingArchiveDetailFragment
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmFragment
import ua.renlalix.ap24v6.services.parking.main.ui.AutoCompleteCarNumber
import ua.renlalix.ap24v6.services.parking.main.ui.EditCarFragment
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.RetryFragment
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapFragment
import ua.renlalix.ap24v6.services.train.archive.ErrorViewHolder
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveFragment
import ua.renlalix.ap24v6.services.train.archive_detailed.PassengerRowHolder
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketRefundPdfFragment
import ua.renlalix.ap24v6.services.train.detail.adapter.ActionButtonViewHolder
import ua.renlalix.ap24v6.services.train.detail.adapter.TrainHeaderViewHolder
import ua.renlalix.ap24v6.services.train.forecast.TrainTicketsForecastFragment
import ua.renlalix.ap24v6.services.train.search.SortField
import ua.renlalix.ap24v6.services.train.search.TicketsSortDialog
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment
import ua.renlalix.ap24v6.services.train.search.adapter.TrainRouteViewHolder
import ua.renlalix.ap24v6.services.train.search.adapter.TrainRouteWithChangesViewHolder
import ua.renlalix.ap24v6.services.train.search.adapter.WithChangesButtonViewHolder
import ua.renlalix.ap24v6.services.train.start.TrainSuggestionViewHolder
import ua.renlalix.ap24v6.services.trainseatchoose.views.TrainChoosePlaceToolbar
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment
import ua.renlalix.ap24v6.services.transfer.multybank.P2mNameRequiredFragment
import ua.renlalix.ap24v6.services.transfer.multybank.P2mSelectBankFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactActions
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactPermissionPromptFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.HowItWorkFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.EnableServiceResultFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.invate.InviteEnableP2pFragment
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.hide
import ua.renlalix.core.utils.show
import ua.renlalix.permissioncontroller.PermissionUtils

/** Click listener shared by several screens; [type] selects the action performed on [target]. */
class DispatchingClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    /**
     * The suppression covers the cast in branch 5 to a function type, which cannot be checked at
     * runtime because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Each branch casts target without a check, so a target that is not the class its type
        // expects throws ClassCastException on click. Any type not listed, including negative
        // values or values above 28, falls to the last branch.
        when (type) {
            0 -> (target as MobiPayDetailFragment).navigateBack()
            1 -> (target as MobiPayFragment).navigateBack()
            2 -> {
                val fragment = target as ArchiveParkingFragment
                val viewModel = fragment.viewModel
                // The hosting activity is passed through requireActivity, which throws if the
                // fragment is not attached when the click arrives.
                viewModel.clickBuySubscription(fragment.requireActivity())
            }
            3 -> (target as ParkingArchiveDetailFragment).viewModel.onClickContinueSubs()
            4 -> (target as ParkingConfirmFragment).viewModel.onClickPay()
            // Here target is any function taking a View; it receives the clicked view and its
            // return value is dropped.
            5 -> (target as (View) -> Any?).invoke(view)
            6 -> {
                val number = target as AutoCompleteCarNumber
                // The view's context must be a ServicesActivity, because its navRouter2 opens the
                // edit screen with the current car list and the selected car.
                val context = number.context
                (context as ServicesActivity).navRouter2.navigate(
                    ParkingNav.parking_edit,
                    InputModelEditCar(number.cars, number.selectedCar),
                    animation = SlideHorizontalAnim,
                )
            }
            7 -> {
                val fragment = target as EditCarFragment
                fragment.navigateToEditCar(fragment.adapter.selectedCar)
            }
            8 -> {
                val fragment = target as RetryFragment
                val viewModel = fragment.viewModel
                // A null retryBean or a null serviceData sends an empty string, so onRepeatClick
                // is still called.
                viewModel.onRepeatClick(fragment.retryBean?.serviceData ?: "")
            }
            9 -> (target as MallsMapFragment).dataView.cardRoot.gone()
            10 -> {
                val holder = target as ErrorViewHolder
                // The progress bar is shown and the button hidden before the request starts, so
                // the row shows loading at once; the holder's listener must be a
                // TrainTicketsArchiveFragment.
                holder.progressBar.show(true)
                holder.button.hide(true)
                (holder.listener as TrainTicketsArchiveFragment).viewModel.onLoadMore()
            }
            11 -> (target as PassengerRowHolder).statusIcon.showContextMenu()
            12 -> (target as TrainTicketRefundPdfFragment).navigateBack()
            13 -> {
                val holder = target as ActionButtonViewHolder
                // The action follows the item's enum ordinal: 0 opens all routes, 1 continues, and
                // any other ordinal throws NoWhenBranchMatchedException.
                val action = holder.item.type.ordinal
                val listener = holder.listener
                when (action) {
                    0 -> listener.onAllRouteClick2()
                    1 -> listener.onContinueClick()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            14 -> (target as TrainHeaderViewHolder).delegates.onCollapse()
            15 -> (target as TrainTicketsForecastFragment).viewModel.makePayment()
            16 -> {
                // The clicked view's id is compared with each sort option in the dialog binding; a
                // null binding or an unmatched id selects DEPARTURE.
                val id = view.id
                val dialog = target as TicketsSortDialog
                val sortField = when {
                    dialog.binding?.sortDeparture?.id == id -> SortField.DEPARTURE
                    dialog.binding?.sortArrival?.id == id -> SortField.ARRIVAL
                    dialog.binding?.sortTripTime?.id == id -> SortField.TRIP_TIME
                    dialog.binding?.sortCost?.id == id -> SortField.COST
                    else -> SortField.DEPARTURE
                }
                dialog.highlightSort(sortField)
                // The choice is highlighted at once. The follow-up is posted 300 ms later as a
                // DispatchRunnable with code 17, carrying the dialog and the sort field, so the
                // highlight is drawn before it runs.
                view.postDelayed(DispatchRunnable(17, dialog, sortField), 300L)
            }
            17 -> {
                val holder = target as TrainRouteViewHolder
                val listener = holder.listener
                // The holder's listener must be a TrainTicketsSearchFragment, which opens the
                // detail screen for this holder's route item.
                val item = holder.item
                (listener as TrainTicketsSearchFragment).openTrainDetail(item)
            }
            18 -> ((target as WithChangesButtonViewHolder).listener as TrainTicketsSearchFragment)
                .viewModel.onSearchWithChangesClick()
            19 -> {
                val holder = target as TrainRouteWithChangesViewHolder
                val itemListener = holder.itemListener
                val item = holder.item
                (itemListener as TrainTicketsSearchFragment).openTrainDetail(item)
            }
            20 -> {
                val holder = target as TrainSuggestionViewHolder
                val item = holder.item
                holder.clickListener.onAutocompleteItemClick(item)
            }
            21 -> {
                val toolbarView = target as TrainChoosePlaceToolbar
                // When disableMenu is set, the click does nothing.
                if (!toolbarView.disableMenu) {
                    var width = 0
                    val adapter = toolbarView.userInfo
                    val toolbar = toolbarView.toolbar
                    if (toolbar != null) {
                        val context = toolbar.context
                        if (context != null && adapter != null) {
                            // Popup width is the widest measured item
                            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            val count = adapter.items.size
                            var maxWidth = 0
                            var viewType = 0
                            var parent: FrameLayout? = null
                            var itemView: View? = null
                            // Item views are measured one by one with unspecified specs. A view is
                            // reused as the convert view only while consecutive items share a view
                            // type, and the FrameLayout parent is created once. Example: items
                            // measuring 120, 180 and 150 give maxWidth 180.
                            for (index in 0 until count) {
                                val itemViewType = adapter.getItemViewType(index)
                                if (itemViewType != viewType) {
                                    itemView = null
                                    viewType = itemViewType
                                }
                                if (parent == null) {
                                    parent = FrameLayout(context)
                                }
                                val measuredView = adapter.getView(index, itemView, parent)
                                itemView = measuredView
                                measuredView.measure(widthSpec, heightSpec)
                                val measuredWidth = measuredView.measuredWidth
                                if (measuredWidth > maxWidth) {
                                    maxWidth = measuredWidth
                                }
                            }
                            width = maxWidth
                        }
                    }
                    // Width stays 0 when the toolbar, its context or the adapter is null, or when
                    // no item measures wider than 0; in that case the preset popupWidth is used.
                    if (width == 0) {
                        width = toolbarView.popupWidth
                    }
                    val popupWindow = toolbarView.popupWindow
                    if (popupWindow != null) {
                        // arrowSize is added to the chosen width, so 180 with an arrowSize of 24
                        // gives 204.
                        popupWindow.width = width + toolbarView.arrowSize
                    }
                    popupWindow?.show()
                }
            }
            22 -> (target as P2pDetailFragment).navigateBack()
            23 -> {
                val fragment = target as P2mNameRequiredFragment
                // Both fields must pass isValidName before the full name is stored and the flow
                // moves on.
                if (P2mNameRequiredFragment.isValidName(fragment.binding.etName.text.toString()) &&
                    P2mNameRequiredFragment.isValidName(fragment.binding.etSurname.text.toString())
                ) {
                    val paramsLazy = fragment.paramsLazy
                    // The full name is the surname, a space, then the name, each trimmed: surname
                    // "S " and name " N" give "S N".
                    paramsLazy.value.details.setFullName(
                        fragment.binding.etSurname.text.toString().trim() + " " +
                            fragment.binding.etName.text.toString().trim()
                    )
                    // The same params value that received the full name is passed on to
                    // prediction.
                    fragment.viewModel.goNextToPrediction(paramsLazy.value)
                } else {
                    // On failure each field gets its own error. The message is set on a field that
                    // fails and cleared with null on a field that passes, so an earlier error
                    // disappears once that field is corrected.
                    fragment.binding.tilSurname.error =
                        if (P2mNameRequiredFragment.isValidName(fragment.binding.etSurname.text.toString())) null
                        else fragment.getString(R.string.incorrect_input_name_p2m)
                    fragment.binding.tilName.error =
                        if (!P2mNameRequiredFragment.isValidName(fragment.binding.etName.text.toString()))
                            fragment.getString(R.string.incorrect_input_name_p2m)
                        else null
                }
            }
            24 -> {
                val fragment = target as P2mSelectBankFragment
                // Paying to this bank skips startPreCheck and goes straight to prediction with the
                // flag set to true.
                if (fragment.binding.rbPrivatBank.isChecked) {
                    fragment.viewModel.goNextToPrediction(fragment.paymentParams, true)
                } else {
                    fragment.viewModel.startPreCheck(fragment.paymentParams)
                }
            }
            25 -> PermissionUtils.openAppSettings((target as ContactPermissionPromptFragment).activity)
            26 -> {
                // The analytics click is recorded before the search is hidden and the stack is
                // popped back to P2p.home.
                AnalyticsProvider.click("b", ServiceView("transfer_to_card", "contacts", null, null))
                val fragment = target as ContactsFragment
                fragment.searchVisible = false
                X3.b(fragment).popBackTo(P2p.home)
            }
            27 -> X3.b(target as HowItWorkFragment).goBack()
            // Navigates to Main.home with clearStack set in the Config.
            28 -> X3.b(target as EnableServiceResultFragment).navigate(Main.home, config = Config(clearStack = true))
            else -> {
                val fragment = target as InviteEnableP2pFragment
                // The string resource is used as a format template, and the link is substituted as
                // its argument before shareText sends the text.
                val template = fragment.getString(R.string.invite_enable_p2p_phone_message)
                ContactActions.shareText(fragment, String.format(template, "https://www.mobilebank.example/rd2/payment_setting"))
            }
        }
    }
}
