// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout receipt_fragment: each finds its view by id.
package kotlinx.android.synthetic.main.receipt_fragment

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import ua.renlalix.ap24.R

val Fragment.bSend: View get() = requireView().requireViewById<View>(R.id.bSend)
val Fragment.etEmail: AutoCompleteTextView get() = requireView().requireViewById<AutoCompleteTextView>(R.id.etEmail)
val Fragment.tilEmail: TextInputLayout get() = requireView().requireViewById<TextInputLayout>(R.id.tilEmail)
