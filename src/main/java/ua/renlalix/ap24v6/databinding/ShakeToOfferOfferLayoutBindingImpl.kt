/*
 * Binds an offer row: setOffer and invalidateAll set bits in dirtyFlags and request a rebind, and
 * executeBindings later takes and clears those bits under a lock, reads the offer's data once and
 * pushes title, company name, logo and card visibility into the views.
 */
package ua.renlalix.ap24v6.databinding

import android.text.Html
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.bumptech.glide.load.model.f
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.T

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.OfferBindData

/**
 * Views come from the array filled by mapBindings, with the root LinearLayout at index 0; the
 * casts fail if the layout does not match.
 */
class ShakeToOfferOfferLayoutBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : ShakeToOfferOfferLayoutBinding(component, view, os[4] as CardView, os[1] as ImageView, os[3] as TextView, os[2] as TextView) {
    /**
     * Bit 1 means a new offer and bit 2 a full invalidation; 4 and 8 record the exclusivity branch
     * during a pass.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    init {
        offerCard.setTag(null)
        offerImage.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        offerTitle.setTag(null)
        offerSubtitle.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(view))
    companion object {
        @JvmField
        val idIndexMap = SparseIntArray()
        init {
            // Views known only by id take slots 5 to 7, after the root and the four bound views,
            // so the array holds eight entries.
            idIndexMap.put(R.id.cvLogo, 5)
            idIndexMap.put(R.id.vDivider, 6)
            idIndexMap.put(R.id.ivOpen, 7)
        }
        private fun mapBindings(view: View): Array<Any?> {
            val os = arrayOfNulls<Any>(8)
            ViewDataBinding.mapBindings(null, view, os.size, null, idIndexMap).copyInto(os)
            return os
        }
    }
    override fun executeBindings() {
        var dirtyFlags: Long
        // Because the flags are cleared under the lock, a setOffer during this pass sets bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val offer = offer
        var visibility: Int = 0
        var titleOffer: Spanned? = null
        var companyName: String? = null
        var logo: String? = null
        // With a null offer or null data, every value stays null and exclusivity stays false.
        if ((dirtyFlags and 3L) != 0L) {
            var exclusivity = false
            var promoTitle: String? = null
            offer?.run {
                data?.run {
                    companyName = this.companyName
                    exclusivity = this.exclusivity
                    promoTitle = this.promoTitle
                    logo = this.logo
                }
            }
            titleOffer = promoTitle?.let { Html.fromHtml(it) }
            dirtyFlags = dirtyFlags or if (exclusivity) 8L else 4L
            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the card shows only for exclusive
            // offers and otherwise keeps its space.
            visibility = if (exclusivity) 0 else 4
        }
        if ((dirtyFlags and 3L) != 0L) {
            offerCard.setVisibility(visibility)
            // A null logo falls back to the placeholder drawable instead of leaving the previous
            // image.
            logo?.run {
                f.f(W3.a()).g(this, offerImage)
            } ?: offerImage.setImageDrawable(T.a(R.drawable.ic_placeholder))
            TextViewBindingAdapter.setText(offerTitle, titleOffer)
            TextViewBindingAdapter.setText(offerSubtitle, companyName)
            // A tap on the row takes the offer.
            root.setOnClickListener { offer?.run { onClick(this) } }
        }
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }
    override fun onFieldChange(fieldId: Int, value: Any?, index: Int): Boolean = when (fieldId) {
        else -> false
    }
    public override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        when(variableId) {
            2 -> setOffer(variableValue as OfferBindData?)
            else -> return false
        }
        return true
    }
    public override fun setOffer(offer: OfferBindData?) {
        this.mOffer = offer
        synchronized(this) {
            // notifyPropertyChanged(2) uses variable id 2, the same id that setVariable routes to
            // this method.
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(2)
        requestRebind()
    }
}
