/*
 * Shows the no-block country rows for one card together with a phone field, and sends them to the
 * view model to be saved. newInstance stores the card id in the arguments, and initViewModel reads
 * it back to build the view model with the NOBLOCK_COUNTRY type. Saving goes ahead only when every
 * row and the phone pass validation. The result arrives through onSuccessData and either closes
 * the screen or starts confirmation. Network errors show a snackbar and close the screen.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.countryblock

import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.fragment_no_block_card_country.*
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.views.setUp
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType
import ua.renlalix.ap24v6.settings.AvatarSettings
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.countryblock.ui.NoBlockCountryAdapter
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.snackbar.model.SnackBarError
import ua.renlalix.core.snackbar.model.SnackBarText
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig2

class NoBlockCardCountryFragment : BaseFragment<NoBlockCountryViewModel>() {
    companion object {
        fun newInstance(card: String?) = NoBlockCardCountryFragment().apply {
            arguments = Bundle().apply { putString("arg_card", card) }
        }
    }

    override val layoutId: Int = R.layout.fragment_no_block_card_country
    override val viewModelClass: Class<NoBlockCountryViewModel> = NoBlockCountryViewModel::class.java

    private val adapter: NoBlockCountryAdapter by lazy { NoBlockCountryAdapter() }

    /**
     * If the "arg_card" argument is missing, the view model gets an empty card id.
     */
    override val initViewModel: () -> NoBlockCountryViewModel get() =
        { NoBlockCountryViewModel((arguments?.getString("arg_card") ?: ""), CardSettingType.NOBLOCK_COUNTRY) }

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.onSuccessData) { handleConfirm(it) }
        // Every status update shows the type's snackbar, if it has one, and then closes the
        // screen.
        observe(viewModel.statusSettingsData) { showSnackBarForType();back()}
    }

    override fun getToolbarConfig(): ToolbarConfig2 = ToolbarConfig(R.string.country_block_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvNoBlock.setUp(adapter = adapter)
        phoneView.selectedPhone(AvatarSettings.FeatureFlags.getPhone())
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupListeners() {
        bSave.setOnClickListener { onSaveClicked() }
        // Newly added rows are scrolled into view by jumping to the last adapter position.
        adapter.setOnItemAddedListener {
            rvNoBlock.scrollToPosition(adapter.itemCount - 1)
        }
    }

    private fun showSnackBarForType() {
        // A resource id of 0 means this type has no message, so no snackbar is shown; it is also
        // skipped if the view is already gone.
        if (viewModel.type.snackBarTextRes != 0) {
            val view = view ?: return
            showSnackBar(view, SnackBarText(getString(viewModel.type.snackBarTextRes)))
        }
    }

    private fun onSaveClicked() {
        // Results keep the row order, and the phone's result is added last. A row's index
        // therefore equals its adapter position, and the phone's index equals list.size.
        val validations = adapter.list.map { it.validate() }.toMutableList().apply {
            add(phoneView.validate())
        }
        val firstInvalid = validations.firstOrNull { !it }
        if (firstInvalid == null) {
            viewModel.onSaveButtonClick(adapter.list, phoneView.viewState.value)
        } else {
            val invalidRow = validations.indexOfFirst { !it }
            // Only an invalid row gets the scroll and error. For example, with 3 rows and only the
            // phone invalid, invalidRow is 3, which is not below 3, so nothing is scrolled.
            if (invalidRow < adapter.list.size) {
                rvNoBlock.scrollToPosition(invalidRow)
                // Wait for the scroll to lay out the invalid item before showing its error
                rvNoBlock.postDelayed({
                    (rvNoBlock?.findViewHolderForAdapterPosition(invalidRow) as? NoBlockCountryAdapter.ViewHolderCounty)?.run {
                        view.showError()
                    }
                }, 300)
            }
        }
    }

    // An empty id means the change needs no confirmation step
    private fun handleConfirm(uuid: String?) {
        if (uuid.isNullOrEmpty()) {
            hideProgress()
            showSnackBarForType()
            back()
        } else {
            // A non-empty id is passed on so the view model can run the confirmation step instead
            // of the screen closing.
            viewModel.startConfirm(uuid)
        }
    }

    private fun back() = closeScreen()

    private fun handleError(message: NetworkError): String = message.getMessageString(requireContext())

    override fun showError(message: NetworkError) {
        // Every error shows the snackbar, when a view exists, and then closes the screen.
        view?.let { showSnackBar(it, SnackBarError(getString(R.string.error1), handleError(message))) }
        back()
    }
}
