/*
 * No-argument callback that hides the loader for code 0 and shows it for other codes;
 * SettingsUiCallback passes one of each to the card image loader.
 */
package ua.renlalix.ap24v6.services.transfer.settings

import com.elyeproj.loaderviewlibrary.LoaderSimpleView
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show

class LoaderViewCallback(
    private val loaderView: LoaderSimpleView,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> loaderView.gone()
            else -> loaderView.show()
        }
    }
}
