/*
 * Hosts the confirm flow's screens and reads its form factories and manager from
 * ConfirmFrontController on every access instead of keeping copies. The controller's process state
 * is saved with the activity and restored before the base class's onCreate runs. When the view
 * model posts result data, the caller's arguments are attached to it before it is passed on.
 */
package ua.renlalix.confirm.activity

import android.os.Bundle
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.wallet.list.WalletListCallback
import ua.renlalix.confirm.ConfirmType
import ua.renlalix.confirm.shared.ConfirmFrontController
import ua.renlalix.confirmcore.base.BaseAuthActivity
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.FactoriesContainer
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import androidx.lifecycle.ViewModelProvider
import ua.renlalix.core.utils.LazyViewModelFactory
import ua.renlalix.confirmcore.interfaces.FormFactoriesProvider
import ua.renlalix.confirmcore.interfaces.ScreenNavigator
import ua.renlalix.core.base.backpressable.BackPressedHandlerInterface

class ConfirmActivity : BaseAuthActivity<ConfirmActivityViewModel, ConfirmType>(),
    ScreenNavigator, BackPressedHandlerInterface, FormFactoriesProvider {

    override val resId: Int = R.layout.confirm_activity
    override val viewModelClass = ConfirmActivityViewModel::class.java
    override val fragmentsContainerId = R.id.masterFrame

    /** Built from the screen data of the intent and the confirm flow's manager. */
    override fun createViewModel(): ConfirmActivityViewModel =
        ViewModelProvider(this, LazyViewModelFactory { CaseInvoker(this, 27).invoke() as Any })
            .get(viewModelClass)

    override fun getCancelDialogTitle(): Int = R.string.cancel_dialog_title

    override val factories: FactoriesContainer<ConfirmType, out FormFactoryProtocol>
        get() = ConfirmFrontController.confirmManager.factoriesContainer

    override val manager: BaseManager<*, ConfirmType>
        get() = ConfirmFrontController.confirmManager

    override fun handleOnCreate(savedInstanceState: Bundle?) {
        super.handleOnCreate(savedInstanceState)
        viewModel.setResultData.observe(this) {
            // The caller's arguments go back with the result, where its contract reads them.
            it.data?.putExtra(ConfirmFrontController.Extras.CONFIRM_USER_ARGS, intent.getBundleExtra(ConfirmFrontController.Extras.CONFIRM_USER_ARGS))
            WalletListCallback(this, 6).invoke(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the controller holds its saved state again before the base
        // class, and any fragments Android restores, use the manager.
        savedInstanceState?.let { ConfirmFrontController.restoreProcessState(this, it) }
        super.onCreate(savedInstanceState)
        ConfirmFrontController.confirmManager.useResultCallback = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the controller's state into the same bundle that onCreate later hands to
        // restoreProcessState.
        ConfirmFrontController.onSaveProcessState(outState)
    }

    /**
     * Enum valueOf needs the exact constant name, case included, and throws
     * IllegalArgumentException for any other string.
     */
    override fun mapCommandStringToEnum(stringValue: String): ConfirmType {
        return ConfirmType.valueOf(stringValue)
    }
}
