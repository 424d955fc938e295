/*
 * Turns each value from one of the detail screen's LiveData streams into a UI effect on
 * TrainTicketDetailFragment. The fragment creates one instance per stream in observeLiveData, each
 * with a kind from 0 to 9, and invoke branches on that kind and casts the untyped value to the
 * type that stream carries. Branches update fragment views (toolbar title, list adapter, car-type
 * sheet, snackbar, error view), navigate to the route or seat-choosing screens, or show and
 * refresh the train type dialog. A kind outside 0 to 9 does nothing.
 */
package ua.renlalix.ap24v6.services.train.detail

import android.os.Bundle
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.services.train.CarTypeSelectAction
import ua.renlalix.ap24v6.services.train.TrainTypeSelectDialogFragment
import ua.renlalix.ap24v6.services.train.models.TrainSeatChooseData
import ua.renlalix.ap24v6.services.train.models.TrainShort
import ua.renlalix.ap24v6.services.train.search.OpenTicketDetailsData
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.ap24v6.services.templates.models.ListDiffCallback
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.createTag
import ua.renlalix.core.utils.safeLet
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.gone
import ua.renlalix.p24core.widgets.MaintenanceErrorView
import ua.renlalix.p24core.widgets.SessionExpiredErrorView
import ua.renlalix.ap24v6.services.train.models.CarTypeBean

// Handles one LiveData of the fragment; kind selects which one.
class TrainDetailObserver (
    private val fragment: TrainTicketDetailFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * p1 is Any? so one class can observe streams of different types; a value of the wrong type,
     * or null, makes the branch's cast throw.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val data = p1 as ToolbarTitleData
                // The safe cast yields null for any other coordinator type, and then the title is
                // left unchanged.
                val coordinator = fragment.toolbarCoordinator as? StandardToolbarCoordinator
                coordinator?.title(data.date)
            }
            1 -> {
                val tmp = p1 as List<Any>
                // The adapter's current data and the new list tmp both go to ListDiffCallback, and
                // the update is queued rather than applied at once.
                fragment.adapter.updateItemsQueued(
                    tmp,
                    ListDiffCallback(2, fragment.adapter.data, tmp),
                )
            }
            2 -> {
                val data = p1 as OpenRouteData
                // Navigates to Train.route with the route data under the TRAIN_TICKETS config tag.
                X3.b(fragment).navigateDefaults(
                    key = Train.route,
                    data = data,
                    config = Config(tag = "TRAIN_TICKETS")
                )
            }
            // A plain list shows the car types with null positions, so no price animates.
            3 -> fragment.showCarTypes(null, p1 as List<CarTypeBean>)
            4 -> {
                // The holder pairs the cars with the indices whose prices animate in showCarTypes.
                val holder = p1 as AnimatePricesAppearanceHolder
                fragment.showCarTypes(holder.animatePositions, holder.cars)
            }
            5 -> {
                // With no fragment manager, for example while detached, the dialog is not shown.
                fragment.fragmentManager?.let {
                    TrainTypeSelectDialogFragment().apply {
                        arguments = Bundle().apply {
                            this.putInt("TRAIN_POSITION_ARG", 1)
                            // The train is stored under TRAIN_BEAN_ARG; kind 6 reads it back by
                            // the same key.
                            this.putSerializable("TRAIN_BEAN_ARG", (p1 as OpenExtendedTicketsSeatsSelectData).trainShort)
                        }
                        // Request code 0 targets the fragment, and show registers the dialog under
                        // the class tag that kind 6 looks up.
                        setTargetFragment(fragment, 0)
                        show(it, TrainTypeSelectDialogFragment::class.createTag())
                    }
                }
            }
            // Refreshes a dialog that is already shown; if no dialog has that tag, nothing
            // happens.
            6 -> {
                (p1 as OpenExtendedTicketsSeatsSelectData).let {
                    (fragment.fragmentManager?.findFragmentByTag(TrainTypeSelectDialogFragment::class.createTag()) as? TrainTypeSelectDialogFragment)?.let { dialog ->
                        val showPriceLoaderUI =
                            (dialog.requireArguments().getSerializable("TRAIN_BEAN_ARG") as TrainShort).showPriceLoaderUI &&
                                !it.trainShort.showPriceLoaderUI
                        // The flag is true only when the stored train was loading prices and the
                        // new one is not: stored true and new false gives true, and the other
                        // three pairs give false.
                        safeLet(dialog.context, dialog.view, CarTypeSelectAction(dialog, it.trainShort, showPriceLoaderUI))
                        // Stores the new train, so the next update compares against it rather than
                        // the first one.
                        dialog.arguments?.putSerializable("TRAIN_BEAN_ARG", it.trainShort)
                    }
                }
            }
            7 -> {
                fragment.view?.let {
                    // The snackbar needs the fragment's view as its anchor; without a view the
                    // message is dropped.
                    fragment.snackbar(it, fragment.getMessageString(p1 as Message))
                }
            }
            8 -> {
                // The bare cast smart-casts p1 for the field reads below.
                p1 as OpenSeatChooseScreenData
                // Cards come from the search input model; this cast throws if searchViewModel is
                // not OpenTicketDetailsData.
                X3.b(fragment).navigateDefaults(
                    key = Train.choose,
                    data = TrainSeatChooseData(
                        trainHash = p1.trainHash,
                        selectedTypeId = p1.selectedTypeId,
                        carTypesList = p1.carTypes,
                        departureDate = p1.departureDate,
                        electronic = p1.isElectronic,
                        cards = (fragment.searchViewModel as OpenTicketDetailsData).cards,
                        )
                )
            }
            9 -> {
                val screenState = p1 as TrainTicketDetailViewModel.ScreenState

                when (screenState) {
                    TrainTicketDetailViewModel.ScreenState.HasData -> {
                        // HasData hides the error view and leaves its state as it was.
                        fragment.binding?.errorView?.gone()
                    }
                    is TrainTicketDetailViewModel.ScreenState.Error -> {
                        // Every error reason shows the view first; INVALID_PASSENGERS_NAME then
                        // keeps the earlier state.
                        fragment.binding?.errorView?.show()

                        when (screenState.reason) {
                            TrainTicketDetailViewModel.ScreenState.Error.Reason.INVALID_PASSENGERS_NAME -> {}
                            TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE -> {
                                // Maintenance and session expiry each set a state with the message
                                // and a TrainDetailClickListener of kind 0 or 1 respectively.
                                fragment.binding?.errorView?.setState(
                                    MaintenanceErrorView(
                                        screenState.message,
                                        TrainDetailClickListener(fragment, 0)
                                    )
                                )
                            }
                            TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED -> {
                                fragment.binding?.errorView?.setState(
                                    SessionExpiredErrorView(
                                        screenState.message,
                                        TrainDetailClickListener(fragment, 1)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
