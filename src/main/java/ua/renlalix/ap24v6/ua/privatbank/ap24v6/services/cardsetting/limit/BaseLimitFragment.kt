package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit

import android.os.Bundle
import android.widget.TextView
import dynamic.components.elements.money.MoneyComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.model.CardLimit
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.ui.SettingLimitView
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.snackbar.models.SnackBarText
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.core.utils.setVisible

/**
 * Base of the card limit screens: the card of the "arg_card" argument is handed to the view model,
 * the limit input follows the slider of [SettingLimitView], and a confirmed change shows its
 * message and closes the screen, a failed one its error.
 */
abstract class BaseLimitFragment<VM : BaseLimitViewModel> : BaseFragment<VM>() {

    abstract val layoutRes: Int

    override val resId: Int get() = layoutRes

    abstract fun createViewModelInitializer(): () -> VM

    override val initViewModel: (() -> Any)? get() = createViewModelInitializer()

    abstract fun createToolbarConfig(): ToolbarConfig2

    override fun getToolbarConfig(): ToolbarConfig2 = createToolbarConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onCreate(arguments?.getString("arg_card"))
    }

    override fun observeLiveData() = observeViewModel()

    open fun observeViewModel() {
        observe(viewModel.statusConfirm) { change ->
            val root = view ?: return@observe
            if (change.statusConfirm) {
                showSnackBar(root, SnackBarText(getString(R.string.limit_changed)))
                closeScreen()
            } else {
                change.errorMessage?.let { showError(it) }
            }
        }
    }

    /**
     * Shows the entered amount on the slider while typing, and [tvErrorMaxLimit] (and
     * [extraErrors]) while it is above the limit's maximum.
     */
    fun updateLimitView(
        moneyView: MoneyComponentViewImpl,
        settingLimitView: SettingLimitView,
        limit: CardLimit,
        tvErrorMaxLimit: TextView,
        vararg extraErrors: TextView,
    ) {
        val max = DimensionUtils.parseAmount(limit.maxLimit)
        moneyView.setValueChangeListener { value ->
            val amount = value?.amount ?: 0.0
            settingLimitView.progress = amount.toInt()
            val overMax = amount > max
            tvErrorMaxLimit.setVisible(overMax)
            extraErrors.forEach { it.setVisible(overMax) }
        }
    }
}
