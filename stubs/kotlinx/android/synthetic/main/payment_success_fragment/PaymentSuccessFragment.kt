// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout payment_success_fragment: each finds its view by id.
package kotlinx.android.synthetic.main.payment_success_fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24v6.views.CardManView
import ua.renlalix.ap24.R

val Fragment.achievContent: View get() = requireView().requireViewById<View>(R.id.achievContent)
val Fragment.bShare: ButtonComponentViewImpl get() = requireView().requireViewById<ButtonComponentViewImpl>(R.id.bShare)
val Fragment.bToMenu: ButtonComponentViewImpl get() = requireView().requireViewById<ButtonComponentViewImpl>(R.id.bToMenu)
val Fragment.imgAchiev: ImageView get() = requireView().requireViewById<ImageView>(R.id.imgAchiev)
val Fragment.imgIcon: ImageView get() = requireView().requireViewById<ImageView>(R.id.imgIcon)
val Fragment.placeHolder: CardManView get() = requireView().requireViewById<CardManView>(R.id.placeHolder)
val Fragment.rlMain: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.rlMain)
val Fragment.rvOffer: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.rvOffer)
val Fragment.sv: NestedScrollView get() = requireView().requireViewById<NestedScrollView>(R.id.sv)
val Fragment.tvAchievName: TextView get() = requireView().requireViewById<TextView>(R.id.tvAchievName)
val Fragment.tvAchievText: TextView get() = requireView().requireViewById<TextView>(R.id.tvAchievText)
val Fragment.tvAmount: TextView get() = requireView().requireViewById<TextView>(R.id.tvAmount)
val Fragment.tvDescription: TextView get() = requireView().requireViewById<TextView>(R.id.tvDescription)
val Fragment.tvErrorMess: TextView get() = requireView().requireViewById<TextView>(R.id.tvErrorMess)
val Fragment.tvReceiver: TextView get() = requireView().requireViewById<TextView>(R.id.tvReceiver)
val Fragment.tvStatus: TextView get() = requireView().requireViewById<TextView>(R.id.tvStatus)
val Fragment.tvTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvTitle)
val Fragment.vButtonsPanel: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.vButtonsPanel)
val Fragment.vScene: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.vScene)
val Fragment.vStatus: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.vStatus)
val Fragment.viewBonus: CardView get() = requireView().requireViewById<CardView>(R.id.viewBonus)
