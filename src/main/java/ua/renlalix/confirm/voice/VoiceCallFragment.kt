/*
 * Modal screen offering two ways to call the bank. Once the view exists, it hides the modal's
 * button and sets a bold title and themed colors. It then binds two rows that each open the phone
 * dialer with a fixed number.
 */
package ua.renlalix.confirm.voice

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import dynamic.components.widgets.ModalScreenAnimatedFragment
import ua.renlalix.ap24.R
import ua.renlalix.pbthemes.ThemeUtilsPb

class VoiceCallFragment : ModalScreenAnimatedFragment() {

    private val layoutRes: Int = R.layout.voice_form_modal_fragment
    /**
     * Bound in onViewCreated; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var hotLine: RelativeLayout
    lateinit var bankCall: RelativeLayout
    private val shortPhone = "5550"
    private val fullPhone = "+380000000000"

    override val mainContentLayout: Int
        get() = layoutRes

    override fun onButtonClick() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideButton()
        setTitle(
            requireContext().getString(R.string.call_to_bank),
            Typeface.DEFAULT_BOLD
        )
        // Runs only when a dialog and its window exist; otherwise the navigation bar color is left
        // unchanged.
        dialog?.let {
            it.window?.let {
                it.navigationBarColor = ThemeUtilsPb.getColorByAttr(
                    context, dynamic.components.R.attr.pb_user_profile_background_attr
                )
            }
        }

        changeBackgroundTintColor(
            dynamic.components.R.attr.pb_user_profile_background_attr
        )

        hotLine = view.requireViewById(R.id.rlFirst)
        bankCall = view.requireViewById(R.id.rlSecond)

        hotLine.setOnClickListener { dialPhone(shortPhone) }
        bankCall.setOnClickListener { dialPhone(fullPhone) }

    }

    private fun dialPhone(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. If the fragment
        // has no activity, or no app handles tel: URIs, the tap does nothing.
        if (intent.resolveActivity(activity?.packageManager ?: return) != null) {
            startActivity(intent)
        }
    }
}
