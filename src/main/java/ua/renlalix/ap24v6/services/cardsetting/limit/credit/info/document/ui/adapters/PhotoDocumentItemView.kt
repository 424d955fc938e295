/*
 * Shows one attached document as a row with its file name, a type icon and a delete button whose
 * click handler is supplied by the caller.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.CreditLimitPhotoViewBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.PhotoFile

internal class PhotoDocumentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set, so the layout's views become children of this LinearLayout.
     */
    private val binding: CreditLimitPhotoViewBinding =
        CreditLimitPhotoViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnDeleteClickListener(onClickListener: View.OnClickListener) {
        binding.deleteImage.setOnClickListener(onClickListener)
    }

    var file: PhotoFile? = null
        set(value) {
            field = value
            // A null value is stored but leaves the previously shown name and icon in place.
            if (value == null) return
            binding.apply {
                fileNameText.text = value.name
                // The adapter sets fileType to its source string, so the PDF icon appears only
                // when that string contains pdf.
                typeImage.setImageResource(if (value.fileType.contains("pdf")) R.drawable.ic_file_pdf_outline else R.drawable.ic_file_image_outline)
            }
        }
}
