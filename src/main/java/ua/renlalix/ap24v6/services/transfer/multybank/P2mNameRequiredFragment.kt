/*
 * Screen that asks for the receiver's surname and name before a transfer continues. onViewCreated
 * attaches a window-insets callback to the root container, focus and text callbacks to both
 * fields, and a dispatching click listener to the Next button. All four field callbacks check the
 * input with the shared isValidName rule and read this fragment's public binding to show or clear
 * the errors.
 */
package ua.renlalix.ap24v6.services.transfer.multybank

import ua.renlalix.ap24v6.services.transfer.TransferSnapshot
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.P2mNameRequiredFragmentBinding
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.train.search.CallbackDispatcher
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.onFocusChange
import ua.renlalix.core.utils.onTextChange
import unnamed.ViewBindingDelegate

class P2mNameRequiredFragment : BaseFragment<SelectBankViewModel>() {
    /** The transfer being sent; the typed receiver name goes into its params. */
    val paramsLazy: Lazy<TransferSnapshot> = lazy { InputModelResolver(this, 13).invoke() as TransferSnapshot }
    override val resId = R.layout.p2m_name_required_fragment
    override val viewModelClass = SelectBankViewModel::class.java
    /**
     * Public so NameInputCallback can reach the input layouts and edit texts.
     */
    val binding by ViewBindingDelegate(this, P2mNameRequiredFragmentBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root container gets its window insets through CallbackDispatcher kind 14.
        this.binding.rootContainer.apply {
            val dispatchedInsetsCallback =
                CallbackDispatcher(this@P2mNameRequiredFragment, 14)
            ViewCompat.setOnApplyWindowInsetsListener(this, dispatchedInsetsCallback)
        }
        // Each field gets one focus callback and one text callback, with kinds 0 and 1 for the
        // surname and 2 and 3 for the name.
        this.binding.etSurname.onFocusChange(NameInputCallback(this, 0))
        this.binding.etSurname.onTextChange(NameInputCallback(this, 1))
        this.binding.etName.onFocusChange(NameInputCallback(this, 2))
        this.binding.etName.onTextChange(NameInputCallback(this, 3))
        this.binding.bNext.setOnClickListener(
            DispatchingClickListener(
                this@P2mNameRequiredFragment,
                23
            )
        )
    }

    companion object {
        // Latin letters, '-' and '.' only, 2..15 chars after trimming, no char three times in a row
        fun isValidName(s: String): Boolean {
            val repeatSymbolExcFreq = 2
            val repeatSymbolExcMax = 15
            val repeatSymbolExcptn: String = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-."
            // Only the trimmed text is measured, so outer spaces are ignored, but any inner space
            // fails the allowed-character check.
            val trimName = s.trim()
            val minLimit = 2
            // Example: "  A " trims to "A" with length 1 and is rejected. An empty string is
            // rejected the same way.
            return if (trimName.length < minLimit || trimName.length > repeatSymbolExcMax) {
                false
            } else {
                // Char 0 is not in the allowed set, so the first character never matches it and
                // count starts at 0.
                var prevSymbol = 0.toChar()
                var count = 0
                for (element in trimName) {
                    if (!repeatSymbolExcptn.contains(element)) {
                        return false
                    }
                    // count is the number of repeats after the first occurrence in a run. In
                    // "Annna" the second n makes count 1 and the third makes it 2, so the name is
                    // rejected. The comparison is case-sensitive, so "AAa" passes.
                    if (prevSymbol == element) count++ else count = 0
                    prevSymbol = element
                    if (count >= repeatSymbolExcFreq) {
                        return false
                    }
                }
                true
            }
        }
    }

    /**
     * Shows the standard toolbar with the transfer-to-card title.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(R.string.transfer_to_card)
}
