package ua.renlalix.ap24v6.services.transfer

import android.text.Editable
import android.text.TextWatcher
import ua.renlalix.p24core.cards.utils.CardInputController

/**
 * Watches the foreign-card name field of [fragment]: each edit is transliterated by [validator],
 * as the card holder field of the manual card input is, so the name is sent in the allowed letters.
 */
class FioInputWatcher(
    private val fragment: P2pFragment,
    private val validator: CardInputController
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || fragment.view == null) return
        validator.transliterate(s, s.toString())
    }
}
