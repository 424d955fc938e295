// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout fragment_magic_checkout_info: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_magic_checkout_info

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.ui.MagicCheckoutLetterView
import ua.renlalix.ap24.R

val Fragment.bSend: ButtonComponentViewImpl get() = requireView().requireViewById<ButtonComponentViewImpl>(R.id.bSend)
val Fragment.etEmail: EditTextWithStringValueComponentView get() = requireView().requireViewById<EditTextWithStringValueComponentView>(R.id.etEmail)
val Fragment.ivLogo: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivLogo)
val Fragment.llEmpty: View get() = requireView().requireViewById<View>(R.id.llEmpty)
val Fragment.mainSv: NestedScrollView get() = requireView().requireViewById<NestedScrollView>(R.id.mainSv)
val Fragment.rvOffer: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.rvOffer)
val Fragment.tvInfo: TextView get() = requireView().requireViewById<TextView>(R.id.tvInfo)
val Fragment.tvPromo: TextView get() = requireView().requireViewById<TextView>(R.id.tvPromo)
val Fragment.tvPromoTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvPromoTitle)
val Fragment.tvTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvTitle)
val Fragment.viewMagicLetter: MagicCheckoutLetterView get() = requireView().requireViewById<MagicCheckoutLetterView>(R.id.viewMagicLetter)
