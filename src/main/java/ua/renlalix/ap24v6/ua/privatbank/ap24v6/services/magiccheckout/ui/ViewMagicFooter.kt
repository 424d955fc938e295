/*
 * Footer view that inflates the magic footer layout into itself and, when tapped, opens the
 * archive magic checkout service through ServicesListHelper.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24v6.services.serviceslist.ServicesListHelper

class ViewMagicFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.magic_footer, this)
        setOnClickListener {
            // The cast needs a view created with an Activity context; any other Context throws
            // ClassCastException on click.
            ServicesListHelper.openService(context as Activity, ServiceId.archive_magic_checkout, "")
        }
    }

}
