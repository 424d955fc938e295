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
import ua.renlalix.confirmcore.interfaces.FormFactoriesProvider
import ua.renlalix.confirmcore.interfaces.ScreenNavigator
import ua.renlalix.core.base.backpressable.BackPressedHandlerInterface

/**
 * Hosts the confirmation screens. factories and manager are read from
 * ConfirmFrontController.confirmManager on every access rather than cached here.
 */
class ConfirmActivity : BaseAuthActivity<ConfirmType>(),
    ScreenNavigator, BackPressedHandlerInterface, FormFactoriesProvider {

    override val resId: Int = R.layout.confirm_activity
    override val viewModelClass = ConfirmActivityViewModel::class.java
    override var initViewModel: () -> ConfirmActivityViewModel = CaseInvoker(this, 27)
    override val fragmentsContainerId = R.id.masterFrame
    override val cancelDialogTitle = R.string.cancel_dialog_title

    override val factories: FactoriesContainer
        get() = ConfirmFrontController.confirmManager.formFactories

    override val manager: BaseManager<*>
        get() = ConfirmFrontController.confirmManager

    override fun observeLiveData() {
        super.observeLiveData()
        observe((viewModel as ConfirmActivityViewModel).setResultData, WalletListCallback(this, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Process state is restored before super.onCreate, so the base class's setup runs against
        // the restored state after recreation.
        savedInstanceState?.let { ConfirmFrontController.restoreProcessState(this, it) }
        super.onCreate(savedInstanceState)
        // Set on every creation, including recreation after a configuration change or process
        // death.
        ConfirmFrontController.confirmManager.useResultCallback = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ConfirmFrontController.onSaveProcessState(outState)
    }

    override fun mapCommandStringToEnum(commandString: String): ConfirmType? {
        // valueOf throws IllegalArgumentException for an unknown name, so this never returns null
        // despite the nullable return type.
        return ConfirmType.valueOf(commandString)
    }
}
