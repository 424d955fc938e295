/*
 * Base view holder whose copy helper puts a title and its value on the clipboard and shows a
 * confirmation message; subclasses can override the empty visibility hook.
 */
package ua.renlalix.ap24.beta.modules.myrequisites.model

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView

import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.apcore.Navigator

open class BaseHolder(val v: View) {

    open fun setVisibility(visibility: Int) {}

    open fun copyToBuffer(tvtitle: TextView, tvData: TextView) {
        // Empty or hidden values are skipped, so no clip is set and no message appears.
        if (tvData.text == null || tvData.text.isEmpty() || tvData.visibility == View.GONE) {
            return
        }
        val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", tvtitle.text.toString() + "\n" + tvData.text))
        Navigator.showMessage(v.context, StringRes.copyng)
    }

}
