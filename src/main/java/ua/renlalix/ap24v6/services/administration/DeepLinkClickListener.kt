/*
 * Handles the three buttons of DeepLinkGenerateFragment, picked by type: 0 adds a blank key-value
 * row, 1 copies the built link to the clipboard, and any other value tests the link. Each branch
 * reads its state back from the fragment: binding, adapter and selectedItem. The copy path and the
 * in-app test path first copy the autocomplete selection into selectedItem, because buildLink and
 * the navigation key read that field.
 */
package ua.renlalix.ap24v6.services.administration

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.google.android.gms.internal.mlkit_vision_common.X3

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.main.DeeplinkActivity

class DeepLinkClickListener(
    private val fragment: DeepLinkGenerateFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> fragment.adapter.addItem("", "")
            1 -> {
                try {
                    // If any step fails, the exception is logged and swallowed, so the clipboard
                    // keeps its earlier content.
                    fragment.selectedItem = fragment.binding?.acServiceId?.presenter?.selectedItem
                    val link = fragment.buildLink()
                    val clipboardManager =
                        fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("TAG", link))
                } catch (e: Exception) {
                    fragment.logger.e(e)
                }
            }
            else -> {
                // A null binding makes this comparison false, so the test falls through to opening
                // DeeplinkActivity with the built link.
                if (fragment.binding?.let { it.rg.checkedRadioButtonId == R.id.rb1 } == true) {
                    try {
                        fragment.selectedItem = fragment.binding?.let { it.acServiceId.presenter?.selectedItem }
                        val json = fragment.adapter.buildJson()
                        val navigator = X3.b(fragment)
                        navigator.navigateToDeepLink(fragment.selectedItem?.key, json)
                    } catch (e: Exception) {
                        fragment.logger.e(e)
                    }
                } else {
                    val intent = Intent(fragment.requireActivity(), DeeplinkActivity::class.java)
                    intent.data = Uri.parse(fragment.buildLink())
                    fragment.requireActivity().startActivity(intent)
                }
            }
        }
    }
}
