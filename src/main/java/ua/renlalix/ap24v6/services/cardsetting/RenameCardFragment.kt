/*
 * Lets the user rename a card: the card is fetched from the repository by the id in the fragment
 * arguments, and its current name is prefilled into a character-filtered text field. The action
 * button then either closes the screen, shows an error, or asks the settings view model to rename
 * the card. Both initView and onActionClicked find views through requireView, so they work only
 * once the view has been created.
 */
package ua.renlalix.ap24v6.services.cardsetting

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.edittext.EditTextComponentContract
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import dynamic.components.elements.money.DigitFilter
import dynamic.components.elements.phone.PasteEditTextListener
import dynamic.components.maskedEditText.MaskedEditText
import ua.renlalix.ap24v6.R
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType
import ua.renlalix.core.utils.ViewUtils
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardRepositoryHolder

class RenameCardFragment : BaseSettingsCardFragment() {
    override fun getTypeSetting(): CardSettingType = CardSettingType.RENAME

    /**
     * Resolved on first access, so the arguments that newInstance attaches must already be set; if
     * the arguments are missing, a null id is passed to getCardById.
     */
    private val cardModel: CardModel? by lazy { CardRepositoryHolder.getRepository().getCardById(arguments?.getString(ARG_CARD)) }

    companion object Factory {
        private const val ARG_CARD: String = "arg_card"

        /**
         * The id is kept in the arguments bundle, so it is still there when Android re-creates the
         * fragment.
         */
        fun newInstance(cardId: String?): RenameCardFragment {
            val fragment = RenameCardFragment()
            val args = Bundle()
            args.putString(ARG_CARD, cardId)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initView() {
        requireView().findViewById<ButtonComponentViewImpl>(R.id.bAction).setStateValue(getString(typeSetting.textButtonRes))

        ViewUtils.setVisible(requireView().findViewById<AppCompatTextView>(R.id.tvDesc), false)

        ViewUtils.setVisible(requireView().findViewById<LinearLayout>(R.id.llName), true)
        requireView().findViewById<EditTextWithStringValueComponentView>(R.id.etCardName).setValue(cardModel?.name)

        requireView().findViewById<EditTextWithStringValueComponentView>(R.id.etCardName).run {
            // Typing is limited to the filter_symbols characters plus a space; onPaste below
            // builds this same allowed set again.
            addFilters(DigitFilter(getString(ua.renlalix.ap24.R.string.filter_symbols) + " ", 45))
            ((editText as? MaskedEditText)?.run {
                setPasteEditTextListener(object : PasteEditTextListener {
                    // After a paste, keep only the allowed symbols in the card name
                    override fun onPaste(text: String) {
                        val filterSymbols = getString(ua.renlalix.ap24.R.string.filter_symbols) + " "
                        // Filters the field's whole current value, not the pasted text parameter.
                        val textName = requireView().findViewById<EditTextWithStringValueComponentView>(R.id.etCardName).getValue()
                        var textPaste = ""
                        textName.forEach {
                            // The match ignores case, so with allowed set "ab " the value "A-b"
                            // becomes "Ab".
                            if (filterSymbols.contains(it, true)) textPaste += it
                        }
                        requireView().findViewById<EditTextWithStringValueComponentView>(R.id.etCardName).setValue(textPaste)
                    }
                })
            })
        }
    }

    override fun onActionClicked() {
        when {
            // An unchanged name closes the screen without a request; with no card loaded the left
            // side is null, so this branch is skipped.
            cardModel?.name == requireView().findViewById<EditTextWithStringValueComponentView>(
                R.id.etCardName
            ).getValue() -> close()
            // Checked only after the equality test; a name of only spaces trims to empty and shows
            // the minimum-length error for 1.
            requireView().findViewById<EditTextWithStringValueComponentView>(R.id.etCardName).getValue().trim().isEmpty() ->
                requireView().findViewById<EditTextWithStringValueComponentView>(
                    R.id.etCardName
                ).showMinimumQuantityError(1)
            else -> requireView().findViewById<EditTextWithStringValueComponentView>(
                R.id.etCardName
            ).getPresenter().run {
                if (validate()) {
                    // Sends the untrimmed value, and only after the presenter's validate passes.
                    settingsViewModel.renameCard(requireView().findViewById<EditTextWithStringValueComponentView>(R.id.etCardName).getValue())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super, so requireView already returns this view.
        initView()
    }
}
