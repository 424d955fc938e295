/*
 * Displays a contact as a name field, a close button and an avatar inflated into a FrameLayout,
 * and exposes the phone data of the ContactInfo assigned to it.
 */
package ua.renlalix.p24core.cards.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.inflate

class ContactView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Declared before the properties, so it runs before their initializers and the child lookups
     * find the inflated views.
     */
    init {
        inflate(R.layout.contact_view, true)
        isSaveEnabled = true
    }

    var contactInfo: ContactInfo? = null

    val nameEdit: EditText = findViewById(R.id.edtName)

    val closeButton: AppCompatImageView = findViewById(R.id.btnClose)

    val avatarView: AppCompatImageView = findViewById(R.id.vAvatar)

    /**
     * Null until contactInfo is set; builds a new pair on each read.
     */
    val additionalPhoneData: CardNumberPair?
        get() = contactInfo?.let { CardNumberPair(it.status, it.bank) }

    val phoneNumber: String?
        get() = contactInfo?.phoneNumber
}
