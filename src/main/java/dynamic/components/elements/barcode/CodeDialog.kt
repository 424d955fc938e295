/*
 * Shows a code image full screen in a bottom sheet, with the code's text next to it when there is
 * any. newInstance packs the bitmap as PNG bytes and the text into the arguments, onCreate decodes
 * them, and onViewCreated puts them into the views. The listener gets onOpenDialog from onCreate
 * and onCloseDialog from dismiss. By default the listener is the dialog itself, whose handlers do
 * nothing, so a caller must set codeDialogListener before onCreate to hear the open call.
 */
package dynamic.components.elements.barcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.io.ByteArrayOutputStream

import dynamic.components.R
import dynamic.components.widgets.ModalScreenFragment

import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

class CodeDialog : ModalScreenFragment(), CodeDialogListener {

    companion object {
        private const val BITMAP_ARG = "BITMAP_ARG"
        private const val CODE_ARG = "CODE_ARG"

        fun newInstance(bitmap: Bitmap, code: String?): CodeDialog {
            val args = Bundle()
            val stream = ByteArrayOutputStream()
            // Passing the image as bytes in the arguments lets it survive recreation of the
            // fragment; PNG keeps it lossless and ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            args.putByteArray(BITMAP_ARG, stream.toByteArray())
            args.putString(CODE_ARG, code)
            val fragment = CodeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var bitmap: Bitmap? = null
    private var code: String? = null
    /**
     * A fragment recreated by the system is a new instance, so this field falls back to the dialog
     * itself and an outside listener must be set again.
     */
    var codeDialogListener: CodeDialogListener? = this

    override val mainContentLayout: Int
        get() = R.layout.barcode_component_code_dialog

    override val themeResourceId: Int
        get() = context?.let { ThemeUtilsPb.getResourceIdByAttr(it, R.attr.dynamic_components_theme_attr) } ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null if the arguments hold no bytes or they fail to decode; the image view is then
        // left as the layout set it.
        bitmap = arguments?.getByteArray(BITMAP_ARG)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        code = arguments?.getString(CODE_ARG)
        codeDialogListener?.onOpenDialog()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivCode = view.findViewById<ImageView>(R.id.ivCode)
        val tvCode: TextView = view.findViewById<VerticalTextView>(R.id.tvCode)

        makeFullScreenBottomSheet()
        hideButton()

        bitmap?.let {
            ivCode.scaleType = ImageView.ScaleType.CENTER_INSIDE
            ivCode.setImageBitmap(it)
        }

        tvCode.show(!code.isNullOrEmpty())
        tvCode.text = code
    }

    override fun onCloseDialog() {
        // default impl
    }

    override fun onOpenDialog() {
        // default impl
    }

    private fun resetBrightness() {
        codeDialogListener?.onCloseDialog()
    }

    override fun dismiss() {
        // The listener is told before the base dismissal runs.
        resetBrightness()
        super.dismiss()
    }

    override fun onButtonClick() {
        // do nothing
    }

    override fun onCollapsed() {
        // do nothing
    }

    override val isNeedBackground: Boolean
        get() = false
}
