/*
 * Provides one function object per LiveData stream of the settings screen; the fragment builds
 * each with a type number, and invoke casts the untyped event to what that branch expects. The
 * branches open the markets or camera screen, refill the adapter, show or hide the photo block,
 * show a snackbar, toggle the save layout, or show the cancel confirmation. A value of another
 * type fails with ClassCastException. View access goes through the fragment's nullable binding, so
 * those branches make no change when no view exists.
 */
package ua.renlalix.ap24v6.services.facepay.settings

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.facepay.greeting.FacePay
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show

/**
 * Handles the settings screen's LiveData events; [type] selects which event is handled.
 */
class SettingsEventHandler(
    private val fragment: FacePaySettingsFragment,
    private val type: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(any: Any?) {
        // Type 6, and any number not listed, falls through to the exit-dialog branch.
        when (type) {
            0 -> {
                X3.b(fragment).navigateDefaults(
                    FacePay.face_pay_markets,
                    any as FacePayCompanyModel
                )
            }
            1 -> {
                (any as List<Any>).let {
                    // The rows are copied into a new ArrayList, so the adapter gets its own list
                    // and not the view model's instance.
                    val items = ArrayList<Any>()
                    items.addAll(it)
                    fragment.adapter.updateListItemsWithNotify(items)
                }
            }
            2 -> {
                val state = any as FacePaySettingsViewModel.PhotoState
                val updateTime = state.lastUpdate
                // With no last update the whole photo block is hidden. The other branch shows the
                // block and fills the description text.
                if (updateTime == null) {
                    fragment.binding?.facePayHeader?.photoIdSettingsLayout?.gone()
                } else {
                    fragment.binding?.facePayHeader?.photoIdSettingsLayout?.show()
                    fragment.binding?.facePayHeader?.photoIdSettingsDescriptionText?.show()
                    // The date comes from the fragment's day.month.year formatter and is inserted
                    // into the description string.
                    fragment.binding?.facePayHeader?.photoIdSettingsDescriptionText?.text =
                        fragment.getString(
                            R.string.face_pay_update_photo_description,
                            fragment.dateFormat.format(updateTime)
                        )
                }
            }
            3 -> {
                (any as Message)
                // No snackbar is shown when the activity or its container view is missing. The
                // message text is resolved with the container's context.
                fragment.activity?.findViewById<View>(dynamic.components.R.id.container)
                    ?.let { container ->
                        SnackbarMessage(
                            2,
                            null,
                            any.getMessageString(container.context)
                        ).let { snackbarMessage ->
                            SnackbarHelper(container, snackbarMessage).show()
                        }
                    }
            }
            4 -> {
                val state = any as FacePayState
                X3.b(fragment).navigateDefaults(
                    FacePay.face_pay_camera,
                    state,
                    config = Config(tag = "FACE_PAY")
                )
            }
            5 -> {
                val visibility = any as Boolean?
                fragment.binding?.layoutContinue?.root?.show(visibility!!)
            }
            else -> {
                // Skipped when the fragment has no context. The dialog gets the fragment's lazy
                // state, and confirming invokes FacePaySettingsFactory with the fragment and 0.
                fragment.context?.let {
                    fragment.cameraHelper.showCancelConfirmation(
                        it,
                        fragment.lazyDelegate.value as FacePayState,
                        onConfirm = { FacePaySettingsFactory(fragment, 0).invoke() }
                    )
                }
            }
        }
    }
}
