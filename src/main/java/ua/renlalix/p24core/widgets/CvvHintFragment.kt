/*
 * Dialog that shows the CVV hint layout under the "what is CVV" title. Its button only closes the
 * dialog with the hide animation.
 */
package ua.renlalix.p24core.widgets

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R

class CvvHintFragment : BaseDialogFragment() {

    override val mainContentLayout: Int = R.layout.cvv_hint_fragment

    override fun onButtonClick() =  hideAnimation()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.what_is_cvv)
    }

}
